/*
 * Clinic search entry screen: it shows this screen's saved search history from HistoryDao in a
 * RefreshListView, with a footer for clearing it, and fetches hot keywords in a background task
 * that it lays out as wrapping rows of tappable tags. Submitting text from the keyboard, tapping a
 * history row or tapping a keyword tag all open Select_Clinic_Doctor_List with the term in the
 * "key" extra. The code expects setContentView to run before the other overrides, because context
 * and the layout are set there. The history list and adapter are rebuilt from the DAO after every
 * change rather than edited in place.
 */
package com.alravo.client.activity.clinic;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.adapter.ClinicHistorySearchAdapter;
import com.alravo.client.dao.HistoryDao;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.http.JavaHttpPostDate;
import com.alravo.client.json.JavaHttpJsonUtile;
import com.alravo.client.model.SearchModel;
import com.alravo.client.utils.NetworkUtil;
import com.alravo.client.utils.UITools;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;
import com.alravo.client.view.RefreshListView;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {

	private EditText et_content;
	private LinearLayout ll_good;
	private View view;
	private RefreshListView lv;
	private HistoryDao dao;
	private ArrayList<SearchModel> models;
	private ClinicHistorySearchAdapter hisadapter;
	private Context context;
	private TextView tv_clear;
	/**
	 * History category passed to every HistoryDao call, so this screen reads, inserts and deletes
	 * only its own entries.
	 */
	private final int SEARCH_TYPE = 2;
	public ArrayList<String> keys;
	private LinearLayout itemRowLayout;
	/**
	 * Cached width for keyword rows; 0 means not measured yet, so the first call to
	 * getReleaseRowLayoutWidth measures it once.
	 */
	private int avaiableSpaceWidth=0;
	
	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_clinic_search);
		context = this;
	}

	@Override
	protected void initView() {
		et_content = (EditText) findViewById(R.id.et_content);
		ll_good = (LinearLayout) findViewById(R.id.lin_good_list);
		lv = (RefreshListView) findViewById(R.id.lv);
		// Footer holding the clear button; it is shown only while there is at least one history
		// entry.
		view = getLayoutInflater().inflate(R.layout.activity_clinic_search_footer, null);
		lv.addFooterView(view);
		tv_clear = (TextView) view.findViewById(R.id.tv_clear);
	}

	@Override
	protected void initdata() {
		
		dao = new HistoryDao(context);
		models = dao.findAllHistorySearch(SEARCH_TYPE);
		hisadapter = new ClinicHistorySearchAdapter(context, models);
		lv.setAdapter(hisadapter);
		view.setVisibility(models.size() > 0 ? View.VISIBLE : View.GONE);
		if (NetworkUtil.isNetwork(context)) {
			// 获取热词列表
			new visitList().execute();
			
		} else {
		    Toast.makeText(context, "请连接网络", Toast.LENGTH_LONG).show();
		}
	}

	public void goBack(View v) {
		finish();
	}

	@Override
	protected void setOnClickListener() {
		/**
		 * 软键盘弹出时输入框铺满，收起且无内容时居中
		 * */
		findViewById(R.id.lin_all).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override  
                                public void onGlobalLayout() {  
                                	LinearLayout lin_all = (LinearLayout) findViewById(R.id.lin_all);
                					LinearLayout ll_content = (LinearLayout) findViewById(R.id.ll_content);
                    				// A gap of more than 100 px between the root view height and
                    				// this layout's height is taken to mean the soft keyboard is
                    				// open.
                    				if((lin_all.getRootView().getHeight() - lin_all.getHeight())>100){
                    					  ll_content.setGravity(Gravity.CENTER_VERTICAL);  
                						    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                						        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                						    et_content.setLayoutParams(lp); 
                    				}else{
                    					// The field is re-centred only while it is empty, so typed
                    					// text keeps the full-width layout after the keyboard
                    					// closes.
                    					if(et_content.getText().length() == 0){
                    					  ll_content.setGravity(Gravity.CENTER);  
                						    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                						        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                						    et_content.setLayoutParams(lp); 
                    					}
                    				}  
                                          
                                }  
        }); 
		// 点击空白区域，弹出软键盘
		findViewById(R.id.ll_content).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Util.popupKeyboard(context,et_content);
					}
				});

		tv_clear.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				view.setVisibility(View.GONE);
				// The DAO is queried again after the delete, so the list reflects what is actually
				// stored rather than assuming it is empty.
				dao.deleteAllHistorySearch(SEARCH_TYPE);
				models = dao.findAllHistorySearch(SEARCH_TYPE);
				hisadapter = new ClinicHistorySearchAdapter(context, models);
				lv.setAdapter(hisadapter);
			}
		});

		et_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH
						|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					// Blank or whitespace-only input is rejected with a toast, and nothing is
					// stored.
					if (!et_content.getText().toString().trim().equals("")) {
						int index = models.size();
						// Caps the history at 10. With exactly 10 entries, the one at index 9 (the
						// end of the current list) is deleted before the new term is inserted.
						if (index == 10) {
							dao.deleteHistorySearch(models.get(index - 1).getSearch_id());
						}
						// 进入列表页面
						startDoctorList(et_content.getText().toString());
						dao.InsertHistorySearch(SEARCH_TYPE, et_content
								.getText().toString().trim());
						models = dao.findAllHistorySearch(SEARCH_TYPE);
						hisadapter = new ClinicHistorySearchAdapter(context,models);
						lv.setAdapter(hisadapter);
						view.setVisibility(models.size() > 0 ? View.VISIBLE: View.GONE);
					} else {
						alertToast("请输入内容", Toast.LENGTH_SHORT);
					}
					// Returning true consumes the search or enter action, so the editor does not
					// handle it further.
					return true;
				}
				return false;
			}
		});

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				// Positions are shifted by one, so position 0 is never a history row. With 3
				// entries, positions 1 to 3 map to models 0 to 2, and the footer at position 4
				// fails the bound check and does nothing.
				if (position > 0 && position - 1 < models.size()) {
					startDoctorList(models.get(position - 1).getSearch_text().trim());
				}
			}
		});
	}
	
	/**
	  * 跳转至列表页面
	  * */
	private void startDoctorList(String key){
	    Intent intent = new Intent(context,Select_Clinic_Doctor_List.class);
	    intent.putExtra("key", key);
	    startActivity(intent);
	}
	
	/**
	 * Loads hot keywords while a progress dialog is shown. On a null result nothing is drawn, but
	 * the dialog is still closed.
	 */
	public class visitList extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog();
		}

		@Override
		protected String doInBackground(String... params) {
			String result = JavaHttpPostDate.Keyword(context);
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			// keys is reset first, so a null result leaves an empty list instead of stale
			// keywords.
			keys =new ArrayList<String>();
			if (result != null) {
				keys = JavaHttpJsonUtile.getKeyword(result);
				// The outcome is read from the status held in Util, not from the result string.
				// Only SUCCESS draws tags, LOGIN_CODE goes to UserUtil.userPastDue, and any other
				// code shows the stored message and then clears it.
				switch (Integer.parseInt(Util.getRun_number())) {
				case HttpResponseCode.SUCCESS:
					drawLinearLayout();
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
			closeDialog();
		}
	}
	
	/**
	 * Greedy row wrapping: each tag goes into the current row if the remaining width is at least
	 * the tag's width, otherwise a new row is started. For example, with 300 available and tags of
	 * 120 and 100 already placed, 80 remains, so a 90-wide tag opens a new row.
	 */
	private void drawLinearLayout() {
		List<View> viewList = new ArrayList<View>();
		for (final String tag: keys){
			viewList.add(getListChildItemView(tag));
		}
        itemRowLayout = UITools.getRowLinearLayout(context, ll_good);
        for (int i = 0; i < viewList.size(); i++) {
            View childView = viewList.get(i);
            if (getReleaseRowLayoutWidth(itemRowLayout,ll_good) >= UITools.getViewMeasureWidth(childView)) {
                itemRowLayout.addView(childView);
            } else {
            	itemRowLayout = UITools.getRowLinearLayout(context, ll_good);
                itemRowLayout.addView(childView);
            }
        }
    }
	
	/**
	 * Returns the cached available width minus the measured widths of the row's current children;
	 * an empty row gets the full width.
	 */
	private int getReleaseRowLayoutWidth(LinearLayout itemRowLayout, LinearLayout linearLayout) {
		if (avaiableSpaceWidth == 0){
        	avaiableSpaceWidth = UITools.getAvaiableSpaceWidth(context,linearLayout);
        }
        int totalSize = avaiableSpaceWidth;
        // 子个数大于0
        if (itemRowLayout.getChildCount() > 0) {
            for (int i = 0; i < itemRowLayout.getChildCount(); i++) {
                int childViewWidth = UITools.getViewMeasureWidth(itemRowLayout.getChildAt(i));
                totalSize -= childViewWidth;
            }
        }
        return totalSize;
    }
	
	/**
	 * 取得ChildItem的View
	 * @param tag
	 *            childItem的标题
	 * @return 取得的View
	 */
	private View getListChildItemView(final String tag) {
		// item_search_key.xml获取View
		View childItemView = LayoutInflater.from(context).inflate(R.layout.item_search_key, null);
		// 显示标题
		TextView title_text = (TextView) childItemView.findViewById(R.id.tv);
		title_text.setText(tag);
		// Each tag captures its own text, so tapping it searches for exactly that keyword.
		childItemView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View clickedView) {
				startDoctorList(tag);
			}
		});
		return childItemView;
	}
}
