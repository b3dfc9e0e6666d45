/*
 * Shows one of two doctor-detail tabs, chosen by the title argument that newInstance stores and
 * onCreate reads back. The intro tab shows the intro text above colored skill tags split from a
 * comma-separated string and packed into rows by measured width. The comment tab runs the
 * doctorComment task, which posts doctor_id, the chosen evaluation level and the start page. The
 * task's result then fills a RefreshListView with a CommentAdapter and labels four filter radio
 * buttons from the returned groups. Changing the checked filter reruns the task with that group's
 * level; the footer opens CommentActivity only on the comment tab.
 */
package com.alravo.client.activity.clinic;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.BaseFragement;
import com.alravo.client.R;
import com.alravo.client.activity.question.CommentActivity;
import com.alravo.client.adapter.CommentAdapter;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.http.JavaHttpPostDate;
import com.alravo.client.json.JavaHttpJsonUtile;
import com.alravo.client.model.CommentBean;
import com.alravo.client.model.CommentModel;
import com.alravo.client.model.Doctor_Comment;
import com.alravo.client.model.GroupModel;
import com.alravo.client.utils.NetworkUtil;
import com.alravo.client.utils.UITools;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;
import com.alravo.client.view.RefreshListView;

import java.util.ArrayList;
import java.util.List;

public class ClinicDetailsFragment extends BaseFragement {
	public static final String TITLE = "title";
	private TextView tv_intro;
	private LinearLayout ll_good;
	private String mTitle = "";
	private String doctor_id = "";
	private int commentcount = 0;
	private String intro = ""; // 医生简介
	private String good = "";
	protected String type = "";
	private RefreshListView mListView;

	private Context context;
	private Boolean isShowDialog = false;

	private ArrayList<CommentModel> list;
	private CommentBean bean;
	private View mFooterView;
	private boolean isAddFoot = true;
	private RadioButton rb1,rb2,rb3,rb4;
	private RadioGroup rg_time;
	private TextView nodata_tv;

	private int avaiableSpaceWidth = 0;
	private List<String> goodAtList;
	// 给"擅长"部分的圆角string设置背景颜色;
	private int[] colorIds = new int[] { R.color.clinic_sc_01,
			R.color.clinic_sc_02, R.color.clinic_sc_03, R.color.clinic_sc_04,R.color.clinic_sc_05
			, R.color.clinic_sc_06,R.color.clinic_sc_07, R.color.clinic_sc_08,
			R.color.clinic_sc_09, R.color.clinic_sc_10};
	private int colorIndex = 0;
	private String first = "1";
	private String evaluateLevel = "";
	private int start_num = 1;
	private ArrayList<GroupModel> grouplist = new ArrayList<GroupModel>();
    

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = getActivity();
		if (getArguments() != null) {
			mTitle = getArguments().getString(TITLE);
			// mTitle comes only from the arguments; without arguments it stays empty, so
			// onCreateView builds neither tab.
			if (mTitle.equals("医生简介")) {
				intro = getArguments().getString("intro");
				good = getArguments().getString("goodAt");
			} else {
				doctor_id = getArguments().getString("doctor_id");
			}
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Util.setStickyNavLayouth(0);
		View view = inflater.inflate(R.layout.fragment_tab, container, false);
		mListView = (RefreshListView) view.findViewById(R.id.listview);
		mListView.setCanLoadMore(false);
		mFooterView = LayoutInflater.from(context).inflate(
				R.layout.foot_user_comment_lv, null);
		// The footer is built for both tabs but acts only on the comment tab; the intro tab
		// removes it below.
		mFooterView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				if (mTitle.equals("用户评价")) {
					Intent intent = new Intent(context, CommentActivity.class);
					intent.putExtra("doctorId", doctor_id);
					intent.putExtra("from", "2");
					startActivity(intent);
				}
			}
		});
		if (mTitle.equals("医生简介")) {
			View mHeaderView = LayoutInflater.from(context).inflate(
					R.layout.fragment_doctor_introduct, null);
			mListView.addHeaderView(mHeaderView);
			mListView.setDividerHeight(0);

			tv_intro = (TextView) mHeaderView.findViewById(R.id.tv_intro);
			ll_good = (LinearLayout) mHeaderView.findViewById(R.id.ll_good);
			tv_intro.setText(intro);
			ll_good.removeAllViews();

			goodAtList = new ArrayList<String>();
			String goodAt = good;
			// Cuts the string at each comma; for example, "a,b,c" adds "a" and "b" here, and "c"
			// is added after the loop. An empty string still yields one empty tag.
			while (goodAt.indexOf(",") != -1) {
				goodAtList.add(goodAt.substring(0, goodAt.indexOf(",")));
				goodAt = goodAt.substring(goodAt.indexOf(",") + 1, goodAt.length());
			}

			goodAtList.add(goodAt);
			List<View> viewList = new ArrayList<View>();
			for (String string : goodAtList) {
				viewList.add(getChildItemView(string));
			}
			LinearLayout itemRowLayout = UITools.getRowLinearLayout(context,
					ll_good);
			// Each tag goes into the current row if the row's remaining width can hold its
			// measured width. Otherwise a new row is started and the tag goes there, even when the
			// tag alone is wider than a row.
			for (int i = 0; i < viewList.size(); i++) {
				View childView = viewList.get(i);
				if (getReleaseRowLayoutWidth(itemRowLayout) >= UITools
						.getViewMeasureWidth(childView)) {
					itemRowLayout.addView(childView);
				} else {
					itemRowLayout = UITools.getRowLinearLayout(context,
							ll_good);
					itemRowLayout.addView(childView);
				}
			}
			mFooterView.setVisibility(View.GONE);
			mListView.removeFooterView(mFooterView);
			// An empty adapter lets the list show only the header.
			String[] strs = {};
			mListView.setAdapter(new ArrayAdapter<String>(context,	android.R.layout.simple_expandable_list_item_1, strs));
		} else if (mTitle.equals("用户评价")) {
			
			View mHeaderView = LayoutInflater.from(context).inflate(
					R.layout.top_user_comment_lv, null);
			mListView.addHeaderView(mHeaderView);
			nodata_tv = (TextView) mHeaderView.findViewById(R.id.nodata_tv);
			rb1 = (RadioButton) mHeaderView.findViewById(R.id.rb_time1);
			rb2 = (RadioButton) mHeaderView.findViewById(R.id.rb_time2);
			rb3 = (RadioButton) mHeaderView.findViewById(R.id.rb_time3);
			rb4 = (RadioButton) mHeaderView.findViewById(R.id.rb_time4);
			rg_time = (RadioGroup) mHeaderView.findViewById(R.id.rg_time);
			rg_time.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					isShowDialog = true;
		    		switch (checkedId) {
					case R.id.rb_time1:
						// Each filter reads its level only when at least four groups have arrived.
						// Otherwise evaluateLevel keeps its previous value, which is "" before the
						// first successful load.
						if (grouplist.size()>3) {
							evaluateLevel = grouplist.get(0).getEvaluateLevel();
						}
						break;
					case R.id.rb_time2:
						if (grouplist.size()>3) {
							evaluateLevel = grouplist.get(1).getEvaluateLevel();
						}
						break;
					case R.id.rb_time3:
						if (grouplist.size()>3) {
							evaluateLevel = grouplist.get(2).getEvaluateLevel();
						}
						
						break;
					case R.id.rb_time4:
						if (grouplist.size()>3) {
							evaluateLevel = grouplist.get(3).getEvaluateLevel();
						}
						
						break;

					default:
						break;
					}
					// Every change of the checked button reloads the comments with the new level.
					if (NetworkUtil.isNetwork(context)) {
						new doctorComment().execute();
					} else {
						alertToast("请检查网络",Toast.LENGTH_SHORT);
					}

				}
			});
			// Starts the first comment load as soon as the view is built.
			if (NetworkUtil.isNetwork(context)) {
				new doctorComment().execute();
			} else {
				alertToast("请检查网络", Toast.LENGTH_SHORT);
			}
		}

		return view;
	}

	/**
	 * Stores intro and goodAt only for the intro title and doctor_id for any other title, matching
	 * what onCreate reads.
	 */
	public static ClinicDetailsFragment newInstance(String title,
			String doctor_id, String info, String goodAt) {
		ClinicDetailsFragment tabFragment = new ClinicDetailsFragment();
		Bundle bundle = new Bundle();
		bundle.putString(TITLE, title);
		if (title.equals("医生简介")) {
			bundle.putString("intro", info);
			bundle.putString("goodAt", goodAt);
		} else {
			bundle.putString("doctor_id", doctor_id);
		}
		tabFragment.setArguments(bundle);
		return tabFragment;
	}

	protected void initView() {

	}

	@Override
	protected void initdata() {
	}

	@Override
	protected void setOnClickListener() {
	}

	public class doctorComment extends AsyncTask<String, Void, String> {
		

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected String doInBackground(String... arg0) {
			// The "6" sent here pairs with the six-item threshold in setdata that decides whether
			// the footer is shown.
			return JavaHttpPostDate.commentlist(context, doctor_id, first,
					evaluateLevel,start_num + "", "6", "2");
		
		}

		@Override
		protected void onPostExecute(String it) {
			if (it != null) {
				bean = JavaHttpJsonUtile.commentlist(it);
				// Count, result code and message are read from Util after parsing rather than from
				// the bean. Integer.valueOf and parseInt throw if those values are not numeric.
				Integer count = Integer.valueOf(Util.getCount());
				commentcount = count;
				String run_number = Util.getRun_number();
				// Only the success code replaces list and grouplist; the login code hands off to
				// UserUtil.userPastDue, and any other code shows the stored message and clears it.
				switch (Integer.parseInt(run_number)) {
				case HttpResponseCode.SUCCESS:
					list = bean.getComment();
					grouplist = bean.getGroup();
					setdata();
					break;
				case HttpResponseCode.LOGIN_CODE:
					UserUtil.userPastDue(context);
					break;
				default:
					alertToast(Util.getRun_mess(),Toast.LENGTH_SHORT);
					Util.setRun_mess("");
					break;
				}
			}
		}
	}

	
	public void setdata() {
		// isAddFoot is set back to true when the footer is removed, or in onResume, where the
		// footer may still be in the list; removing it first keeps it from standing there twice.
		if (isAddFoot) {
			mListView.removeFooterView(mFooterView);
			mListView.addFooterView(mFooterView);
			isAddFoot = false;
		}
		// Labels the four buttons as the content followed by the count in parentheses, taken from
		// the first four groups in order.
		if (grouplist.size()>3) {
			//这里修改服务器返回的start和cnt的位置就要改动这里
			rb1.setText(grouplist.get(0).getEvaluateContent() + "("+grouplist.get(0).getCnt()+")");
			rb2.setText(grouplist.get(1).getEvaluateContent() + "("+grouplist.get(1).getCnt()+")");
			rb3.setText(grouplist.get(2).getEvaluateContent() + "("+grouplist.get(2).getCnt()+")");
			rb4.setText(grouplist.get(3).getEvaluateContent() + "("+grouplist.get(3).getCnt()+")");
		}
		
		// With six or more comments the footer is shown. With fewer it is removed and isAddFoot is
		// set, so the next setdata adds it back before deciding again.
		if (list.size() >= 6) {
			mFooterView.setVisibility(View.VISIBLE);
		} else {
			mListView.removeFooterView(mFooterView);
			isAddFoot = true;
		}
		// A new adapter is set on each load, replacing the previous list contents.
		CommentAdapter adapter = new CommentAdapter(context, list);
		mListView.setAdapter(adapter);
	}

	@Override
	public void onResume() {
		super.onResume();
		isAddFoot = true;
	}
	ArrayList<Doctor_Comment> doctor_Comments;

	/**
	 * Returns the available width minus the measured widths of the row's current children. For
	 * example, with 600 available and children of 150 and 200, it returns 250. The available width
	 * is measured once and cached, and a cached 0 makes it measure again.
	 */
	private int getReleaseRowLayoutWidth(LinearLayout itemRowLayout) {
		if (avaiableSpaceWidth == 0) {
			avaiableSpaceWidth = UITools.getAvaiableSpaceWidth(context,
					ll_good);
		}
		int totalSize = avaiableSpaceWidth;
		if (itemRowLayout.getChildCount() > 0) {
			for (int i = 0; i < itemRowLayout.getChildCount(); i++) {
				int childViewWidth = UITools.getViewMeasureWidth(itemRowLayout
						.getChildAt(i));
				totalSize = totalSize - childViewWidth;
			}
		}
		return totalSize;
	}

	// 生成擅长标签item
	private View getChildItemView(String str) {
		// Cycles through the 10 colors in colorIds, keeping the index within 0 to 9.
		if (colorIndex > 9) {
			colorIndex = 0;
		}
		View childItemView = LayoutInflater.from(context).inflate(
				R.layout.item_search_key, null);
		TextView title_text = (TextView) childItemView.findViewById(R.id.tv);
		title_text.setBackgroundColor(getResources().getColor(
				colorIds[colorIndex]));
		colorIndex++;
		title_text.setText(str);
		// Tags the view with its displayed text.
		childItemView.setTag(title_text.getText().toString());
		childItemView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

			}
		});
		return childItemView;
	}
}
