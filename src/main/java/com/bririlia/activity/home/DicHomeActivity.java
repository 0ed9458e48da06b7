/*
 * Shows a home dashboard with fire, fault and water-alarm counts, a seven-day chart, an endlessly
 * scrolling ranking carousel, weather, and a map in a WebView. onCreate binds the views. initView
 * then sets up pull-to-refresh, header fading and the map page, initData installs the two
 * RecyclerView adapters, and loadData requests the dashboard entry. Its success callback fills the
 * counters, feeds the chart through addAll and the carousel through RankingRecyclerAdapter, and
 * geocodes the address to fetch weather and, when there are no water points, to center the map.
 * Map center and markers are also kept in fields, so onPageFinished can replay them whenever the
 * map page reloads.
 */
package com.bririlia.activity.home;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bririlia.R;
import com.bririlia.activity.BaseActivity;
import com.bririlia.activity.more.DicMoreFaultListActivity;
import com.bririlia.activity.more.DicMoreFireAlarmListActivity;
import com.bririlia.activity.more.DicMoreWaterListActivity;
import com.bririlia.activity.news.DicNewsActivity;
import com.bririlia.activity.notification.DicNotificationActivity;
import com.bririlia.adapter.listview.RecyclerViewHolder;
import com.bririlia.adapter.recycleview.BaseRecyclerAdapter;
import com.bririlia.entry.PositionBean;
import com.bririlia.entry.WeatherBean;
import com.bririlia.entry.home.DicHomeEntry;
import com.bririlia.event.MainActivityEvent;
import com.bririlia.http.HttpOnNextListener;
import com.bririlia.http.HttpRequestUtils;
import com.bririlia.http.HttpSubscriber;
import com.bririlia.http.RequestParameter;
import com.bririlia.utilnew.DateUtils;
import com.bririlia.utilnew.NetUtils;
import com.bririlia.utils.ActivityTransformUtil;
import com.bririlia.utils.MySharedPreferences;
import com.bririlia.utils.pulltorefresh.PullToRefreshLayout;
import com.bririlia.utils.pulltorefresh.PullableScrollView;
import com.bririlia.widgets.temp.Pointer2Lines;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each pull-to-refresh reruns loadData and reloads the map page; state from the previous load,
 * such as MAX_COUNT and the stored map center, carries over.
 */
public class DicHomeActivity extends BaseActivity {
    @BindView(R.id.dic_home_refresh)
    PullToRefreshLayout mRefresh;
    @BindView(R.id.dic_home_bar_bg)
    View mActionBarBg;
    @BindView(R.id.dic_home_title)
    TextView mCompanyName;
    @BindView(R.id.dic_home_news_title)
    TextView mNewsTitle;
    @BindView(R.id.dic_home_fire_count)
    TextView mFireCount;
    @BindView(R.id.dic_home_fire_name)
    TextView mFireName;
    @BindView(R.id.dic_home_fault_count)
    TextView mFaultCount;
    @BindView(R.id.dic_home_fault_name)
    TextView mFaultName;
    @BindView(R.id.dic_home_water_count)
    TextView mWaterCount;
    @BindView(R.id.dic_home_water_name)
    TextView mWaterName;
    @BindView(R.id.dic_home_temperature)
    TextView mTemperature;
    @BindView(R.id.dic_home_detail_temperature)
    TextView mTemperatureDetail;
    @BindView(R.id.dic_home_pollution)
    TextView mPolluteGrade;
    @BindView(R.id.dic_home_weather)
    ImageView mWeather;
    @BindView(R.id.dic_home_web)
    WebView mWebView;
    @BindView(R.id.dic_home_icon_fire)
    ImageView mIconFire;
    @BindView(R.id.dic_home_icon_fault)
    ImageView mIconFault;
    @BindView(R.id.dic_home_icon_water)
    ImageView mIconWater;
    @BindView(R.id.dic_home_rank)
    RecyclerView mRankingRV;
    /**
     * Null until the first pull; loadData hands it to the subscriber only once it is set, so the
     * initial load runs without a refresh layout attached.
     */
    private PullToRefreshLayout mOnRefreshLayout;
    /**
     * Height of the scroll view, measured after layout; the scroll offset is divided by it to get
     * the header alpha.
     */
    private int mPsvHeight;
    private PullableScrollView mPullableScrollView;
    // 7日警情
    @BindView(R.id.dic_home_line_graph)
    RecyclerView mLineGraph;

    /**
     * Scale for the chart: each count is divided by it, so 10 is the minimum full scale. addAll
     * raises it to the largest count seen and never lowers it.
     */
    private int MAX_COUNT = 10;
    // 历史火警和故障
    private List<String> mData;
    /**
     * Fire and fault counts per day, index-aligned with mData; addAll replaces both, and the chart
     * adapter reads them.
     */
    private List<Integer> mHistoryFire;
    private List<Integer> mHistoryFault;

    private BaseRecyclerAdapter mSevenAdapter;
    private RankingRecyclerAdapter mRankingAdapter;
    private HttpSubscriber<DicHomeEntry> mDicHomeEntryHttpSubscriber;
    /**
     * Last map center, stored by changeMapCenter so onPageFinished can replay it.
     */
    private String mLongitude;
    private String mLatitude;
    /**
     * Water points last sent to the map; loadData resets it to an empty list when there are none,
     * so a page reload does not redraw old markers.
     */
    private List<DicHomeEntry.WatersystemBean.WaterinfoBean> mWebViewMarkers = new ArrayList<>();

    /**
     * Order matters: views must be bound before initView and initData touch them, and the adapters
     * must exist before loadData's callback fills them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dic_home);
        ButterKnife.bind(this);
        initView();
        initData();
        loadData();
    }

    private void initData() {
        // 初始化排名
        mRankingRV.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The carousel starts empty and is filled by loadData's callback.
        mRankingAdapter = new RankingRecyclerAdapter(this);
        mRankingRV.setAdapter(mRankingAdapter);
        // 初始化7日警情
        mData = new ArrayList<>();
        // Chart adapter over mData; bindData indexes mHistoryFire and mHistoryFault by the same
        // position, so the three lists have to stay the same length.
        mSevenAdapter = new BaseRecyclerAdapter<String>(this, mData) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_net_home_fifteen_linegraph;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, int position, String item) {
                Pointer2Lines pwlYellow = (Pointer2Lines) holder.itemView.findViewById(R.id.item_net_home_fifteen_linegraph_yellow);
                pwlYellow.setColor(0xffefc113);
                Pointer2Lines pwlBlue = (Pointer2Lines) holder.itemView.findViewById(R.id.item_net_home_fifteen_linegraph_blue);
                pwlBlue.setColor(0xff38a2f0);
                holder.setText(R.id.item_net_home_fifteen_linegraph_week, DateUtils.dateToWeek(mData.get(position)));
                holder.setText(R.id.item_net_home_fifteen_linegraph_date, mData.get(position).replace("-", "/"));
                holder.setText(R.id.item_net_home_fifteen_linegraph_fire, "火警" + mHistoryFire.get(position));
                holder.setText(R.id.item_net_home_fifteen_linegraph_fault, "故障" + mHistoryFault.get(position));
                // Each point gets its own value plus its neighbours', all divided by MAX_COUNT,
                // with -1 where no neighbour exists. For example, fault counts [4, 8, 2] with
                // MAX_COUNT 10 give position 1 the values 0.8, 0.2 and 0.4, and position 0 gets
                // 0.4, 0.8 and -1.
                pwlBlue.init(mHistoryFault.get(position) * (1.0f) / MAX_COUNT, position < mHistoryFault.size() - 1 ? mHistoryFault.get(position + 1) * (1.0f) / MAX_COUNT : -1, position > 0 ? mHistoryFault.get(position - 1) * (1.0f) / MAX_COUNT : -1);
                pwlYellow.init(mHistoryFire.get(position) * (1.0f) / MAX_COUNT, position < mHistoryFire.size() - 1 ? mHistoryFire.get(position + 1) * (1.0f) / MAX_COUNT : -1, position > 0 ? mHistoryFire.get(position - 1) * (1.0f) / MAX_COUNT : -1);
            }
        };
        // Laid out in reverse, so together with the reversal in addAll the response's first day
        // ends up back at the left edge in a left-to-right layout.
        mLineGraph.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));
        mLineGraph.setAdapter(mSevenAdapter);
    }

    /**
     * Replaces the chart data; a null argument leaves the previous chart untouched. The dates are
     * copied into mData, which the adapter holds, while the count lists are used as returned and
     * reversed in place.
     */
    public void addAll(DicHomeEntry.Beforenow7Bean beforenow_7) {
        if (beforenow_7 != null) {
            mData.clear();
            mData.addAll(beforenow_7.getDate());
            mHistoryFire = beforenow_7.getFirecount();
            mHistoryFault = beforenow_7.getFaultcount();
            Collections.reverse(mData);
            Collections.reverse(mHistoryFire);
            Collections.reverse(mHistoryFault);
            mSevenAdapter.notifyDataSetChanged();
            // Widens the scale so the tallest day fits: fire counts [3, 14] and fault counts [5,
            // 2] raise MAX_COUNT from 10 to 14.
            for (Integer integer : mHistoryFire) {
                MAX_COUNT = integer > MAX_COUNT ? integer : MAX_COUNT;
            }
            for (Integer integer : mHistoryFault) {
                MAX_COUNT = integer > MAX_COUNT ? integer : MAX_COUNT;
            }
        }
    }

    /**
     * Builds the request from the token and authority id kept in shared preferences; the response
     * is handled entirely in the listener below.
     */
    private void loadData() {
        String token = MySharedPreferences.getInstance(this).getString("token");
        String authoritiesId = MySharedPreferences.getInstance(this).getString("fire_authorities_id");
        RequestParameter requestParameter = new RequestParameter();
        requestParameter.setToken(token);
        requestParameter.setFire_authorities_id(authoritiesId);
        HttpOnNextListener<DicHomeEntry> netHomeEntryHttpOnNextListener = new HttpOnNextListener<DicHomeEntry>() {
            @Override
            public void onNext(DicHomeEntry dicHomeEntry) {
                if (dicHomeEntry != null) {
                    // This geocoding of the address serves the weather only; the map is handled
                    // further down.
                    getPosition(dicHomeEntry.getFire_authorities_address(), false);
                    mCompanyName.setText(dicHomeEntry.getFire_authorities_name());
                    DicHomeEntry.NewsBean news = dicHomeEntry.getNews();
                    if (news != null) {
                        mNewsTitle.setText(news.getTitle());
                    }
                    // The counts are turned into strings so both helpers can test them against
                    // "0".
                    setTypeTextColor("" + dicHomeEntry.getFiremaybe_count(), mFireName);
                    setTypeTextColor("" + dicHomeEntry.getFault_notrepair_count(), mFaultName);
                    setTypeTextColor("" + dicHomeEntry.getWatersystem().getWateralarm_count(), mWaterName);
                    setTypeCount("" + dicHomeEntry.getFiremaybe_count(), mFireCount);
                    setTypeCount("" + dicHomeEntry.getFault_notrepair_count(), mFaultCount);
                    setTypeCount("" + dicHomeEntry.getWatersystem().getWateralarm_count(), mWaterCount);

                    // A zero count gets the dimmed icon variant and any other count the
                    // highlighted one, matching the colors set above.
                    if (dicHomeEntry.getFiremaybe_count() == 0) {
                        mIconFire.setImageResource(R.mipmap.icon_fire_d);
                    } else {
                        mIconFire.setImageResource(R.mipmap.icon_fire_s);
                    }
                    if (dicHomeEntry.getFault_notrepair_count() == 0) {
                        mIconFault.setImageResource(R.mipmap.icon_fault_d);
                    } else {
                        mIconFault.setImageResource(R.mipmap.icon_fault_s);
                    }
                    if (dicHomeEntry.getWatersystem().getWateralarm_count() == 0) {
                        mIconWater.setImageResource(R.mipmap.icon_water_d);
                    } else {
                        mIconWater.setImageResource(R.mipmap.icon_water_s);
                    }

                    // 7日警情
                    addAll(dicHomeEntry.getBeforenow_7());
                    // 排名
                    mRankingAdapter.clearDataBean();
                    // The carousel has just been cleared, then the fire and fault top lists are
                    // appended in that order; onBindViewHolder relies on the fire entries coming
                    // first.
                    mRankingAdapter.addTopFireBean(dicHomeEntry.getTop10_fire());
                    mRankingAdapter.addTopFaultBean(dicHomeEntry.getTop10_fault());
                    // 水位
                    List<DicHomeEntry.WatersystemBean.WaterinfoBean> waterinfoBeen = dicHomeEntry.getWatersystem().getWaterinfo();
                    // With no water points, the map is centered on the geocoded address instead,
                    // which means a second geocoding request for the same address.
                    if (waterinfoBeen == null || waterinfoBeen.size() == 0) {
                        // 获取不到当前消防部门的水位信息时，地图将标记到详细地址的位置。
                        mWebViewMarkers = new ArrayList<>();
                        getPosition(dicHomeEntry.getFire_authorities_address(), true);
                    } else {
                        // The first water point becomes the map center before all points,
                        // including it, are added as markers.
                        changeMapCenter(waterinfoBeen.get(0).getLongitude(), waterinfoBeen.get(0).getLatitude());
                        setWebViewMarkers(waterinfoBeen);
                    }
                    // The refresh animation is ended only when a non-null entry arrives.
                    mRefresh.refreshFinish(0);
                }
            }
        };
        mDicHomeEntryHttpSubscriber = new HttpSubscriber<DicHomeEntry>(netHomeEntryHttpOnNextListener, this);
        if (mOnRefreshLayout != null) {
            mDicHomeEntryHttpSubscriber.setRefresh(mOnRefreshLayout);
        }
        // The request is asynchronous; results arrive in onNext above.
        HttpRequestUtils.getInstance().getDicHome(mDicHomeEntryHttpSubscriber, requestParameter);
    }

    // 根据详细地址获取经纬度。isFire == true ：在地图中标注 isFire == false : 获取天气信息
    private void getPosition(String address, final boolean isFire) {
        // A null address skips both the map and the weather lookup without any message.
        if (address != null) {
            NetUtils.getPositionFromAddress(address, new Callback<PositionBean>() {
                @Override
                public void onResponse(Call<PositionBean> call, Response<PositionBean> response) {
                    Log.e("TAG", "onResponse: ");
                    // Only the first geocode result is used, and only when the response carries at
                    // least one.
                    if (response.body() != null && response.body().getGeocodes() != null && response.body().getGeocodes().size() != 0) {
                        if (isFire) {
                            String location = response.body().getGeocodes().get(0).getLocation();
                            if (location != null) {
                                // The location string holds longitude then latitude separated by a
                                // comma; for example "1.5,2.5" becomes changeMapCenter("1.5",
                                // "2.5").
                                String[] split = location.split(",");
                                changeMapCenter(split[0], split[1]);
                            }
                        } else {
                            // Passes the whole geocode response on, so getWeather can reuse its
                            // first location.
                            getWeather(response, address);
                        }
                    }
                }

                @Override
                public void onFailure(Call<PositionBean> call, Throwable t) {
                    Toast.makeText(DicHomeActivity.this, "网络繁忙", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Fetches weather for the first geocoded location and fills the pollution grade, today's
     * temperature line and range, and the weather icon. A missing level in the response stops the
     * filling without a message, while an empty body or an error code other than 0 shows a toast.
     */
    private void getWeather(Response<PositionBean> response, final String address) {
        NetUtils.getWeatherInfo(response.body().getGeocodes().get(0).getLocation(),
                new Callback<WeatherBean>() {
                    @Override
                    public void onResponse(Call<WeatherBean> call, Response<WeatherBean> response) {
                        if (response.body() != null) {
                            if (response.body().getError() == 0) {
                                List<WeatherBean.ResultsBean> results = response.body().getResults();
                                if (results != null && results.size() > 0) {
                                    WeatherBean.ResultsBean resultsBean = results.get(0);
                                    if (resultsBean != null) {
                                        // 污染等级
                                        int pm25 = Integer.valueOf(resultsBean.getPm25());
                                        if (pm25 <= 35) {
                                            mPolluteGrade.setText("优");
                                        } else if (pm25 <= 75) {
                                            mPolluteGrade.setText("良");
                                        } else if (pm25 <= 115) {
                                            mPolluteGrade.setText("轻度污染");
                                        } else if (pm25 <= 150) {
                                            mPolluteGrade.setText("中度污染");
                                        } else if (pm25 <= 250) {
                                            mPolluteGrade.setText("重度污染");
                                        } else {
                                            mPolluteGrade.setText("严重污染");
                                        }

                                        List<WeatherBean.ResultsBean.WeatherDataBean> weather_data = resultsBean.getWeather_data();
                                        if (weather_data != null && weather_data.size() > 0) {
                                            WeatherBean.ResultsBean.WeatherDataBean weatherDataBean = weather_data.get(0);
                                            if (weatherDataBean != null) {
                                                String date = weatherDataBean.getDate();
                                                if (date != null) {
                                                    // Takes the text between the first full-width colon
                                                    // and the first closing parenthesis, so a date
                                                    // string like "周一 (实时：18℃)" yields "18℃".
                                                    int start = date.indexOf("：") + 1;
                                                    int end = date.indexOf(")");
                                                    mTemperature.setText(date.substring(start, end));
                                                }
                                                mTemperatureDetail.setText(weatherDataBean.getTemperature());
                                                // The pollution grade becomes visible only once a
                                                // forecast entry exists, even though its text was
                                                // set earlier.
                                                mPolluteGrade.setVisibility(View.VISIBLE);
                                                // 天气图标
                                                String weather = weatherDataBean.getWeather();
                                                if (weather != null) {
                                                    // Order matters. Rain (雨) wins over snow, so a mix
                                                    // of both shows rain. Thunder (雷) matters only
                                                    // alongside rain; 阴, with or without 云, shows overcast.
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
                                                        mWeather.setImageResource(R.mipmap.icon_fog);
                                                    } else if (weather.contains("晴")) {
                                                        mWeather.setImageResource(R.mipmap.icon_weather);
                                                    } else {
                                                        // No keyword matched, so the icon is set to resource
                                                        // id 0.
                                                        mWeather.setImageResource(0);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                Toast.makeText(DicHomeActivity.this, "暂不能获得" + address + "的天气信息", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(DicHomeActivity.this, "获取天气数据为空", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<WeatherBean> call, Throwable t) {
                        Toast.makeText(DicHomeActivity.this, "获取天气数据失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * A zero count gets a grey label and any other a white one; the test is on the string form, so
     * only exactly "0" counts as zero.
     */
    private void setTypeTextColor(String number, TextView textText) {
        if (number.equals("0")) {
            textText.setTextColor(0xff999999);
        } else {
            textText.setTextColor(0xffffffff);
        }
    }

    /**
     * Same zero test as setTypeTextColor, but non-zero counts turn red, and the number itself is
     * written into the view.
     */
    private void setTypeCount(String number, TextView textCount) {
        if (number.equals("0")) {
            textCount.setTextColor(0xff999999);
        } else {
            textCount.setTextColor(0xffec4442);
        }
        textCount.setText(number);
    }

    // 转义后再拼入单引号包裹的 JS 字符串参数
    private String escapeJs(String value) {
        // Backslashes are doubled first, so the backslashes added for quotes and line breaks are
        // not doubled again; for example it's becomes it\'s. A null value becomes the text "null"
        // through String.valueOf.
        return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * Records the center before sending it, so onPageFinished can reapply it after the map page
     * reloads.
     */
    private void changeMapCenter(String longitude, String latitude) {
        mLongitude = longitude;
        mLatitude = latitude;
        // Calls the page's changeMapCenter function with both values passed as quoted, escaped
        // strings.
        mWebView.loadUrl("javascript: changeMapCenter('" + escapeJs(longitude) + "','" + escapeJs(latitude) + "')");
    }

    private void setWebViewMarkers(List<DicHomeEntry.WatersystemBean.WaterinfoBean> webViewMarkers) {
        // The list is stored as given, so onPageFinished replays the same markers; one addMarker
        // call is issued per point.
        mWebViewMarkers = webViewMarkers;
        for (DicHomeEntry.WatersystemBean.WaterinfoBean marker : webViewMarkers) {
            String longitude = marker.getLongitude();
            String latitude = marker.getLatitude();
            String building_name = marker.getBuilding_name();
            mWebView.loadUrl("javascript: addMarker('" + escapeJs(longitude) + "','" + escapeJs(latitude) + "','" + escapeJs(building_name) + "')");
        }
    }

    private void initView() {
        // 刷新相关
        mRefresh.setPullUpEnable(false);
        // With pulling up disabled, the load-more footer is replaced by a plain layout holding an
        // empty TextView.
        LinearLayoutCompat ll = new LinearLayoutCompat(this);
        ll.addView(new TextView(this));
        mRefresh.setCustomLoadMoreView(ll);
        mRefresh.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Remembered so loadData attaches it to the subscriber; the map page is then
                // reloaded, and its onPageFinished restores the center and markers.
                mOnRefreshLayout = pullToRefreshLayout;
                loadData();
                mWebView.loadUrl("file:///android_asset/appMap.html");
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });
        mRefresh.setBackgroundColor(0xff6183a8);
        mPullableScrollView = (PullableScrollView) mRefresh.getPullableView();
        // The height is read in a posted runnable, after the scroll view has been laid out.
        mPullableScrollView.post(new Runnable() {
            @Override
            public void run() {
                mPsvHeight = mPullableScrollView.getHeight();
            }
        });
        mPullableScrollView.setOnScrollChangeListener(new PullableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(int x, int y, int oldx, int oldy) {
                // The header background fades in with scrolling: with a 1000 px scroll view,
                // scrolling 250 px gives alpha 0.25, and alpha reaches 1 once the offset equals
                // that height.
                float currentAlpha = y * 1.0f / mPsvHeight;
                mActionBarBg.setAlpha(currentAlpha);
            }
        });

        //MapWebView相关的
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // While a finger is on the map, the scroll view may not intercept, so drags pan
                // the map; lifting the finger gives interception back. Returning false lets the
                // WebView handle the event as usual.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mPullableScrollView.requestDisallowInterceptTouchEvent(false);
                } else {
                    mPullableScrollView.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Reapplies the last known center and markers to the freshly loaded page; each is
                // skipped if it is not yet known.
                if (mLongitude != null && mLatitude != null)
                    changeMapCenter(mLongitude, mLatitude);
                if (mWebViewMarkers != null && mWebViewMarkers.size() > 0)
                    setWebViewMarkers(mWebViewMarkers);
            }
        });
        // Initial map load; its onPageFinished runs the replay above.
        mWebView.loadUrl("file:///android_asset/appMap.html");
    }

    @OnClick({R.id.dic_home_notice, R.id.dic_home_news, R.id.dic_home_to_fire, R.id.dic_home_to_fault, R.id.dic_home_to_water, R.id.dic_home_menu})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.dic_home_notice: // 消息
                ActivityTransformUtil.startActivityByclassType(this, DicNotificationActivity.class, null);
                break;
            case R.id.dic_home_menu: // 主页菜单
                EventBus.getDefault().post(MainActivityEvent.menu);
                break;
            case R.id.dic_home_news: // 新闻
                ActivityTransformUtil.startActivityByclassType(this, DicNewsActivity.class, null);
                break;
            case R.id.dic_home_to_fire: // 火警列表
                ActivityTransformUtil.startActivityByclassType(this, DicMoreFireAlarmListActivity.class, null);
                break;
            case R.id.dic_home_to_fault: // 故障列表
                ActivityTransformUtil.startActivityByclassType(this, DicMoreFaultListActivity.class, null);
                break;
            case R.id.dic_home_to_water: // 水位列表
                ActivityTransformUtil.startActivityByclassType(this, DicMoreWaterListActivity.class, null);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Posts an event instead of calling super, so pressing back does not finish this activity
        // here.
        EventBus.getDefault().post(MainActivityEvent.backPress);
    }

    /**
     * Endless horizontal carousel of ranking cards with five entries each, cycling through the
     * fire list and then the fault list; company_count and company_name are parallel lists that
     * use blank strings as padding.
     */
    class RankingRecyclerAdapter extends RecyclerView.Adapter<RankingRecyclerAdapter.VH> {

        private final Context context;
        private final LayoutInflater inflater;
        /**
         * Grows by a batch per addData call, fire list first; a blank entry means no data.
         */
        private List<String> company_count;
        private List<String> company_name;

        public RankingRecyclerAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(this.context);
            company_count = new ArrayList<>();
            company_name = new ArrayList<>();
        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            return new VH(inflater.inflate(R.layout.item_dic_home_ranking, parent, false));
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {
            if (company_count.size() != 0) {
                // With both lists at ten entries there are four cards per cycle: cards 0 and 1 of
                // each cycle carry the fire icon, and cards 2 and 3 the fault icon.
                if (position % 4 == 1 || position % 4 == 0) {
                    holder.orderImg.setImageResource(R.mipmap.ranking_fire);
                } else {
                    holder.orderImg.setImageResource(R.mipmap.ranking_fault);
                }
                // Picks the card group from the list size: with 20 entries there are 20 / 5 = 4
                // groups, so position 7 gives i = 3, which shows entries 15 to 19, the fault
                // list's sixth to tenth names.
                int i = position % (company_count.size() / 5);
                // Blank padding shows as 暂无数据, and a blank count shows as 0.
                if (company_name.get(i * 5).equals("")) {
                    holder.oneT.setText("暂无数据");
                } else {
                    holder.oneT.setText(company_name.get(i * 5));
                }
                String countOne = company_count.get(i * 5);
                holder.oneCount.setText(TextUtils.isEmpty(countOne) ? "0" : countOne);
                if (company_name.get(i * 5 + 1).equals("")) {
                    holder.twoT.setText("暂无数据");
                } else {
                    holder.twoT.setText(company_name.get(i * 5 + 1));
                }
                String countTwo = company_count.get(i * 5 + 1);
                holder.twoCount.setText(TextUtils.isEmpty(countTwo) ? "0" : countTwo);
                if (company_name.get(i * 5 + 2).equals("")) {
                    holder.threeT.setText("暂无数据");
                } else {
                    holder.threeT.setText(company_name.get(i * 5 + 2));
                }
                String countThree = company_count.get(i * 5 + 2);
                holder.threeCount.setText(TextUtils.isEmpty(countThree) ? "0" : countThree);
                if (company_name.get(i * 5 + 3).equals("")) {
                    holder.fourT.setText("暂无数据");
                } else {
                    holder.fourT.setText(company_name.get(i * 5 + 3));
                }
                String countFour = company_count.get(i * 5 + 3);
                holder.fourCount.setText(TextUtils.isEmpty(countFour) ? "0" : countFour);
                if (company_name.get(i * 5 + 4).equals("")) {
                    holder.fiveT.setText("暂无数据");
                } else {
                    holder.fiveT.setText(company_name.get(i * 5 + 4));
                }
                String countFive = company_count.get(i * 5 + 4);
                holder.fiveCount.setText(TextUtils.isEmpty(countFive) ? "0" : countFive);

                // Medal backgrounds appear only on the first five of each list (even groups); the
                // second five show plain numbers.
                if (i % 2 == 1) {
                    holder.oneImg.setBackground(null);
                    holder.twoImg.setBackground(null);
                    holder.threeImg.setBackground(null);
                } else {
                    holder.oneImg.setBackgroundResource(R.mipmap.icon_red);
                    holder.twoImg.setBackgroundResource(R.mipmap.icon_orange);
                    holder.threeImg.setBackgroundResource(R.mipmap.icon_yellow);
                }
                // Rank badges use modulo 10, so the fault list restarts at 1: for i = 2 the badges
                // read 1 to 5, and for i = 1 the fifth badge computes 10 % 10 = 0 and is shown as
                // 10.
                holder.oneImg.setText("" + (i * 5 + 1) % 10);
                holder.twoImg.setText("" + (i * 5 + 2) % 10);
                holder.threeImg.setText("" + (i * 5 + 3) % 10);
                holder.fourImg.setText("" + (i * 5 + 4) % 10);
                holder.fiveImg.setText((i * 5 + 5) % 10 == 0 ? "10" : "" + (i * 5 + 5) % 10);
            }
        }

        @Override
        public int getItemCount() {
            // company_count is set in the constructor and never reassigned, so this always returns
            // Integer.MAX_VALUE, which lets the carousel scroll without end.
            return company_count == null ? 0 : Integer.MAX_VALUE;
        }

        /**
         * Appends the fire ranking, or nothing for a null bean; null name or count lists still add
         * ten blank entries through addData.
         */
        public void addTopFireBean(DicHomeEntry.Top10FireBean top10_fire) {
            if (top10_fire != null) {
                List<String> companyName = top10_fire.getCompany_name();
                List<String> companyCount = top10_fire.getCompany_count();
                addData(companyCount, companyName);
                notifyDataSetChanged();
            }
        }

        /**
         * Same as addTopFireBean, for the fault ranking; it has to be called after the fire list
         * so the group arithmetic in onBindViewHolder lines up.
         */
        public void addTopFaultBean(DicHomeEntry.Top10FaultBean top10_fault) {
            if (top10_fault != null) {
                List<String> companyCount = top10_fault.getCompany_count();
                List<String> companyName = top10_fault.getCompany_name();
                addData(companyCount, companyName);
                notifyDataSetChanged();
            }
        }

        /**
         * Pads each batch to ten using the name list's size: three names and counts add three
         * entries plus seven blank pairs, and a null list on either side adds ten blank pairs.
         */
        private void addData(List<String> companyCount, List<String> companyName) {
            if (companyName != null && companyCount != null) {
                company_count.addAll(companyCount);
                company_name.addAll(companyName);
                int size = companyName.size();
                if (size != 10) {
                    for (int i = 0; i < 10 - size; i++) {
                        company_count.add("");
                        company_name.add("");
                    }
                }
            } else {
                for (int i = 0; i < 10; i++) {
                    company_count.add("");
                    company_name.add("");
                }
            }
        }

        /**
         * Called before each reload so the new fire and fault batches start at index 0.
         */
        public void clearDataBean() {
            company_name.clear();
            company_count.clear();
        }

        /**
         * Holds the five name, count and badge views of one card plus its fire or fault icon,
         * looked up once per inflated card.
         */
        class VH extends RecyclerView.ViewHolder {
            private final ImageView orderImg;
            private final TextView fiveT;
            private final TextView fiveCount;
            private final TextView fourT;
            private final TextView fourCount;
            private final TextView threeT;
            private final TextView threeCount;
            private final TextView twoT;
            private final TextView twoCount;
            private final TextView oneT;
            private final TextView oneCount;
            private final TextView oneImg;
            private final TextView twoImg;
            private final TextView threeImg;
            private final TextView fourImg;
            private final TextView fiveImg;

            VH(View itemView) {
                super(itemView);
                oneT = (TextView) itemView.findViewById(R.id.item_dic_home_ranking_name_first);
                oneCount = (TextView) itemView.findViewById(R.id.item_dic_home_ranking_count_first);
                twoT = (TextView) itemView.findViewById(R.id.item_dic_home_ranking_name_second);
                twoCount = (TextView) itemView.findViewById(R.id.item_dic_home_ranking_count_second);
                threeT = (TextView) itemView.findViewById(R.id.item_dic_home_ranking_name_third);
                threeCount = (TextView) itemView.findViewById(R.id.item_dic_home_ranking_count_third);
                fourT = (TextView) itemView.findViewById(R.id.item_dic_home_ranking_name_fourth);
                fourCount = (TextView) itemView.findViewById(R.id.item_dic_home_ranking_count_fourth);
                fiveT = (TextView) itemView.findViewById(R.id.item_dic_home_ranking_name_fifth);
                fiveCount = (TextView) itemView.findViewById(R.id.item_dic_home_ranking_count_fifth);
                orderImg = (ImageView) itemView.findViewById(R.id.item_dic_home_ranking_orderImg);
                oneImg = (TextView) itemView.findViewById(R.id.item_dic_home_ranking_text_first);
                twoImg = (TextView) itemView.findViewById(R.id.item_dic_home_ranking_text_second);
                threeImg = (TextView) itemView.findViewById(R.id.item_dic_home_ranking_text_third);
                fourImg = (TextView) itemView.findViewById(R.id.item_dic_home_ranking_text_fourth);
                fiveImg = (TextView) itemView.findViewById(R.id.item_dic_home_ranking_text_fifth);
            }
        }
    }
}
