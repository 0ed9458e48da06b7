/*
 * Lists water-system devices from the server page by page, with a drop-down filter by alarm or
 * online state. onCreate wires the pull-to-refresh list, builds the device and filter adapters and
 * requests the first page. Pull-down reloads page 1, pull-up asks for the next page until
 * totalPage is reached, and choosing a filter reloads page 1 with a new status type. Every
 * response passes through one listener that replaces or appends rows, toggles the no-data view and
 * finishes whichever pull gesture started the request. Both adapters report clicks to this
 * activity, which tells them apart by the tag set on each row view.
 */
package com.bririlia.activity.more;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bririlia.R;
import com.bririlia.activity.BaseActivity;
import com.bririlia.adapter.listview.RecyclerViewHolder;
import com.bririlia.adapter.recycleview.BaseRecyclerAdapter;
import com.bririlia.entry.unit.WaterSystemDeviceEntry;
import com.bririlia.http.HttpOnNextListenerNew;
import com.bririlia.http.HttpRequestUtilsSecond;
import com.bririlia.http.HttpSubscriber;
import com.bririlia.http.RequestParameter;
import com.bririlia.utils.ActivityTransformUtil;
import com.bririlia.utils.MySharedPreferences;
import com.bririlia.utils.pulltorefresh.PullToRefreshLayout;
import com.bririlia.utils.pulltorefresh.PullableRecyclerView;
import com.bririlia.widgets.PopUpView;
import com.bririlia.widgets.TitleBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：显示水系统设备报警列表
 */

public class WaterSystemActivity extends BaseActivity implements PullToRefreshLayout.OnPullListener, BaseRecyclerAdapter.OnItemClickListener {

    /**
     * page is the 1-based page last requested and size is the number of rows per page. totalPage
     * comes from the server and caps load-more.
     */
    private int page = 1;
    private int size = 10;
    private int totalPage = 1;

    /**
     * The status type sent with every request; it is empty at the start, which matches the default
     * selection.
     */
    private String statusType = "";

    @BindView(R.id.net_water_system_refresh)
    PullToRefreshLayout mRefreshLayout;

    @BindView(R.id.net_water_system_title)
    TitleBarView mTitleBarView;

    @BindView(R.id.net_water_system_recycler)
    RecyclerView mRecyclerView;

    @BindView(R.id.comm_no_data_layout)
    View noData;

    private BaseRecyclerAdapter<WaterSystemDeviceEntry.WaterDeviceBean> mAdapter;
    private List<WaterSystemDeviceEntry.WaterDeviceBean> mData;

    /**
     * The owner id, read from shared preferences. When it is empty, loadData sends nothing.
     */
    private String mCompany_id;

    /**
     * Each field holds the layout of a pull gesture that is still waiting for its response, or
     * null. The response finishes that layout and clears the field, so each gesture is finished
     * only once.
     */
    private PullToRefreshLayout pullToLoadMoreLayout;
    private PullToRefreshLayout pullToRefreshLayout;

    private List<String> mTypes;
    private BaseRecyclerAdapter<String> mTypesAdapter;
    private PopUpView mPop;
    /**
     * The index of the selected filter in mTypes; the same index is used into TYPES.
     */
    private int clickPosition;

    /**
     * Status codes sent to the server, kept in step with the labels in mTypes. Both lists have
     * twelve entries and must keep the same order: for example, picking "低温报警" at position 6 sends
     * "low_temperature".
     */
    private final String[] TYPES = {"high_pression", "low_pression", "normal_pression", "low_level", "high_level",
            "normal_level", "low_temperature", "high_temperature", "normal_temperature", "", "online", "offline"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water_system);

        ButterKnife.bind(this);

        // initView must run before initData. It replaces mRecyclerView with the refresh layout's
        // pullable view, and initData then sets the adapter on that view.
        initView();
        initData();
        loadData();

    }

    private void loadData() {

        // Without an owner id no request is made, so a pending pull gesture is not finished here.
        if (TextUtils.isEmpty(mCompany_id))
            return;

        HttpOnNextListenerNew<WaterSystemDeviceEntry> httpOnNextListener = new HttpOnNextListenerNew<WaterSystemDeviceEntry>() {
            @Override
            public void onNext(WaterSystemDeviceEntry waterSystemDeviceEntry) {

                if (waterSystemDeviceEntry != null) {
                    try {
                        // An unparsable total page count is logged and leaves totalPage at its
                        // previous value, which is 1 at first.
                        totalPage = Integer.parseInt(waterSystemDeviceEntry.getTotal_page());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    List<WaterSystemDeviceEntry.WaterDeviceBean> water_device = waterSystemDeviceEntry.getWater_device();

                    // A null device list leaves the current rows unchanged, even on page 1.
                    if (water_device != null) {

                        //第一页时清除之前的全部数据
                        if (page == 1) {
                            mAdapter.removeAll(mData);
                        }

                        // Later pages are appended after the rows already shown, so three loaded
                        // pages of ten show thirty rows.
                        mAdapter.addAll(water_device);
                    }

                }

                /**
                 * 根据数据适配器是否有数据判断是否显示没有数据的布局
                 * */
                if (mAdapter.getItemCount() > 0) {
                    // This step also runs for a null entry, so the empty view always reflects
                    // whatever rows remain.
                    noData.setVisibility(View.GONE);
                    mRefreshLayout.setVisibility(View.VISIBLE);
                } else {
                    noData.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.GONE);

                }

                // Success finishes a pending refresh or load-more with code 0. A filter change
                // sets neither field, so nothing is finished for it.
                if (pullToRefreshLayout != null) {
                    pullToRefreshLayout.refreshFinish(0);
                    pullToRefreshLayout = null;
                }

                if (pullToLoadMoreLayout != null) {
                    pullToLoadMoreLayout.loadmoreFinish(0);
                    pullToLoadMoreLayout = null;
                }

            }

            @Override
            public void onError(Throwable e) {

                // Failure finishes a pending gesture with code 1.
                if (pullToRefreshLayout != null) {
                    pullToRefreshLayout.refreshFinish(1);
                    pullToRefreshLayout = null;
                }

                if (pullToLoadMoreLayout != null) {
                    pullToLoadMoreLayout.loadmoreFinish(1);
                    pullToLoadMoreLayout = null;
                    // Rolls back the increment made in onLoadMore. A failed request for page 3
                    // leaves page at 2, so the next pull asks for page 3 again.
                    page--;
                }

            }
        };

        HttpSubscriber<WaterSystemDeviceEntry> subscriber = new HttpSubscriber<>(httpOnNextListener, this);
        RequestParameter parameter = new RequestParameter();
        parameter.setPage(String.valueOf(page));
        parameter.setSize(String.valueOf(size));

        parameter.setToken(MySharedPreferences.getInstance(this).getString("token"));
        parameter.setOwner_id(mCompany_id);
        parameter.setStatus_type(statusType);
        HttpRequestUtilsSecond.getInstance().getWaterSystemDevice(subscriber, parameter);

    }

    private void initData() {

        // The same shared-preferences store also supplies the token in loadData.
        mCompany_id = MySharedPreferences.getInstance(this).getString("owner_id");

        mData = new ArrayList<>();
        // onItemClick reads the clicked device from mData by position, so that list must stay in
        // the order the adapter shows.
        mAdapter = new BaseRecyclerAdapter<WaterSystemDeviceEntry.WaterDeviceBean>(this, mData) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_water_system;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, int position, WaterSystemDeviceEntry.WaterDeviceBean item) {

                // The "alarm" tag tells onItemClick that the click came from a device row rather
                // than from the filter pop-up.
                holder.itemView.setTag("alarm");

                holder.setText(R.id.water_system_location, item.getLocation());

                ImageView img = holder.getImageView(R.id.water_system_img);

                holder.setText(R.id.water_system_number, "IMEI：" + item.getId());

                String device_type = item.getDevice_type();
                String is_online = item.getIs_online();

                TextView isOnline = holder.getTextView(R.id.water_system_line);

                // Only the exact value "在线" counts as online. Any other value, including null, is
                // shown as "离线" in grey.
                if ("在线".equals(is_online)) {
                    isOnline.setText("在线");
                    isOnline.setTextColor(getResources().getColor(R.color.color_f3544a));
                    isOnline.setBackgroundResource(R.drawable.circle_border_1_f3544a);
                } else {
                    isOnline.setText("离线");
                    isOnline.setTextColor(getResources().getColor(R.color.color_e0));
                    isOnline.setBackgroundResource(R.drawable.circle_border_1_e0e0e0);
                }

                TextView temValue = holder.getTextView(R.id.water_system_tem_value);

                TextView temName = holder.getTextView(R.id.water_system_tem_name);

                TextView levelValue = holder.getTextView(R.id.water_system_level_value);

                TextView levelName = holder.getTextView(R.id.water_system_level_name);

                // Pressure devices reuse the temperature slot for the pressure reading and its
                // status, and hide the level pair. The reading is red when the status is a high or
                // low pressure alarm, and blue otherwise.
                if ("水压".equals(device_type)) {

                    img.setImageResource(R.mipmap.list_sign_shuiya);
                    temValue.setText(item.getPression_value());

                    String pression_status = item.getPression_status();

                    temName.setText(pression_status);

                    if ("高压报警".equals(pression_status) || "低压报警".equals(pression_status)) {
                        temValue.setTextColor(getResources().getColor(R.color.color_f3544a));
                    } else {
                        temValue.setTextColor(getResources().getColor(R.color.color_38a2f0));
                    }

                    levelValue.setVisibility(View.INVISIBLE);
                    levelName.setVisibility(View.INVISIBLE);

                } else if ("水位".equals(item.getDevice_type())) {
                    // Water-level devices show temperature in the first slot and level in the
                    // second, each red on its high or low alarm. The level views are made visible
                    // again because a recycled row may have hidden them.
                    img.setImageResource(R.mipmap.list_sign_shuwiei);

                    temValue.setText(item.getTemperature_value());

                    String temperature_status = item.getTemperature_status();

                    temName.setText(temperature_status);

                    if ("高温报警".equals(temperature_status) || "低温报警".equals(temperature_status)) {
                        temValue.setTextColor(getResources().getColor(R.color.color_f3544a));
                    } else {
                        temValue.setTextColor(getResources().getColor(R.color.color_38a2f0));
                    }
                    levelValue.setText(item.getLevel_value());
                    levelName.setText(item.getLevel_status());

                    if ("高水位报警".equals(item.getLevel_status()) || "低水位报警".equals(item.getLevel_status())) {
                        levelValue.setTextColor(getResources().getColor(R.color.color_f3544a));
                    } else {
                        levelValue.setTextColor(getResources().getColor(R.color.color_38a2f0));
                    }

                    levelValue.setVisibility(View.VISIBLE);
                    levelName.setVisibility(View.VISIBLE);

                }

            }
        };
        mAdapter.setOnItemClickListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        mTypes = new ArrayList<>();
        mTypes.add("高压报警");
        mTypes.add("低压报警");
        mTypes.add("水压正常");
        mTypes.add("低水位报警");
        mTypes.add("高水位报警");
        mTypes.add("水位正常");
        mTypes.add("低温报警");
        mTypes.add("高温报警");
        mTypes.add("温度正常");
        mTypes.add("全部");
        mTypes.add("在线");
        mTypes.add("离线");

        // With twelve labels this is 12 - 3 = 9, the "全部" entry, whose code in TYPES is the empty
        // string.
        clickPosition = mTypes.size() - 3; //默认选中“全部”

        mTypesAdapter = new BaseRecyclerAdapter<String>(this, mTypes) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_dic_popup_window;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, int position, String item) {

                if (holder != null) {
                    holder.itemView.setTag("type");
                    holder.setText(R.id.text, item);

                    // The selected filter is drawn in blue and the rest in grey; the image is
                    // hidden either way.
                    if (clickPosition == position) {
                        holder.getTextView(R.id.text).setTextColor(Color.parseColor("#38a2f0"));
                        holder.getImageView(R.id.image).setVisibility(View.GONE);
                    } else {
                        holder.getTextView(R.id.text).setTextColor(Color.parseColor("#999999"));
                        holder.getImageView(R.id.image).setVisibility(View.GONE);
                    }

                    if (position == mTypes.size() - 1) {
                        holder.getView(R.id.line).setVisibility(View.GONE);
                    } else {
                        holder.getView(R.id.line).setVisibility(View.VISIBLE);
                    }
                }

            }

        };
        mTypesAdapter.setOnItemClickListener(this);

    }

    private void initView() {
        mTitleBarView.setIconRight(R.mipmap.nav_icon_shaixuan);

        mRefreshLayout.setPullDownEnable(true);
        mRefreshLayout.setPullUpEnable(true);

        // The bound list is swapped for the refresh layout's own pullable view, cast to
        // PullableRecyclerView. This way the adapter set later lands on the list that the layout
        // scrolls.
        mRecyclerView = (PullableRecyclerView) mRefreshLayout.getPullableView();
        mRefreshLayout.setOnPullListener(this);

        mTitleBarView.setRightIconClick(new TitleBarView.RightIconClick() {
            @Override
            public void onRightIconClick(View view) {
                showSelectTypeWindow(mTitleBarView.getWidth());
            }
        });
    }


    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        this.pullToRefreshLayout = pullToRefreshLayout;
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // No request is made once the last known page is loaded. With totalPage 3 and page 3,
        // load-more ends at once with code 2.
        if (page >= totalPage) {
            mRefreshLayout.loadmoreFinish(2);
        } else {
            // The layout is stored before page is bumped, so the response can finish it, or undo
            // the bump on error.
            pullToLoadMoreLayout = pullToRefreshLayout;
            page++;
            loadData();
        }
    }

    @Override
    public void onItemClick(View itemView, int pos) {
        // The click source is told by tag: "alarm" rows open a detail screen and "type" rows apply
        // a filter.
        String tag = (String) itemView.getTag();

        switch (tag) {
            case "alarm":
                //跳转到水系统设备详情界面
                WaterSystemDeviceEntry.WaterDeviceBean waterDeviceBean = mData.get(pos);

                String device_type = waterDeviceBean.getDevice_type();

                Bundle bundle = new Bundle();
                bundle.putString("owner_id", mCompany_id);

                // Pressure devices open WaterPressureActivity with owner_id and manometer_id, the
                // extras that screen reads. Water-level devices open WaterLevelDetailActivity with
                // their id and online state. Other device types open nothing.
                if ("水压".equals(device_type)) {

                    bundle.putString("manometer_id", waterDeviceBean.getId());
                    ActivityTransformUtil.startActivityByclassType(this, WaterPressureActivity.class, bundle);

                } else if ("水位".equals(device_type)) {
                    bundle.putString("water_level_id", waterDeviceBean.getId());
                    bundle.putString("status", waterDeviceBean.getIs_online());
                    ActivityTransformUtil.startActivityByclassType(this, WaterLevelDetailActivity.class, bundle);
                }

                break;
            case "type":
                // The new filter restarts paging at page 1, so its response replaces the current
                // rows. No pull layout is pending, so none is finished.
                clickPosition = pos;

                statusType = TYPES[pos];

                page = 1;
                loadData();

                mPop.dismiss();

                break;
        }
    }

    /**
     * 显示选择状态的Pop
     *
     * @param width pop的宽度
     */
    private void showSelectTypeWindow(int width) {

        // The pop-up and its list are built once, on first use, with the width passed in at that
        // time. Later calls reuse it even if the title bar's width has changed.
        if (mPop == null) {
            mPop = new PopUpView(this, width);

            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
            RecyclerView mFireTypeRecycler = mPop.getListView();
            mFireTypeRecycler.setLayoutManager(mLayoutManager);
            mFireTypeRecycler.setAdapter(mTypesAdapter);

            mPop.setCallBack(new PopUpView.CallBack() {
                @Override
                public void onPopDismiss() {
                    mPop.dismiss();
                }
            });

        }

        mPop.showAsDropDown(mTitleBarView);

        // Rebinds the filter rows so the highlight follows the current clickPosition.
        mTypesAdapter.notifyDataSetChanged();
    }

}
