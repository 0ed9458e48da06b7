/*
 * Lists the company's electric monitoring devices in a PagedList. The request override sends the
 * stored owner_id through HttpRequestUtilsSecond.getElectric, and each reply's devices and page
 * count go back through show. The bind override fills the shared item_net_list row. The open
 * override wraps the tapped device in a bundle for the detail screen.
 */
package com.bririlia.activity.more;

import android.os.Bundle;
import android.widget.TextView;

import com.bririlia.R;
import com.bririlia.activity.BaseActivity;
import com.bririlia.adapter.listview.RecyclerViewHolder;
import com.bririlia.entry.unit.ElectricEntry;
import com.bririlia.http.HttpOnNextListener;
import com.bririlia.http.HttpRequestUtilsSecond;
import com.bririlia.http.RequestParameter;
import com.bririlia.utils.ActivityTransformUtil;
import com.bririlia.utils.MySharedPreferences;
import com.bririlia.utils.pulltorefresh.PagedList;
import com.bririlia.utils.pulltorefresh.PullToRefreshLayout;

/**
 * 电气火灾: the company's electric monitoring devices, paged. A row opens
 * ElectricFireDetailActivity with the device as "data".
 */
public class ElectricFireActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electric_fire);
        ((TextView) findViewById(R.id.toolbar_title)).setText("电气火灾");
        // Rows reuse item_net_list, the row layout of VideoMonitorActivity and
        // NetNotificationActivity, so changing its ids affects all three screens.
        new PagedList<ElectricEntry.ElectricDeviceBean>(this, (PullToRefreshLayout) findViewById(R.id.electric_fire_refresh),
                findViewById(R.id.comm_no_data_layout), R.layout.item_net_list) {
            @Override
            protected void request(RequestParameter parameter) {
                // Filters by the company owner_id, where the authority-side lists use
                // fire_authorities_id.
                parameter.setOwner_id(MySharedPreferences.getInstance(context).getString("owner_id"));
                HttpOnNextListener<ElectricEntry> listener = new HttpOnNextListener<ElectricEntry>() {
                    @Override
                    public void onNext(ElectricEntry entry) {
                        // A null reply is skipped, so show is not called for that page.
                        if (entry != null) show(entry.getElectric_device(), entry.getTotal_page());
                    }
                };
                // This list goes through HttpRequestUtilsSecond, not HttpRequestUtils like the
                // other lists here.
                HttpRequestUtilsSecond.getInstance().getElectric(subscriber(listener), parameter);
            }

            @Override
            protected void bind(RecyclerViewHolder holder, ElectricEntry.ElectricDeviceBean item) {
                holder.setText(R.id.item_net_list_title, item.getLocation());
                // The is_online string is shown as it comes, with no mapping to a label.
                holder.setText(R.id.item_net_list_status, item.getIs_online());
                // Host id and loop number on one line: dtu_id "12" and loop_number "3" give "主机 12
                // 3回路", with two spaces between the parts.
                holder.setText(R.id.item_net_list_location, "主机 " + item.getDtu_id() + "  " + item.getLoop_number() + "回路");
            }

            @Override
            protected void open(ElectricEntry.ElectricDeviceBean item) {
                // ElectricFireDetailActivity reads the device with getSerializableExtra("data").
                Bundle bundle = new Bundle();
                // putSerializable compiles only while ElectricDeviceBean is Serializable. The
                // detail screen's read depends on that type and on the "data" key.
                bundle.putSerializable("data", item);
                ActivityTransformUtil.startActivityByclassType(ElectricFireActivity.this, ElectricFireDetailActivity.class, bundle);
            }
        }.load();
    }
}
