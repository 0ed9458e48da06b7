/*
 * Shows a paged, pull-to-refresh list of fire alarms fetched from the server, with a popup for
 * filtering by fire-control type. onViewCreated wires the views first in initView, then builds
 * both adapters in initData, which needs the popup and recycler that initView creates. Every fetch
 * goes through loadData, which reads the credentials from shared preferences and sends the current
 * page and filter. It applies a response only if that response belongs to the newest request.
 * Refresh, load-more, filter choice and fetchData each set page before calling loadData, and
 * tapping a row packs its fields into a Bundle and opens the detail activity.
 */
package com.bririlia.fragment.fire.dic;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bririlia.R;
import com.bririlia.activity.fire.dic.DicFireDetailActivity;
import com.bririlia.adapter.listview.CommonAdapter;
import com.bririlia.adapter.listview.RecyclerViewHolder;
import com.bririlia.adapter.recycleview.BaseRecyclerAdapter;
import com.bririlia.adapter.recycleview.ViewHolder;
import com.bririlia.entry.fire.dic.FireAlarmEntryDic;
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
 * The fragment is its own listener for pulls, list row taps, the selector click and filter row
 * taps; the two onItemClick overloads are told apart by their parameter lists.
 */
public class DicFireFragment extends BaseFragment implements
        PullToRefreshLayout.OnPullListener, AdapterView.OnItemClickListener,
        View.OnClickListener, BaseRecyclerAdapter.OnItemClickListener {
    @BindView(R.id.dic_fire_base_refresh_fragment)
    PullToRefreshLayout mRefresh;
    @BindView(R.id.comm_no_data_layout)
    RelativeLayout mNoDataLayout;
    @BindView(R.id.line_bottom)
    View mLineBottom;//分割线
    private PopUpView mPop;
    @BindView(R.id.image)
    ImageView mFireTypeImage;//火警类型图片
    @BindView(R.id.fire_type)
    RelativeLayout mFireTypeSelector;//火警类型选择器
    private RecyclerView mFireTypeRecycler;
    private ArrayList<String> mFireTypes;//筛选火警类型
    private BaseRecyclerAdapter<String> mFireTypesAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * 1-based number of the page currently shown; loadData sends it, and onNext sets it to the
     * page whose reply was applied.
     */
    private int page = 1;
    /** Number of the latest request; only its response is applied. */
    private int requestSeq;
    /**
     * Total page count from the latest applied reply. It stays 0 until one parses, and it keeps
     * its previous value when parsing fails.
     */
    private int total_page;
    private PullableListView mListView;
    /**
     * Index into mFireTypes of the chosen filter, read by the popup adapter to highlight that row.
     * Because it is static, every instance of this fragment shares it.
     */
    private static int clickPosition;
    private CommonAdapter<FireAlarmEntryDic.FirealarmBean> adapter;
    /**
     * Set only while a pull-down refresh waits for its reply; onNext finishes it and then clears
     * it.
     */
    private PullToRefreshLayout pullToRefreshLayout;
    /**
     * Set only while a pull-up load-more waits for its reply; onNext finishes it, and onLoadMore
     * clears it when there is nothing more to load.
     */
    private PullToRefreshLayout pullToLoadMoreLayout;
    private List<FireAlarmEntryDic.FirealarmBean> items;//火警列表
    private String mFireControlType = ""; //火警类型 空字符串为全部 1为自动报警 2为电气火灾

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_dic_fire, container, false);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first, since initData uses the mPop, mLayoutManager and
        // mFireTypeRecycler that it creates.
        initView();
        initData();
    }

    private void initData() {
        // onItemClick reads tapped rows from items by list position.
        items = new ArrayList<>();
        adapter = new CommonAdapter<FireAlarmEntryDic.FirealarmBean>(activity, R.layout.item_dic_fire_fragment, items) {
            @Override
            protected void convert(ViewHolder viewHolder, FireAlarmEntryDic.FirealarmBean item, int position) {

                String company_name = item.getCompany_name();
                String location = item.getLocation();
                String company_address = item.getCompany_address();
                //消防主机类型
                String fire_control_type = item.getFire_control_type();
                // Maps fire_control_type to a label: "1" gives the alarm controller text, "2" the
                // electrical fire monitoring text, and anything else, null included, the
                // missing-info text.
                if ("1".equals(fire_control_type)) {
                    viewHolder.setText(R.id.item_dic_fire_type, "火灾报警控制器");
                } else if ("2".equals(fire_control_type)) {
                    viewHolder.setText(R.id.item_dic_fire_type, "电气火灾监控设备");
                } else {
                    viewHolder.setText(R.id.item_dic_fire_type, "消防主机类型信息丢失");
                }
                //位置
                viewHolder.setText(R.id.item_dic_fire_location, company_name);
                //详细
                if (!"".equals(location)) {
                    viewHolder.setText(R.id.item_dic_fire_content, location);
                } else {
                    String fire_details = "";
                    String loop_number = item.getLoop_number();
                    String component_number = item.getComponent_number();

                    if ("".equals(component_number) && "".equals(loop_number)) {
                        fire_details = "未知";
                    } else {
                        if (!"".equals(component_number) && !"".equals(loop_number)) {
                            fire_details = loop_number + "回路 " + component_number + "号";
                        } else if (!"".equals(component_number)) {
                            fire_details = component_number + "号";
                        } else if (!"".equals(loop_number)) {
                            fire_details = loop_number + "回路 ";
                        }
                    }
                    viewHolder.setText(R.id.item_dic_fire_content, fire_details);
                }
                //详细地址
                viewHolder.setText(R.id.item_dic_fire_time, company_address);
                String is_history = item.getIs_history();
                // is_history "0" is shown with the plain fire icon, and the urgent marker appears
                // only when fire_info equals "紧急报警". Any other value gets the confirmed icon and
                // no marker.
                if ("0".equals(is_history)) {
                    String fire_info = item.getFire_info();
                    if ("紧急报警".equals(fire_info)) {
                        viewHolder.setVisible(R.id.item_dic_fire_urgent, true);
                    } else {
                        viewHolder.setVisible(R.id.item_dic_fire_urgent, false);
                    }
                    viewHolder.setVisible(R.id.item_dic_fire_icon, true);
                    viewHolder.setImageResource(R.id.item_dic_fire_icon, R.mipmap.net_list_icon_fire);
                } else {
                    viewHolder.setVisible(R.id.item_dic_fire_urgent, false);
                    viewHolder.setVisible(R.id.item_dic_fire_icon, true);
                    viewHolder.setImageResource(R.id.item_dic_fire_icon, R.mipmap.net_list_icon_fire_sure);
                }
            }
        };
        // mListView is set only when mRefresh was bound, so without it the list adapter is built
        // but never attached.
        if (mListView != null) {
            mListView.setAdapter(adapter);
        }

        mFireTypes = new ArrayList<String>();
        mFireTypes.add("自动报警");
        mFireTypes.add("电气火灾");
        mFireTypes.add("全部");
        // Index 2, the last entry "全部", is selected at first, matching the empty mFireControlType.
        clickPosition = mFireTypes.size() - 1;//初始为全部
        mFireTypesAdapter = new BaseRecyclerAdapter<String>(activity, mFireTypes) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_net_popup_window;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, final int position, String item) {
                if (holder != null) {
                    holder.setText(R.id.text, item);
                    // The selected row gets red text and a visible image. Other rows get grey
                    // text, and their image is set INVISIBLE so it keeps its space and the row
                    // layout does not shift.
                    if (clickPosition == position) {
                        holder.getTextView(R.id.text).setTextColor(Color.parseColor("#ce3f3b"));
                        holder.getImageView(R.id.image).setVisibility(View.VISIBLE);
                    } else {
                        holder.getTextView(R.id.text).setTextColor(Color.parseColor("#999999"));
                        holder.getImageView(R.id.image).setVisibility(View.INVISIBLE);
                    }
                    // Only the last row hides its divider line.
                    if (position == mFireTypes.size() - 1) {
                        holder.getView(R.id.line).setVisibility(View.GONE);
                    } else {
                        holder.getView(R.id.line).setVisibility(View.VISIBLE);
                    }
                }
            }
        };
        mFireTypeRecycler.setLayoutManager(mLayoutManager);
        mFireTypeRecycler.setAdapter(mFireTypesAdapter);
        // Closing the popup resets the selector image to icon_down, undoing the icon_up that
        // onClick sets.
        mPop.setCallBack(new PopUpView.CallBack() {
            @Override
            public void onPopDismiss() {
                mFireTypeImage.setImageResource(R.mipmap.icon_down);
                mPop.dismiss();
            }
        });
        //视图
        mFireTypeSelector.setOnClickListener(this);
        //adapter
        mFireTypesAdapter.setOnItemClickListener(this);

    }

    private void initView() {
        if (mRefresh != null) {
            mRefresh.setOnPullListener(this);//刷新，加载
            // The pullable child is cast to PullableListView, so the layout must supply that type.
            mListView = (PullableListView) mRefresh.getPullableView();
            mListView.setOnItemClickListener(this);
        }
        mFireTypeSelector.setOnClickListener(this);

        mPop = new PopUpView(activity);

        mLayoutManager = new LinearLayoutManager(activity);

        // The filter list lives inside the popup; initData gives it a layout manager and an
        // adapter.
        mFireTypeRecycler = mPop.getListView();
    }

    private void loadData() {
        // The token and authority id are read again on every call, so a stored change takes effect
        // on the next request.
        MySharedPreferences instance = MySharedPreferences.getInstance(activity);
        String token = instance.getString("token");
        String fire_authorities_id = instance.getString("fire_authorities_id");

        RequestParameter parameter = new RequestParameter();
        // If getString returns null, String.valueOf sends the text "null" instead of throwing.
        parameter.setToken(String.valueOf(token));
        parameter.setFire_authorities_id(String.valueOf(fire_authorities_id));
        parameter.setPage(String.valueOf(page));
        parameter.setFire_control_type(mFireControlType);
        // Captures the page and a fresh sequence number for this request. onLoadMore raises page
        // only around this call, so requestPage is the only record of which page was asked for.
        final int requestPage = page;
        final int seq = ++requestSeq;
        HttpOnNextListener<FireAlarmEntryDic> onNextListener = new HttpOnNextListener<FireAlarmEntryDic>() {
            @Override
            public void onNext(FireAlarmEntryDic fireAlarmEntryDic) {
                // A reply is dropped when a newer request has started since it was sent. For
                // example, choosing a filter while page 2 loads raises requestSeq, so the page 2
                // reply cannot mix into the new list.
                if (seq != requestSeq) {//已有更新的请求
                    return;
                }
                // page advances only here, once the requested page has arrived. For example,
                // load-more from page 1 keeps page at 1 until page 2's reply sets it to 2.
                page = requestPage;

                if (fireAlarmEntryDic != null) {

                    // A first-page reply replaces the whole list; replies for later pages append
                    // to it.
                    if (1 == page) {
                        adapter.removeAll(items);
                    }
                    List<FireAlarmEntryDic.FirealarmBean> firealarm = fireAlarmEntryDic.getFirealarm();

                    // total_page arrives as a string. If it does not parse, the stack trace is
                    // printed and the old value stays.
                    try {
                        total_page = Integer.parseInt(fireAlarmEntryDic.getTotal_page());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    if (null != firealarm) {
                        // The empty-state layout shows only when page 1 comes back empty; any
                        // other reply hides it.
                        if (page == 1 && firealarm.size() == 0) {
                            mNoDataLayout.setVisibility(View.VISIBLE);
                        } else {
                            mNoDataLayout.setVisibility(View.GONE);
                        }

                        adapter.addAll(firealarm);
                    }
                }

                //刷新状态回置
                if (pullToRefreshLayout != null) {
                    pullToRefreshLayout.refreshFinish(0);//成功
                    pullToRefreshLayout = null;
                }
                if (pullToLoadMoreLayout != null) {
                    pullToLoadMoreLayout.loadmoreFinish(0);//成功
                    pullToLoadMoreLayout = null;
                }
            }
        };

        HttpSubscriber<FireAlarmEntryDic> subscriber = new HttpSubscriber<>(onNextListener, activity);
        // These are null unless a pull gesture is still waiting for its reply.
        subscriber.setRefresh(pullToRefreshLayout);//设置刷新时才设置
        subscriber.setLoadMore(pullToLoadMoreLayout); //设置加载更多时才设置
        HttpRequestUtils.getInstance().getFireAlarmDic(subscriber, parameter);
    }

    @Override
    public void fetchData() {
        // Always restarts from page 1, keeping the current filter.
        page = 1;
        loadData();
    }

    @Override
    public String getFragmentTitle() {
        return "火警";
    }

    /**
     * 下拉刷新
     *
     * @param pullToRefreshLayout
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Stored so onNext can finish this layout once the reply arrives.
        this.pullToRefreshLayout = pullToRefreshLayout;
        //重新获取第一页
        page = 1;
        loadData();

    }

    /**
     * 上拉加载
     *
     * @param pullToRefreshLayout
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        this.pullToLoadMoreLayout = pullToRefreshLayout;
        // At or past the last page, or while total_page is still 0, the pull finishes at once with
        // status 2 and no request is sent.
        if (page >= total_page) {
            this.pullToLoadMoreLayout = null;
            pullToRefreshLayout.loadmoreFinish(2);//没有更多了
        } else {
            // page is raised only for loadData to read and is then restored. For example, on page
            // 3 of 5 the request asks for 4, page stays 3, and a successful reply sets it to 4, so
            // a failed request leaves page unchanged.
            page++;
            loadData();
            page--;//请求成功返回后才更新页码
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped position is used directly as an index into items.
        FireAlarmEntryDic.FirealarmBean item = items.get(position);
        if (item != null) {
            String building_name = item.getCompany_name(); //建筑物
            String location = item.getCompany_address(); //位置

            String latitude = item.getLatitude(); //纬度
            String longitude = item.getLongitude(); //经度

            String fire_details = item.getFire_details(); //详细
            String host_time = item.getReceive_time(); //接收时间
            // Null contact fields become empty strings so the checks below can compare with
            // equals.
            String contact_name = item.getContact_name() == null ? "" : item.getContact_name(); //联系人名字
            String contact_phone = item.getContact_phone() == null ? "" : item.getContact_phone(); //联系人电话
            String contacts; //联系人

            // Both present gives "name:phone", both empty gives "未录入", and exactly one present
            // gives that one alone, since the other is empty.
            if (!"".equals(contact_name) && !"".equals(contact_phone)) {
                contacts = contact_name + ":" + contact_phone;
            } else if (("".equals(contact_name)) && ("".equals(contact_phone))) {
                contacts = "未录入";
            } else {
                contacts = contact_name + contact_phone;
            }
            //自动报警类型
            String fire_control_type = item.getFire_control_type();

            // An empty fire_details is rebuilt from the loop and component numbers the same way
            // the list row builds its text; for example, loop "3" alone gives "3回路 ".
            if ("".equals(fire_details)) {
                String loop_number = item.getLoop_number();
                String component_number = item.getComponent_number();

                if ("".equals(component_number) && "".equals(loop_number)) {
                    fire_details = "未知";
                } else {
                    if (!"".equals(component_number) && !"".equals(loop_number)) {
                        fire_details = loop_number + "回路 " + component_number + "号";
                    } else if (!"".equals(component_number)) {
                        fire_details = component_number + "号";
                    } else if (!"".equals(loop_number)) {
                        fire_details = loop_number + "回路 ";
                    }
                }
            }
            // Everything the detail screen receives travels in this Bundle, so the key strings
            // must match what that screen reads.
            Bundle bundle = new Bundle();
            bundle.putString("building_name", building_name);
            bundle.putString("location", location);

            bundle.putString("latitude", latitude);
            bundle.putString("longitude", longitude);

            bundle.putString("fire_details", fire_details);
            bundle.putString("host_time", host_time);
            bundle.putString("contacts", contacts);
            bundle.putString("type", "火警详情");
            bundle.putString("fire_control_type", fire_control_type);//自动报警类型
            ActivityTransformUtil.startActivityByclassType(activity, DicFireDetailActivity.class, bundle);
        }
    }

    @OnClick(R.id.fire_type)
    @Override
    public void onClick(View v) {
        // Only fire_type is handled. It sets the up image, opens the popup below the divider, and
        // redraws the filter rows so the current choice is highlighted.
        switch (v.getId()) {
            case R.id.fire_type:
                mFireTypeImage.setImageResource(R.mipmap.icon_up);
                mPop.showAsDropDown(mLineBottom);
                mFireTypesAdapter.notifyDataSetChanged();
                break;
        }
    }


    @Override
    public void onItemClick(View itemView, int pos) {
        // Records the choice for highlighting, then maps position to the filter: 0 gives "1", 1
        // gives "2", and anything else gives "" for all types. Each branch reloads from page 1.
        clickPosition = pos;
        Toast.makeText(activity, mFireTypes.get(pos), Toast.LENGTH_SHORT).show();
        //新的筛选从第一页开始
        page = 1;
        //更新列表
        if (pos == 0) {
            //自动报警
            mFireControlType = "1";
            loadData();
        } else if (pos == 1) {
            //电气火灾
            mFireControlType = "2";
            loadData();

        } else {
            //全部
            mFireControlType = "";
            loadData();

        }
        // Closes the popup once the new request has been sent.
        mPop.dismiss();
    }
}
