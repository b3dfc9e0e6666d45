/*
 * Renders admin-center log entries (TopicCls) as rows, with one display mode fixed at construction
 * that decides which texts each row shows and whether a selection mark is drawn. getView recycles
 * rows through a ViewHolder stored as the view's tag. It fills the title, actor, target and action
 * texts from the entry and its log user. It then starts a My_img task that hands the title to
 * MyTextViewEx.insertGif on the main thread. In mode 0 the row whose index equals the public
 * selectposition gets a different check background, and a caller that changes selectposition sees
 * it only when rows are bound again.
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alravo.client.R;
import com.alravo.client.face.MyTextViewEx;
import com.alravo.client.model.TopicCls;

import java.util.ArrayList;

/**
 * 友美圈的管理中心的Adpater，在管理中心的主界面中，分别显示删帖行为，
 * 移帖行为，编辑行为，举报行为
 * row_title：顾客发表的帖子的标题
 * row_nm：执行删帖等行为的主体
 * row_circle：所在的社区
 * row_action：删帖等行为名称
 * row_dt：时间
 * row_check：选择
 */
public class AdminActionAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<TopicCls> list = new ArrayList<TopicCls>();
	/**
	 * Display mode read by getView's switch; any value outside 0 to 3 takes the default branch,
	 * where only the title and time texts are set and the task is started.
	 */
	private int showCheck;
	// 被选中的选项the selected item
	public int selectposition;

	public AdminActionAdapter(Context context, ArrayList<TopicCls> list, int showCheck) {
		this.context = context;
		// The caller's list is kept by reference, so later changes to it show up on the next bind.
		this.list = list;
		this.showCheck = showCheck;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(context, R.layout.admin_rowitem, null);
			viewHolder.row_title = (MyTextViewEx) convertView.findViewById(R.id.row_title);
			viewHolder.row_nm = (TextView) convertView.findViewById(R.id.row_nm);
			viewHolder.row_circle = (TextView) convertView.findViewById(R.id.row_circle);
			viewHolder.row_action = (TextView) convertView.findViewById(R.id.row_action);
			viewHolder.row_dt = (TextView) convertView.findViewById(R.id.row_dt);
			viewHolder.row_check = (TextView) convertView.findViewById(R.id.row_check);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// bind data
		viewHolder.row_title.setText(list.get(position).getTopic_title());
		switch (showCheck) {
			case 0:
				// 0为删除理由界面
				if (position == selectposition) {
					viewHolder.row_check.setBackgroundResource(R.drawable.admincenter12);
				} else {
					viewHolder.row_check.setBackgroundResource(R.drawable.admincenter11);
				}
				viewHolder.row_nm.setText(list.get(position).getTopic_log_user().getUser_nike_name() + "在");
				viewHolder.row_circle.setText(list.get(position).getBbs_title());
				viewHolder.row_action.setText("删除此帖");
				break;
			case 1:
				// 1为移帖界面
				viewHolder.row_nm.setText(list.get(position).getTopic_log_user().getUser_nike_name() + "将此帖移动到");
				viewHolder.row_circle.setText(list.get(position).getBbs_title());
				viewHolder.row_action.setText("");
				viewHolder.row_check.setVisibility(View.GONE);
				break;
			case 2:
				// 2为编辑帖界面
				viewHolder.row_nm.setText(list.get(position).getTopic_log_user().getUser_nike_name() + "在");
				viewHolder.row_circle.setText(list.get(position).getBbs_title());
				viewHolder.row_action.setText("编辑此帖");
				viewHolder.row_check.setVisibility(View.GONE);
				break;
			case 3:
				// 3为举报理由界面
				viewHolder.row_nm.setText(list.get(position).getTopic_log_user().getUser_nike_name() + "举报此帖,原因:");
				// Report mode puts the log user's info text, not the circle title, into the circle
				// view.
				viewHolder.row_circle.setText(list.get(position).getTopic_log_user().getInfo());
				viewHolder.row_action.setText("");
				viewHolder.row_check.setVisibility(View.GONE);
				break;
			default:
				break;
		}
		viewHolder.row_dt.setText(list.get(position).getTopic_log_user().getLog_time());
		// A new task starts on every bind, recycled rows included; doInBackground only returns its
		// argument, so the title reaches insertGif in onPostExecute on the main thread after
		// row_title already shows the plain text set above.
		new My_img(viewHolder.row_title).execute(list.get(position).getTopic_title());
		return convertView;
	}

	public class My_img extends AsyncTask<String, String, String> {
		MyTextViewEx tvContent;

		/**
		 * Leaves tvContent null; a task built this way needs tvContent assigned before
		 * onPostExecute runs, because that method dereferences it.
		 */
		public My_img() {
		}

		public My_img(MyTextViewEx tvContent) {
			this.tvContent = tvContent;
		}

		@Override
		protected String doInBackground(String... params) {
			return params[0];
		}

		@Override
		protected void onPostExecute(String result) {
			// Runs on the main thread, so the text view can be changed here.
			tvContent.insertGif(result);
			super.onPostExecute(result);
		}

	}


	class ViewHolder {
		/**
		 * 顾客发表的帖子的标题
		 */
		MyTextViewEx row_title;
		/**
		 * 执行删帖等行为的主体
		 */
		TextView row_nm;
		/**
		 * 所在的社区
		 */
		TextView row_circle;
		/**
		 * 删帖等行为名称
		 */
		TextView row_action;
		/**
		 * 时间
		 */
		TextView row_dt;
		/**
		 * 选项
		 */
		TextView row_check;

	}

}
