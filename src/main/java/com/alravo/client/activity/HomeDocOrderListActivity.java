/*
 * All-orders list (全部订单) for family-doctor contracts: initRequest posts the user id with a page
 * size of 10 and the current page number, and onSucess parses the serviceList part of the reply
 * into rows. currentPage and adapter are shared state: the first non-empty reply creates the
 * adapter, later replies append when currentPage is above 1 and replace otherwise, and each
 * non-empty reply advances currentPage while it is below totalPage. Tapping a row opens
 * HomeDocOrderDetailActivity for that row's contractId.
 */
package com.alravo.client.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alravo.common.utils.ListUtils;
import com.alravo.client.view.RefreshListView;
import com.alravo.client.R;
import com.alravo.client.adapter.HomeDocOrderListAdapter;
import com.alravo.client.helper.LoadingHelper;
import com.alravo.client.http.RSunHttpHelper;
import com.alravo.client.model.HomeDocOrderEntity;
import com.alravo.client.model.HomeDocOrderObject;
import com.alravo.client.nurse_gohome.NurseJsonManager;
import com.alravo.client.user.UserHelper;
import com.alravo.client.view.EmptyView;

import java.util.HashMap;
import java.util.Map;

/**
 * 全部订单
 */
public class HomeDocOrderListActivity extends SunBaseActivity {

    @InjectView(R.id.listview)
    RefreshListView listview;
    private EmptyView emptyView;
    private String pageRow = "10";
    /**
     * The 1-based page to request next; onSucess raises it only after a non-empty page and also
     * uses it to choose between appending and replacing.
     */
    private int currentPage = 1;
    private HomeDocOrderListAdapter adapter;

    @Override
    public void onMyCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_home_doc_order_list);
        ButterKnife.inject(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        listview.setDivider(null);
        listview.setOnLoadListener(new RefreshListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HomeDocOrderEntity entity=
                        (HomeDocOrderEntity) parent.getItemAtPosition(position);
                HomeDocOrderDetailActivity.start(HomeDocOrderListActivity.this, entity.contractId);
            }
        });

    }

    @Override
    public void initRequest() {
        LoadingHelper.getInstance().showProgressDialog(this, requestTag);
        Map<String, String> map = new HashMap<>();
        map.put("loginrId", UserHelper.getInstance().getUser(this).getUserid());
        map.put("pageRow", pageRow);
        map.put("currentPage", String.valueOf(currentPage));
        RSunHttpHelper.getInstance().requestByPost(this, "/api/doctor/family/v1/service/list", map);
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public void onSucess(String service, String result) {
        super.onSucess(service, result);
        LoadingHelper.getInstance().autoCloseDialog(this);
        switch (service) {
            case "/api/doctor/family/v1/service/list":
                HomeDocOrderObject obj = null;
                try {
                    obj = NurseJsonManager.getData(result, "serviceList", HomeDocOrderObject.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // An empty or unparsable reply shows the empty view and returns before any paging
                // state changes, so currentPage keeps its value.
                if (obj == null || ListUtils.isEmpty(obj.gridModel)) {
                    // A new EmptyView is built on every empty reply; the field keeps the latest
                    // one so that a later non-empty reply can call sucess on it.
                    emptyView = new EmptyView(this, listview);
                    emptyView.setEmptyText("暂无数据").empty();
                    return;
                } else {
                    if (emptyView != null) emptyView.sucess();
                }
                if (adapter == null) {
                    adapter = new HomeDocOrderListAdapter(this, obj.gridModel);
                    listview.setAdapter(adapter);
                } else {
                    // Each branch ends its own list indicator: onLoadMoreComplete after appending,
                    // and onRefreshComplete before replacing.
                    if (currentPage > 1) {
                        adapter.loadMore(obj.gridModel);
                        adapter.notifyDataSetChanged();
                        listview.onLoadMoreComplete();
                    } else {
                        listview.onRefreshComplete();
                        adapter.loadDataAndRefresh(obj.gridModel);
                    }
                }
                // Example with totalPage 3: the page-1 reply sets currentPage to 2 and enables
                // load-more, the page-2 reply appends and sets it to 3, and the page-3 reply
                // appends, finds 3 < 3 false, and disables load-more.
                if (currentPage < obj.totalPage) {
                    listview.setCanLoadMore(true);
                    currentPage++;
                } else {
                    listview.setCanLoadMore(false);
                }
                break;
        }
    }
}
