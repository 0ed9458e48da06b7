/*
 * Shows a data-statistics report for one period. The activity reads a report entry passed in its
 * Intent, titles the screen with the entry's start and end dates, then requests the report detail
 * with the stored token and the entry's start date. When the response arrives, onNext writes each
 * count into its bound TextView, giving six of them a unit character shown at 11dp, and inflates
 * one row per company into three lists. Pulling on the refresh layout is disabled, and the toolbar
 * back button closes the screen through AppManager.
 */
package com.bririlia.activity.more;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bririlia.R;
import com.bririlia.activity.BaseActivity;
import com.bririlia.entry.more.DataReportDetailEntry;
import com.bririlia.entry.more.DicMoreReportEntry;
import com.bririlia.http.HttpOnNextListener;
import com.bririlia.http.HttpRequestUtilsSecond;
import com.bririlia.http.HttpSubscriber;
import com.bririlia.http.RequestParameter;
import com.bririlia.utils.AppManager;
import com.bririlia.utils.MySharedPreferences;
import com.bririlia.utils.TimeUtils;
import com.bririlia.utils.pulltorefresh.PullToRefreshLayout;

import java.util.List;

public class DicMoreDataStatisticDetailActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView mTitle;
    @BindView(R.id.data_report_refresh)
    PullToRefreshLayout mRefreshLayout;
    @BindView(R.id.dic_more_data_statistic_new_netutil_count)
    TextView mNewNetUniteCount;
    @BindView(R.id.dic_more_data_statistic_new_user_count)
    TextView mNewUserCount;
    @BindView(R.id.dic_more_data_statistic_new_stop_user_count)
    TextView mNewStopUserCount;
    @BindView(R.id.dic_more_data_statistic_netunit_count_amount)
    TextView mNetUniteAmount;
    @BindView(R.id.dic_more_data_statistic_user_count_amount)
    TextView mUserAmount;
    @BindView(R.id.dic_more_data_statistic_fire_alarm_amount)
    TextView mFireAmount;
    @BindView(R.id.dic_more_data_statistic_fire_alarm_unsolve_amount)
    TextView mFireUnsolve;
    @BindView(R.id.dic_more_data_statistic_fire_alarm_error_amount)
    TextView mFireError;
    @BindView(R.id.dic_more_data_statistic_fault_count)
    TextView mFaultCount;
    @BindView(R.id.dic_more_data_statistic_fault_unsolve_count)
    TextView mFaultUnsolve;
    @BindView(R.id.dic_more_data_statistic_water_count)
    TextView mWaterCount;
    @BindView(R.id.dic_more_data_statistic_water_unsolve_count)
    TextView mWaterUnsolve;
    @BindView(R.id.dic_more_data_statistic_host_operate_count)
    TextView mHostOperateCount;
    @BindView(R.id.dic_more_data_statistic_host_launch_count)
    TextView mHostLaunchCount;
    @BindView(R.id.dic_more_data_statistic_host_back_count)
    TextView mHostBackCount;
    @BindView(R.id.dic_more_data_statistic_host_alarm_topten)
    LinearLayout mHostAlarmContainer;
    @BindView(R.id.dic_more_data_statistic_fault_unsolve_topten)
    LinearLayout mFaultUnsolveContainer;
    @BindView(R.id.dic_more_data_statistic_zero_water)
    LinearLayout mWaterZeroContainer;

    /**
     * Set from the "data" Intent extra in initData; both the title and loadData read its dates, so
     * it must be set before either runs.
     */
    private DicMoreReportEntry mReportEntry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dic_more_data_statistic_detail);
        // Binding comes first because initView, initData and loadData all touch bound fields.
        ButterKnife.bind(this);

        // initData must run before loadData, which reads mReportEntry for the request's start
        // date.
        initView();
        initData();
        loadData();
    }

    /**
     * Builds the listener that fills the screen, wraps it in an HttpSubscriber and sends the
     * detail request, so the views change only inside onNext. Called from onCreate and from the
     * refresh layout's onRefresh.
     */
    private void loadData() {
        HttpOnNextListener<DataReportDetailEntry> onNextListener = new HttpOnNextListener<DataReportDetailEntry>() {
            @Override
            public void onNext(DataReportDetailEntry dataReportDetailEntry) {
                // A null body leaves every view unchanged.
                if(dataReportDetailEntry != null){
                    mNewNetUniteCount.setText(dataReportDetailEntry.getNet_in_company());
                    mNewUserCount.setText(dataReportDetailEntry.getApp_user_increase());
                    mNewStopUserCount.setText(dataReportDetailEntry.getApp_user_disabled());
                    mNetUniteAmount.setText(dataReportDetailEntry.getCompany_total());
                    mUserAmount.setText(dataReportDetailEntry.getApp_user_total());
                    // Concatenation turns a null count into the text "null" plus the suffix, so
                    // setSpannableString always gets a non-empty string here and never returns
                    // null. For a count of 12 the text has three characters, and only the suffix
                    // at index 2 is resized.
                    String alarmCount = dataReportDetailEntry.getFire_alarm_count()+"起";
                    SpannableString alarmCountString = setSpannableString(alarmCount, 11);
                    mFireAmount.setText(alarmCountString);
                    String fireUnsolve = dataReportDetailEntry.getFire_unconfirm_count()+"起";
                    SpannableString fireUnsolveString = setSpannableString(fireUnsolve, 11);
                    mFireUnsolve.setText(fireUnsolveString);
                    String fireError = dataReportDetailEntry.getFire_false_count()+"起";
                    SpannableString fireErrorString = setSpannableString(fireError, 11);
                    mFireError.setText(fireErrorString);
                    // These four counts go to setText directly, with no suffix or span.
                    mFaultCount.setText(dataReportDetailEntry.getFault_count());
                    mFaultUnsolve.setText(dataReportDetailEntry.getFault_norepair_count());
                    mWaterCount.setText(dataReportDetailEntry.getWater_alarm_count());
                    mWaterUnsolve.setText(dataReportDetailEntry.getManometer_norepair_count());
                    String actionCount = dataReportDetailEntry.getController_action_count()+"次";
                    SpannableString actionCountString = setSpannableString(actionCount, 11);
                    mHostOperateCount.setText(actionCountString);
                    String feedbackCount = dataReportDetailEntry.getController_feedback_count() + "次";
                    SpannableString feedbackCountString = setSpannableString(feedbackCount, 11);
                    mHostBackCount.setText(feedbackCountString);
                    String startCount = dataReportDetailEntry.getController_start_count() + "次";
                    SpannableString startCountString = setSpannableString(startCount, 11);
                    mHostLaunchCount.setText(startCountString);

                    // Each of the three lists is optional: a null list leaves its container
                    // untouched, and an empty one adds no rows.
                    List<DataReportDetailEntry.AlarmCompanysBean> alarm_companys = dataReportDetailEntry.getAlarm_companys();
                    if(alarm_companys != null){
                        addAlarmCompany(alarm_companys);
                    }
                    List<DataReportDetailEntry.FaultCompanysBean> fault_companys = dataReportDetailEntry.getFault_companys();
                    if(fault_companys != null){
                        addFaultCompany(fault_companys);
                    }
                    List<DataReportDetailEntry.ZerowaterCompanysBean> zerowater_companys = dataReportDetailEntry.getZerowater_companys();
                    if(zerowater_companys != null){
                        addZeroWater(zerowater_companys);
                    }
                }
            }
        };
        HttpSubscriber<DataReportDetailEntry> subscriber = new HttpSubscriber<>(onNextListener,this);

        RequestParameter requestParameter = new RequestParameter();
        // The token is read from shared preferences under the key "token".
        requestParameter.setToken(MySharedPreferences.getInstance(this).getString("token"));
        requestParameter.setStart_date(mReportEntry.getStart_date());
        HttpRequestUtilsSecond.getInstance().getDataReportDetail(subscriber,requestParameter);
    }

    /**
     * 设置最后一个字的文字大小
     */
    private SpannableString setSpannableString(String str, int dip){
        SpannableString spanString = null;
        // Null or empty input returns null. Otherwise the span runs from length-1 to length, which
        // covers exactly the last character, and its size is in dp because the second
        // AbsoluteSizeSpan argument is true. For a two-character count such as "7" plus its
        // suffix, the span runs from 1 to 2.
        if(str != null && !"".equals(str)){
            spanString = new SpannableString(str);
            AbsoluteSizeSpan span = new AbsoluteSizeSpan(dip,true);
            spanString.setSpan(span,str.length()-1,str.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spanString;
    }

    private void addZeroWater(List<DataReportDetailEntry.ZerowaterCompanysBean> zerowater_companys) {
        TextView index;
        TextView company;
        View view;
        // Rows follow list order, and the index shows i+1, so the first company is numbered 1.
        for (int i=0;i<zerowater_companys.size();i++){
            view = LayoutInflater.from(this).inflate(R.layout.item__dic_more_data_statistic_detail_water_zero,null);
            View root = view.findViewById(R.id.item_dic_more_data_statistic_detail_water_zero_root);

            // Rows with an even i (the 1st, 3rd, 5th shown) get the light background, giving
            // alternating stripes; odd rows keep the layout's own background.
            if(i%2 == 0){
                root.setBackgroundColor(getResources().getColor(R.color.color_f8f8f8));
            }
            index = (TextView) view.findViewById(R.id.item_dic_more_data_statistic_detail_water_zero_index);
            company = (TextView) view.findViewById(R.id.item__dic_more_data_statistic_detail_water_zero_company);

            index.setText(String.valueOf(i+1));
            company.setText(zerowater_companys.get(i).getCompany_name());
            mWaterZeroContainer.addView(view);
        }
    }

    /**
     * Fills the unresolved-fault list with one row per company, showing its rank, name and count,
     * using the same row layout as the alarm list.
     */
    private void addFaultCompany(List<DataReportDetailEntry.FaultCompanysBean> fault_companys) {
        TextView index;
        TextView company;
        View view;
        TextView count;
        for (int i=0;i<fault_companys.size();i++){
            DataReportDetailEntry.FaultCompanysBean faultCompanysBean = fault_companys.get(i);
            view = LayoutInflater.from(this).inflate(R.layout.item__dic_more_data_statistic_detail_top_ten,null);

            index = (TextView) view.findViewById(R.id.item_dic_more_data_statistic_detail_top_ten_index);
            company = (TextView) view.findViewById(R.id.item_dic_more_data_statistic_detail_top_ten_company);
            count = (TextView) view.findViewById(R.id.item_dic_more_data_statistic_detail_top_ten_count);

            // Only the first three ranks get a badge background; from the fourth row on, the index
            // keeps the layout's default background.
            if(i == 0){
                index.setBackgroundResource(R.drawable.shape_round_topten_first);
            }else if(i==1){
                index.setBackgroundResource(R.drawable.shape_round_topten_second);
            }else if(i==2){
                index.setBackgroundResource(R.drawable.shape_round_topten_third);
            }
            index.setText(String.valueOf(i+1));
            String company_name = faultCompanysBean.getCompany_name();
            company.setText(company_name);
            count.setText(faultCompanysBean.getCount());

            mFaultUnsolveContainer.addView(view);
        }
    }

    /**
     * Runs the same steps as addFaultCompany but writes rows into the host alarm container, so any
     * change to the row layout or the rank badges belongs in both methods.
     */
    private void addAlarmCompany(List<DataReportDetailEntry.AlarmCompanysBean> alarm_companys) {
        TextView index;
        TextView company;
        View view;
        TextView count;
        // List position decides the rank shown, so the order of the received list is the display
        // order.
        for (int i=0;i<alarm_companys.size();i++){
            DataReportDetailEntry.AlarmCompanysBean alarmCompanysBean = alarm_companys.get(i);
            view = LayoutInflater.from(this).inflate(R.layout.item__dic_more_data_statistic_detail_top_ten,null);

            index = (TextView) view.findViewById(R.id.item_dic_more_data_statistic_detail_top_ten_index);
            company = (TextView) view.findViewById(R.id.item_dic_more_data_statistic_detail_top_ten_company);
            count = (TextView) view.findViewById(R.id.item_dic_more_data_statistic_detail_top_ten_count);

            if(i == 0){
                index.setBackgroundResource(R.drawable.shape_round_topten_first);
            }else if(i==1){
                index.setBackgroundResource(R.drawable.shape_round_topten_second);
            }else if(i==2){
                index.setBackgroundResource(R.drawable.shape_round_topten_third);
            }
            index.setText(String.valueOf(i+1));
            String company_name = alarmCompanysBean.getCompany_name();
            company.setText(company_name);
            count.setText(alarmCompanysBean.getCount());
            mHostAlarmContainer.addView(view);
        }
    }

    private void initData() {
        // Requires the caller to have put a DicMoreReportEntry under "data": getSerializableExtra
        // returns null for a missing extra, and the next line would then throw.
        mReportEntry =(DicMoreReportEntry) getIntent().getSerializableExtra("data");
        // The start date uses the output pattern yyyy.MM.dd and the end date uses MM.dd, so the
        // year appears once in the title. The two dates are joined by a hyphen before the fixed
        // title suffix.
        String startTime = TimeUtils.toLongToString("yyyy-MM-dd", mReportEntry.getStart_date(), "yyyy.MM.dd");
        String updateTime = TimeUtils.toLongToString("yyyy-MM-dd", mReportEntry.getEnd_date(), "MM.dd");
        mTitle.setText(startTime+"-"+updateTime+"数据统计报告");
    }

    private void initView() {
        // Both pull directions are switched off, so the refresh callback below is wired but the
        // user cannot trigger it by pulling.
        mRefreshLayout.setPullUpEnable(false);
        mRefreshLayout.setPullDownEnable(false);
        mRefreshLayout.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Reloads the report with the same start date; onLoadMore does nothing.
                loadData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });
    }

    /**
     * Reached through the ViewBinder's debouncing listener. The switch acts only on toolbar_back.
     */
    @OnClick(R.id.toolbar_back)
    void onClick(View view){
        switch (view.getId()){
            case R.id.toolbar_back:
                // Closing is handed to AppManager instead of calling finish here.
                AppManager.getAppManager().finishActivity();
                break;
        }
    }
}
