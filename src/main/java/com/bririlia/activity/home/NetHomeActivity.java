/*
 * Shows a company's home dashboard: its name and notices, five alarm counts, local weather and air
 * quality, a fifteen-day fire and fault line graph, and two weekly charts. onCreate binds the
 * views, sets up pull-to-refresh and the graph adapter, then starts three separate requests (home
 * summary, water level counts, weekly water data); each pull-to-refresh starts the same three
 * again. The home summary response starts a geocode lookup for the company address, and then a
 * weather lookup for the first location found. The graph adapter reads mData, mHistoryFire,
 * mHistoryFault and MAX_COUNT, which addAll replaces together. Clicks either post a
 * NetworkMainActivityEvent on EventBus for the host to handle, open the notification screen, or
 * switch the series a chart shows.
 */
package com.bririlia.activity.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bririlia.R;
import com.bririlia.activity.BaseActivity;
import com.bririlia.activity.notification.NetNotificationActivity;
import com.bririlia.adapter.listview.RecyclerViewHolder;
import com.bririlia.adapter.recycleview.BaseRecyclerAdapter;
import com.bririlia.entry.PositionBean;
import com.bririlia.entry.WeatherBean;
import com.bririlia.entry.fire.net.WaterLevelCountEntryNet;
import com.bririlia.entry.fire.net.WaterLevelWeekEntryNet;
import com.bririlia.entry.home.NetHomeEntry;
import com.bririlia.event.NetworkMainActivityEvent;
import com.bririlia.http.HttpOnNextListener;
import com.bririlia.http.HttpRequestUtils;
import com.bririlia.http.HttpRequestUtilsNew;
import com.bririlia.http.HttpSubscriber;
import com.bririlia.http.RequestParameter;
import com.bririlia.http.RequestParameterNew;
import com.bririlia.utilnew.DateUtils;
import com.bririlia.utilnew.NetUtils;
import com.bririlia.utils.ActivityTransformUtil;
import com.bririlia.utils.MySharedPreferences;
import com.bririlia.utils.TimeUtils;
import com.bririlia.utils.pulltorefresh.PullToRefreshLayout;
import com.bririlia.utils.pulltorefresh.PullableScrollView;
import com.bririlia.widgets.temp.Pointer2Lines;
import com.bririlia.widgets.temp.WeekChart;
import com.bririlia.widgets.temp.WeekChart1;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NetHomeActivity extends BaseActivity {

    @BindView(R.id.net_home_refresh)
    PullToRefreshLayout mRefreshLayout;
    @BindView(R.id.net_home_bar)
    RelativeLayout mActionBar;
    @BindView(R.id.net_home_bar_bg)
    View mActionBarBg;
    @BindView(R.id.net_home_title)
    TextView mCompanyName;                //公司名字
    @BindView(R.id.net_home_notice_count)
    TextView mNoticeCount;               //未读公告数
    @BindView(R.id.net_home_news_title)
    TextView mNewsTitle;                 //消息标题

    @BindView(R.id.net_home_temperature)
    TextView mTemperature;               //温度
    @BindView(R.id.net_home_temperature_detail)
    TextView mTemperatureDetail;         //温度范围
    @BindView(R.id.net_home_environment)
    TextView mEnvironment;               //环境质量
    @BindView(R.id.net_home_weather)
    ImageView mWeather;                  //天气图标

    @BindView(R.id.net_home_fire_num)
    TextView mFireNum;                  //火警数量
    @BindView(R.id.net_home_fire_name)
    TextView mFireName;
    @BindView(R.id.net_home_fault_num)
    TextView mFaultNum;                 //故障数量
    @BindView(R.id.net_home_fault_name)
    TextView mFaultName;
    @BindView(R.id.net_home_water_num)
    TextView mWaterNum;                  //水压数量
    @BindView(R.id.net_home_water_name)
    TextView mWaterName;
    @BindView(R.id.net_home_off_num)
    TextView mOffNum;                    //脱位数量
    @BindView(R.id.net_home_off_name)
    TextView mOffName;
    @BindView(R.id.net_home_door_num)
    TextView mDoorNum;                   //防火门数量
    @BindView(R.id.net_home_door_name)
    TextView mDoorName;

    @BindView(R.id.net_home_water_normal)
    TextView mNormalCount;              //正常个数
    @BindView(R.id.net_home_water_low)
    TextView mLowCount;                 //低压个数
    @BindView(R.id.net_home_water_high)
    TextView mHighCount;                //高压个数
    @BindView(R.id.net_home_door_off)
    TextView mDoorOff;                  //离线个数


    @BindView(R.id.net_home_weekchart)
    WeekChart mWeekChart;                 //周视图

    @BindView(R.id.net_home_fireinfo)
    RecyclerView mFifteenLineGraph;                //15次显示
    @BindView(R.id.tab_home_water_text)
    TextView mTabWaterText;
    @BindView(R.id.tab_home_water_bottom)
    View mTabWaterBottom;
    @BindView(R.id.tab_home_spray_text)
    TextView mTabSprayText;
    @BindView(R.id.tab_home_spray_bottom)
    View mTabSprayBottom;




    @BindView(R.id.net_home_1)
    TextView mNetHome1;
    @BindView(R.id.net_home_2)
    TextView mNetHome2;
    @BindView(R.id.net_home_3)
    TextView mNetHome3;
    @BindView(R.id.net_home_4)
    TextView mNetHome4;
    @BindView(R.id.net_home_5)
    TextView mNetHome5;
    @BindView(R.id.net_home_6)
    TextView mNetHome6;


    @BindView(R.id.tab_home_water_level_text)
    TextView mTabWaterLevelText;
    @BindView(R.id.tab_home_water_level_bottom)
    View mTabWaterLevelBottom;
    @BindView(R.id.tab_home_water_temp_text)
    TextView mTabWaterTempText;
    @BindView(R.id.tab_home_water_temp_bottom)
    View mTabWaterTempBottom;


    @BindView(R.id.net_home_weekchart1)
    WeekChart1 mChartWeekWaterLevel;                 //周视图
    /**
     * Height of the scroll view, measured after layout in initView and used as the divisor for the
     * title bar's alpha; it is 0 until that measurement runs.
     */
    private int mPsvHeight;

    private PullableScrollView mPullableScrollView;
    /**
     * One date string per graph item. Index i here lines up with index i in mHistoryFire and
     * mHistoryFault after addAll.
     */
    private List<String> mData;
    private BaseRecyclerAdapter<String> mAdapter;
    private String mOwnerId;
    /**
     * Null until the user first pulls to refresh; after that, every loadData hands this layout to
     * its subscriber.
     */
    private PullToRefreshLayout mOnRefreshLayout;
    private List<Integer> mHistoryFire;
    private List<Integer> mHistoryFault;

    /**
     * Divisor that scales the graph's counts to a 0–1 height. It starts at 10 and addAll only ever
     * raises it, so after a refresh with smaller counts it keeps the earlier peak.
     */
    private int MAX_COUNT = 10;
    /**
     * Replaced on every loadData call; only the newest subscriber is referenced here.
     */
    private HttpSubscriber<NetHomeEntry> mNetHomeEntryHttpSubscriber;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding must come before initView and initData, because both use bound views such as
        // mRefreshLayout and mFifteenLineGraph.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_home);
        ButterKnife.bind(this);

        initView();
        // initData must run before loadData, because the summary response calls addAll, which
        // fills mData and notifies mAdapter.
        initData();

        // The three requests are independent and may finish in any order; each updates only its
        // own views.
        loadData();
        loadWaterLevelCount();
        loadWaterLevelWeek();
    }

    //设备数量及状态---水压水温
    private void loadWaterLevelCount() {

        // Token and owner_id are read from preferences on every call, so a refresh picks up
        // changed credentials. This request sends owner_id as company_id.
        RequestParameterNew requestParameter = new RequestParameterNew();
        String token = MySharedPreferences.getInstance(this).getString("token");
        String owner_id = MySharedPreferences.getInstance(this).getString("owner_id");
        requestParameter.setToken(token);
        requestParameter.setCompany_id(String.valueOf(owner_id));

        HttpOnNextListener<WaterLevelCountEntryNet> waterLevelCountEntryNetHttpOnNextListener = new HttpOnNextListener<WaterLevelCountEntryNet>() {
            @Override
            public void onNext(WaterLevelCountEntryNet waterLevelCountEntryNet) {


                if (waterLevelCountEntryNet != null) {

                    int high_water_level = waterLevelCountEntryNet.getHigh_water_level();
                    int low_water_level = waterLevelCountEntryNet.getLow_water_level();
                    int nomal_water_level = waterLevelCountEntryNet.getNomal_water_level();
                    int low_water_temp = waterLevelCountEntryNet.getLow_water_temp();
                    int high_water_temp = waterLevelCountEntryNet.getHigh_water_temp();
                    int offline = waterLevelCountEntryNet.getOffline();

                    // The six counters are filled in this order: normal level, low level, high
                    // level, high temperature, low temperature, offline. Note that slot 4 is the
                    // high temperature and slot 5 the low temperature.
                    mNetHome1.setText(String.valueOf(nomal_water_level));
                    mNetHome2.setText(String.valueOf(low_water_level));
                    mNetHome3.setText(String.valueOf(high_water_level));
                    mNetHome4.setText(String.valueOf(high_water_temp));
                    mNetHome5.setText(String.valueOf(low_water_temp));
                    mNetHome6.setText(String.valueOf(offline));

                }
            }
        };
        HttpSubscriber<WaterLevelCountEntryNet> waterLevelCountEntryNetHttpSubscriber = new HttpSubscriber<WaterLevelCountEntryNet>(waterLevelCountEntryNetHttpOnNextListener, this);
        HttpRequestUtilsNew.getInstance().getWaterLevelCount(waterLevelCountEntryNetHttpSubscriber, requestParameter);


    }

    /**
     * Builds two lists of doubles, temperatures and levels, from the weekly response, takes the
     * chart's start date from the first temperature entry, and hands both lists to
     * mChartWeekWaterLevel at once.
     */
    private void loadWaterLevelWeek() {


        RequestParameterNew requestParameterNew = new RequestParameterNew();
        String token = MySharedPreferences.getInstance(this).getString("token");
        String owner_id = MySharedPreferences.getInstance(this).getString("owner_id");

        requestParameterNew.setToken(token);
        requestParameterNew.setCompany_id(String.valueOf(owner_id));


        HttpOnNextListener<WaterLevelWeekEntryNet> waterLevelWeekEntryNetHttpOnNextListener = new HttpOnNextListener<WaterLevelWeekEntryNet>() {

            @Override
            public void onNext(WaterLevelWeekEntryNet waterLevelWeekEntryNet) {
                if (waterLevelWeekEntryNet != null) {
                    List<WaterLevelWeekEntryNet.WaterLevelsBean> water_levels = waterLevelWeekEntryNet.getWater_levels();
                    List<WaterLevelWeekEntryNet.WaterTempsBean> water_temps = waterLevelWeekEntryNet.getWater_temps();
                    List<Double> temps = new ArrayList<>();
                    List<Double> levels = new ArrayList<>();

                    if (water_temps != null) {
                        for (int i = 0; i < water_temps.size(); i++) {
                            temps.add(Double.valueOf(water_temps.get(i).getWater_temp()));
                        }

                        // The start date is read from the first temperature entry's "yyyy-MM-dd"
                        // date, reformatted to a month and a day number. An empty list or an
                        // unparsable value throws here, and the catch lets the chart keep its
                        // previous start date while the data still updates.
                        try {
                            String startMonth = TimeUtils.toLongToString("yyyy-MM-dd", water_temps.get(0).getDate(), "M");
                            String startDay = TimeUtils.toLongToString("yyyy-MM-dd", water_temps.get(0).getDate(), "d");
                            mChartWeekWaterLevel.setStartMonth(Integer.parseInt(startMonth));
                            mChartWeekWaterLevel.setStartDay(Integer.parseInt(startDay));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (water_levels != null) {
                        for (int i = 0; i < water_levels.size(); i++) {
                            levels.add(Double.valueOf(water_levels.get(i).getWater_level()));
                        }
                    }

                    // This runs even when one or both lists are empty: with no temperature array,
                    // temps stays empty while levels is still drawn. The tab handlers choose which
                    // series is shown.
                    mChartWeekWaterLevel.setData(levels, temps);
                    // postInvalidate requests a redraw; it is safe to call from whatever thread
                    // delivers onNext.
                    mChartWeekWaterLevel.postInvalidate();
                }
            }
        };
        HttpSubscriber<WaterLevelWeekEntryNet> waterLevelWeekEntryNetHttpSubscriber = new HttpSubscriber<WaterLevelWeekEntryNet>(waterLevelWeekEntryNetHttpOnNextListener, this);
        HttpRequestUtilsNew.getInstance().getWaterLevelWeek(waterLevelWeekEntryNetHttpSubscriber, requestParameterNew);

    }

    /**
     * The graph uses a horizontal LinearLayoutManager with reverseLayout set to true, so position
     * 0 is drawn at the far end. Because addAll reverses the lists, the server's first date ends
     * up at the start and its last date at the far end, keeping the server's order on screen.
     */
    private void initData() {
        mData = new ArrayList<>();
        //折线图
        mAdapter = new BaseRecyclerAdapter<String>(this, mData) {

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_net_home_fifteen_linegraph;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, int position, String item) {


                // Each item has two Pointer2Lines: yellow draws the fire series and blue draws the
                // fault series.
                Pointer2Lines pwlYellow = (Pointer2Lines) holder.itemView.findViewById(R.id.item_net_home_fifteen_linegraph_yellow);
                pwlYellow.setColor(0xffefc113);
                Pointer2Lines pwlBlue = (Pointer2Lines) holder.itemView.findViewById(R.id.item_net_home_fifteen_linegraph_blue);
                pwlBlue.setColor(0xff38a2f0);

                // The week label comes from DateUtils.dateToWeek; the date label is the same
                // string with every '-' replaced by '/'.
                holder.setText(R.id.item_net_home_fifteen_linegraph_week, DateUtils.dateToWeek(mData.get(position)));
                holder.setText(R.id.item_net_home_fifteen_linegraph_date, mData.get(position).replace("-", "/"));

                // The history lists are null before the first addAll, and may be shorter than
                // mData. An exception in either case stops this item part-way, leaving only the
                // labels set so far, and does not stop the list from drawing.
                try {
                    holder.setText(R.id.item_net_home_fifteen_linegraph_fire, "火警" + mHistoryFire.get(position));
                    holder.setText(R.id.item_net_home_fifteen_linegraph_fault, "故障" + mHistoryFault.get(position));
                    // Pointer2Lines.init gets three values, each divided by MAX_COUNT: this
                    // position, then position+1, then position-1. -1 stands in for a missing
                    // neighbour at either end. For example, with faults [2,5,4] and MAX_COUNT 10,
                    // position 1 gets init(0.5, 0.4, 0.2).
                    pwlBlue.init(mHistoryFault.get(position) * 1f / MAX_COUNT,
                            position < mHistoryFault.size() - 1 ? mHistoryFault.get(position + 1) * 1f / MAX_COUNT : -1,
                            position > 0 ? mHistoryFault.get(position - 1) * 1f / MAX_COUNT : -1);
                    pwlYellow.init(mHistoryFire.get(position) * 1f / MAX_COUNT,
                            position < mHistoryFire.size() - 1 ? mHistoryFire.get(position + 1) * 1f / MAX_COUNT : -1,
                            position > 0 ? mHistoryFire.get(position - 1) * 1f / MAX_COUNT : -1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        mFifteenLineGraph.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));
        mFifteenLineGraph.setAdapter(mAdapter);
    }

    /**
     * A null argument changes nothing, so the graph keeps its previous data. Otherwise the dates
     * are copied into mData, the two history lists are taken as returned, and all three are
     * reversed in place.
     */
    public void addAll(NetHomeEntry.FifteenStaticBean fifteen_static) {
        if (fifteen_static != null) {
            mData.clear();
            mData.addAll(fifteen_static.getDate());
            mHistoryFire = fifteen_static.getHistory_fire();
            mHistoryFault = fifteen_static.getHistory_fault();
            // All three lists are reversed together so that index i still pairs a date with its
            // own fire and fault counts.
            Collections.reverse(mData);
            Collections.reverse(mHistoryFire);
            Collections.reverse(mHistoryFault);
            // The two loops raise MAX_COUNT to the largest fire or fault count, or leave it as it
            // is. For example, fire [3,14,0] and fault [2,6] turn 10 into 14, so a count of 7 is
            // drawn at 0.5.
            for (Integer integer : mHistoryFire) {
                MAX_COUNT = integer > MAX_COUNT ? integer : MAX_COUNT;
            }
            for (Integer integer : mHistoryFault) {
                MAX_COUNT = integer > MAX_COUNT ? integer : MAX_COUNT;
            }
            // All items are rebound and not only the changed ones, because a new MAX_COUNT
            // rescales every point.
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Uses the older request helper, which sends owner_id as its own field, and records the id in
     * mOwnerId.
     */
    private void loadData() {
        String token = MySharedPreferences.getInstance(this).getString("token");
        mOwnerId = MySharedPreferences.getInstance(this).getString("owner_id");

        RequestParameter requestParameter = new RequestParameter();
        requestParameter.setToken(token);
        requestParameter.setOwner_id(mOwnerId);

        HttpOnNextListener<NetHomeEntry> netHomeEntryHttpOnNextListener = new HttpOnNextListener<NetHomeEntry>() {
            @Override
            public void onNext(NetHomeEntry netHomeEntry) {
                if (netHomeEntry != null) {
                    // The weather chain starts before the rest of the summary is applied, and it
                    // fills its views on its own, later.
                    getPosition(netHomeEntry.getCompany_address());

                    mCompanyName.setText(netHomeEntry.getName());
                    // The displayed company name is saved under "company_name" so other screens
                    // can read it from preferences.
                    MySharedPreferences.getInstance(NetHomeActivity.this).setString("company_name",mCompanyName.getText().toString());
                    mNoticeCount.setText(netHomeEntry.getNotice());

                    // Without a news object, the previous title stays.
                    NetHomeEntry.NewsBean news = netHomeEntry.getNews();
                    if (news != null) {
                        mNewsTitle.setText(news.getTitle());
                    }
                    //判断是否有警情
                    setTypeTextColor(netHomeEntry.getFire(), mFireName);
                    // These calls dim a category label to grey when its count string is exactly
                    // "0" and turn it white otherwise.
                    setTypeTextColor(netHomeEntry.getFault(), mFaultName);
                    setTypeTextColor(netHomeEntry.getWater_warnning(), mWaterName);
                    setTypeTextColor(netHomeEntry.getOff_location(), mOffName);
                    setTypeTextColor(netHomeEntry.getFire_check_door(), mDoorName);
                    //设置警情个数
                    setTypeCount(netHomeEntry.getFire(), mFireNum);
                    // These calls write each count and colour it red unless it is "0". Each count
                    // must be non-null, because both helpers call equals on it.
                    setTypeCount(netHomeEntry.getFault(), mFaultNum);
                    setTypeCount(netHomeEntry.getWater_warnning(), mWaterNum);
                    setTypeCount(netHomeEntry.getOff_location(), mOffNum);
                    setTypeCount(netHomeEntry.getFire_check_door(), mDoorNum);
                    //设置折线图数据
                    addAll(netHomeEntry.getFifteen_static());

                    //设置水状态个数
                    NetHomeEntry.WaterStatusCountBean water_status_count = netHomeEntry.getWater_status_count();
                    // Without water status counts, the four counters keep their previous text.
                    if (water_status_count != null) {
                        mNormalCount.setText(water_status_count.getNormal());
                        mLowCount.setText(water_status_count.getLow());
                        mHighCount.setText(water_status_count.getHigh());
                        mDoorOff.setText(water_status_count.getOffline());
                    }

                    //周视图
                    NetHomeEntry.WeekStaticBean week_static = netHomeEntry.getWeek_static();
                    // The first week date is split on '-' and its first two parts are read as
                    // month and day. A value with no '-' or with non-digit parts throws here, and
                    // the rest of this handler, including refreshFinish, is skipped.
                    if (week_static != null) {
                        List<String> week_staticDate = week_static.getDate();
                        if (week_staticDate != null && week_staticDate.size() > 0) {
                            String str0 = week_staticDate.get(0);
                            if (str0 != null) {
                                String[] date = str0.split("-");
                                mWeekChart.setStartMonth(Integer.parseInt(date[0]));
                                mWeekChart.setStartDay(Integer.parseInt(date[1]));
                            }
                        }
                        // The hydrant values feed the yellow pointers and the auto_spinkler values
                        // feed the blue ones; the water and spray tabs choose between them.
                        mWeekChart.setYellowPointersPercent(week_static.getHydrant());
                        mWeekChart.setBluePointersPercent(week_static.getAuto_spinkler());
                        mWeekChart.postInvalidate();
                    }
                    // The pull-to-refresh spinner ends only here, so a null entry or an exception
                    // earlier in this handler leaves refreshFinish uncalled.
                    if (mRefreshLayout != null) {
                        mRefreshLayout.refreshFinish(0);
                    }
                }
            }
        };
        // A new subscriber is created per call. The refresh layout is attached only after the user
        // has pulled at least once, because before that mOnRefreshLayout is null.
        mNetHomeEntryHttpSubscriber = new HttpSubscriber<NetHomeEntry>(netHomeEntryHttpOnNextListener, this);
        if (mOnRefreshLayout != null) {
            mNetHomeEntryHttpSubscriber.setRefresh(mOnRefreshLayout);
        }
        // The response arrives later through netHomeEntryHttpOnNextListener above.
        HttpRequestUtils.getInstance().getNetHome(mNetHomeEntryHttpSubscriber, requestParameter);
    }

    //根据地址获取位置信息
    private void getPosition(final String address) {
        // A null address skips the weather lookup entirely, so the weather views keep their layout
        // defaults.
        if (address != null) {
            NetUtils.getPositionFromAddress(address, new Callback<PositionBean>() {
                @Override
                public void onResponse(Call<PositionBean> call, Response<PositionBean> response) {
                    Log.e("TAG", "onResponse: ");
                    // Weather is requested only when the geocode body has at least one entry; an
                    // empty result ends the chain with no message.
                    if (response.body() != null && response.body().getGeocodes() != null
                            && response.body().getGeocodes().size() != 0) {
                        getWeather(response, address);
                    }

                }

                @Override
                public void onFailure(Call<PositionBean> call, Throwable t) {
                    // Only a transport failure of the geocode call shows this toast; bad or empty
                    // bodies do not.
                    Toast.makeText(NetHomeActivity.this, "网络繁忙", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    //根据位置获取天气信息和PM2。5环境质量
    private void getWeather(Response<PositionBean> response, final String address) {
        // The first geocode's location is used. The inner response parameter shadows the outer
        // one, so below it means the weather response.
        NetUtils.getWeatherInfo(response.body().getGeocodes().get(0).getLocation(), new Callback<WeatherBean>() {
            @Override
            public void onResponse(Call<WeatherBean> call, Response<WeatherBean> response) {
                if (response.body() != null) {

                    // An error code of 0 is treated as success; any other code shows a toast
                    // naming the address.
                    if (response.body().getError() == 0) {
                        List<WeatherBean.ResultsBean> results = response.body().getResults();
                        if (results != null && results.size() > 0) {
                            WeatherBean.ResultsBean resultsBean = results.get(0);
                            if (resultsBean != null) {
                                mEnvironment.setVisibility(View.VISIBLE);
                                // The visibility is set before the PM2.5 value is read, so the
                                // label becomes visible even if parsing the value fails.
                                int pm25 = Integer.valueOf(resultsBean.getPm25());
                            /*
                        * 【优】0～35
                        * 【良】35～75
                        * 【轻度污染】75～115
                        * 【中度污染】115～150
                        * 【重度污染】150～250
                        * 【严重污染】250以上
                        * */
                                if (pm25 <= 35) {
                                    // Each upper bound is inclusive: 35 shows 优, 75 shows 良, 76
                                    // shows 轻度污染, and anything above 250 falls to the last branch.
                                    mEnvironment.setText("优");
                                } else if (pm25 <= 75) {
                                    mEnvironment.setText("良");
                                } else if (pm25 <= 115) {
                                    mEnvironment.setText("轻度污染");
                                } else if (pm25 <= 150) {
                                    mEnvironment.setText("中度污染");
                                } else if (pm25 <= 250) {
                                    mEnvironment.setText("重度污染");
                                } else {
                                    mEnvironment.setText("严重污染");
                                }

                                List<WeatherBean.ResultsBean.WeatherDataBean> weatherData = resultsBean.getWeather_data();
                                if (weatherData != null && weatherData.size() > 0) {
                                    WeatherBean.ResultsBean.WeatherDataBean weatherDataBean = weatherData.get(0);
                                    if (weatherDataBean != null) {
                                        String date = weatherDataBean.getDate();
                                        // The temperature is the text between the full-width colon
                                        // "：" and ")". For "周一(实时：20℃)" it yields "20℃". If there
                                        // is no colon, start becomes 0; if there is no ")",
                                        // substring throws.
                                        int start = date.indexOf("：") + 1;
                                        int end = date.indexOf(")");

                                        mTemperature.setText(date.substring(start, end));
                                        // The detail line shows the forecast range exactly as the
                                        // service returns it.
                                        mTemperatureDetail.setText(weatherDataBean.getTemperature());
                                    }
                                    String weather = weatherDataBean.getWeather();
                                    if (weather != null) {
                                        // The order of checks decides mixed text. "雨夹雪" shows
                                        // rain, thunder with rain shows a shower, and cloud with 阴
                                        // shows overcast. Plain 阴 without 云 also shows
                                        // overcast.
                                        if (weather.contains("雨")) {
                                            if (weather.contains("雷")) {
                                                mWeather.setImageResource(R.mipmap.shower);
                                            } else {
                                                mWeather.setImageResource(R.mipmap.rain);
                                            }
                                        } else if (weather.contains("雪")) {
                                            mWeather.setImageResource(R.mipmap.snow);
                                        } else if (weather.contains("云") || weather.contains("阴")) {
                                            if (weather.contains("阴")) {
                                                mWeather.setImageResource(R.mipmap.overcast);
                                            } else {
                                                mWeather.setImageResource(R.mipmap.cloudy);
                                            }
                                        } else if (weather.contains("霾")) {
                                            // Haze is checked only after rain, snow, cloud and 阴
                                            // have all failed to match, so a text with both cloud
                                            // and haze shows the cloud icon.
                                            mWeather.setImageResource(R.mipmap.icon_fog);
                                        } else if (weather.contains("晴")) {
                                            mWeather.setImageResource(R.mipmap.icon_weather);
                                        } else {
                                            // Resource 0 clears the icon, so an unknown condition
                                            // does not keep the icon from an earlier refresh.
                                            mWeather.setImageResource(0);
                                        }
                                    }

                                }
                            }
                        }
                    } else {
                        Toast.makeText(NetHomeActivity.this, "暂不能获得" + address + "的天气信息", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // This toast covers an empty weather body; the error-code case above has its
                    // own message.
                    Toast.makeText(NetHomeActivity.this, "获取天气数据为空", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<WeatherBean> call, Throwable t) {
                // Shown for a transport failure of the weather call, which is separate from the
                // geocode failure toast.
                Toast.makeText(NetHomeActivity.this, "获取天气数据失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The comparison is on text, so only exactly "0" counts as none; "00" or " 0" colours the
     * label white.
     */
    private void setTypeTextColor(String number, TextView textText) {
        if (number.equals("0")) {
            textText.setTextColor(0xff999999);
        } else {
            textText.setTextColor(0xffffffff);
        }
    }

    /**
     * Same test as setTypeTextColor, but the count turns red (0xffec4442) instead of white, and
     * the text is always written, even when it is "0".
     */
    private void setTypeCount(String number, TextView textCount) {
        if (number.equals("0")) {
            textCount.setTextColor(0xff999999);
        } else {
            textCount.setTextColor(0xffec4442);
        }
        textCount.setText(number);
    }

    /**
     * Must run after binding, since it reads mRefreshLayout and mActionBarBg.
     */
    private void initView() {
        //监听下拉刷新
        mRefreshLayout.setPullUpEnable(false);
        // A pull repeats all three loads; storing the layout first lets loadData pass it to its
        // subscriber.
        mRefreshLayout.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                mOnRefreshLayout = pullToRefreshLayout;
                loadData();
                loadWaterLevelCount();
                loadWaterLevelWeek();

            }

            // Left empty because pull-up is disabled just above.
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            }
        });
        mRefreshLayout.setBackgroundColor(0xffafafaf);
        //滚动时修改标题栏背景透明度
        mPullableScrollView = (PullableScrollView) mRefreshLayout.getPullableView();
        // Posted so the height is read after the scroll view has been laid out; until then
        // mPsvHeight is 0.
        mPullableScrollView.post(new Runnable() {
            @Override
            public void run() {
                mPsvHeight = mPullableScrollView.getHeight();
            }
        });
        mPullableScrollView.setOnScrollChangeListener(new PullableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(int x, int y, int oldx, int oldy) {
                // The title bar background fades in with scrolling. For example, a height of 1000
                // and a scroll of 250 give an alpha of 0.25, and one full view height gives 1.
                float currentAlpha = y * 1f / mPsvHeight;
                mActionBarBg.setAlpha(currentAlpha);
            }
        });
    }


    /**
     * The id list here matches the twelve views the binder attaches listeners to. Any id not
     * handled below does nothing.
     */
    @OnClick({R.id.net_home_notice, R.id.net_home_news, R.id.net_home_to_fire, R.id.net_home_to_fault,
            R.id.net_home_to_water, R.id.net_home_to_off, R.id.net_home_to_door,
            R.id.net_home_mine,
            R.id.tab_home_water_container, R.id.tab_home_spray_container, R.id.tab_home_water_level_container,
            R.id.tab_home_water_temp_container})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.net_home_notice:           //通知
                // The notification screen is opened with no extras.
                ActivityTransformUtil.startActivityByclassType(this, NetNotificationActivity.class, null);
                break;
            case R.id.net_home_mine:        //个人中心
                // Navigation to other sections goes through EventBus events; the receiver decides
                // what each event does.
                EventBus.getDefault().post(NetworkMainActivityEvent.menu);
                break;
            // The two tab pairs behave alike: the chosen tab gets its colour and a visible
            // underline, the other is greyed and its underline hidden. mWeekChart.setHydrant gets
            // true for this tab and false for the spray tab.
            case R.id.tab_home_water_container:           //黄
                mTabWaterText.setTextColor(getResources().getColor(R.color.color_efc113));
                mTabSprayText.setTextColor(getResources().getColor(R.color.color_6));
                mTabWaterBottom.setVisibility(View.VISIBLE);
                mTabSprayBottom.setVisibility(View.INVISIBLE);
                mWeekChart.setHydrant(true);
                break;
            case R.id.tab_home_spray_container:           //蓝
                mTabWaterText.setTextColor(getResources().getColor(R.color.color_6));
                mTabSprayText.setTextColor(getResources().getColor(R.color.color_38a2f0));

                mTabWaterBottom.setVisibility(View.INVISIBLE);
                mTabSprayBottom.setVisibility(View.VISIBLE);

                mWeekChart.setHydrant(false);
                break;
            case R.id.net_home_news:           //消息
                EventBus.getDefault().post(NetworkMainActivityEvent.toDynamic);
                break;
            case R.id.net_home_to_fire:         //火警
                EventBus.getDefault().post(NetworkMainActivityEvent.toAlarmFire);
                break;
            case R.id.net_home_to_fault:          //故障
                EventBus.getDefault().post(NetworkMainActivityEvent.toAlarmFault);
                break;
            case R.id.net_home_to_water:         //水压
                EventBus.getDefault().post(NetworkMainActivityEvent.toAlarmWater);
                break;
            case R.id.net_home_to_off:          //脱位
                EventBus.getDefault().post(NetworkMainActivityEvent.toAlarmOff);
                break;
            case R.id.net_home_to_door:        //防火门
                EventBus.getDefault().post(NetworkMainActivityEvent.toAlarmDoor);
                break;
            // The level and temperature tabs switch mChartWeekWaterLevel between the two lists it
            // received in setData: true for level, false for temperature.
            case R.id.tab_home_water_level_container:       //水位
                mTabWaterLevelText.setTextColor(getResources().getColor(R.color.color_efc113));
                mTabWaterTempText.setTextColor(getResources().getColor(R.color.color_6));
                mTabWaterLevelBottom.setVisibility(View.VISIBLE);
                mTabWaterTempBottom.setVisibility(View.INVISIBLE);
                mChartWeekWaterLevel.setLevel(true);

                break;
            case R.id.tab_home_water_temp_container:       //水温
                mTabWaterLevelText.setTextColor(getResources().getColor(R.color.color_6));
                mTabWaterTempText.setTextColor(getResources().getColor(R.color.color_38a2f0));

                mTabWaterLevelBottom.setVisibility(View.INVISIBLE);
                mTabWaterTempBottom.setVisibility(View.VISIBLE);
                mChartWeekWaterLevel.setLevel(false);
                break;
        }
    }


}
