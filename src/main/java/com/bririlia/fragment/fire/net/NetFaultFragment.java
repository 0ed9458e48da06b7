/*
 * Shows a paged list of fault alarms from the server, filtered by confirmation status and by
 * fire-control host type, and opens a detail screen when a row is tapped. onViewCreated runs
 * initView before initData, because initData configures the popup, recycler and layout manager
 * that initView creates. Pull-to-refresh, the confirm tabs, the type popup and fetchData each set
 * page to 1 and call loadData. loadData's response handler applies only the newest request,
 * replaces or appends rows, and finishes whichever pull layout started the load. The fields
 * status, mFireControlType, page and total_page are state that every request reads and these
 * handlers write.
 */
package com.bririlia.fragment.fire.net;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bririlia.R;
import com.bririlia.activity.fire.net.NetFaultDetailActivity;
import com.bririlia.adapter.listview.CommonAdapter;
import com.bririlia.adapter.listview.RecyclerViewHolder;
import com.bririlia.adapter.recycleview.BaseRecyclerAdapter;
import com.bririlia.adapter.recycleview.ViewHolder;
import com.bririlia.entry.fire.net.FireAlarmEntryNet;
import com.bririlia.fragment.BaseFragment;
import com.bririlia.http.HttpOnNextListener;
import com.bririlia.http.HttpRequestUtils;
import com.bririlia.http.HttpSubscriber;
import com.bririlia.http.RequestParameter;
import com.bririlia.utils.ActivityTransformUtil;
import com.bririlia.utils.MySharedPreferences;
import com.bririlia.utils.pulltorefresh.PullToRefreshLayout;
import com.bririlia.utils.pulltorefresh.PullableListView;
import com.bririlia.widgets.PopUpView;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own listener for pulls, list row taps, view clicks and popup row taps.
 * onItemClick is overloaded: the AdapterView form opens the details screen, and the (View, int)
 * form picks a host type.
 */
public class NetFaultFragment extends BaseFragment
        implements PullToRefreshLayout.OnPullListener,
        AdapterView.OnItemClickListener, View.OnClickListener, BaseRecyclerAdapter.OnItemClickListener {

    @BindView(R.id.net_fire_base_refresh_fragment)
    PullToRefreshLayout mRefresh;
    @BindView(R.id.comm_no_data_layout)
    RelativeLayout mNoDataLayout;
    @BindView(R.id.net_fire_base_not_confirm_fragment)
    TextView mNotConfirm;
    @BindView(R.id.net_fire_base_has_confirm_fragment)
    TextView mHasConfirm;
    @BindView(R.id.fire_type)
    RelativeLayout mFireTypeSelector;
    @BindView(R.id.image)
    ImageView mFireTypeImage;
    @BindView(R.id.line_bottom)
    View mLineBottom;
    private PullableListView mListView;
    private CommonAdapter<FireAlarmEntryNet.AlarmBean> adapter;
    /**
     * The page currently shown; a load-more request raises it only once its response arrives.
     */
    private int page = 1;
    /** Number of the latest request; only its response is applied. */
    private int requestSeq;
    /**
     * The page count from the last response. It stays 0 until one parses, so load-more stops
     * immediately before any data has arrived.
     */
    private int total_page;
    /**
     * The row binder reads this when binding to choose icons, and loadData sends it as the request
     * status.
     */
    private String status = "0";//0:未确认 1:已确认
    private List<FireAlarmEntryNet.AlarmBean> items;
    /**
     * These hold the layouts whose refresh or load-more is waiting for a response; loadData's
     * handler finishes them and sets them back to null.
     */
    private PullToRefreshLayout pullToRefreshLayout;
    private PullToRefreshLayout pullToLoadMoreLayout;
    private PopUpView mPop;
    private RecyclerView mFireTypeRecycler;
    private LinearLayoutManager mLayoutManager;
    private BaseRecyclerAdapter<String> mFireTypesAdapter;
    private ArrayList<String> mFireTypes;
    /**
     * The index of the highlighted popup row. It is static, so every instance of this class shares
     * one value.
     */
    private static int clickPosition = 0;
    private String mFireControlType = ""; // 默认全部

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_net_fault_in_type, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    private void initData() {
        items = new ArrayList<>();
        // items is the list handed to the adapter, and onItemClick looks rows up in it by
        // position.
        adapter = new CommonAdapter<FireAlarmEntryNet.AlarmBean>(activity, R.layout.item_net_fault_fragment, items) {
            @Override
            protected void convert(ViewHolder viewHolder, FireAlarmEntryNet.AlarmBean item, int position) {
                if (item != null) {
                    String location = item.getLocation();
                    String component_number = item.getComponent_number(); // 部件号
                    String loop_number = item.getLoop_number(); // 回路号
                    String bujian_code; // 部件号标识
                    String component_type = item.getComponent_type(); // 部件类型
                    String fire_control_type = item.getFire_control_type(); // 防火主机类型
                    // Host type "1" or "2" selects a label; any other value, including null, shows
                    // the missing-type text.
                    if ("1".equals(fire_control_type)) {
                        viewHolder.setText(R.id.item_net_fire_type, "火灾报警控制器");
                    } else if ("2".equals(fire_control_type)) {
                        viewHolder.setText(R.id.item_net_fire_type, "电气火灾监控设备");
                    } else { // 类型字段缺失
                        viewHolder.setText(R.id.item_net_fire_type, "消防主机类型信息丢失");
                    }
                    // Builds the part label from the loop and component numbers. Loop "1" with
                    // component "88" gives "1回路 88号"; component "38" with an empty loop gives
                    // "38号"; both empty gives "未知".
                    if ("".equals(component_number) && "".equals(loop_number)) {
                        bujian_code = "未知";
                    } else if (!"".equals(component_number) && !"".equals(loop_number)) {
                        bujian_code = loop_number + "回路 " + component_number + "号";
                    } else if (!"".equals(component_number)) {
                        bujian_code = component_number + "号";
                    } else if (!"".equals(loop_number)) {
                        bujian_code = loop_number + "回路 ";
                    } else {
                        bujian_code = "";
                    }
                    // An empty location falls back to the part label; a null location leaves the
                    // location view unchanged.
                    if (location != null) {
                        if ("".equals(location)) {
                            viewHolder.setText(R.id.item_net_fire_location, String.valueOf(bujian_code));
                        } else {
                            viewHolder.setText(R.id.item_net_fire_location, String.valueOf(location));
                        }
                    }
                    if (component_type != null)
                        viewHolder.setText(R.id.item_net_fire_content, String.valueOf(component_type));
                    String host_time = item.getHost_time();
                    if (host_time != null)
                        viewHolder.setText(R.id.item_net_fire_time, String.valueOf(host_time));
                    viewHolder.setVisible(R.id.item_net_fire_urgent, false); // 默认隐藏紧急程度
                    // The icon follows the current tab, not the row. Status "0" uses the fault
                    // icon with the badge hidden. Status "1" uses the confirmed icon and, when
                    // is_repair is present, shows a badge reading 已修复 with the repair icon, or 未修复
                    // for any other value.
                    if ("0".equals(status)) {
                        viewHolder.setBackgroundRes(R.id.item_net_fire_icon, R.mipmap.fire_list_icon_fault);
                        viewHolder.setVisible(R.id.item_net_fire_urgent, false); // 默认隐藏紧急程度
                    } else if ("1".equals(status)) {
                        viewHolder.setBackgroundRes(R.id.item_net_fire_icon, R.mipmap.fire_list_icon_fault_sure);
                        String is_repair = item.getIs_repair(); // 是否维修，无数据时可能为空
                        if (is_repair != null) {
                            if ("已修复".equals(is_repair)) {
                                viewHolder.setBackgroundRes(R.id.item_net_fire_icon, R.mipmap.fire_list_icon_repair);
                                viewHolder.setVisible(R.id.item_net_fire_urgent, true);
                                viewHolder.setText(R.id.item_net_fire_urgent, String.valueOf(is_repair));
                                viewHolder.setBackgroundRes(R.id.item_net_fire_urgent, R.drawable.shape_ac_cccccc);
                            } else {
                                viewHolder.setBackgroundRes(R.id.item_net_fire_icon, R.mipmap.fire_list_icon_fault_sure);
                                viewHolder.setVisible(R.id.item_net_fire_urgent, true);
                                viewHolder.setText(R.id.item_net_fire_urgent, String.valueOf("未修复"));
                                viewHolder.setBackgroundRes(R.id.item_net_fire_urgent, R.drawable.shape_ac_fb3707);
                            }
                        }
                    }
                }
            }
        };
        // mListView is null when mRefresh was not bound, and in that case the adapter is never
        // attached.
        if (mListView != null) {
            mListView.setAdapter(adapter);
        }

        // 类型 弹窗布局
        mFireTypes = new ArrayList<>();
        mFireTypes.add("自动报警");
        mFireTypes.add("电气火灾");
        mFireTypes.add("全部");
        // With three entries this is 2, so 全部 starts highlighted, matching the empty default of
        // mFireControlType.
        clickPosition = mFireTypes.size() - 1; // 选中默认为最后一个，即全部
        // 减去一，不显示分割线
        mFireTypesAdapter = new BaseRecyclerAdapter<String>(activity, mFireTypes) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_net_popup_window;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, int position, String item) {
                if (holder != null) {
                    holder.setText(R.id.text, item);
                    if (clickPosition == position) { // 高亮
                        holder.getTextView(R.id.text).setTextColor(Color.parseColor("#38a2f0"));
                        holder.getImageView(R.id.image).setVisibility(View.VISIBLE);
                    } else {
                        holder.getTextView(R.id.text).setTextColor(Color.parseColor("#999999"));
                        holder.getImageView(R.id.image).setVisibility(View.INVISIBLE);
                    }
                    // Only the last row loses its divider.
                    if (position == mFireTypes.size() - 1) {
                        holder.getView(R.id.line).setVisibility(View.GONE); // 屏蔽最后一条下方的阴影分割线
                    } else {
                        holder.getView(R.id.line).setVisibility(View.VISIBLE);
                    }
                }
            }
        };
        mFireTypeRecycler.setLayoutManager(mLayoutManager);
        mFireTypeRecycler.setAdapter(mFireTypesAdapter);

        // When the popup reports a dismissal, the arrow image goes back to icon_down before
        // dismiss is called.
        mPop.setCallBack(new PopUpView.CallBack() {
            @Override
            public void onPopDismiss() {
                mFireTypeImage.setImageResource(R.mipmap.icon_down);
                mPop.dismiss();
            }
        });

        mFireTypeSelector.setOnClickListener(this);
        // Popup row taps go to onItemClick(View, int), which sets the host-type filter and
        // reloads.
        mFireTypesAdapter.setOnItemClickListener(this);
    }

    private void initView() {
        if (mRefresh != null) {
            mRefresh.setOnPullListener(this);
            // The pullable view inside mRefresh is the list itself, and row taps on it reach
            // onItemClick(AdapterView, ...).
            mListView = (PullableListView) mRefresh.getPullableView();
            mListView.setOnItemClickListener(this);
        }
        mFireTypeSelector.setOnClickListener(this);
        mPop = new PopUpView(activity);
        mLayoutManager = new LinearLayoutManager(activity);
        // The popup's list view is reused as the host-type recycler; initData gives it its layout
        // manager and adapter.
        mFireTypeRecycler = mPop.getListView();
    }

    /**
     * Builds the request from the stored owner_id and token plus the current page, status and host
     * type. Each call captures the page and a new sequence number, so the handler can tell whether
     * its response is still the latest.
     */
    private void loadData() {
        MySharedPreferences instance = MySharedPreferences.getInstance(activity);
        String owner_id = instance.getString("owner_id");
        String token = instance.getString("token");
        RequestParameter parameter = new RequestParameter();
        parameter.setToken(String.valueOf(token));
        parameter.setOwner_id(String.valueOf(owner_id));
        parameter.setType(String.valueOf("2")); // 1,火警，2故障
        parameter.setPage(String.valueOf(page)); //页码
        parameter.setStatus(String.valueOf(status)); // 0,未确认，1已确认
        parameter.setFire_control_type(mFireControlType); //1:报警主机,2:电气,空:全部
        // The page is captured here because onLoadMore restores page right after this call
        // returns; the handler commits requestPage only when a response arrives.
        final int requestPage = page;
        final int seq = ++requestSeq;
        HttpOnNextListener<FireAlarmEntryNet> listener = new HttpOnNextListener<FireAlarmEntryNet>() {
            @Override
            public void onNext(FireAlarmEntryNet t) {
                // A stale response is ignored completely, including the pull-layout finishing,
                // which is left to the newest response while the fields still hold the layouts.
                if (seq != requestSeq) return; // 已有更新的请求
                page = requestPage;
                if (t != null) {
                    // A response for page 1 replaces the rows, and higher pages append to them.
                    if (1 == page) adapter.removeAll(items);
                    try {
                        // If total_page cannot be parsed, the previous value is kept.
                        total_page = Integer.parseInt(t.getTotal_page());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    List<FireAlarmEntryNet.AlarmBean> alarm = t.getAlarm();
                    if (alarm != null) {
                        // The empty view appears only when page 1 comes back with no rows; a null
                        // alarm list leaves it as it was.
                        if (page == 1 && alarm.size() == 0)
                            mNoDataLayout.setVisibility(View.VISIBLE);
                        else mNoDataLayout.setVisibility(View.GONE);
                        adapter.addAll(alarm);
                    }
                }
                if (pullToRefreshLayout != null) {
                    // Finishing with 0 and then clearing the field keeps a later response from
                    // finishing the same layout a second time.
                    pullToRefreshLayout.refreshFinish(0);
                    pullToRefreshLayout = null;
                }
                if (pullToLoadMoreLayout != null) {
                    pullToLoadMoreLayout.loadmoreFinish(0);
                    pullToLoadMoreLayout = null;
                }
            }
        };
        // The subscriber also receives both layouts as they stand when this call is made.
        HttpSubscriber<FireAlarmEntryNet> subscriber = new HttpSubscriber<>(listener, activity);
        subscriber.setRefresh(pullToRefreshLayout);
        subscriber.setLoadMore(pullToLoadMoreLayout);
        HttpRequestUtils.getInstance().getFireAlarmNet(subscriber, parameter);
    }

    @Override
    public void fetchData() {
        // Starting again from the first page makes the response replace the list instead of
        // appending to it.
        page = 1;
        loadData();
    }

    @Override
    public String getFragmentTitle() {
        return "故障";
    }

    private void initConfirm() {
        mHasConfirm.setBackgroundResource(R.drawable.shape_lc_rr_confirm_net);
        mHasConfirm.setTextColor(ContextCompat.getColor(activity, R.color.white));
        mNotConfirm.setBackgroundResource(R.drawable.shape_lr_rc_un_confirm);
        mNotConfirm.setTextColor(Color.BLACK);
    }

    private void initUnConfirm() {
        mNotConfirm.setBackgroundResource(R.drawable.shape_lc_rr_un_confirm_net);
        mNotConfirm.setTextColor(ContextCompat.getColor(activity, R.color.white));
        mHasConfirm.setBackgroundResource(R.drawable.shape_lr_rc_confirm);
        mHasConfirm.setTextColor(Color.BLACK);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 1.页面的不同状态初始化
        if ("0".equals(status)) initUnConfirm();
        else if ("1".equals(status)) initConfirm();
        // 2.数据的更新
        MySharedPreferences instance = MySharedPreferences.getInstance(activity);
        // A nonzero editChangeFault value in shared preferences triggers one auto-refresh and is
        // then reset to 0.
        int editChange = instance.getInt("editChangeFault", 0);
        if (editChange != 0) {
            mRefresh.autoRefresh();
            instance.setInt("editChangeFault", 0);
        }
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
        // At or past the last page, the layout is finished with 2 and no request is sent.
        // Otherwise, with page 2 and total_page 3, page becomes 3 for the request and returns to 2
        // straight away; the handler sets it to 3 once the response arrives.
        if (page >= total_page) {
            this.pullToLoadMoreLayout = null;
            pullToRefreshLayout.loadmoreFinish(2);
        } else {
            page++;
            loadData();
            page--; // 请求成功返回后才更新页码
        }
    }

    @Override
    @OnClick({R.id.net_fire_base_not_confirm_fragment, R.id.net_fire_base_has_confirm_fragment, R.id.fire_type})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fire_type:
                // Turns the arrow up, shows the popup below mLineBottom and rebinds the rows so
                // the highlight matches clickPosition.
                mFireTypeImage.setImageResource(R.mipmap.icon_up_blue);
                mPop.showAsDropDown(mLineBottom);
                mFireTypesAdapter.notifyDataSetChanged();
                break;
            case R.id.net_fire_base_not_confirm_fragment:
                // Only a change of tab resets page and status and starts a refresh; tapping the
                // tab already selected does nothing.
                if (!"0".equals(status)) {
                    initUnConfirm();
                    page = 1;
                    status = "0";
                    mRefresh.autoRefresh();
                }
                break;
            case R.id.net_fire_base_has_confirm_fragment:
                if (!"1".equals(status)) {
                    initConfirm();
                    page = 1;
                    status = "1";
                    mRefresh.autoRefresh();
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes items directly, and the Bundle receives the same part label that the
        // row shows.
        FireAlarmEntryNet.AlarmBean alarmBean = items.get(position);
        if (alarmBean != null) {
            Bundle extras = new Bundle();
            String fire_details = alarmBean.getFire_details(); // 事件描述
            String host_time = alarmBean.getHost_time(); // 发生时间
            String status_change_time = alarmBean.getStatus_change_time();
            String component_type = alarmBean.getComponent_type(); // 部件类型
            String location = alarmBean.getLocation();
            String component_status = alarmBean.getComponent_status();
            String bujian_code; // 部件号
            String component_number = alarmBean.getComponent_number();
            String loop_number = alarmBean.getLoop_number();
            String alarm_type = alarmBean.getAlarm_type(); // 不同状态对应的事件类型
            String alarm_id = alarmBean.getAlarm_id(); // 报警事件id
            String fire_control_type = alarmBean.getFire_control_type(); // 防火主机类型
            /*
            部件号显示规则
            部件号和回路号都为空显示为未知
            回路号为空显示部件号为例 38号
            部件号为空显示回路号为例 2回路
            部件号和回路号都有的情况下，显示回路号和部件号，例1回路88号
             */
            if ("".equals(component_number) && "".equals(loop_number)) {
                bujian_code = "未知";
            } else if (!"".equals(component_number) && !"".equals(loop_number)) {
                bujian_code = loop_number + "回路 " + component_number + "号";
            } else if (!"".equals(component_number)) {
                bujian_code = component_number + "号";
            } else if (!"".equals(loop_number)) {
                bujian_code = loop_number + "回路 ";
            } else {
                bujian_code = "";
            }

            extras.putString("fire_details", fire_details);
            extras.putString("host_time", host_time);
            extras.putString("status_change_time", status_change_time);
            extras.putString("component_type", component_type);
            extras.putString("location", location);
            extras.putString("component_status", component_status);
            extras.putString("repair_time", alarmBean.getRepair_time());
            extras.putString("fire_control_type", fire_control_type); // 防火主机类型
            String is_repair = alarmBean.getIs_repair(); // 是否维修，可能为空
            // is_repair is added to the Bundle only when it is non-null.
            if (is_repair != null) extras.putString("is_repair", is_repair);
            extras.putString("bujian_code", bujian_code); // 编号
            // status tells the detail screen which tab the row came from.
            extras.putString("status", status); // 未确认,已确认
            extras.putString("alarm_type", alarm_type);
            extras.putString("alarm_id", alarm_id); // 报警事件id
            ActivityTransformUtil.startActivityByclassType(activity, NetFaultDetailActivity.class, extras);
        }
    }

    @Override
    public void onItemClick(View itemView, int pos) {
        // This records the highlight for the next time the popup opens, and page 1 makes the
        // response replace the list. No pull layout is set here, so the handler has no refresh
        // layout to finish.
        clickPosition = pos;
        page = 1;
        // Position 0 filters by host type "1", position 1 by "2", and any other position clears
        // the filter to show all.
        if (pos == 0) {
            mFireControlType = "1";
            loadData();
        } else if (pos == 1) {
            mFireControlType = "2";
            loadData();
        } else {
            mFireControlType = "";
            loadData();
        }
        mPop.dismiss();
    }
}
