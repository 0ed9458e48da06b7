/*
 * Shows a paged list of fire alarms for the company id passed in the arguments, with
 * pull-to-refresh, load-more and a popup that filters by host type. Every load goes through
 * loadData, which sends the current page and type filter. Its callback either replaces the list
 * (page 1) or appends to it. Pull callbacks and filter picks only change page or mFireControlType
 * and then call loadData. A sequence counter makes sure that only the newest request's answer is
 * applied. Both list adapters report item clicks to this fragment, which uses the row's view tag
 * to tell them apart.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.bririlia.R;
import com.bririlia.activity.unit.FireAlarmDetailActivity;
import com.bririlia.adapter.listview.RecyclerViewHolder;
import com.bririlia.adapter.recycleview.BaseRecyclerAdapter;
import com.bririlia.entry.unit.FireAlarmEntry;
import com.bririlia.fragment.BaseFragment;
import com.bririlia.http.HttpOnNextListener;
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

public class FireAlarmFragment extends BaseFragment implements PullToRefreshLayout.OnPullListener, BaseRecyclerAdapter.OnItemClickListener,View.OnClickListener {

    @BindView(R.id.fire_alarm_refresh)
    PullToRefreshLayout mRefresh;
    private PullableRecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;

    /**
     * Page number of the data on screen. While a load-more request is pending it still holds the
     * old page; the response callback sets it.
     */
    private int page = 1;
    /**
     * Incremented by every loadData call; a response is applied only if its captured number still
     * equals this value.
     */
    private int requestSeq;
    @BindView(R.id.comm_no_data_layout)
    RelativeLayout mNoDataLayout;

    private List<FireAlarmEntry.FireAlarmBean> items;
    private BaseRecyclerAdapter<FireAlarmEntry.FireAlarmBean> adapter;
    private PullToRefreshLayout pullToRefreshLayout, pullToLoadMoreLayout;
    /**
     * Page count from the last valid response; it stays 0 until one arrives, so load-more stops at
     * once before that.
     */
    private int totalPage;
    @BindView(R.id.fire_type)
    RelativeLayout mFireTypeSelector;
    @BindView(R.id.image)
    ImageView mFireTypeImage;
    private BaseRecyclerAdapter<String> mFireTypesAdapter;
    private ArrayList<String> mFireTypes;
    @BindView(R.id.line_bottom)
    View mLineBottom;
    private PopUpView mPop;
    private RecyclerView mFireTypeRecycler;
    /**
     * Static, so every instance shares it; onClick recomputes it from mFireControlType before
     * showing the popup.
     */
    private static  int clickPosition = 0;
    /** 火警信息传递给服务器的参数,等于""会返回当前企业 所有消防主机信息*/
    private String mFireControlType = "";
    /**
     * The id is stored under "company_id", which loadData reads back and sends as the owner id.
     */
    public static FireAlarmFragment newInstance(String company_id) {
        Bundle args = new Bundle();
        args.putString("company_id", company_id);
        FireAlarmFragment fragment = new FireAlarmFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fire_alarm, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
        // Start from the first page so that the first response replaces the (empty) list rather
        // than appending to it.
        page = 1;
        loadData();
    }

    /**
     * Without arguments no request is made, and no pull indicator is finished either.
     */
    private void loadData() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            final String company_id = bundle.getString("company_id");
            String token = MySharedPreferences.getInstance(activity).getString("token");
            RequestParameter parameter = new RequestParameter();
            // String.valueOf turns a missing token into the text "null" rather than passing null.
            parameter.setToken(String.valueOf(token));
            parameter.setOwner_id(String.valueOf(company_id));
            parameter.setPage(String.valueOf(page));
            // The page and the sequence number are captured now, so the callback knows which
            // request it answers even if fields change meanwhile.
            final int requestPage = page;
            final int seq = ++requestSeq;
            parameter.setSize(String.valueOf("10"));
            parameter.setFire_control_type(mFireControlType);
            HttpOnNextListener<FireAlarmEntry> listener = new HttpOnNextListener<FireAlarmEntry>() {
                @Override
                public void onNext(FireAlarmEntry fireAlarmEntry) {
                    // An older request finished after a newer one was sent, e.g. a load-more of
                    // page 2 (seq 2) that answers after a filter pick sent seq 3; its data is
                    // dropped.
                    if (seq != requestSeq) {
                        return;
                    }
                    // Commits the page only when its response is applied, so a load-more that
                    // fails or is superseded leaves page where it was.
                    page = requestPage;
                    if (fireAlarmEntry != null) {
                        try {
                            // If total_page is not a number, the previous totalPage stays in use.
                            totalPage = Integer.parseInt(fireAlarmEntry.getTotal_page());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        List<FireAlarmEntry.FireAlarmBean> fire_alarm = fireAlarmEntry.getFire_alarm();
                        // Visibility follows only the list in this response, so an empty later
                        // page also shows the empty-state layout.
                        if (fire_alarm == null || fire_alarm.size() == 0) {
                            mNoDataLayout.setVisibility(View.VISIBLE);
                        } else {
                            mNoDataLayout.setVisibility(View.GONE);
                        }
                        // Page 1 means refresh, first load or new filter, so old rows are removed
                        // before the new ones are added; later pages append.
                        if (page == 1) {
                            adapter.removeAll(items);
                        }
                        if (fire_alarm != null) {
                            adapter.addAll(fire_alarm);
                        }
                    }
                    // These run even when the entry is null, so the pull indicators never stay
                    // stuck on a response that was applied.
                    if (pullToRefreshLayout != null) {
                        pullToRefreshLayout.refreshFinish(0);
                    }
                    if (pullToLoadMoreLayout != null) {
                        pullToLoadMoreLayout.loadmoreFinish(0);
                    }
                }
            };
            HttpSubscriber<FireAlarmEntry> subscriber = new HttpSubscriber<>(listener, activity);
            if (pullToRefreshLayout != null) {
                subscriber.setRefresh(pullToRefreshLayout);
            }
            if (pullToLoadMoreLayout != null) {
                subscriber.setLoadMore(pullToLoadMoreLayout);
            }
            HttpRequestUtilsSecond.getInstance().getFireAlarm(subscriber,parameter);
        }
    }

    /** 初始化控件事件添加 */
    private void initData() {
        items = new ArrayList<>();
        // The adapter is built on items, and onItemClick later reads rows back from that same list
        // by position.
        adapter = new BaseRecyclerAdapter<FireAlarmEntry.FireAlarmBean>(activity, items) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_fire_alarm_unit;
            }
            @Override
            public void bindData(RecyclerViewHolder holder, int position, FireAlarmEntry.FireAlarmBean item) {
                if (item != null) {
                    // The tag marks alarm rows so that onItemClick can tell them from filter rows,
                    // which share this fragment as listener.
                    holder.itemView.setTag("mRefresh");
                    String component_number = item.getComponent_number();
                    String loop_number = item.getLoop_number();
                    String device_name = item.getDevice_name();
                    String location = item.getLocation();
                    String receive_time=item.getReceive_time();
                    String fire_control_type=item.getFire_control_type();
                    // Host type codes: "1" and "2" are the two device kinds; "0", any other value
                    // or none means the type was lost.
                    if("1".equals(fire_control_type)){
                        holder.setText(R.id.item_dic_fire_type,"主机类型: 火灾报警控制器");
                    }else if("2".equals(fire_control_type)){
                        holder.setText(R.id.item_dic_fire_type,"主机类型: 电气火灾监控设备");
                    }else{
                        holder.setText(R.id.item_dic_fire_type,"主机类型: 消防主机类型信息丢失");
                    }
                    holder.setText(R.id.item_fire_alarm_unit_component_number, String.valueOf("部件号: " + loop_number + "回路" + component_number + "号"));
                    holder.setText(R.id.item_fire_alarm_unit_component_name, String.valueOf("部件类型:" + device_name));
                    holder.setText(R.id.item_fire_alarm_unit_component_location, String.valueOf("部件位置:" + location));
                    holder.setText(R.id.item_fire_alarm_unit_change_time, String.valueOf(receive_time));
                }
            }
        };
        // mRecyclerView is set only by initView, so initView must run first; without a refresh
        // layout the list is never attached.
        if (mRecyclerView != null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mRecyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
        }
        //创建设备列表
        mFireTypes = new ArrayList<>();
        mFireTypes.add("自动报警");
        mFireTypes.add("电气火灾");
        mFireTypes.add("全部");
        //初始化clickposition
        clickPosition = mFireTypes.size()-1;
        mFireTypesAdapter = new BaseRecyclerAdapter<String>(activity, mFireTypes) {

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_dic_popup_window;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, int position, String item) {
                if (holder != null) {
                    holder.itemView.setTag("fireType");
                    holder.setText(R.id.text, item);
                    // Only the selected row gets the highlight colour and the visible check image;
                    // the others are reset, because holders are reused.
                    if(clickPosition==position){
                        holder.getTextView(R.id.text).setTextColor(Color.parseColor("#ce3f3b"));
                        holder.getImageView(R.id.image).setVisibility(View.VISIBLE);
                    }else {
                        holder.getTextView(R.id.text).setTextColor(Color.parseColor("#999999"));
                        holder.getImageView(R.id.image).setVisibility(View.INVISIBLE);
                    }

                    // Hides the divider under the last row only, e.g. position 2 of 3.
                    if (position == mFireTypes.size() - 1) {
                        holder.getView(R.id.line).setVisibility(View.GONE);
                    } else {
                        holder.getView(R.id.line).setVisibility(View.VISIBLE);
                    }
                }
            }
        };
        // The selector click and the filter rows' clicks both come back to this fragment, in
        // onClick and onItemClick.
        mFireTypeSelector.setOnClickListener(this);

        mFireTypesAdapter.setOnItemClickListener(this);
    }

    private void initView() {
        if (mRefresh != null) {
            // The recycler view comes from inside the pull layout rather than from its own id.
            mRecyclerView = (PullableRecyclerView) mRefresh.getPullableView();
            mRefresh.setOnPullListener(this);
        }
    }

    /**
     * Nothing happens here; the first load is started from onViewCreated.
     */
    @Override
    public void fetchData() {}

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // The layout is kept so the response callback can finish its refresh animation.
        this.pullToRefreshLayout = pullToRefreshLayout;
        this.page = 1;
        loadData();
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        pullToLoadMoreLayout = pullToRefreshLayout;
        // With totalPage 3 and page 3 no request is sent and the layout is finished with code 2.
        // The field is cleared so that a later response does not finish it again.
        if (page >= totalPage) {
            pullToLoadMoreLayout = null;
            pullToRefreshLayout.loadmoreFinish(2);
        } else {
            // loadData reads page+1 into the request and captures it; page is restored right away
            // and only becomes page+1 when that response is applied. E.g. page 2 sends 3 and stays
            // 2 until the answer arrives.
            page++;
            loadData();
            page--;
        }
    }

    @Override
    public void onItemClick(View itemView, int pos) {
        // The tag is set in each adapter's bindData: "mRefresh" for alarm rows and "fireType" for
        // filter rows.
        String tag= (String) itemView.getTag();
        switch (tag){
            case "mRefresh":
                FireAlarmEntry.FireAlarmBean bean = items.get(pos);
                if (bean != null) {
                    String fire_details = bean.getFire_details();
                    String component_type = bean.getDevice_name();
                    String receive_time = bean.getReceive_time();
                    String status_change_time_format = bean.getStatus_change_time_format();
                    String dtu_id = bean.getDtu_id();
                    String component_number = bean.getComponent_number();
                    String loop_number = bean.getLoop_number();
                    String fire_control_type=bean.getFire_control_type();
                    Bundle bundle = new Bundle();
                    // String.valueOf turns missing values into the text "null"; fire_control_type
                    // below is put as is, so it can stay null.
                    bundle.putString("details", String.valueOf(fire_details));
                    bundle.putString("component_type", String.valueOf(component_type));
                    bundle.putString("receive_time", String.valueOf(receive_time));
                    bundle.putString("status_change_time_format", String.valueOf(status_change_time_format));
                    bundle.putString("loop_number", String.valueOf(loop_number));
                    bundle.putString("dtu_id", String.valueOf(dtu_id));
                    bundle.putString("component_number", String.valueOf(component_number));
                    bundle.putString("fire_control_type",fire_control_type);
                    ActivityTransformUtil.startActivityByclassType(activity,
                            FireAlarmDetailActivity.class, bundle);
                }
                break;
            case "fireType":
                // Row 0 maps to type "1", row 1 to "2", and the last row to "" (all types). Page 1
                // makes the response replace the list.
                clickPosition = pos;
                page = 1;
                if (pos==0){
                     mFireControlType="1";
                    loadData();
                }else if (pos==1){
                    mFireControlType="2";
                    loadData();
                }else {
                    mFireControlType="";
                    loadData();
                }
                // Filter rows exist only inside the popup, so mPop has already been created by
                // onClick here.
                mPop.dismiss();
                break;
        }
    }

    @OnClick({R.id.fire_type})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fire_type:
                // The popup is built once, as wide as the selector, and reused on later clicks
                // with the same adapter.
                if (mPop == null) {
                    mPop = new PopUpView(activity, v.getWidth());
                    mLayoutManager = new LinearLayoutManager(activity);
                    mFireTypeRecycler = mPop.getListView();
                    mFireTypeRecycler.setLayoutManager(mLayoutManager);
                    mFireTypeRecycler.setAdapter(mFireTypesAdapter);
                    mPop.setCallBack(new PopUpView.CallBack() {
                        @Override
                        public void onPopDismiss() {
                            // Dismissing in any way turns the arrow back down; showing it turns
                            // the arrow up below.
                            mFireTypeImage.setImageResource(R.mipmap.icon_down);
                            mPop.dismiss();
                        }
                    });
                }
                mFireTypeImage.setImageResource(R.mipmap.icon_up);
                mPop.showAsDropDown(mLineBottom);
                // Re-syncs the shared static selection with this instance's filter, e.g. type "2"
                // highlights row 1, and "" highlights the last row. The redraw then shows it.
                clickPosition = "1".equals(mFireControlType) ? 0 : "2".equals(mFireControlType) ? 1 : mFireTypes.size() - 1;
                mFireTypesAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }
}
