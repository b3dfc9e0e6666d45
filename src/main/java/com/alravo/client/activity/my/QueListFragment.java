/*
 * Lists the user's questions on one page of a pager, either those in progress (index 0) or
 * finished ones (any other index), with pull-to-refresh, load-more and a detail screen per row.
 * getMyProcessingQueList posts the page request through RSunHttpHelper with this fragment as the
 * callback, and onSucess, onFailure and onError then update the list or undo the paging state.
 * currentPage and isLoadMore are shared between the listeners and those callbacks, so each
 * listener sets them before it calls the request. A row opened in QuestionDetailActivity is
 * remembered so onActivityResult can redraw just that row.
 */
package com.alravo.client.activity.my;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.alravo.client.ClientApplication;
import com.alravo.client.R;
import com.alravo.client.activity.SunBaseFragment;
import com.alravo.client.activity.question.QuestionDetailActivity;
import com.alravo.client.adapter.MyQuesAdapter;
import com.alravo.client.helper.LoadingHelper;
import com.alravo.client.http.HttpPostDate;
import com.alravo.client.http.HttpResponseCode;
import com.alravo.client.http.RSunHttpHelper;
import com.alravo.client.json.JsonUtil;
import com.alravo.client.model.QuestionEntity;
import com.alravo.client.model.QuestionEntityObj;
import com.alravo.client.utils.UserUtil;
import com.alravo.client.utils.Util;
import com.alravo.client.view.RefreshListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QueListFragment extends SunBaseFragment {

    private RefreshListView lv;
    private boolean isLoadMore;
    /**
     * Page to request next, counted from 1; load-more increments it before the request, and
     * endFailedLoad takes it back after a failure.
     */
    private int currentPage = 1;
    private MyQuesAdapter mMyQuesAdapter;
    /**
     * Row view and adapter index of the last tapped question, kept so onActivityResult can redraw
     * that row.
     */
    private View refreshView;
    private int refreshPos;
    /**
     * Selects the list: 0 asks for in-progress questions and other values for finished ones in
     * getMyProcessingQueList, while QuestionListTask also tells 1 apart from higher values.
     */
    private int index;
    private MyQuestionListActivity mActivity;

    /**
     * Stores index in the fragment arguments, where initData reads it back, including after the
     * system recreates the fragment.
     */
    public static QueListFragment newInstance(int index) {
        QueListFragment queListFragment = new QueListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        queListFragment.setArguments(bundle);
        return queListFragment;
    }

    @Override
    public int initLayoutId() {
        return R.layout.my_post_bar_vp;
    }

    @Override
    public void initView() {
        lv = (RefreshListView) rootView.findViewById(R.id.listview);
        lv.setDividerHeight(0);
        lv.setOnRefreshListener(new RefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isLoadMore = false;
                // Back to page 1 with isLoadMore false, so onSucess clears the adapter before
                // loading the new rows.
                currentPage = 1;
                getMyProcessingQueList();
            }
        });
        lv.setOnLoadListener(new RefreshListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request: from page 2 a load-more asks for page
                // 3, and a failure returns it to 2.
                currentPage++;
                isLoadMore = true;
                getMyProcessingQueList();
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Taps are ignored while the adapter holds no questions.
                if (mMyQuesAdapter == null || mMyQuesAdapter.getModelList() == null
                        || mMyQuesAdapter.getModelList().size() == 0) {
                    return;
                }
                QuestionEntity quesionEntity = (QuestionEntity) parent
                        .getItemAtPosition(position);

                if (quesionEntity != null) {
                    Intent intent = new Intent(context, QuestionDetailActivity.class);
                    intent.putExtra("question_id", quesionEntity.id);
                    intent.putExtra("IS_BACK_DIRECT", true);
                    // Request code 100 is not checked in onActivityResult; any returned question
                    // entity updates the remembered row.
                    startActivityForResult(intent, 100);
                }
                refreshView = view;
                // refreshPos is stored one below the list view position, the index later passed to
                // refreshItemView.
                refreshPos = position - 1;

            }
        });
    }

    @Override
    public void initData() {
        // The host must be a MyQuestionListActivity, or this cast throws ClassCastException.
        mActivity = (MyQuestionListActivity) getActivity();

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments index stays 0, which selects the in-progress list.
            index = bundle.getInt("index");
        }

    }

    @Override
    protected void initRequest() {
        // The first load uses page 1 with isLoadMore false, so it fills an empty list.
        getMyProcessingQueList();
    }

    public void getMyProcessingQueList() {
        // The dialog is keyed by requestTag and closed with the same tag in onSucess.
        LoadingHelper.getInstance().showProgressDialog(context, requestTag);
        Map<String, String> map = new HashMap<>();
        map.put("currentPage", String.valueOf(currentPage));
        // Page size of 10, matching the size QuestionListTask requests.
        map.put("pageRow", String.valueOf(10));

        if (index == 0) {
            RSunHttpHelper.getInstance().requestByPost(context, "/api/question/v2/proccessing/list", map, this);
        } else {
            RSunHttpHelper.getInstance().requestByPost(context, "/api/question/v2/finish/list", map, this);
        }
    }

    @Override
    public void onSucess(String apiName, String result) {
        LoadingHelper.getInstance().closeDialog(context, requestTag);
        // Only the spinner that started is stopped; a refresh also empties the adapter before the
        // new page is loaded.
        if (isLoadMore) {
            lv.onLoadMoreComplete();
        } else {
            lv.onRefreshComplete();
            if (mMyQuesAdapter != null) {
                mMyQuesAdapter.clearData();
                if (mMyQuesAdapter == null) {
                    mMyQuesAdapter = new MyQuesAdapter(context, index);
                    lv.setAdapter(mMyQuesAdapter);
                }
            }
        }

        if (!TextUtils.isEmpty(result)) {
            QuestionEntityObj questionEntityObj = JsonUtil.getMyQuestionListNew(result);
            // An unparsable reply returns here, and after a refresh the list has already been
            // cleared, so it stays empty.
            if (questionEntityObj == null || questionEntityObj.questinList == null) {
                return;
            }
            List<QuestionEntity> quesList = questionEntityObj.questinList;

            // Load-more stays on until currentPage reaches totalPage: page 3 of 3 switches it off,
            // page 2 of 3 keeps it on.
            if (currentPage >= questionEntityObj.totalPage) {
                lv.setCanLoadMore(false);
            } else {
                lv.setCanLoadMore(true);
            }

            // The adapter is created on the first reply that parses to a question list.
            if (mMyQuesAdapter == null) {
                mMyQuesAdapter = new MyQuesAdapter(context, index);
                lv.setAdapter(mMyQuesAdapter);
            }

            mMyQuesAdapter.loadData(quesList);
            mMyQuesAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(int responseCode, String apiName, String result) {
        // Undoes the paging step and stops whichever spinner is running before the error is
        // reported.
        super.onFailure(responseCode, apiName, result);
        endFailedLoad();
        switch (responseCode) {
            // A bind-phone status opens the phone-binding screen; any other status shows the
            // stored run message as a toast.
            case HttpResponseCode.BIND_PHONE:
                BindPhoneActivity.startActivity(context);
                break;
            default:
                Toast.makeText(context, Util.getRun_mess(), Toast.LENGTH_LONG).show();
                // Clearing the stored message keeps a later failure from showing it again.
                Util.setRun_mess("");
                break;
        }
    }


    @Override
    public void onError(String apiName, String error) {
        super.onError(apiName, error);
        endFailedLoad();
    }

    // The failed page is asked for again by the next load-more.
    private void endFailedLoad() {
        if (isLoadMore) {
            currentPage--;
            lv.onLoadMoreComplete();
        } else {
            lv.onRefreshComplete();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // When the page is paused, cancels requests in the app-wide queue tagged with the host
        // context's simple class name.
        ClientApplication.getHttpQueues().cancelAll(context.getClass().getSimpleName());
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // The extra is read under the key "ques_enity" as spelled, and refreshItemView redraws
            // only the row saved at tap time.
            QuestionEntity questionEntity = (QuestionEntity) data.getSerializableExtra("ques_enity");
            if (questionEntity != null)
                mMyQuesAdapter.refreshItemView(refreshView, refreshPos, questionEntity);
        }
    }

    /**
     * Fetches a page through HttpPostDate on a background thread instead of RSunHttpHelper: index
     * 0 asks for in-progress questions, 1 the doc list and other values finished ones.
     */
    public class QuestionListTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            String result;
            if (index == 0) {
                result = HttpPostDate.getMyProcessingQueList(context, currentPage,
                        10);
            } else if (index == 1) {
                result = HttpPostDate.getMyDocQueList(context, currentPage,
                        10);
            } else {
                result = HttpPostDate.getMyFinishedQueList(context, currentPage,
                        10);
            }
            return result;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (!isLoadMore) {
            }

        }

        @Override
        protected void onPostExecute(String result) {
            // Same steps as onSucess: stop the active spinner and, on a refresh, clear the old
            // rows first.
            if (isLoadMore) {
                lv.onLoadMoreComplete();
            } else {
                lv.onRefreshComplete();
                if (mMyQuesAdapter != null) {
                    mMyQuesAdapter.clearData();
                }
            }
            if (result != null) {
                QuestionEntityObj questionEntityObj = JsonUtil.getMyQuestionListNew(result);
                if (questionEntityObj == null
                        || questionEntityObj.questinList == null) {
                    return;
                }
                List<QuestionEntity> quesList = questionEntityObj.questinList;

                // The status is read from the shared Util.run_number rather than from result
                // itself.
                switch (Integer.parseInt(Util.run_number)) {
                    case HttpResponseCode.SUCCESS:
                        if (currentPage >= questionEntityObj.totalPage) {
                            lv.setCanLoadMore(false);
                        } else {
                            lv.setCanLoadMore(true);
                        }

                        if (mMyQuesAdapter == null) {
                            mMyQuesAdapter = new MyQuesAdapter(context, index);
                            lv.setAdapter(mMyQuesAdapter);
                        }

                        mMyQuesAdapter.loadData(quesList);
                        mMyQuesAdapter.notifyDataSetChanged();
                        break;
                    case HttpResponseCode.LOGIN_CODE:
                        // A login status sends the user through UserUtil.userPastDue.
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
            }

        }

    }

}
