/*
 * Lets the user send an encouragement to a doctor: a priced option chosen from four radio buttons
 * plus an optional message, and it may be tied to a question. initdata reads the ids and starts
 * sendEncourage. That task fetches the doctor's name and photo, the Mindmodel options and past
 * encouragements, fills the buttons and preselects the first option's id. Checking a button stores
 * that option's id in mindId. Submit runs EncourageSendSave with doctorId, mindId, quesId and the
 * trimmed message, then hands the returned order to BuyServiceActivity. Back navigation depends on
 * whether a question id is present and whether the screen was opened from the question detail.
 */
package com.alravo.client.activity.question;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.adapter.EncourageAdapter;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.http.JavaHttpPostDate;
import com.alravo.client.json.JavaHttpJsonUtile;
import com.alravo.client.model.EncouragModel;
import com.alravo.client.model.Mindmodel;
import com.alravo.client.model.QuestionOrder;
import com.alravo.client.model.SendEncourage;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;
import com.alravo.client.view.RoundImageView;
import com.alravo.common.utils.SunActivityManager;
import com.alravo.common.utils.ToastUtil;

import java.util.ArrayList;

public class EncourageSendActivity extends BaseActivity{
	private Context context;
	private EditText ev_msg;
	private RoundImageView img_photo;
	private ListView listview;
	private TextView tv_msg1,tv_msg2,tv_msg3,tv_msg4;
	private RadioGroup rg_price;
	private RadioButton rg_price1,rg_price2,rg_price3,rg_price4;
	private TextView tv_name,tv_doc_msg;
	private SendEncourage sendencourage;
	private EncourageAdapter adapter;
	/**
	 * Options from the server, indexed by position 0 to 3 to match the four price buttons and
	 * labels.
	 */
	private ArrayList<Mindmodel> mindlist = new ArrayList<Mindmodel>();
	private ArrayList<EncouragModel> encouragelist = new ArrayList<EncouragModel>();
	private TextView tv_submit;
	/**
	 * Replaced by the intent extra in initdata and sent with both the load and the save request.
	 */
	private String doctorId = "";
	/**
	 * Empty or null means the encouragement is not tied to a question; this drives dealBack and
	 * the boolean passed to BuyServiceActivity.
	 */
	private String quesId;
	private String wordsContent;//心语内容
	/**
	 * Only ever taken from mindlist: preselected to entry 0 after a four-item load, or set by the
	 * radio listener. Submit is refused while it is empty.
	 */
	private String mindId;//心意Id
	private DisplayImageOptions options;//初始化option
	/**
	 * True only when opened through sendEncourage4QuesFromQuesDetail; getBooleanExtra falls back
	 * to false otherwise.
	 */
	private boolean isJumpFromQuesDetail;

	@Override
	protected void setContentView() {
		context = this;
		setContentView(R.layout.activity_sendencourage);
		// Shows the placeholder drawable while the doctor photo loads and caches the image in
		// memory and on disk; used by the loader in sendEncourage.
		options = new DisplayImageOptions.Builder() //
				.showImageOnLoading(R.drawable.docno) //
				.cacheInMemory(true) //
				.cacheOnDisk(true) //
				.imageScaleType(ImageScaleType.EXACTLY)//
				.displayer(new FadeInBitmapDisplayer(0)).imageScaleType(ImageScaleType.EXACTLY) //
				.build();
	}

	/**
	 * 送鼓励（不关联问题）
	 * @param context
	 * @param doctorId
	 */
	public static void startActivity(Context context, String doctorId){
		// Passes an empty question id, so dealBack simply finishes and the purchase is started
		// with the question flag false.
		startActivity(context, doctorId, "");
	}

	/**
	 * Same extras as the three-argument startActivity plus is_jump_from_quesdetail, so dealBack
	 * just finishes instead of starting a new QuestionDetailActivity.
	 */
	public static void sendEncourage4QuesFromQuesDetail(Context context,String doctorId, String quesId){
		Intent intent = new Intent(context, EncourageSendActivity.class);
		intent.putExtra("doctorId", doctorId);
		intent.putExtra("question_id", quesId);
		intent.putExtra("is_jump_from_quesdetail", true);
		context.startActivity(intent);
	}

	/**
	 * 针对某个问题送鼓励
	 * @param context
	 * @param doctorId
	 * @param quesId
	 */
	public static void startActivity(Context context, String doctorId, String quesId){
		Intent intent = new Intent(context, EncourageSendActivity.class);
		intent.putExtra("doctorId", doctorId);
		intent.putExtra("question_id", quesId);
		context.startActivity(intent);
	}

	@Override
	protected void initView() {
		mTvTitle = (TextView)findViewById(R.id.tv_title_name);
		mTvTitle.setText("送鼓励");
		tv_msg1 = (TextView)findViewById(R.id.tv_msg1);
		tv_msg2= (TextView)findViewById(R.id.tv_msg2);
		tv_msg3= (TextView)findViewById(R.id.tv_msg3);
		tv_msg4 = (TextView)findViewById(R.id.tv_msg4);
		tv_name = (TextView)findViewById(R.id.tv_name);
		tv_doc_msg = (TextView)findViewById(R.id.tv_doc_msg);
		tv_submit = (TextView)findViewById(R.id.tv_submit);
		rg_price1 = (RadioButton)findViewById(R.id.rb_price1);
		rg_price2 = (RadioButton)findViewById(R.id.rb_price2);
		rg_price3 = (RadioButton)findViewById(R.id.rb_price3);
		rg_price4 = (RadioButton)findViewById(R.id.rb_price4);
		rg_price = (RadioGroup)findViewById(R.id.rg_price);
		ev_msg = (EditText)findViewById(R.id.ev_msg);
		img_photo = (RoundImageView)findViewById(R.id.img_photo);
		listview = (ListView)findViewById(R.id.listview);
	}
	
	@Override
	protected void initdata() {
		doctorId = getIntent().getStringExtra("doctorId");
		quesId = getIntent().getStringExtra("question_id");
		isJumpFromQuesDetail=getIntent().getBooleanExtra("is_jump_from_quesdetail", false);
		// Started after the extras are read because the background request uses doctorId.
		new sendEncourage().execute(new String[]{});
	}

	@Override
	protected void setOnClickListener() {
		rg_price.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Each case checks the size before indexing, so a missing position leaves mindId
				// unchanged. For example, with three options, checking the fourth button keeps
				// whatever id was chosen before.
				if(mindlist!=null){
					switch (checkedId) {
					case R.id.rb_price1:
						if(mindlist.size()>0){
							rg_price1.setText(mindlist.get(0).getPrice()+"元");
							mindId = mindlist.get(0).getId();
						}
						break;
					case R.id.rb_price2:
						if(mindlist.size()>1){
							rg_price2.setText(mindlist.get(1).getPrice()+"元");
							mindId = mindlist.get(1).getId();
						}
						break;
					case R.id.rb_price3:
						if(mindlist.size()>2){
							rg_price3.setText(mindlist.get(2).getPrice()+"元");
							mindId = mindlist.get(2).getId();
						}
						break;						
					case R.id.rb_price4:
						if(mindlist.size()>3){
							rg_price4.setText(mindlist.get(3).getPrice()+"元");
							mindId = mindlist.get(3).getId();
						}
						break;
					default:
						break;
					}
				}else {
					ToastUtil.show(EncourageSendActivity.this,"数据异常");
				}
			}
		});
		tv_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The message is trimmed and may be empty; only a selected option is required to
				// submit.
				wordsContent = ev_msg.getText().toString().trim();
				if(TextUtils.isEmpty(mindId)){
					ToastUtil.show(EncourageSendActivity.this, "请选择鼓励");
				}else {
					new EncourageSendSave().execute(new String[]{});
				}
			}
		});
	}

	private void jumpIntoQuestionDetail(){
		// Asks the app's activity manager to finish QuestionDetailActivity before a fresh one is
		// started for this question with IS_BACK_DIRECT set.
		SunActivityManager.getAppManager().finishActivity(QuestionDetailActivity.class);
		Intent intent = new Intent(this, QuestionDetailActivity.class);
		intent.putExtra("question_id", quesId);
		intent.putExtra("IS_BACK_DIRECT", true);
		startActivity(intent);
		finish();
	}
	
	public void goBack(View view){
		dealBack();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key goes through the same dealBack routing as the title-bar button before the
		// default handling runs.
		if(keyCode == event.KEYCODE_BACK){
			dealBack();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * No question id finishes. A question id with isJumpFromQuesDetail also finishes. A question
	 * id without it replaces this screen with a new QuestionDetailActivity for that id.
	 */
	private void dealBack(){
		if(!TextUtils.isEmpty(quesId)){
			if (isJumpFromQuesDetail) {
				finish();
			} else {
				jumpIntoQuestionDetail();
			}
		}else {
			finish();
		}
	}
	/**
	 * 用户鼓励
	 * @param view
	 */
	public void goMedicine(View view){
		Intent intent = new Intent(this,EncouragementActivity.class);
		intent.putExtra("doctorId", doctorId);
		startActivity(intent);
	}
	@SuppressWarnings("unused")
	public class sendEncourage extends AsyncTask<String, Void, String>{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog();
		}
		@Override
		protected String doInBackground(String... params) {
			return JavaHttpPostDate.sendEncourage(context,doctorId);
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			closeDialog();
			if (result!=null) {
				sendencourage=JavaHttpJsonUtile.sendencourage(result);
				if (sendencourage!=null) {
					// The status comes from Util's shared run number, parsed as an int, not from
					// the parsed object. The login code hands off to UserUtil.userPastDue; other
					// codes show Util's message and then clear it.
					switch (Integer.valueOf(Util.getRun_number())) {
					case HttpResponseCode.SUCCESS:
						tv_name.setText(sendencourage.getDoctorName());
						mindlist=sendencourage.getMindlist();
						encouragelist = sendencourage.getEncouragelist();
						// Buttons and labels are filled only when exactly four options arrive,
						// which also preselects the first. Any other count leaves mindId empty
						// until the radio listener finds a matching entry.
						if (mindlist!=null&&mindlist.size()==4) {
							mindId=mindlist.get(0).getId();
							rg_price1.setText(mindlist.get(0).getPrice()+"元");
							rg_price2.setText(mindlist.get(1).getPrice()+"元");
							rg_price3.setText(mindlist.get(2).getPrice()+"元");
							rg_price4.setText(mindlist.get(3).getPrice()+"元");
							tv_msg1.setText(mindlist.get(0).getMindName());
							tv_msg2.setText(mindlist.get(1).getMindName());
							tv_msg3.setText(mindlist.get(2).getMindName());
							tv_msg4.setText(mindlist.get(3).getMindName());
						}
						tv_doc_msg.setText(sendencourage.getDoctorName()+"的鼓励语");
						adapter = new EncourageAdapter(context,encouragelist);
						listview.setAdapter(adapter);
						ImageLoader.getInstance().displayImage(sendencourage.getDocotorphoto(), img_photo, options);
						break;
					case HttpResponseCode.LOGIN_CODE:
						UserUtil.userPastDue(context);
						break;
					default:
						alertToast(Util.getRun_mess(), Toast.LENGTH_SHORT);
						Util.setRun_mess("");
						break;
					}
				}
			}
		}
	}
	
	/**
	 * 心意保存
	 */
	private class EncourageSendSave extends AsyncTask<String, Void, String> {
		/**
		 * Sends the values held when submit was tapped; quesId may be empty or null for an
		 * encouragement without a question.
		 */
		@Override
		protected String doInBackground(String... params) {
			return JavaHttpPostDate.sendEncourgeSave(context,doctorId,mindId,
					quesId,wordsContent);
		}
		@Override
		protected void onPostExecute(String s) {
			super.onPostExecute(s);
			if (!TextUtils.isEmpty(s)) {
				QuestionOrder orderInfoEntity = JavaHttpJsonUtile.getQuestionOrder(s);
				// Success here is the string "1" and also needs sendencourage, whose doctor is
				// forwarded. If "1" arrives while sendencourage is null, no branch runs and
				// nothing is shown.
				if ("1".equals(Util.getRun_number())&&sendencourage!=null) {
					// The final argument is true exactly when a question id is present.
					if(TextUtils.isEmpty(quesId)){
						BuyServiceActivity.startAcitivityForEncourage(EncourageSendActivity.this, orderInfoEntity, quesId, sendencourage.doctor, false);
					}else {
						BuyServiceActivity.startAcitivityForEncourage(EncourageSendActivity.this, orderInfoEntity, quesId, sendencourage.doctor, true);
					}
					// Finishing removes this form, so backing out of the purchase screen does not
					// return to it.
					finish();
				} else if ("11".equals(Util.getRun_number())) {
					UserUtil.userPastDue(context);
				} else if (!"1".equals(Util.getRun_number())) {
					alertToast(Util.getRun_mess(), Toast.LENGTH_SHORT);
					Util.setRun_mess("");
				}
			}
		}
	}
}
