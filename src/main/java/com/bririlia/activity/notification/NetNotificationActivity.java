package com.bririlia.activity.notification;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.bririlia.R;
import com.bririlia.activity.BaseActivity;
import com.bririlia.adapter.listview.CommonAdapter;
import com.bririlia.adapter.recycleview.ViewHolder;
import com.bririlia.entry.notification.NotificationListEntryNet;
import com.bririlia.http.HttpOnNextListener;
import com.bririlia.http.HttpRequestUtils;
import com.bririlia.http.HttpSubscriber;
import com.bririlia.http.RequestParameter;
import com.bririlia.utils.ActivityTransformUtil;
import com.bririlia.utils.MySharedPreferences;
import com.bririlia.utils.pulltorefresh.PullToRefreshLayout;
import com.bririlia.utils.pulltorefresh.PullableListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The company's notifications, paged, unread ones marked. A row opens
 * NetNotificationDetailActivity, which marks it read, so the list reloads on return.
 */
public class NetNotificationActivity extends BaseActivity implements PullToRefreshLayout.OnPullListener, AdapterView.OnItemClickListener {

    private PullToRefreshLayout mRefresh;
    private View mNoDataLayout;
    private final List<NotificationListEntryNet.NotificationBean> items = new ArrayList<>();
    private CommonAdapter<NotificationListEntryNet.NotificationBean> adapter;
    private int page = 1;
    private int total_page;
    private PullToRefreshLayout pullToRefreshLayout;
    private PullToRefreshLayout pullToLoadMoreLayout;
    private boolean openedDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_notification);
        ((TextView) findViewById(R.id.toolbar_title)).setText("通知公告");
        mRefresh = (PullToRefreshLayout) findViewById(R.id.net_notification_refresh);
        mNoDataLayout = findViewById(R.id.comm_no_data_layout);
        adapter = new CommonAdapter<NotificationListEntryNet.NotificationBean>(this, R.layout.item_net_list, items) {
            @Override
            protected void convert(ViewHolder viewHolder, NotificationListEntryNet.NotificationBean item, int position) {
                viewHolder.setText(R.id.item_net_list_title, item.getTitle());
                viewHolder.setText(R.id.item_net_list_status, "1".equals(item.getIs_read()) ? "已读" : "未读");
                viewHolder.setText(R.id.item_net_list_location, item.getSender());
                viewHolder.setText(R.id.item_net_list_time, item.getSend_time());
            }
        };
        mRefresh.setOnPullListener(this);
        PullableListView listView = (PullableListView) mRefresh.getPullableView();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (openedDetail) {
            openedDetail = false;
            mRefresh.autoRefresh();
        }
    }

    private void loadData() {
        RequestParameter parameter = new RequestParameter();
        parameter.setToken(MySharedPreferences.getInstance(this).getString("token"));
        parameter.setPage(String.valueOf(page));
        HttpOnNextListener<NotificationListEntryNet> listener = new HttpOnNextListener<NotificationListEntryNet>() {
            @Override
            public void onNext(NotificationListEntryNet entry) {
                if (entry != null) {
                    if (page == 1) adapter.removeAll(items);
                    try {
                        total_page = Integer.parseInt(entry.getTotal_page());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    List<NotificationListEntryNet.NotificationBean> list = entry.getNotification();
                    if (list != null) {
                        mNoDataLayout.setVisibility(page == 1 && list.isEmpty() ? View.VISIBLE : View.GONE);
                        adapter.addAll(list);
                    }
                }
                pullToRefreshLayout = null;
                pullToLoadMoreLayout = null;
            }
        };
        // The subscriber finishes the pull that started this request.
        HttpSubscriber<NotificationListEntryNet> subscriber = new HttpSubscriber<>(listener, this);
        subscriber.setRefresh(pullToRefreshLayout);
        subscriber.setLoadMore(pullToLoadMoreLayout);
        HttpRequestUtils.getInstance().getNotificationListNet(subscriber, parameter);
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        this.pullToRefreshLayout = pullToRefreshLayout;
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        this.pullToLoadMoreLayout = pullToRefreshLayout;
        if (page >= total_page) {
            pullToRefreshLayout.loadmoreFinish(2);
        } else {
            page++;
            loadData();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        bundle.putString("notification_id", items.get(position).getNotification_id());
        openedDetail = true;
        ActivityTransformUtil.startActivityByclassType(this, NetNotificationDetailActivity.class, bundle);
    }
}
