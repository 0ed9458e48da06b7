/*
 * Shows a paged list of fault alarms for the owner id passed in the arguments, with
 * pull-to-refresh, load-more and a popup filter by fire-control type. onViewCreated calls
 * initView, initData and loadData in that order: initView takes the recycler from the refresh
 * layout, initData builds the list and filter adapters, and loadData sends the request. The page,
 * the filter value and the pending refresh or load-more layouts are shared fields that loadData
 * reads and its response listener updates. A sequence counter lets only the latest response apply.
 * Tapping an alarm row opens a detail activity, and tapping a filter row reloads page 1.
 */
package com.bririlia.fragment.unit;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bririlia.R;
import com.bririlia.activity.unit.FaultAlarmDetailActivity;
import com.bririlia.adapter.listview.RecyclerViewHolder;
import com.bririlia.adapter.recycleview.BaseRecyclerAdapter;
import com.bririlia.entry.unit.FaultAlarmEntry;
import com.bririlia.fragment.BaseFragment;
import com.bririlia.http.HttpOnNextListener;
import com.bririlia.http.HttpRequestUtilsSecond;
import com.bririlia.http.HttpSubscriber;
import com.bririlia.http.RequestParameter;
import com.bririlia.utils.ActivityTransformUtil;
import com.bririlia.utils.MySharedPreferences;
import com.bririlia.utils.TimeUtils;
import com.bririlia.utils.pulltorefresh.PullToRefreshLayout;
import com.bririlia.utils.pulltorefresh.PullableRecyclerView;
import com.bririlia.widgets.PopUpView;

import java.util.ArrayList;
import java.util.List;

/**
 * 故障警报Fragment
 */

public class FaultAlarmFragment extends BaseFragment implements PullToRefreshLayout.OnPullListener, BaseRecyclerAdapter.OnItemClickListener, View.OnClickListener {

    /**
     * Index of the highlighted filter row. Being static, it is shared by every instance of this
     * class. initData sets it to the last row, a filter tap updates it, and onClick recomputes it
     * from mFireControlType each time the popup opens.
     */
    private static int clickPosition = 0;

    @BindView(R.id.fault_alarm_refresh)
    PullToRefreshLayout mRefresh;
    @BindView(R.id.comm_no_data_layout)
    RelativeLayout mNoDataLayout;
    @BindView(R.id.fire_type)
    RelativeLayout mFireTypeSelector;
    @BindView(R.id.image)
    ImageView mFireTypeImage;
    @BindView(R.id.line_bottom)
    View mLineBottom;
    /**
     * The layout that started a load-more, held until the response arrives so its spinner can be
     * finished; it is null when no load-more is pending.
     */
    private PullToRefreshLayout pullToLoadMoreLayout;

    private PullableRecyclerView mRecyclerView;

    private RecyclerView      mFireTypeRecycler;
    private LinearLayoutManager mLayoutManager;
    private PopUpView           mPop;
    private ArrayList<String> mFireTypes;
    private BaseRecyclerAdapter<String> mFireTypesAdapter;
    /**
     * Sent as fire_control_type: "1" or "2" for the first two popup rows, and empty for the last
     * row, which applies no filter.
     */
    private String                      mFireControlType = "";

    /**
     * The layout that started a refresh, held the same way as pullToLoadMoreLayout.
     */
    private PullToRefreshLayout pullToRefreshLayout;
    /**
     * Parsed from the latest response. It stays 0 until a response sets it, so a load-more before
     * any response ends at once (page 1 >= 0).
     */
    private int totalPage;
    private int page  = 1;
    /**
     * Incremented for each request. A response whose captured number no longer matches is dropped,
     * so an older reply cannot overwrite a newer filter's result.
     */
    private int requestSeq;
    /**
     * The same list is handed to the adapter in initData and read by position in onItemClick.
     */
    private List<FaultAlarmEntry.FaultAlarmBean> items;
    private BaseRecyclerAdapter<FaultAlarmEntry.FaultAlarmBean> adapter;

    /**
     * company_id is later sent as the owner id; without arguments loadData sends nothing.
     */
    public static FaultAlarmFragment newInstance(String company_id) {

        Bundle args = new Bundle();
        args.putString("company_id", company_id);
        FaultAlarmFragment FaultAlarmFragment = new FaultAlarmFragment();
        FaultAlarmFragment.setArguments(args);
        return FaultAlarmFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fault_report, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView();
        initData();
        // Order matters here: initData attaches the adapter only if initView has already set
        // mRecyclerView, and loadData's listener writes into the adapter that initData creates.
        loadData();

    }

    /**
     * Left empty; loading starts from onViewCreated and the pull callbacks.
     */
    @Override
    public void fetchData() {

    }

    /**
     * Requests the current page (size 10) with the current filter and applies the result in the
     * listener; nothing is sent if the fragment has no arguments.
     */
    private void loadData() {

        Bundle bundle = getArguments();
        if (bundle != null){
            String company_id = bundle.getString("company_id");

            MySharedPreferences preferences = MySharedPreferences.getInstance(activity);
            String token = preferences.getString("token");

            RequestParameter parameter = new RequestParameter();
            parameter.setToken(String.valueOf(token));
            parameter.setOwner_id(String.valueOf(company_id));
            parameter.setPage(String.valueOf(page));
            parameter.setSize(String.valueOf("10"));
            parameter.setFire_control_type(mFireControlType);
            // seq and requestPage are captured now because onLoadMore lowers page right after this
            // call returns. The listener restores page from requestPage only when the response is
            // applied. Example: on page 2, a load-more sets page to 3, loadData captures 3, page
            // drops back to 2, and a matching response sets it to 3.
            final int seq = ++requestSeq;
            final int requestPage = page;

            HttpOnNextListener<FaultAlarmEntry> listener = new HttpOnNextListener<FaultAlarmEntry>() {
                @Override
                public void onNext(FaultAlarmEntry faultAlarmEntry) {
                    // A newer request has been made since this one. Returning here also skips
                    // finishing the pending layouts, which stay set for that newer response.
                    if (seq != requestSeq) {
                        return;
                    }
                    page = requestPage;
                    //设置总页数
                    if (faultAlarmEntry != null){
                        try {
                            // On a non-numeric total_page the previous totalPage is kept, and the
                            // rest of the response still applies.
                            totalPage = Integer.parseInt(faultAlarmEntry.getTotal_page());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        List<FaultAlarmEntry.FaultAlarmBean> fault_alarm = faultAlarmEntry.getFault_alarm();

                        // Visibility depends only on this response's list, whichever page it is
                        // for.
                        if (fault_alarm == null || fault_alarm.size() == 0) {
                            mNoDataLayout.setVisibility(View.VISIBLE);
                        } else {
                            mNoDataLayout.setVisibility(View.GONE);
                        }

                        // Page 1 (first load, refresh or filter change) replaces the list; later
                        // pages append.
                        if (page == 1) {
                            adapter.removeAll(items);
                        }
                        if (fault_alarm != null) {
                            adapter.addAll(fault_alarm);
                        }
                    }

                    // Each pending spinner is finished with code 0 and cleared, so the next
                    // request does not reuse it.
                    if (pullToRefreshLayout != null) {
                        pullToRefreshLayout.refreshFinish(0);
                        pullToRefreshLayout = null;
                    }
                    if (pullToLoadMoreLayout != null) {
                        pullToLoadMoreLayout.loadmoreFinish(0);
                        pullToLoadMoreLayout = null;
                    }
                }
            };

            HttpSubscriber<FaultAlarmEntry> subscriber = new HttpSubscriber<>(listener,activity);

            if (pullToRefreshLayout != null) {
                subscriber.setRefresh(pullToRefreshLayout);
            }
            if (pullToLoadMoreLayout != null) {
                subscriber.setLoadMore(pullToLoadMoreLayout);
            }
            HttpRequestUtilsSecond.getInstance().getFaultAlarm(subscriber,parameter);
        }
    }


    private void initData() {

        items = new ArrayList<>();
        // Binds one alarm per row: host type, loop and component number, device type, location,
        // receive time, handled state and elapsed time.
        adapter = new BaseRecyclerAdapter<FaultAlarmEntry.FaultAlarmBean>(activity,items) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_fault_alarm;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, int position, FaultAlarmEntry.FaultAlarmBean item) {

                if (item != null){
                    // This tag routes row taps in onItemClick to the alarm-detail branch.
                    holder.itemView.setTag("mRefresh");
                    String component_number = item.getComponent_number();
                    String loop_number = item.getLoop_number();
                    String device_name = item.getDevice_name();
                    String location = item.getLocation();
                    String receive_time = item.getReceive_time();
                    item.getStatus_change_time_format();
                    int status = item.getStatus();
                    String fire_control_type = item.getFire_control_type();

                    // "1" and "2" map to the two host types; any other value, including null, gets
                    // the missing-info text.
                    if ("1".equals(fire_control_type)) {
                        holder.setText(R.id.item_fault_alarm_unit_fire_type,"主机类型: 火灾报警控制器");
                    } else if ("2".equals(fire_control_type)) {
                        holder.setText(R.id.item_fault_alarm_unit_fire_type,"主机类型: 电气火灾监控设备");
                    } else {
                        holder.setText(R.id.item_fault_alarm_unit_fire_type,"主机类型: 消防主机类型信息丢失");
                    }

                    // For example, loop "2" and component "15" show as "部件号: 2回路15号"; a null value
                    // is printed as "null".
                    holder.setText(R.id.item_fault_alarm_unit_component_number, "部件号: " + loop_number + "回路" + component_number + "号");
                    holder.setText(R.id.item_fault_alarm_unit_component_name, "部件类型:" + device_name);
                    holder.setText(R.id.item_fault_alarm_unit_component_location, "部件位置:" + location);
                    try {
                        // receive_time is read as yyyy-MM-dd HH:mm:ss and shown as MM/dd HH:mm. If
                        // parsing fails, the field is cleared for this bind.
                        holder.setText(R.id.item_fault_alarm_unit_change_time, String.valueOf(TimeUtils.toString(TimeUtils.toLong(receive_time, "yyyy-MM-dd HH:mm:ss"), "MM/dd HH:mm")));
                    } catch (Exception e) {
                        e.printStackTrace();
                        holder.setText(R.id.item_fault_alarm_unit_change_time, "");
                    }

                    TextView mStatus = holder.getTextView(R.id.item_fault_alarm_unit_status);
                    // Only status 1 counts as handled; every other value is shown as unhandled.
                    if (status == 1) {
                        mStatus.setBackgroundResource(R.drawable.shape_efc113_stroke);
                        mStatus.setTextColor(getResources().getColor(R.color.color_efc113));
                        mStatus.setText("已处理");
                    } else {
                        mStatus.setBackgroundResource(R.drawable.shape_e16958_stroke);
                        mStatus.setTextColor(getResources().getColor(R.color.e16958));
                        mStatus.setText("未处理");
                    }

                    String status_change_time = item.getStatus_change_time();

                    try {
                        // Handled rows show the time from receipt to status change. Unhandled rows
                        // show the time from receipt to now, so that figure grows on each rebind.
                        // Example: a difference of 90,061,000 ms gives 1 day, 1 hour and 1 minute,
                        // and the remaining second is dropped.
                        if (status == 1) {
                            long timeDiffer = TimeUtils.toLong(status_change_time) - TimeUtils.toLong(receive_time);
                            long day = timeDiffer / (1000 * 60 * 60 * 24);  //以天数为单位取整
                            long hour = (timeDiffer - day * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);  //以小时为单位取整
                            long minute = (timeDiffer - day * (1000 * 60 * 60 * 24) - hour * (1000 * 60 * 60)) / (1000 * 60);  //以分钟为单位取整
                            holder.setText(R.id.item_fault_alarm_unit_day, String.valueOf(day));
                            holder.setText(R.id.item_fault_alarm_unit_hour, String.valueOf(hour));
                            holder.setText(R.id.item_fault_alarm_unit_minute, String.valueOf(minute));
                        } else {
                            long currentTime = System.currentTimeMillis();
                            long alarmTime = TimeUtils.toLong(receive_time, "yyyy-MM-dd HH:mm:ss");
                            long timeDiffer = currentTime - alarmTime;
                            long day = timeDiffer / (1000 * 60 * 60 * 24);  //以天数为单位取整
                            long hour = (timeDiffer - day * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);  //以小时为单位取整
                            long minute = (timeDiffer - day * (1000 * 60 * 60 * 24) - hour * (1000 * 60 * 60)) / (1000 * 60);  //以分钟为单位取整
                            holder.setText(R.id.item_fault_alarm_unit_day, String.valueOf(day));
                            holder.setText(R.id.item_fault_alarm_unit_hour, String.valueOf(hour));
                            holder.setText(R.id.item_fault_alarm_unit_minute, String.valueOf(minute));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        holder.setText(R.id.item_fault_alarm_unit_day, "");
                        holder.setText(R.id.item_fault_alarm_unit_hour, "");
                        holder.setText(R.id.item_fault_alarm_unit_minute, "");
                    }
                }
            }
        };
        // Without a recycler the adapter is still filled by loadData, but nothing is displayed and
        // no row click is registered.
        if (mRecyclerView != null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());

            mRecyclerView.setLayoutManager(linearLayoutManager);
            mRecyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
        }

        // Row order fixes the filter codes: position 0 means "1", position 1 means "2", and the
        // last row means no filter. onItemClick and onClick both rely on this order.
        mFireTypes = new ArrayList<>();
        mFireTypes.add("自动报警");
        mFireTypes.add("电气火灾");
        mFireTypes.add("全部");
        // The last row starts highlighted, which matches the empty initial mFireControlType.
        clickPosition = mFireTypes.size() - 1;
        mFireTypesAdapter = new BaseRecyclerAdapter<String>(activity, mFireTypes) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_dic_popup_window;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, int position, String item) {
                if (holder != null) {
                    // This tag routes taps to the filter branch of onItemClick.
                    holder.itemView.setTag("fireType");
                    holder.setText(R.id.text, item);
                    if (clickPosition == position) {
                        holder.getTextView(R.id.text).setTextColor(Color.parseColor("#ce3f3b"));
                        holder.getImageView(R.id.image).setVisibility(View.VISIBLE);
                    } else {
                        holder.getTextView(R.id.text).setTextColor(Color.parseColor("#999999"));
                        holder.getImageView(R.id.image).setVisibility(View.INVISIBLE);
                    }
                    // The divider is hidden under the last row only.
                    if (position == mFireTypes.size() - 1) {
                        holder.getView(R.id.line).setVisibility(View.GONE);
                    } else {
                        holder.getView(R.id.line).setVisibility(View.VISIBLE);
                    }
                }
            }
        };
        mFireTypeSelector.setOnClickListener(this);
        // Both adapters use this fragment as their item listener; the row tag decides which branch
        // runs.
        mFireTypesAdapter.setOnItemClickListener(this);
    }

    /**
     * Must run before initData, which needs mRecyclerView. It also registers this fragment for the
     * pull callbacks.
     */
    private void initView() {
        if (mRefresh != null) {
            mRecyclerView = (PullableRecyclerView) mRefresh.getPullableView();
            mRefresh.setOnPullListener(this);
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // The layout is kept so the response can finish its spinner; page 1 makes the result
        // replace the list.
        this.pullToRefreshLayout = pullToRefreshLayout;
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

        this.pullToLoadMoreLayout = pullToRefreshLayout;
        // When no pages are left, the load-more finishes with code 2 at once and no request is
        // sent.
        if (page >= totalPage) {
            pullToRefreshLayout.loadmoreFinish(2);
            this.pullToLoadMoreLayout = null;
            return;
        } else {
            page++;
        }
        loadData();
        // page is restored immediately; the listener in loadData advances it only when the
        // matching response is applied.
        page--;

    }

    @Override
    public void onItemClick(View itemView, int pos) {
        // The tag set in each adapter's bindData selects the branch.
        switch ((String) itemView.getTag()) {
            case "mRefresh":
                // pos indexes items, the list the alarm adapter was built with.
                FaultAlarmEntry.FaultAlarmBean item = items.get(pos);
                if (item != null){
                    String fire_details = item.getFire_details();
                    String component_type = item.getDevice_name();
                    String receive_time = item.getReceive_time();
                    String status_change_time_format = item.getStatus_change_time_format();
                    String dtu_id = item.getDtu_id();
                    String component_number = item.getComponent_number();

                    String loop_number = item.getLoop_number();
                    String fire_control_type = item.getFire_control_type();      //判断是电气火灾还是普通火灾



                    Bundle bundle = new Bundle();
                    // String.valueOf turns a null field into the text "null".
                    bundle.putString("details", String.valueOf(fire_details));
                    bundle.putString("component_type", String.valueOf(component_type));

                    try {
                        // If receive_time fails to parse, the "receive_time" key is left out of
                        // the bundle.
                        bundle.putString("receive_time", String.valueOf(TimeUtils.toString(TimeUtils.toLong(receive_time, "yyyy-MM-dd HH:mm:ss"), "MM/dd HH:mm")));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    bundle.putString("status_change_time_format", String.valueOf(status_change_time_format));
                    bundle.putString("loop_number", String.valueOf(loop_number));
                    bundle.putString("dtu_id", String.valueOf(dtu_id));
                    bundle.putString("component_number", String.valueOf(component_number));

                    // Passed as it is, without String.valueOf, so it may be null.
                    bundle.putString("fire_control_type", fire_control_type);
                    ActivityTransformUtil.startActivityByclassType(activity,FaultAlarmDetailActivity.class,bundle);
                }


                break;
            case "fireType":
                // Any filter choice restarts at page 1, so the response replaces the current list.
                page = 1;
                clickPosition = pos;
                if (pos == 0) {
                    mFireControlType = "1";
                    loadData();
                } else if (pos == 1) {
                    mFireControlType = "2";
                    loadData();
                } else {
                    mFireControlType  = "";
                    loadData();
                }
                // Filter rows can only be tapped inside the popup, so mPop has already been
                // created by onClick.
                mPop.dismiss();
                break;
        }
    }

    @OnClick(R.id.fire_type)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fire_type:
                if (mPop == null) {
                    // The popup, its layout manager and its recycler are created on the first open
                    // only and reused after that; the popup width matches the selector.
                    mPop = new PopUpView(activity, v.getWidth());
                    mLayoutManager = new LinearLayoutManager(activity);
                    mFireTypeRecycler = mPop.getListView();
                    mFireTypeRecycler.setLayoutManager(mLayoutManager);
                    mFireTypeRecycler.setAdapter(mFireTypesAdapter);
                    mPop.setCallBack(new PopUpView.CallBack() {
                        @Override
                        public void onPopDismiss() {
                            // The arrow flips back down whenever the popup closes.
                            mFireTypeImage.setImageResource(R.mipmap.icon_down);
                            mPop.dismiss();
                        }
                    });
                }
                mFireTypeImage.setImageResource(R.mipmap.icon_up);
                mPop.showAsDropDown(mLineBottom);
                // Recomputed from the active filter each time the popup opens. Because
                // clickPosition is static, this keeps the highlight in line with this fragment's
                // filter.
                clickPosition = "1".equals(mFireControlType) ? 0 : "2".equals(mFireControlType) ? 1 : mFireTypes.size() - 1;
                mFireTypesAdapter.notifyDataSetChanged();
                break;
        }
    }
}
