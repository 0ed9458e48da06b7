/*
 * Loads one notification by id and fills four text views with its title, sender, time and content.
 * onCreate takes the id from ActivityTransformUtil.getData and only then calls loadData, which
 * sends the stored token and the id to getNotificationDetailNet.
 */
package com.bririlia.activity.notification;

import android.os.Bundle;
import android.widget.TextView;

import com.bririlia.R;
import com.bririlia.activity.BaseActivity;
import com.bririlia.entry.notification.NotificationDetailEntryNet;
import com.bririlia.http.HttpOnNextListener;
import com.bririlia.http.HttpRequestUtils;
import com.bririlia.http.HttpSubscriber;
import com.bririlia.http.RequestParameter;
import com.bririlia.utils.ActivityTransformUtil;
import com.bririlia.utils.MySharedPreferences;

/**
 * One notification, by the bundle's "notification_id". Fetching it marks it read on the server.
 */
public class NetNotificationDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_notification_detail);
        ((TextView) findViewById(R.id.toolbar_title)).setText("通知详情");
        Bundle bundle = ActivityTransformUtil.getData(getIntent());
        // Without a bundle or an id nothing is requested, and the views keep their layout text.
        if (bundle != null && bundle.getString("notification_id") != null) {
            loadData(bundle.getString("notification_id"));
        }
    }

    private void loadData(String notificationId) {
        RequestParameter parameter = new RequestParameter();
        parameter.setToken(MySharedPreferences.getInstance(this).getString("token"));
        parameter.setNotification_id(notificationId);
        HttpOnNextListener<NotificationDetailEntryNet> listener = new HttpOnNextListener<NotificationDetailEntryNet>() {
            @Override
            public void onNext(NotificationDetailEntryNet detail) {
                // A null reply leaves the views unfilled. The views are looked up on each reply
                // because none are kept in fields.
                if (detail != null) {
                    ((TextView) findViewById(R.id.net_notification_detail_title)).setText(detail.getTitle());
                    ((TextView) findViewById(R.id.net_notification_detail_sender)).setText(detail.getSender());
                    ((TextView) findViewById(R.id.net_notification_detail_time)).setText(detail.getSend_time());
                    ((TextView) findViewById(R.id.net_notification_detail_content)).setText(detail.getContent());
                }
            }
        };
        HttpRequestUtils.getInstance().getNotificationDetailNet(new HttpSubscriber<NotificationDetailEntryNet>(listener, this), parameter);
    }
}
