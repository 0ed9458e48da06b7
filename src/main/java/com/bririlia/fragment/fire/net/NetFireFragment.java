/*
 * Shows a paged list of networked fire alarms, filtered by handled status ("0" for unhandled, "1"
 * for handled) and by a host type chosen from a drop-down popup. Pull-to-refresh, load-more,
 * fetchData and the type popup set page, status and mFireControlType and then call loadData, which
 * builds the request from the stored owner_id and token. The status tabs and onResume restyle the
 * tabs and call mRefresh.autoRefresh. Each request gets a sequence number, and its callback drops
 * any response that is not the newest. Otherwise it commits the page, replaces or appends rows and
 * finishes the pull indicator that started it. Tapping a row opens NetFireDetailActivity with that
 * row's fields in a Bundle.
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
import com.bririlia.activity.fire.net.NetFireDetailActivity;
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
 * 网络火警
 */
public class NetFireFragment extends BaseFragment implements PullToRefreshLayout.OnPullListener,
        AdapterView.OnItemClickListener, View.OnClickListener,BaseRecyclerAdapter.OnItemClickListener{
    /**
     * Page last committed by a response. loadData sends its current value, and onLoadMore raises
     * it only for the duration of that call, so the page advances when onNext runs.
     */
    private int page = 1;
    /**
     * Number of the latest request. Only the response to that request is applied.
     */
    private int requestSeq = 0;
    @BindView(R.id.net_fire_base_refresh_fragment)
    PullToRefreshLayout mRefresh;
    @BindView(R.id.comm_no_data_layout)
    RelativeLayout mNoDataLayout;
    @BindView(R.id.net_fire_base_not_confirm_fragment)
    TextView mNotConfirm;
    @BindView(R.id.net_fire_base_has_confirm_fragment)
    TextView mHasConfirm;
    private PullableListView mListView;
    private List<FireAlarmEntryNet.AlarmBean> items;
    private CommonAdapter<FireAlarmEntryNet.AlarmBean> adapter;
    /**
     * Page count from the last applied response. It stays 0 until a response arrives, so a
     * load-more before that sees page 1 >= 0 and stops at the end.
     */
    private int total_page;
    /**
     * Sent with each request and read by the row binder: "0" shows urgent badges and the fire
     * icon, any other value shows the confirmed icon.
     */
    private String status = "0";
    /**
     * Host type filter sent with each request: "1", "2", or empty for all. The popup item handler
     * sets it.
     */
    private String mFireControlType = "";
    //消防主机类型选择器
    private ArrayList<String> mFireTypes;
    private RecyclerView mFireTypeRecycler;
    private BaseRecyclerAdapter<String> mFireTypesAdapter;
    /**
     * Index of the highlighted popup item. Being static, it is shared by every instance of this
     * fragment. initData resets it to the last entry.
     */
    private static int clickPosition = 0;
    @BindView(R.id.fire_type)
    RelativeLayout mFireTypeSelector;
    @BindView(R.id.image)
    ImageView mFireTypeImage;
    private PopUpView mPop;
    private LinearLayoutManager mLayoutManager;
    @BindView(R.id.line_bottom)
    View mLineBottom;


    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    private String msg;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_net_fire_in_type,container,false);
    }

    /**
     * initView must run first, because it creates mPop, mLayoutManager and mFireTypeRecycler and
     * looks up mListView, all of which initData uses.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    private void initData() {
        items = new ArrayList<>();
        // Row binder built over items. onItemClick later reads items by list position.
        adapter = new CommonAdapter<FireAlarmEntryNet.AlarmBean>(activity,R.layout.item_net_fire_fragment,items) {
            @Override
            protected void convert(ViewHolder viewHolder, FireAlarmEntryNet.AlarmBean item, int position) {
                if(item != null){
                    String location = item.getLocation();//位置
                    String component_number = item.getComponent_number();
                    String loop_number = item.getLoop_number();
                    String fire_control_type = item.getFire_control_type();//火控类型 1：火灾报警控制器 2:电气火灾监控设备
                    // Host type code: "1" and "2" get labels, and anything else, including null,
                    // gets the missing-type text.
                    if("1".equals(fire_control_type)){
                        viewHolder.setText(R.id.item_net_fire_type,"火灾报警控制器");
                    }else if("2".equals(fire_control_type)){
                        viewHolder.setText(R.id.item_net_fire_type,"电气火灾监控设备");
                    }else{
                        viewHolder.setText(R.id.item_net_fire_type,"消防主机类型信息丢失");
                    }
                    String bujian_code = "";
                    // Builds the component code from the loop and component numbers. For example,
                    // loop "3" and component "12" give "3回路 12号", loop "3" alone gives "3回路 ", and
                    // both empty give "未知". The code is shown only when location is an empty
                    // string.
                    if("".equals(component_number) && "".equals(loop_number)){
                        bujian_code = "未知";
                    }else if(!"".equals(component_number) && !"".equals(loop_number)){//有部件信息，有回路信息
                        bujian_code = loop_number+"回路 " + component_number + "号";
                    }else if(!"".equals(component_number)){//只有部件号
                        bujian_code = component_number + "号";
                    }else if(!"".equals(loop_number)){//只有回路
                        bujian_code =  loop_number+"回路 " ;
                    }
                    // A null location sets no location text at all, while an empty one falls back
                    // to bujian_code.
                    if(location != null){
                        if("".equals(location)){
                            viewHolder.setText(R.id.item_net_fire_location,bujian_code);//位置
                        }else{
                            viewHolder.setText(R.id.item_net_fire_location,location);//位置
                        }
                    }
                    String component_type = item.getComponent_type();//部件类型
                    if(component_type != null){
                        viewHolder.setText(R.id.item_net_fire_content,component_type);
                    }
                    String host_time = item.getHost_time();//主机传输时间
                    if(host_time != null){
                        viewHolder.setText(R.id.item_net_fire_time,host_time);
                    }
                    // status is read at bind time rather than stored per row, so rows draw with
                    // whatever status the fragment holds when they are bound.
                    if("0".equals(status)){//是否是紧急火警
                        String fire_info = item.getFire_info();
                        if("紧急报警".equals(fire_info)){
                            viewHolder.setVisible(R.id.item_net_fire_urgent,true);
                        }else{
                            viewHolder.setVisible(R.id.item_net_fire_urgent,false);
                        }
                        viewHolder.getView(R.id.item_net_fire_icon).setVisibility(View.VISIBLE);
                        viewHolder.setImageResource(R.id.item_net_fire_icon,R.mipmap.net_list_icon_fire);
                    }else{
                        viewHolder.setVisible(R.id.item_net_fire_urgent,false);
                        viewHolder.setImageResource(R.id.item_net_fire_icon,R.mipmap.net_list_icon_fire_sure);
                    }
                }
            }
        };
        // mListView is null when mRefresh was not bound, and then the adapter is built but never
        // attached.
        if(mListView != null){
            mListView.setAdapter(adapter);
        }
        //数据
        mFireTypes = new ArrayList<>();
        mFireTypes.add("自动报警");
        mFireTypes.add("电气火灾");
        mFireTypes.add("全部");
        // Starts with the last entry, "全部", highlighted, which matches the empty mFireControlType
        // default.
        clickPosition = mFireTypes.size() - 1;
        mFireTypesAdapter = new BaseRecyclerAdapter<String>(activity,mFireTypes) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_net_popup_window;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, int position, String item) {
                if(holder != null){
                    holder.setText(R.id.text,item);
                    // The selected type gets blue text and the visible check image. The others get
                    // grey text, and their image is INVISIBLE, so it still takes up layout space.
                    if(clickPosition == position){
                        holder.getTextView(R.id.text).setTextColor(Color.parseColor("#38a2f0"));
                        holder.getImageView(R.id.image).setVisibility(View.VISIBLE);
                    }else{
                        holder.getTextView(R.id.text).setTextColor(Color.parseColor("#999999"));
                        holder.getImageView(R.id.image).setVisibility(View.INVISIBLE);
                    }
                    // The divider is hidden under the last item only.
                    if(position == mFireTypes.size() - 1){
                        holder.getView(R.id.line).setVisibility(View.GONE);
                    } else {
                        holder.getView(R.id.line).setVisibility(View.VISIBLE);
                    }
                }
            }
        };
        //绑定
        mFireTypeRecycler.setLayoutManager(mLayoutManager);
        // The recycler is the one taken from mPop in initView, so the type list renders inside the
        // popup.
        mFireTypeRecycler.setAdapter(mFireTypesAdapter);
        //popWindow 消失监听
        mPop.setCallBack(new PopUpView.CallBack() {
            // Runs when the popup closes and swaps the up arrow set in onClick back to the down
            // icon.
            @Override
            public void onPopDismiss() {
                mFireTypeImage.setImageResource(R.mipmap.icon_down);
                mPop.dismiss();
            }
        });
        //选择器点击事件
        mFireTypeSelector.setOnClickListener(this);
        //选择器每一项点击事件
        mFireTypesAdapter.setOnItemClickListener(this);
    }

    /**
     * Hooks the pull and row-click listeners to the list held inside mRefresh, then creates the
     * popup and takes its RecyclerView for the type list.
     */
    private void initView() {
        if(mRefresh != null){
            mRefresh.setOnPullListener(this);
            mListView = (PullableListView) mRefresh.getPullableView();
            mListView.setOnItemClickListener(this);
        }
        //消防主机类型选择器
        mFireTypeSelector.setOnClickListener(this);
        mPop = new PopUpView(activity);
        mLayoutManager = new LinearLayoutManager(activity);
        mFireTypeRecycler = mPop.getListView();
    }

    //网络数据
    private PullToRefreshLayout pullToRefreshLayout;
    /**
     * Set by onRefresh or onLoadMore before loadData, and cleared in onNext once finished, so each
     * indicator gets one finish call from this code.
     */
    private PullToRefreshLayout pullToLoadMoreLayout;
    /**
     * Sends page, status and mFireControlType with type "1", plus owner_id and token read from
     * MySharedPreferences. The reply arrives through the listener below.
     */
    private void loadData() {
        MySharedPreferences mySharedPreferences = MySharedPreferences.getInstance(activity);
        String owner_id = mySharedPreferences.getString("owner_id");//登录成功的用户id
        String token = mySharedPreferences.getString("token");
        RequestParameter requestParameter = new RequestParameter();
        requestParameter.setToken(String.valueOf(token));
        requestParameter.setOwner_id(String.valueOf(owner_id));
        requestParameter.setType(String.valueOf("1"));
        requestParameter.setPage(String.valueOf(page));
        requestParameter.setStatus(String.valueOf(status));
        requestParameter.setFire_control_type(mFireControlType);
        // page and the sequence number are captured now, because onLoadMore restores page right
        // after this call returns and a newer request may bump requestSeq before the reply comes.
        final int requestPage = page;
        final int seq = ++requestSeq;
        HttpOnNextListener<FireAlarmEntryNet> fireAlarmEntryNetHttpOnNextListener = new HttpOnNextListener<FireAlarmEntryNet>() {
            @Override
            public void onNext(FireAlarmEntryNet fireAlarmEntry) {
                if (seq != requestSeq) {//已有更新的请求
                    return;
                }
                // Commits the page only once its data has arrived. For example, a load-more from
                // page 1 sends 2, page drops back to 1, and page becomes 2 here.
                page = requestPage;
                if (fireAlarmEntry != null) {
                    // Page 1 replaces the list, and later pages append to it.
                    if(1 == page){//假如是下拉刷新就先清空
                        adapter.removeAll(items);
                    }
                    // A missing or non-numeric total_page keeps the previous value.
                    try {
                        total_page = Integer.parseInt(fireAlarmEntry.getTotal_page());
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                    List<FireAlarmEntryNet.AlarmBean> alarm = fireAlarmEntry.getAlarm();
                    if (alarm != null) {
                        // The empty view shows only for an empty first page. An empty later page
                        // hides it and keeps the existing rows.
                        if ((page == 1) && (alarm.size() == 0)) {
                            mNoDataLayout.setVisibility(View.VISIBLE);
                        } else {
                            mNoDataLayout.setVisibility(View.GONE);
                        }
                        adapter.addAll(alarm);
                    }
                }
                // Finishes with code 0 whichever indicator started this request (onLoadMore uses 2
                // for the end of the list).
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
        // The subscriber also gets the current layouts, which are null when the request came from
        // fetchData or the type popup.
        HttpSubscriber<FireAlarmEntryNet> fireAlarmEntryNetSubscriber = new HttpSubscriber<FireAlarmEntryNet>(fireAlarmEntryNetHttpOnNextListener, activity);
        fireAlarmEntryNetSubscriber.setRefresh(pullToRefreshLayout);
        fireAlarmEntryNetSubscriber.setLoadMore(pullToLoadMoreLayout);
        HttpRequestUtils.getInstance().getFireAlarmNet(fireAlarmEntryNetSubscriber, requestParameter);
    }


    /**
     * Loads page 1 with the current filters and no pull indicator.
     */
    @Override
    public void fetchData() {//网络数据
        page = 1;
        loadData();
    }

    @Override
    public String getFragmentTitle() {
        return "火警";
    }

    //已处理
    private void initConfirm() {
        // Styles the handled tab as selected (filled, white text) and the unhandled tab as plain
        // with black text. initUnConfirm does the reverse.
        mHasConfirm.setBackgroundResource(R.drawable.shape_lc_rr_confirm_net);
        mHasConfirm.setTextColor(ContextCompat.getColor(activity,R.color.white));
        //未处理
        mNotConfirm.setBackgroundResource(R.drawable.shape_lr_rc_un_confirm);
        mNotConfirm.setTextColor(Color.BLACK);
    }
    //未处理
    private void initUnConfirm() {
        //未处理
        mNotConfirm.setBackgroundResource(R.drawable.shape_lc_rr_un_confirm_net);
        mNotConfirm.setTextColor(ContextCompat.getColor(activity,R.color.white));
        //已处理
        mHasConfirm.setBackgroundResource(R.drawable.shape_lr_rc_confirm);
        mHasConfirm.setTextColor(Color.BLACK);
    }

    //重新刷新
    @Override
    public void onResume() {
        // A "fire" flag left in preferences forces the unhandled tab and a refresh, and is cleared
        // so it acts only once. Otherwise the tabs are just restyled to match status.
        super.onResume();
        final MySharedPreferences mySharedPreferences = MySharedPreferences.getInstance(activity);
        //是否来自网络首页火警
        String netHomeFire = mySharedPreferences.getString("NetHomeFire");
        if("fire".equals(netHomeFire)){//网络首页进入立即刷新
            mySharedPreferences.setString("NetHomeFire","");
            initUnConfirm();
            page = 1;
            status = "0";
            mRefresh.autoRefresh();
        }else{
            if("0".equals(status)){
                initUnConfirm();
            }else if("1".equals(status)){
                initConfirm();
            }
        }
        //是否需要刷新火警列表
        int editChangeFire = mySharedPreferences.getInt("editChangeFire", 0);
        // A non-zero editChangeFire asks for a refresh and is reset to 0, so it triggers only
        // once.
        if(editChangeFire != 0){
            mRefresh.autoRefresh();
            mySharedPreferences.setInt("editChangeFire", 0);
        }
    }


    //下拉刷新
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Keeps the layout so onNext can finish it, then reloads from page 1.
        this.pullToRefreshLayout = pullToRefreshLayout;
        page = 1;
        loadData();
    }

    //加载更多
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        this.pullToLoadMoreLayout = pullToRefreshLayout;
        // At or past the last page, code 2 finishes loading without sending a request. For
        // example, page 3 with total_page 3 stops here.
        if(page >= total_page){
            //到头
            this.pullToLoadMoreLayout = null;
            pullToRefreshLayout.loadmoreFinish(2);
        }else{
            // Sends page+1 and then restores page. For example, page 2 sends 3 and stays 2 until
            // onNext sets 3, so a request that never reaches onNext leaves page unchanged.
            page++;
            loadData();
            page--;//请求成功返回后才更新页码
        }
    }

    @OnClick({R.id.net_fire_base_not_confirm_fragment, R.id.net_fire_base_has_confirm_fragment,R.id.fire_type})
    @Override
    public void onClick(View v) {
        // The tabs act only when status actually changes, so tapping the active tab does nothing.
        // The selector opens the popup below mLineBottom and redraws it so the highlight follows
        // clickPosition.
        switch (v.getId()) {
            case R.id.net_fire_base_not_confirm_fragment://未处理
                if(!"0".equals(status)){
                    initUnConfirm();
                    page = 1;
                    status = "0";
                    mRefresh.autoRefresh();
                }
                break;
            case R.id.net_fire_base_has_confirm_fragment://已处理
                if(!"1".equals(status)){
                    initConfirm();
                    page = 1;
                    status = "1";
                    mRefresh.autoRefresh();
                }
                break;
            case R.id.fire_type ://消防主机类型选择
                mFireTypeImage.setImageResource(R.mipmap.icon_up_blue);
                mPop.showAsDropDown(mLineBottom);
                mFireTypesAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {//网络数据
        // position is used directly as an index into items.
        FireAlarmEntryNet.AlarmBean content = items.get(position);
        if(content != null){
            Bundle bundle = new Bundle();
            String fire_details = content.getFire_details();
            String host_time = content.getHost_time();
            String status_change_time = content.getStatus_change_time();
            String component_type = content.getComponent_type();
            String location = content.getLocation();
            String component_status = content.getComponent_status();
            String component_number = content.getComponent_number();
            String loop_number = content.getLoop_number();
            String fire_control_type = content.getFire_control_type();
            bundle.putString("fire_details",fire_details);
            bundle.putString("host_time",host_time);
            bundle.putString("status_change_time",status_change_time);
            bundle.putString("component_type",component_type);
            bundle.putString("location",location);
            bundle.putString("component_status",component_status);
            bundle.putString("fire_control_type",fire_control_type);
            String bujian_code = "";
            // Uses the same component code rule as the row binder in initData, so the two must be
            // kept in step.
            if("".equals(component_number) && "".equals(loop_number)){
                bujian_code = "未知";
            }else if(!"".equals(component_number) && !"".equals(loop_number)){//有部件信息，有 回路信息
                bujian_code = loop_number + "回路 " + component_number + "号";
            }else if(!"".equals(component_number)){//只有部件号
                bujian_code = component_number + "号";
            }else if(!"".equals(loop_number)){//只有回路
                bujian_code = loop_number + "回路 " ;
            }
            bundle.putString("bujian_code",bujian_code);
            // Passes the fragment's current tab status, not a status stored on the row.
            bundle.putString("status",status);
            bundle.putString("alarm_type",content.getAlarm_type());
            bundle.putString("alarm_id",content.getAlarm_id());
            ActivityTransformUtil.startActivityByclassType(activity, NetFireDetailActivity.class,bundle);
        }
    }
    /**
     * 火警类型选择点击事件
     */
    @Override
    public void onItemClick(View itemView, int pos) {
        // Records the choice so bindData highlights it next time. Position 0 maps to "1", position
        // 1 to "2", and any other to empty (all). page is reset before loadData, and no pull
        // indicator is attached to this request.
        clickPosition = pos;
        page = 1;
        if(pos == 0){//自动报警
            mFireControlType = "1";
            loadData();
        }else if(pos == 1){
            mFireControlType = "2";
            loadData();
        }else{
            mFireControlType = "";
            loadData();
        }
        // Closes the popup right after sending, without waiting for the reply.
        mPop.dismiss();
    }
}
