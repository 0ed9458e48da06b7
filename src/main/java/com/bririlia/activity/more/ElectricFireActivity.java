package com.bririlia.activity.more;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.bririlia.R;
import com.bririlia.activity.BaseActivity;
import com.bririlia.adapter.listview.CommonAdapter;
import com.bririlia.adapter.recycleview.ViewHolder;
import com.bririlia.entry.unit.ElectricEntry;
import com.bririlia.http.HttpOnNextListener;
import com.bririlia.http.HttpRequestUtilsSecond;
import com.bririlia.http.HttpSubscriber;
import com.bririlia.http.RequestParameter;
import com.bririlia.utils.ActivityTransformUtil;
import com.bririlia.utils.MySharedPreferences;
import com.bririlia.utils.pulltorefresh.PullToRefreshLayout;
import com.bririlia.utils.pulltorefresh.PullableListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 电气火灾: the company's electric monitoring devices, paged. A row opens
 * ElectricFireDetailActivity with the device as "data".
 */
public class ElectricFireActivity extends BaseActivity implements PullToRefreshLayout.OnPullListener, AdapterView.OnItemClickListener {

    private PullToRefreshLayout mRefresh;
    private View mNoDataLayout;
    private final List<ElectricEntry.ElectricDeviceBean> items = new ArrayList<>();
    private CommonAdapter<ElectricEntry.ElectricDeviceBean> adapter;
    private int page = 1;
    private int total_page;
    private PullToRefreshLayout pullToRefreshLayout;
    private PullToRefreshLayout pullToLoadMoreLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electric_fire);
        ((TextView) findViewById(R.id.toolbar_title)).setText("电气火灾");
        mRefresh = (PullToRefreshLayout) findViewById(R.id.electric_fire_refresh);
        mNoDataLayout = findViewById(R.id.comm_no_data_layout);
        adapter = new CommonAdapter<ElectricEntry.ElectricDeviceBean>(this, R.layout.item_net_list, items) {
            @Override
            protected void convert(ViewHolder viewHolder, ElectricEntry.ElectricDeviceBean item, int position) {
                viewHolder.setText(R.id.item_net_list_title, item.getLocation());
                viewHolder.setText(R.id.item_net_list_status, item.getIs_online());
                viewHolder.setText(R.id.item_net_list_location, "主机 " + item.getDtu_id() + "  " + item.getLoop_number() + "回路");
            }
        };
        mRefresh.setOnPullListener(this);
        PullableListView listView = (PullableListView) mRefresh.getPullableView();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        loadData();
    }

    private void loadData() {
        MySharedPreferences preferences = MySharedPreferences.getInstance(this);
        RequestParameter parameter = new RequestParameter();
        parameter.setToken(preferences.getString("token"));
        parameter.setOwner_id(preferences.getString("owner_id"));
        parameter.setPage(String.valueOf(page));
        HttpOnNextListener<ElectricEntry> listener = new HttpOnNextListener<ElectricEntry>() {
            @Override
            public void onNext(ElectricEntry entry) {
                if (entry != null) {
                    if (page == 1) adapter.removeAll(items);
                    try {
                        total_page = Integer.parseInt(entry.getTotal_page());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    List<ElectricEntry.ElectricDeviceBean> list = entry.getElectric_device();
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
        HttpSubscriber<ElectricEntry> subscriber = new HttpSubscriber<>(listener, this);
        subscriber.setRefresh(pullToRefreshLayout);
        subscriber.setLoadMore(pullToLoadMoreLayout);
        HttpRequestUtilsSecond.getInstance().getElectric(subscriber, parameter);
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
        // ElectricFireDetailActivity reads the device with getSerializableExtra("data").
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", items.get(position));
        ActivityTransformUtil.startActivityByclassType(this, ElectricFireDetailActivity.class, bundle);
    }
}
