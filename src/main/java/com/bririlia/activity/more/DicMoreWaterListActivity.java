/*
 * Shows the authority's water-system alarms in a pull-to-refresh paged list. onCreate wires the
 * toolbar, then builds an anonymous PagedList. Its request override adds the stored
 * fire_authorities_id to each page's parameter and calls getWaterList, and its bind override fills
 * one alarm row. Each reply's alarms and total page count go back through show. No open override
 * is given.
 */
package com.bririlia.activity.more;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bririlia.R;
import com.bririlia.activity.BaseActivity;
import com.bririlia.adapter.listview.RecyclerViewHolder;
import com.bririlia.entry.more.DicMoreWaterListEntry;
import com.bririlia.http.HttpOnNextListener;
import com.bririlia.http.HttpRequestUtils;
import com.bririlia.http.RequestParameter;
import com.bririlia.utils.AppManager;
import com.bririlia.utils.MySharedPreferences;
import com.bririlia.utils.pulltorefresh.PagedList;
import com.bririlia.utils.pulltorefresh.PullToRefreshLayout;

/**
 * All water-system alarms of the authority, page by page. The rows have no detail screen.
 */
public class DicMoreWaterListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same layout backs DicNotificationActivity, so the ids dic_more_list_refresh and
        // comm_no_data_layout must stay in it for both screens.
        setContentView(R.layout.activity_dic_more_list);
        ((TextView) findViewById(R.id.toolbar_title)).setText("水系统报警");
        findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().finishActivity();
            }
        });
        // load() is chained onto the anonymous instance and no reference is kept, so nothing
        // outside this block can reload the list.
        new PagedList<DicMoreWaterListEntry.WaterAlarmBean>(this, (PullToRefreshLayout) findViewById(R.id.dic_more_list_refresh),
                findViewById(R.id.comm_no_data_layout), R.layout.item_dic_more_alarm) {
            @Override
            protected void request(RequestParameter parameter) {
                // The id is read from MySharedPreferences on every page request, so a changed
                // value takes effect from the next page on.
                parameter.setFire_authorities_id(MySharedPreferences.getInstance(context).getString("fire_authorities_id"));
                HttpOnNextListener<DicMoreWaterListEntry> listener = new HttpOnNextListener<DicMoreWaterListEntry>() {
                    @Override
                    public void onNext(DicMoreWaterListEntry entry) {
                        // A null reply calls nothing, so the rows already shown stay as they are.
                        if (entry != null) {
                            show(entry.getWater_alarm(), entry.getTotal_page());
                        }
                    }
                };
                HttpRequestUtils.getInstance().getWaterList(subscriber(listener), parameter);
            }

            @Override
            protected void bind(RecyclerViewHolder holder, DicMoreWaterListEntry.WaterAlarmBean item) {
                holder.setText(R.id.item_dic_more_alarm_company, item.getCompany_name());
                holder.setText(R.id.item_dic_more_alarm_location, "位置: " + item.getLocation());
                // Joins the device name and its analog reading with a colon: device "Pump" and
                // value "0.3" give "Pump: 0.3".
                holder.setText(R.id.item_dic_more_alarm_type, item.getDevice_name() + ": " + item.getAnalog_value());
                holder.setText(R.id.item_dic_more_alarm_time, item.getReceive_time());
            }
        }.load();
    }
}
