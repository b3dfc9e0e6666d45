/*
 * Shows a paged list of questions and keeps the raw first-page response in question_list.txt under
 * the external record directory, reading that file back when there is no network. The refresh and
 * load-more listeners set isonRefresh, isLoadMore, isFirst and start_num before starting the
 * questionList task; its onPostExecute reads those same fields to decide on the progress dialog,
 * on caching, and on appending or replacing. The offline path goes through LoadData instead. The
 * total from Util.getCount() caps paging, and so does a hard limit of 40 loaded items.
 */
package com.alravo.client.activity.question;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.adapter.QuestionAdapter;
import com.alravo.client.http.HttpPostDate;
import com.alravo.client.json.JsonUtil;
import com.alravo.client.model.Question;
import com.alravo.client.model.QuestionList;
import com.alravo.client.utils.FileUtils;
import com.alravo.client.utils.IOUtils;
import com.alravo.client.utils.NetworkUtil;
import com.alravo.client.utils.Util;
import com.alravo.client.view.RefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 新问答首页
 */
public class NewQutstionActivity extends BaseActivity {
	private Context context;
	private RefreshListView lv;
	private QuestionAdapter questionAdapter;
	private QuestionList questionList;
	private TextView tv_right;
	//整个问题列表
	private ArrayList<Question> questions = new ArrayList<Question>();
	/**
	 * When true, the task shows the progress dialog and closes it afterwards. Refresh and
	 * load-more clear it, and onPostExecute sets it back to true.
	 */
	private boolean isonRefresh = true;
	/**
	 * Chooses between appending and replacing the list, and between onLoadMoreComplete and
	 * onRefreshComplete.
	 */
	private boolean isLoadMore = false;
	//每次请求开始时值
	private int start_num = 0;
	//总共记录
	private int count = 0;
	private String result;
	final List<String[]> stringArray = new ArrayList<String[]>();  
    /**是否是首次进入 */
    private boolean isFirst = true;
	@Override
	protected void setContentView() {
		this.setContentView(R.layout.qutstionindex);
		context = this;
	}

	@Override
	protected void initView() {
		tv_title_name = (TextView) this.findViewById(R.id.tv_title_name);
		tv_title_name.setText("问答");
		findViewById(R.id.title_right_tv_lin).setVisibility(View.VISIBLE);
		tv_right = (TextView) this.findViewById(R.id.title_right_tv);
		tv_right.setText("提问");
		lv = (RefreshListView) findViewById(R.id.browse_list);
		// Paging stays off until a loaded result turns it on.
		lv.setCanLoadMore(false);
	}

	@Override
	protected void setOnClickListener() {
		// item点击事件
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions are shifted by one: position 0 is ignored and position p opens
				// questions.get(p - 1).
				if(position > 0) {
					if (NetworkUtil.isNetwork(context)){
						Intent intent = new Intent(context, QutstionDetails.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("doctor",questions.get(position - 1).getDoctor());
						intent.putExtra("question_id", questions.get(position - 1).getQuestion_id());
						intent.putExtras(bundle);
						startActivity(intent);
					}else {
						alertToast("请检查网络", Toast.LENGTH_SHORT);
					}
				}

			}
		});
		// 刷新
		lv.setOnRefreshListener(new RefreshListView.OnRefreshListener() {
			public void onRefresh() {
				isLoadMore = false;
				// Cleared so that a pull-to-refresh shows no progress dialog.
				isonRefresh = false;
				// 第一次进入
				start_num = 0;
				// With isFirst true, the new first page overwrites the cached file.
				isFirst = true;
				if (NetworkUtil.isNetwork(context)) {
					new questionList().execute();
				} else {
					result = FileUtils.readSDFile(IOUtils.getExternalDirForRecord() + "/question_list.txt");
					LoadData(result);
				}

			}
		});
		// 加载更多
		lv.setOnLoadListener(new RefreshListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// Once more than 40 items are loaded, paging stops and the user is pointed to
				// asking a question instead.
				if(questions.size() > 40){
					lv.setCanLoadMore(false);
					alertToast("还没有找到您想要的答案,尝试下提问!", Toast.LENGTH_SHORT);
				}else{
					// 当页面显示数据条数少于总条数时才去后台获取
					if (questions.size() < count) {
						isLoadMore = true;
						isonRefresh = false;
						isFirst = false;
						// The next offset is the number already loaded, so 20 loaded items request
						// from offset 20.
						start_num = questions.size();
						if (NetworkUtil.isNetwork(context)) {
							new questionList().execute();
						} else {
							// Offline, LoadData puts the cached first page in place of the list,
							// because it clears questions before refilling it, and then paging is
							// switched off.
							result = FileUtils.readSDFile(IOUtils.getExternalDirForRecord() + "/question_list.txt");
							LoadData(result);
							lv.setCanLoadMore(false);
						}
					} else {
						lv.setCanLoadMore(false);
						alertToast("没有更多数据", Toast.LENGTH_SHORT);
					}
				}
			}
		});

	}
	/**
	 * 功能：返回键
	 * @param v
	 */
	public void goBack(View v) {
		finish();
	}
	/**
	 * 功能：提问
	 * @param v
	 */
	public void goRight(View v) {
		//进入提问页面之前判断网络
			if (NetworkUtil.isNetwork(context)) {
				startActivity(new Intent(context, FreeQuestionAddActivity.class));
			} else {
				alertToast("请检查网络", Toast.LENGTH_SHORT);
			}
	}

	@Override
	protected void initdata() {
		//判断网络
		if (NetworkUtil.isNetwork(context)) {
			//请求数据并缓存
			new questionList().execute();
		} else {
			//读取缓存
			result = FileUtils.readSDFile(IOUtils.getExternalDirForRecord() + "/question_list.txt");
			LoadData(result);
		}

	}
	
	/**
	 * Fills the list from cached JSON. A non-empty string always replaces the contents of
	 * questions rather than appending, and the adapter is only rebuilt when not loading more. An
	 * empty string skips parsing but still ends the pending refresh or load-more indicator.
	 */
	private void LoadData(String result){
		if(!result.equals("")){
			//转化数据
			questionList = JsonUtil.getQuestionList(result);
			count = Integer.parseInt(Util.getCount());
			//执行成功（首页）
			if (Util.run_number.equals("1")) {
				ArrayList<Question> ql = questionList.getQuestions();
				questions.clear();
				for (Question q : ql) {
					questions.add(q);
				}
				lv.setCanLoadMore(true);
				if (isLoadMore) {
					questionAdapter.notifyDataSetChanged();
				} else {
					questionAdapter = new QuestionAdapter(context, questions,"");
					lv.setAdapter(questionAdapter);
				}
			}
		}
		if (isLoadMore) {
			lv.onLoadMoreComplete();
		} else {
			lv.onRefreshComplete();
		}
	}
	/**
	 * Posts the request with start_num as the offset and a page size of "10", then merges the
	 * response into questions on the UI thread.
	 */
	public class questionList extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (isonRefresh) {
				showProgressDialog();
			}
		}

		@Override
		protected String doInBackground(String... params) {
			String result = HttpPostDate.questionList(context,"","",start_num + "",
							"10", "1");
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			// 刷新取消等待框
			// 加载更多就不需要取消
			if (isonRefresh) {
				closeDialog();
			} else {
				// Load-more and pull-to-refresh never opened the dialog, so the flag is only reset
				// for the next task.
				isonRefresh = true;
			}
			if (result != null) {
				//第一次进入时将结果写入question_list.txt中保存
				if(isFirst){
					if(FileUtils.getFilePath(IOUtils.getExternalDirForRecord() + "/question_list.txt")){
						//先删除这个缓存
						FileUtils.delete(getDatabasePath(IOUtils.getExternalDirForRecord() + "/question_list.txt"));
					}
					FileUtils.redTexttoSd(IOUtils.getExternalDirForRecord() + "/question_list.txt", result);
				}
				//转化数据
				questionList = JsonUtil.getQuestionList(result);
				count = Integer.parseInt(Util.getCount());
				//执行成功（首页）
				if (Util.run_number.equals("1")) {
					ArrayList<Question> ql = questionList.getQuestions();
					if (isLoadMore) {
						for (Question q : ql) {
							questions.add(q);
						}
						questionAdapter.notifyDataSetChanged();
						lv.onLoadMoreComplete();
					} else {
						// A fresh list object is built, so the adapter is rebuilt rather than
						// notified.
						questions = new ArrayList<Question>();
						for (Question q : ql) {
							questions.add(q);
						}
						// For example, a count of 25 with 10 received turns load-more on, while a
						// count of 8 with 8 received turns it off.
						if(questions.size() >= count){
							lv.setCanLoadMore(false);
						}else{
							lv.setCanLoadMore(true);
						}
						questionAdapter = new QuestionAdapter(context, questions,"");
						lv.setAdapter(questionAdapter);
						lv.onRefreshComplete();
					}
				}
			} else if (isLoadMore) {
				lv.onLoadMoreComplete();
			} else {
				lv.onRefreshComplete();
			}

		}

	}
}
