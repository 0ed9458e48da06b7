/*
 * Shows the company's notifications in a PagedList and refreshes it after the user returns from a
 * detail screen. The open override passes the tapped notification_id to
 * NetNotificationDetailActivity and sets openedDetail. onResume sees the flag, clears it and calls
 * autoRefresh on the kept PullToRefreshLayout, so read labels are fetched again.
 */
package com.bririlia.activity.notification;

import android.os.Bundle;
import android.widget.TextView;

import com.bririlia.R;
import com.bririlia.activity.BaseActivity;
import com.bririlia.adapter.listview.RecyclerViewHolder;
import com.bririlia.entry.notification.NotificationListEntryNet;
import com.bririlia.http.HttpOnNextListener;
import com.bririlia.http.HttpRequestUtils;
import com.bririlia.http.RequestParameter;
import com.bririlia.utils.ActivityTransformUtil;
import com.bririlia.utils.pulltorefresh.PagedList;
import com.bririlia.utils.pulltorefresh.PullToRefreshLayout;

/**
 * The company's notifications, paged, unread ones marked. A row opens
 * NetNotificationDetailActivity, which marks it read, so the list reloads on return.
 */
public class NetNotificationActivity extends BaseActivity {

    /**
     * Kept so onResume can start a refresh; the PagedList itself is not kept.
     */
    private PullToRefreshLayout mRefresh;
    /**
     * Set only by open. It tells a return from the detail screen apart from any other resume, such
     * as the first one after onCreate.
     */
    private boolean openedDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_notification);
        ((TextView) findViewById(R.id.toolbar_title)).setText("通知公告");
        mRefresh = (PullToRefreshLayout) findViewById(R.id.net_notification_refresh);
        new PagedList<NotificationListEntryNet.NotificationBean>(this, mRefresh, findViewById(R.id.comm_no_data_layout), R.layout.item_net_list) {
            @Override
            protected void request(RequestParameter parameter) {
                // No token or owner id is added here; the request carries only what the parameter
                // already holds.
                HttpOnNextListener<NotificationListEntryNet> listener = new HttpOnNextListener<NotificationListEntryNet>() {
                    @Override
                    public void onNext(NotificationListEntryNet entry) {
                        if (entry != null) show(entry.getNotification(), entry.getTotal_page());
                    }
                };
                HttpRequestUtils.getInstance().getNotificationListNet(subscriber(listener), parameter);
            }

            @Override
            protected void bind(RecyclerViewHolder holder, NotificationListEntryNet.NotificationBean item) {
                holder.setText(R.id.item_net_list_title, item.getTitle());
                // Only is_read "1" counts as read. Null or any other value shows "未读".
                holder.setText(R.id.item_net_list_status, "1".equals(item.getIs_read()) ? "已读" : "未读");
                holder.setText(R.id.item_net_list_location, item.getSender());
                holder.setText(R.id.item_net_list_time, item.getSend_time());
            }

            @Override
            protected void open(NotificationListEntryNet.NotificationBean item) {
                Bundle bundle = new Bundle();
                bundle.putString("notification_id", item.getNotification_id());
                // Set before the detail starts, so it is true when this screen resumes.
                openedDetail = true;
                ActivityTransformUtil.startActivityByclassType(NetNotificationActivity.this, NetNotificationDetailActivity.class, bundle);
            }
        }.load();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared before refreshing, so a later resume without opening a row does not refresh
        // again.
        if (openedDetail) {
            openedDetail = false;
            mRefresh.autoRefresh();
        }
    }
}
