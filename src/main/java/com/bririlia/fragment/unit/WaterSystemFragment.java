/*
 * Shows a paged, pull-to-refresh list of one company's water pressure and water level devices,
 * which can be filtered by status through a drop-down list. onViewCreated reads company_id, builds
 * both adapters, then calls loadData. loadData requests the current page with statusType; on
 * success it replaces the rows for page 1 and appends them otherwise. Pull-down resets page to 1,
 * pull-up increments it until totalPage, and choosing a filter resets page and reloads. The layout
 * passed to each pull callback is held until the response finishes it, and tapping a device opens
 * a pressure or level detail screen chosen by its device type.
 */
package com.bririlia.fragment.unit;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bririlia.R;
import com.bririlia.activity.more.WaterLevelDetailActivity;
import com.bririlia.activity.more.WaterPressureActivity;
import com.bririlia.adapter.listview.RecyclerViewHolder;
import com.bririlia.adapter.recycleview.BaseRecyclerAdapter;
import com.bririlia.entry.unit.WaterSystemDeviceEntry;
import com.bririlia.fragment.BaseFragment;
import com.bririlia.http.HttpOnNextListenerNew;
import com.bririlia.http.HttpRequestUtilsSecond;
import com.bririlia.http.HttpSubscriber;
import com.bririlia.http.RequestParameter;
import com.bririlia.utils.ActivityTransformUtil;
import com.bririlia.utils.MySharedPreferences;
import com.bririlia.utils.pulltorefresh.PullToRefreshLayout;
import com.bririlia.utils.pulltorefresh.PullableRecyclerView;
import com.bririlia.widgets.PopUpView;

import java.util.ArrayList;
import java.util.List;

/**
 * 供水系统列表操作界面
 */

public class WaterSystemFragment extends BaseFragment implements BaseRecyclerAdapter.OnItemClickListener, PullToRefreshLayout.OnPullListener {


    /**
     * 控件定义
     **/

    @BindView(R.id.water_system_refresh)
    PullToRefreshLayout mRefreshLayout;// 下拉刷新控件
    @BindView(R.id.water_system_recycler)
    RecyclerView mRecyclerView;// 设备列表
    @BindView(R.id.image)
    ImageView mTypeImage;
    @BindView(R.id.line_bottom)
    View mLineBottom;
    @BindView(R.id.comm_no_data_layout)
    View noData;


    /**
     * 变量定义
     **/
    private BaseRecyclerAdapter<WaterSystemDeviceEntry.WaterDeviceBean> mAdapter;
    private List<WaterSystemDeviceEntry.WaterDeviceBean> mData;


    /**
     * Each of these is held from a pull callback until the response arrives, then cleared so its
     * indicator is finished only once.
     */
    private PullToRefreshLayout pullToRefreshLayout;//刷新控件
    private PullToRefreshLayout pullToLoadMoreLayout;//刷新控件
    /**
     * page is 1-based; totalPage is refreshed from each response and bounds onLoadMore.
     */
    private int page = 1;
    private int size = 10;
    private int totalPage = 1;
    private String mCompany_id;


    /**
     * company_id goes into the arguments for onViewCreated to read back; a null or empty id makes
     * loadData send nothing.
     */
    public static WaterSystemFragment newInstance(String company_id) {
        Bundle args = new Bundle();
        args.putString("company_id", company_id);
        WaterSystemFragment fragment = new WaterSystemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_water_system, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            mCompany_id = bundle.getString("company_id");
        }

        // initView must run before initData, because initData gives the adapter to whatever
        // mRecyclerView holds at that point.
        initView();
        initData();

        loadData();
    }

    private void initData() {

        mData = new ArrayList<>();
        mAdapter = new BaseRecyclerAdapter<WaterSystemDeviceEntry.WaterDeviceBean>(activity, mData) {

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_water_system;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, int position, WaterSystemDeviceEntry.WaterDeviceBean item) {

                // onItemClick is shared with the filter list, and this tag marks the row as a
                // device row.
                holder.itemView.setTag("alarm");

                //设备位置
                holder.setText(R.id.water_system_location, item.getLocation());

                //设备类型图标
                ImageView img = holder.getImageView(R.id.water_system_img);

                //ID号
                holder.setText(R.id.water_system_number, "IMEI：" + item.getId());

                String device_type = item.getDevice_type();

                String is_online = item.getIs_online();
                //在线状态
                TextView isOnline = holder.getTextView(R.id.water_system_line);

                // Any status other than exactly the online string, null included, is shown as
                // offline.
                if ("在线".equals(is_online)) {
                    isOnline.setText("在线");
                    isOnline.setTextColor(getResources().getColor(R.color.color_f3544a));
                    isOnline.setBackgroundResource(R.drawable.circle_border_1_f3544a);
                } else {
                    isOnline.setText("离线");
                    isOnline.setTextColor(getResources().getColor(R.color.color_e0));
                    isOnline.setBackgroundResource(R.drawable.circle_border_1_e0e0e0);
                }


                TextView temValue = holder.getTextView(R.id.water_system_tem_value); // 采集值
                TextView temName = holder.getTextView(R.id.water_system_tem_name); // 采值状态
                TextView levelValue = holder.getTextView(R.id.water_system_level_value); // 水位值
                TextView levelName = holder.getTextView(R.id.water_system_level_name); // 水位状态

                // Pressure rows use only the first value/name pair and hide the level pair with
                // INVISIBLE, which keeps its space in the row.
                if ("水压".equals(device_type)) {

                    img.setImageResource(R.mipmap.list_sign_shuiya);

                    temValue.setText(item.getPression_value());// 值

                    String pression_status = item.getPression_status();

                    temName.setText(pression_status);

                    // Either pressure alarm uses color_f3544a for the value; any other status,
                    // null included, uses color_38a2f0.
                    if ("高压报警".equals(pression_status) || "低压报警".equals(pression_status)) {
                        temValue.setTextColor(getResources().getColor(R.color.color_f3544a));
                    } else {
                        temValue.setTextColor(getResources().getColor(R.color.color_38a2f0));
                    }

                    levelValue.setVisibility(View.INVISIBLE);
                    levelName.setVisibility(View.INVISIBLE);

                } else if ("水位".equals(item.getDevice_type())) {

                    img.setImageResource(R.mipmap.list_sign_shuwiei);

                    temValue.setText(item.getTemperature_value());// 值

                    String temperature_status = item.getTemperature_status();

                    temName.setText(temperature_status);

                    if ("高温报警".equals(temperature_status) || "低温报警".equals(temperature_status)) {
                        temValue.setTextColor(getResources().getColor(R.color.color_f3544a));
                    } else {
                        temValue.setTextColor(getResources().getColor(R.color.color_38a2f0));
                    }

                    levelValue.setText(item.getLevel_value());
                    String level_status = item.getLevel_status();
                    levelName.setText(level_status);

                    if ("高水位报警".equals(level_status) || "低水位报警".equals(level_status)) {
                        levelValue.setTextColor(getResources().getColor(R.color.color_f3544a));
                    } else {
                        levelValue.setTextColor(getResources().getColor(R.color.color_38a2f0));
                    }

                    // Set back to VISIBLE because a recycled holder may have been hidden earlier
                    // by a pressure row.
                    levelValue.setVisibility(View.VISIBLE);
                    levelName.setVisibility(View.VISIBLE);

                }

            }
        };
        // Both adapters report clicks to this fragment, and onItemClick separates them by row tag.
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(mAdapter);

        // 初始化类型列表
        mTypes = new ArrayList<>();
        // The order must match TYPES index for index, because onItemClick maps the tapped position
        // straight into TYPES.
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

        // 12 entries minus 3 gives 9, the 全部 entry. Its TYPES value is the empty string that
        // statusType starts with, so the first highlight matches the first, unfiltered request.
        clickPosition = mTypes.size() - 3;

        mTypesAdapter = new BaseRecyclerAdapter<String>(activity, mTypes) {

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_dic_popup_window;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, int position, String item) {

                if (holder == null) {
                    return;
                }

                holder.itemView.setTag("type");

                holder.setText(R.id.text, item);

                // Only the row at clickPosition is highlighted; showSelectTypeWindow calls
                // notifyDataSetChanged so a new choice is redrawn.
                if (clickPosition == position) {
                    holder.getTextView(R.id.text).setTextColor(Color.parseColor("#ce3f3b"));
                    holder.getImageView(R.id.image).setVisibility(View.VISIBLE);
                } else {
                    holder.getTextView(R.id.text).setTextColor(Color.parseColor("#999999"));
                    holder.getImageView(R.id.image).setVisibility(View.INVISIBLE);
                }

                // Only the last entry has its divider hidden.
                if (position == mTypes.size() - 1) {
                    holder.getView(R.id.line).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.line).setVisibility(View.VISIBLE);
                }
            }
        };
        mTypesAdapter.setOnItemClickListener(this);
    }

    private void initView() {

        mRefreshLayout.setPullDownEnable(true);
        mRefreshLayout.setPullUpEnable(true);
        // Replaces the bound RecyclerView with the refresh layout's pullable view, so initData
        // attaches the adapter to the view the layout scrolls.
        mRecyclerView = (PullableRecyclerView) mRefreshLayout.getPullableView();
        mRefreshLayout.setOnPullListener(this);
    }

    private void loadData() {

        // Without a company id nothing is requested and the list stays as it is.
        if (TextUtils.isEmpty(mCompany_id)) {
            return;
        }

        HttpOnNextListenerNew<WaterSystemDeviceEntry> onNextListenerNew = new HttpOnNextListenerNew<WaterSystemDeviceEntry>() {

            @Override
            public void onError(Throwable e) {
                // A failure finishes the pending pull with code 1 (success uses 0) and drops the
                // reference so the same indicator is not finished again.
                if (pullToRefreshLayout != null) {
                    pullToRefreshLayout.refreshFinish(1);
                    pullToRefreshLayout = null;
                }
                if (pullToLoadMoreLayout != null) {
                    // A failed load-more undoes onLoadMore's increment, so the next pull-up asks
                    // for the same page again; for example, a failed move from page 2 to 3 returns
                    // page to 2.
                    page--;
                    pullToLoadMoreLayout.loadmoreFinish(1);
                    pullToLoadMoreLayout = null;
                }
            }

            @Override
            public void onNext(WaterSystemDeviceEntry waterSystemDeviceEntry) {
                if (waterSystemDeviceEntry != null) {

                    try {
                        // A non-numeric total_page is only logged, and the previous totalPage is
                        // kept.
                        totalPage = Integer.parseInt(waterSystemDeviceEntry.getTotal_page());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    List<WaterSystemDeviceEntry.WaterDeviceBean> water_device = waterSystemDeviceEntry.getWater_device();
                    // A null device list leaves the current rows untouched.
                    if (water_device != null) {
                        // Page 1 comes from a refresh or a new filter, so old rows are removed
                        // before the new ones are added.
                        if (page == 1) {
                            mAdapter.removeAll(mData);
                        }
                        mAdapter.addAll(water_device);
                    }

                }

                // The empty view and the list are switched after every success, including a null
                // response.
                if (mAdapter.getItemCount() > 0) {
                    noData.setVisibility(View.GONE);
                    mRefreshLayout.setVisibility(View.VISIBLE);
                } else {
                    noData.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.GONE);
                }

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
        // The subscriber passes the response or failure to onNextListenerNew's onNext or onError.
        HttpSubscriber<WaterSystemDeviceEntry> subscriber = new HttpSubscriber<>(onNextListenerNew, activity);
        RequestParameter requestParameter = new RequestParameter();

        requestParameter.setPage(String.valueOf(page));
        requestParameter.setSize(String.valueOf(size));
        // The token is read from shared preferences on every request.
        requestParameter.setToken(MySharedPreferences.getInstance(activity).getString("token"));
        requestParameter.setOwner_id(mCompany_id);
        // An empty statusType requests every status; otherwise it holds the TYPES value of the
        // last chosen filter.
        requestParameter.setStatus_type(statusType);

        HttpRequestUtilsSecond.getInstance().getWaterSystemDevice(subscriber, requestParameter);
    }

    @Override
    public void fetchData() {


    }


    @Override
    public void onItemClick(View itemView, int pos) {

        // The tag set in the binders tells which list the click came from: alarm for a device row,
        // type for a filter row.
        String tag = (String) itemView.getTag();

        switch (tag) {
            case "alarm": {
                // 告警记录设备listitem
                WaterSystemDeviceEntry.WaterDeviceBean waterDeviceBean = mData.get(pos);

                String device_type = waterDeviceBean.getDevice_type();

                Bundle bundle = new Bundle();
                bundle.putString("owner_id", mCompany_id);

                // Pressure devices open WaterPressureActivity with manometer_id, and level devices
                // open WaterLevelDetailActivity with water_level_id and online status. A device of
                // any other type opens nothing.
                if ("水压".equals(device_type)) {

                    bundle.putString("manometer_id", waterDeviceBean.getId());
                    ActivityTransformUtil.startActivityByclassType(activity, WaterPressureActivity.class, bundle);

                } else if ("水位".equals(device_type)) {

                    bundle.putString("water_level_id", waterDeviceBean.getId());
                    bundle.putString("status", waterDeviceBean.getIs_online());
                    ActivityTransformUtil.startActivityByclassType(activity, WaterLevelDetailActivity.class, bundle);

                }

                break;
            }

            case "type":

                // For example, tapping position 3 (低水位报警) sets statusType to low_level and reloads
                // page 1 with that filter.
                clickPosition = pos;
                statusType = TYPES[pos];
                page = 1;
                loadData();

                // mPop is set here because filter rows are only shown inside the popup that
                // showSelectTypeWindow builds.
                mPop.dismiss();
                break;

            default:
                break;
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Kept so the response can finish this layout's refresh indicator.
        this.pullToRefreshLayout = pullToRefreshLayout;
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // At or past the last page no request is made and the pull ends with code 2. For example,
        // with totalPage 3, page 3 stops here, while page 2 moves to 3 and loads.
        if (page >= totalPage) {
            mRefreshLayout.loadmoreFinish(2);
        } else {
            pullToLoadMoreLayout = pullToRefreshLayout;
            page++;
            loadData();
        }
    }

    private PopUpView mPop;
    private List<String> mTypes;
    private BaseRecyclerAdapter<String> mTypesAdapter;
    /**
     * Index into mTypes of the highlighted filter, set in initData and on each filter tap.
     */
    private int clickPosition;
    private String statusType = "";
    /**
     * Server status codes, one for each mTypes label at the same index; index 9 is empty and means
     * all statuses.
     */
    private final String[] TYPES = {"high_pression", "low_pression", "normal_pression", "low_level", "high_level", "normal_level", "low_temperature", "high_temperature", "normal_temperature", "", "online", "offline"};

    @OnClick(R.id.water_system_type)
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.water_system_type:

                // The popup is given the clicked view's width.
                showSelectTypeWindow(v.getWidth());

                break;


            default:
                break;
        }
    }

    private void showSelectTypeWindow(int width) {

        // The popup and its list are built once and reused, so later calls only show it again.
        if (mPop == null) {

            mPop = new PopUpView(activity, width);

            LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
            RecyclerView mFireTypeRecycler = mPop.getListView();
            mFireTypeRecycler.setLayoutManager(mLayoutManager);
            mFireTypeRecycler.setAdapter(mTypesAdapter);

            // On dismiss the arrow icon goes back to down, matching the up icon set when the popup
            // is shown.
            mPop.setCallBack(new PopUpView.CallBack() {
                @Override
                public void onPopDismiss() {
                    mTypeImage.setImageResource(R.mipmap.icon_down);
                    mPop.dismiss();
                }
            });
        }

        mTypeImage.setImageResource(R.mipmap.icon_up);
        mPop.showAsDropDown(mLineBottom);

        // Redraws the filter rows so the highlight follows clickPosition.
        mTypesAdapter.notifyDataSetChanged();

    }


}
