/*
 * Lists the questions for one doctor, given by the "doctor_id" extra, in pages of ten, with
 * pull-to-refresh and load-more, and opens a question's details on tap. Every load runs the
 * questionList task, which reads start_num, isLoadMore and isonRefresh as the caller set them just
 * before execute. The reply either replaces the list with a new adapter or appends to it. count,
 * the total the server reports, decides whether more pages can load.
 */
package com.alravo.client.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.activity.question.QutstionDetails;
import com.alravo.client.adapter.QuestionAdapter;
import com.alravo.client.http.HttpPostDate;
import com.alravo.client.json.JsonUtil;
import com.alravo.client.model.Question;
import com.alravo.client.model.QuestionList;
import com.alravo.client.utils.Util;
import com.alravo.client.view.RefreshListView;

import java.util.ArrayList;

public class DoctorQutstionList extends BaseActivity{
	private LinearLayout ll_01;
	private EditText etSearch;
	private RefreshListView lv;
	private QuestionAdapter questionAdapter;
	private QuestionList questionList;
	private ArrayList<Question> questions=new ArrayList<Question>();
	private Context context;
	/**
	 * True only for a load that shows the progress dialog, which is the first one. Pull refresh,
	 * load more and returns from other screens clear it, and onPostExecute sets it back to true.
	 */
	private boolean isonRefresh=true;
	/**
	 * Selects appending (true) or replacing (false) the list when a page arrives.
	 */
	private boolean isLoadMore=false;
	/**
	 * Offset of the first row requested; 0 reloads from the top, and load more sets it to the
	 * current list size.
	 */
	private int start_num=0;
	private String doctor_id;
	private int count=0;
	@Override
	protected void setContentView() {
		setContentView(R.layout.qutstionindex);
		context=this;
	}

	@Override
	protected void initView() {
		tv_title_name=(TextView) findViewById(R.id.tv_title_name);
		tv_title_name.setText("问答");
		lv=(RefreshListView) findViewById(R.id.browse_list);
		lv.setCanLoadMore(false);
		etSearch=(EditText) findViewById(R.id.etSearch);

	}

	@Override
	protected void setOnClickListener() {

		lv.setOnRefreshListener(new RefreshListView.OnRefreshListener(){

			@Override
			public void onRefresh() {
				isonRefresh=false;
				isLoadMore=false;
				start_num=0;
				new questionList().execute();			
			}
			
		});
		lv.setOnLoadListener(new RefreshListView.OnLoadMoreListener() {
			
			@Override
			public void onLoadMore() {
				if(questions.size()<count){
					isLoadMore = true;
					isonRefresh=false;
					// Example: with count 25 and 20 questions loaded, this asks for rows from
					// offset 20; once 25 are loaded, the else branch stops further loading.
					start_num = questions.size();
					new questionList().execute();
					
				} else {
					lv.setCanLoadMore(false);
					alertToast("没有更多数据", Toast.LENGTH_SHORT);
				}
			}
		});
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Position 0 is not a data row, so the row at arg2 maps to the question at arg2-1.
				if (arg2 > 0) {
					Intent intent = new Intent(context, QutstionDetails.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("doctor",questions.get(arg2-1).getDoctor());
					intent.putExtra("question_id", questions.get(arg2-1).getQuestion_id());
					intent.putExtras(bundle);
					startActivity(intent);
				}
			}
		});
		
	}
	public void goBack(View v){
		finish();
	}
	@Override
	protected void initdata() {
		doctor_id=getIntent().getStringExtra("doctor_id");
		new questionList().execute();
		
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			// Request codes 11 and 12 both reload the first page without the dialog, but only when
			// the returning screen set result data.
			case 11:
				if(data!=null){
					isonRefresh=false;
					isLoadMore=false;
					start_num=0;
					new questionList().execute();
				}
			break;
			case 12:
				if(data!=null){
					isonRefresh=false;
					isLoadMore=false;
					start_num=0;
					new questionList().execute();
				}
			break;
		}
	
	}
	public class questionList extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if(isonRefresh) showProgressDialog();
		}

		@Override
		protected String doInBackground(String... params) {

			// The other arguments are passed empty, and the page size is fixed at 10.
			return HttpPostDate.questionList(context, "", doctor_id, start_num+"", "10", "");
		}

		@Override
		protected void onPostExecute(String result) {
			if(isonRefresh) closeDialog(); else isonRefresh=true;
			if (result != null) {
				questionList = JsonUtil.getQuestionList(result);
				// count and run_number are read from Util after JsonUtil parses the reply; the
				// list changes only when run_number is "1".
				count = Integer.parseInt(Util.getCount());
				if (Util.run_number.equals("1")) {
					ArrayList<Question> questionLists = questionList.getQuestions();
					if (!isLoadMore) {
						questions = new ArrayList<Question>();
						for (Question question : questionLists) {
							questions.add(question);
						}
						// A first page that already holds the whole total turns load more off.
						if (questions.size() >= count) {
							lv.setCanLoadMore(false);
						} else {
							lv.setCanLoadMore(true);
						}
						questionAdapter=new QuestionAdapter(context, questions, "");
						lv.setAdapter(questionAdapter);
						lv.onRefreshComplete();
					} else {
						for (Question question: questionLists) {
							questions.add(question);
						}
						questionAdapter.notifyDataSetChanged();
						lv.onLoadMoreComplete();
					}
				}
			}
			// Runs for every reply, including a null one, so the list's refresh or load indicator
			// is always ended.
			if (isLoadMore) lv.onLoadMoreComplete(); else lv.onRefreshComplete();
		}
	}
}
