/*
 * Lets the user pick doctors to send a health question to. initdata reads the question text,
 * health-record id, image file names and an optional excluded doctor id from the intent, decides
 * whether the recommended-doctor block is shown, and requests the candidate list. It uses the
 * views found in initView, so initView must have run first. The list response fills the
 * recommended-doctor header and the list adapter. refreshDataAndShow recomputes the select-all
 * state, service ids and total price from a selection, and submit posts the question and opens
 * either the purchase screen or the question detail screen.
 */
package com.alravo.client.activity.question;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.activity.my.BindPhoneActivity;
import com.alravo.client.activity.tools.ArithUtil;
import com.alravo.client.adapter.SelectDocAdapter;
import com.alravo.client.asynctask.FileAaynctaskUtil;
import com.alravo.client.asynctask.JavaAaynctaskUtil;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.interfaces.Callback;
import com.alravo.client.json.JavaHttpJsonUtile;
import com.alravo.client.model.ProductList;
import com.alravo.client.model.SelectDocModel;
import com.alravo.client.utils.FileUtils;
import com.alravo.client.utils.IOUtils;
import com.alravo.client.utils.NameValuePairUtil;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;
import com.alravo.common.utils.ListUtils;
import com.alravo.common.utils.NumberUtil;
import com.alravo.common.utils.SunActivityManager;
import com.alravo.common.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

// 选医生
public class DocSelectActivity extends BaseActivity {

	private TextView tv_ask, tv_random, tv_sunshine, tv_content, tv_money;
	private ImageView img_free, checkAll;
	private Context context;
	/**
	 * Copied from intent extras in initdata; ehrId and questionText are sent with both the list
	 * request and the submit.
	 */
	private String ehrId, data,questionText;
	/**
	 * Replaced in initdata by the intent's list, which may be null; submit resolves each name
	 * against IOUtils.getExternalDirForRecord().
	 */
	public ArrayList<String> savepicpaths = new ArrayList<String>();
	private ListView listview;
	/**
	 * The doctor list and the total are static, so every instance of this screen shares them;
	 * the list loaded most recently replaces the others. The adapter belongs to this instance.
	 */
	private SelectDocAdapter adapter;
	private static ArrayList<SelectDocModel> docList;//列表中的所有医生
	private SelectDocModel model;
	private DisplayImageOptions options;
	private static Float allprice;
	private CheckBox hasFreeDocCheckBox;//自动推荐的医生
	/**
	 * Used only by select-all, which clears it, refills it with every listed doctor and hands it
	 * to the adapter.
	 */
	private List<SelectDocModel> selectedDocList;//选中的医生
	/**
	 * Null until the first refreshDataAndShow, which rebuilds it from the selection; submit sends
	 * it joined as serviceId and picks the next screen by whether it is empty.
	 */
	private List<String> serverIdList;
	/**
	 * Null until the list request succeeds; submit does nothing while it is null.
	 */
	private ProductList productList;
	/**
	 * Mirrors the checkAll image: true shows pay_yes, false shows pay_no.
	 */
	private boolean isSelectAll;
	private View layoutRecDoc, alsoSelectLayout;
	//查看最新型隐藏推荐医生，否则显示，只有在从最新版本医生详情中进入时才会有排除的医生id
	private boolean isShowSystemDoc;
	private String excludeDoctorId;//医生详情页点提问，在结果中显示不显示该医生
	
	private boolean selectedFreeDoc;
	
	@Override
	protected void setContentView() {
		// The request callbacks and toasts use this stored context.
		context = this;
		setContentView(R.layout.activity_selectdoc);
		SunActivityManager.getAppManager().addActivity(this);
	}

	@Override
	protected void initView() {
		// Used for the recommended doctor's photo: docno is shown while loading and the image is
		// cached in memory and on disk.
		options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.docno).cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY).displayer(new FadeInBitmapDisplayer(0)).imageScaleType(ImageScaleType.EXACTLY).build();
		mTvTitle = (TextView) findViewById(R.id.tv_title_name);
		mTvTitle.setText("选医生");
		tv_ask = (TextView) findViewById(R.id.tv_ask);
		tv_random = (TextView) findViewById(R.id.tv_random);
		tv_sunshine = (TextView) findViewById(R.id.tv_sunshine);
		tv_content = (TextView) findViewById(R.id.tv_content);
		img_free = (ImageView) findViewById(R.id.img_free);
		hasFreeDocCheckBox = (CheckBox)findViewById(R.id.has_free_doc_chec);
		checkAll = (ImageView) findViewById(R.id.checkbox_all);
		listview = (ListView) findViewById(R.id.browse_list);
		tv_ask = (TextView) findViewById(R.id.tv_ask);
		tv_money = (TextView) findViewById(R.id.tv_money);
		layoutRecDoc = findViewById(R.id.layout_system_rec);
		alsoSelectLayout = findViewById(R.id.also_select_layout);
	}

	@Override
	protected void initdata() {
		selectedDocList = new ArrayList<SelectDocModel>();
		data = getIntent().getStringExtra("data");
		ehrId = getIntent().getStringExtra("ehrId");
		questionText = getIntent().getStringExtra("questionText");
		savepicpaths = getIntent().getStringArrayListExtra("savepicpaths");//图片文件名
		//没有从医生详情页点的提问-列表中的排除医生id为null
		if(getIntent().getExtras().containsKey("excludeDoctorId")){
			isShowSystemDoc = false;
			excludeDoctorId = getIntent().getStringExtra("excludeDoctorId");
		}else{
			isShowSystemDoc = true;
		}
		if(isShowSystemDoc){
			layoutRecDoc.setVisibility(View.VISIBLE);
			alsoSelectLayout.setVisibility(View.VISIBLE);
		}else{
			layoutRecDoc.setVisibility(View.GONE);
			alsoSelectLayout.setVisibility(View.GONE);
		}
		// excludeDoctorId is still null here when the key was absent, so getDocList leaves that
		// parameter out.
		getDocList(ehrId, questionText,excludeDoctorId);
	}
	
	
	private void getDocList(String ehrId, String quesText,String excludeDoctorId) {
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		// The empty list made above is replaced by the shared public parameters, and the extra
		// fields are appended to them.
		params = NameValuePairUtil.getPublicParams(context);
		if(!TextUtils.isEmpty(ehrId)){
			params.add(new BasicNameValuePair("ehrId", ehrId));
		}
		if(!TextUtils.isEmpty(excludeDoctorId)){
			params.add(new BasicNameValuePair("excludeDoctorId", excludeDoctorId));
		}
		// Always added, even when questionText is null.
		params.add(new BasicNameValuePair("questionText", quesText));
		showProgressDialog();
		new JavaAaynctaskUtil(context, "product/v1/choose/list", params, new Callback<String>() {

			@Override
			public void onCallback(String str) {
				closeDialog();
				if (str != null) {
					String product_list = JavaHttpJsonUtile.getproduct_list(str);
					// The status comes from the shared Util.run_number string, not from str; any
					// code other than SUCCESS shows Util.getRun_mess() and then resets it to an
					// empty string.
					switch (Integer.parseInt(Util.run_number)) {
					case HttpResponseCode.SUCCESS:
						productList = JavaHttpJsonUtile.getProductList(product_list);
						//显示自动推荐的医生
						model = productList.getSelectDocModel();
						tv_random.setText(model.getDoc_name());
						tv_sunshine.setText(model.getDoc_goodat());
						tv_content.setText(model.getOffice());

						// With no photo URL, img_free keeps the image it already has.
						if (!TextUtils.isEmpty(model.getPhoto())) {
							ImageLoader.getInstance().displayImage(model.getPhoto(), img_free, options);
						}
						docList = productList.getDocModels();
						// Until this response arrives, adapter is null and docList is null or still
						// holds another instance's data.
						adapter = new SelectDocAdapter(docList, context);
						listview.setAdapter(adapter);
						break;
					default:
						Toast.makeText(context, Util.getRun_mess(), Toast.LENGTH_LONG).show();
						Util.setRun_mess("");
						break;
					}
				} else {
					// A null response string is treated as a network failure.
					Toast.makeText(context, "网络异常", Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	@Override
	protected void setOnClickListener() {
		//选择免费医生
		hasFreeDocCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Checking the box once the list is loaded makes the adapter refresh its checks;
				// unchecking it, or checking it before the list arrives, clears the select-all
				// icon and flag.
				if(isChecked && adapter !=null){
					//刷新选择列表
					adapter.refreshCheckState();
				}else{
					checkAll.setImageResource(R.drawable.pay_no);
					isSelectAll = false;
				}
			}
		});
		//下部文字
		tv_ask.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submit();
			}
		});
		
		//全选类表
		checkAll.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Clicks before the list has loaded are ignored.
				if(adapter == null || docList == null){
					return;
				}
				if(isSelectAll){
					isSelectAll = false;
					// Clearing the adapter's selection and unchecking the free box undoes both
					// parts of select-all.
					adapter.clearSelectList();
					adapter.setSelecedtAll(false);
					adapter.notifyDataSetChanged();
					hasFreeDocCheckBox.setChecked(false);
				}else{
					isSelectAll = true;
					selectedDocList.clear();
					// docList holds only the listed doctors. The recommended doctor is covered by
					// checking the free checkbox below when it is shown.
					selectedDocList.addAll(docList);
					adapter.setSelectedDocList(selectedDocList);
					adapter.setSelecedtAll(true);
					adapter.notifyDataSetChanged();
					// When the recommended block is shown, checking the free box triggers its
					// listener, which refreshes the adapter; otherwise the refresh is called
					// directly.
					if(isShowSystemDoc){
						hasFreeDocCheckBox.setChecked(true);
					}else{
						adapter.refreshCheckState();
					}
				}
			}
		});
	}
	/**
	 * 每次选择医生改变之后选中的列表
	 * @param selectedList
	 */
	public void refreshDataAndShow(List<SelectDocModel> selectedList){
		// Does nothing until both the selection and the loaded list exist.
		if(selectedList!=null && docList != null){
			//全选
			if(selectedList.size() == docList.size()){
				//显示推荐医生时，需要判断自动推荐医生有没有选，选了的话，底部全选自动选中，因为之前不算在总数中
				if(isShowSystemDoc){
					if(hasFreeDocCheckBox.isChecked()){
						checkAll.setImageResource(R.drawable.pay_yes);
						isSelectAll = true;
					}
				}else{
					checkAll.setImageResource(R.drawable.pay_yes);
					isSelectAll = true;
				}
			}else{//部分选择
				isSelectAll = false;
				checkAll.setImageResource(R.drawable.pay_no);
			}
			// The same list object is cleared and refilled on each call.
			if(serverIdList==null){
				serverIdList = new ArrayList<String>();
			}else{
				serverIdList.clear();
			}
			// Blank prices are skipped; for example, prices "30" and "20.5" sum to 50.5 through
			// ArithUtil.add before NumberUtil.format2Points formats the total.
			double allPrice = 0;
			for(SelectDocModel doc:selectedList){
				serverIdList.add(doc.getServiceId());
				if(!TextUtils.isEmpty(doc.getPrice())){
					allPrice = ArithUtil.add(allPrice, Double.parseDouble(doc.getPrice()));
				}
			}
			tv_money.setText(NumberUtil.format2Points(allPrice));
		}
	}
	
	/**
	 * Public with a View parameter, the signature Android's android:onClick attribute requires.
	 */
	public void goBack(View view) {
		finish();
	}
	/**
	 * 提交
	 * void
	 */
	private void submit() {
		if(productList!=null){
			ArrayList<org.apache.commons.httpclient.NameValuePair> params = new ArrayList<org.apache.commons.httpclient.NameValuePair>();
			// Submit uses the commons-httpclient parameter type from Util.getPublicParams, not the
			// list request's NameValuePairUtil list.
			params = Util.getPublicParams(context);
			params.add(new org.apache.commons.httpclient.NameValuePair("ehrId", ehrId));
			params.add(new org.apache.commons.httpclient.NameValuePair("questionText", questionText));
			params.add(new org.apache.commons.httpclient.NameValuePair("deptId", productList.getDeptId()));
			// free is "1" when the recommended doctor is checked and "2" otherwise.
			if(hasFreeDocCheckBox!=null && hasFreeDocCheckBox.isChecked()){
				params.add(new org.apache.commons.httpclient.NameValuePair("free", "1"));//是否选择免费医生
			}else{
				params.add(new org.apache.commons.httpclient.NameValuePair("free", "2"));
			}
			// serviceId is sent only when the joined id string is non-empty.
			if (!TextUtils.isEmpty(ListUtils.List2String(serverIdList))) {
				params.add(new org.apache.commons.httpclient.NameValuePair("serviceId", ListUtils.List2String(serverIdList)));
			}
			String path = "";
			if (savepicpaths != null && savepicpaths.size() > 0) {
				for (int i = 0; i < savepicpaths.size(); i++) {
					// One "file" parameter is added per image name for which FileUtils.getFilePath
					// returns true on its full path.
					if (FileUtils.getFilePath(IOUtils.getExternalDirForRecord().toString() + "/" + savepicpaths.get(i))) {
						path = IOUtils.getExternalDirForRecord().toString() + "/" + savepicpaths.get(i);
						params.add(new org.apache.commons.httpclient.NameValuePair("file", path));
					}
				}
			}
			//系统推荐-是否选择的免费的
			if((isShowSystemDoc && hasFreeDocCheckBox.isChecked()) ||
					(adapter.getSelectedDocList()!=null && adapter.getSelectedDocList().size()>0 )){//选中的总的个数
				showProgressDialog();
				new FileAaynctaskUtil(context, "question/v1/submit", params, new Callback<String>() {

					@Override
					public void onCallback(String str) {
						closeDialog();
						if (str != null) {
							String id = JavaHttpJsonUtile.getQuestion_id(str);
							switch (Integer.parseInt(Util.run_number)) {
							case HttpResponseCode.SUCCESS:
								// Paid services selected lead to BuyServiceActivity with the new
								// question id; otherwise the question detail opens with
								// productList's tags.
								if(!TextUtils.isEmpty(ListUtils.List2String(serverIdList))){
									BuyServiceActivity.startActivityForQuesAsk(context, id);
								}else{
									QuestionDetailActivity.startActivity(context, id,productList.getTags());
								}
								break;
							// An expired login goes to UserUtil.userPastDue, and a missing phone
							// binding opens BindPhoneActivity.
							case HttpResponseCode.LOGIN_CODE:
								UserUtil.userPastDue(context);
								break;
							case HttpResponseCode.BIND_PHONE:
								BindPhoneActivity.startActivity(context);
								break;
							default:
								Toast.makeText(context, Util.getRun_mess(), Toast.LENGTH_LONG).show();
								Util.setRun_mess("");
								break;
							}
						} else {
							Toast.makeText(context, "网络异常", Toast.LENGTH_LONG).show();
						}
					}

				});
			}else{
				ToastUtil.show(this, "请选择医生");
			}
		}
	}

}
