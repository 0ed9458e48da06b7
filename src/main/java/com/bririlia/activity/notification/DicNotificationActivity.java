/*
 * Lists the authority user's notifications in a PagedList and tracks which are read. A row counts
 * as read if the server's is_read is "1" or its id is in mRead. Tapping an unread row sends
 * setIsRead; on the reply the id goes into mRead and the adapter redraws. The activity registers
 * with EventBus after the first load and unregisters in onDestroy. An "addSuccess" event reloads
 * the list through the kept mList reference.
 */
package com.bririlia.activity.notification;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bririlia.R;
import com.bririlia.activity.BaseActivity;
import com.bririlia.adapter.listview.RecyclerViewHolder;
import com.bririlia.entry.EventBusEntry;
import com.bririlia.entry.OptionEntry;
import com.bririlia.entry.notification.NotificationListEntryNet;
import com.bririlia.http.HttpOnNextListener;
import com.bririlia.http.HttpRequestUtils;
import com.bririlia.http.HttpSubscriber;
import com.bririlia.http.RequestParameter;
import com.bririlia.utils.ActivityTransformUtil;
import com.bririlia.utils.AppManager;
import com.bririlia.utils.MySharedPreferences;
import com.bririlia.utils.pulltorefresh.PagedList;
import com.bririlia.utils.pulltorefresh.PullToRefreshLayout;

import java.util.HashSet;
import java.util.Set;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

/**
 * The authority user's notifications, page by page. Tapping an unread one marks it read on the
 * server; "写通知" opens DicEditNotificationActivity, whose "addSuccess" reloads the list.
 */
public class DicNotificationActivity extends BaseActivity {
    /**
     * Kept, unlike the other paged screens, so setRead can redraw through its adapter and onEvent
     * can reload it.
     */
    private PagedList<NotificationListEntryNet.NotificationBean> mList;
    /** Notifications marked read since the page came, by id. */
    private final Set<String> mRead = new HashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dic_more_list);
        ((TextView) findViewById(R.id.toolbar_title)).setText("通知");
        findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().finishActivity();
            }
        });
        TextView write = (TextView) findViewById(R.id.toolbar_revoke);
        write.setVisibility(View.VISIBLE);
        write.setText("写通知");
        write.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No bundle is passed. This list learns of a new notification through the
                // "addSuccess" event handled in onEvent.
                ActivityTransformUtil.startActivityByclassType(DicNotificationActivity.this, DicEditNotificationActivity.class, null);
            }
        });
        mList = new PagedList<NotificationListEntryNet.NotificationBean>(this, (PullToRefreshLayout) findViewById(R.id.dic_more_list_refresh),
                findViewById(R.id.comm_no_data_layout), R.layout.item_dic_notification) {
            @Override
            protected void request(RequestParameter parameter) {
                // Unlike setRead, no token or id is added here, so the request carries only what
                // the parameter already holds.
                HttpOnNextListener<NotificationListEntryNet> listener = new HttpOnNextListener<NotificationListEntryNet>() {
                    @Override
                    public void onNext(NotificationListEntryNet entry) {
                        if (entry != null) {
                            show(entry.getNotification(), entry.getTotal_page());
                        }
                    }
                };
                HttpRequestUtils.getInstance().getNotificationListDic(subscriber(listener), parameter);
            }

            @Override
            protected void bind(RecyclerViewHolder holder, NotificationListEntryNet.NotificationBean item) {
                // Computed once so the label and its colour always agree.
                boolean read = isRead(item);
                holder.setText(R.id.item_dic_notification_title, item.getTitle());
                holder.setText(R.id.item_dic_notification_content, item.getContent());
                holder.setText(R.id.item_dic_notification_sender, item.getSender() + "  " + item.getSend_time());
                holder.setText(R.id.item_dic_notification_state, read ? "已读" : "未读");
                holder.getTextView(R.id.item_dic_notification_state).setTextColor(read ? Color.parseColor("#939393") : Color.parseColor("#ce3f3b"));
            }

            @Override
            protected void open(NotificationListEntryNet.NotificationBean item) {
                // Tapping an already-read row does nothing; there is no detail screen here.
                if (!isRead(item)) {
                    setRead(item);
                }
            }
        };
        mList.load();
        // Registered after the first load, so events are handled from here until onDestroy.
        EventBus.getDefault().register(this);
    }

    private boolean isRead(NotificationListEntryNet.NotificationBean item) {
        return "1".equals(item.getIs_read()) || mRead.contains(item.getNotification_id());
    }

    private void setRead(final NotificationListEntryNet.NotificationBean item) {
        RequestParameter parameter = new RequestParameter();
        parameter.setToken(MySharedPreferences.getInstance(this).getString("token"));
        parameter.setNotification_id(item.getNotification_id());
        HttpOnNextListener<OptionEntry> listener = new HttpOnNextListener<OptionEntry>() {
            @Override
            public void onNext(OptionEntry optionEntry) {
                // The id is added only inside onNext, so the row stays unread until the reply
                // arrives. A second tap before then sends setIsRead again.
                mRead.add(item.getNotification_id());
                // Redraws all rows, since the tapped item's position is not kept.
                mList.adapter.notifyDataSetChanged();
            }
        };
        HttpRequestUtils.getInstance().setIsRead(new HttpSubscriber<OptionEntry>(listener, this), parameter);
    }

    @Subscribe
    public void onEvent(EventBusEntry event) {
        if ("addSuccess".equals(event.getStatus())) {
            // reload leaves mRead as it is.
            mList.reload();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super stops the bus from calling onEvent on a finished screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
