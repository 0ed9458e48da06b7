/*
 * Shows units ranked by fire alarm counts and by fault counts in two lists, with a segment control
 * choosing which list is visible. onCreate binds the views, initView builds one adapter per list
 * and attaches the segment listener, and loadData then requests the ranking, using a token and
 * authority id from shared preferences. The response's two lists go to their adapters
 * independently. Each row draws a progress bar scaled against the first row's count and labels its
 * rank from its position. The segment callback swaps the header text and the visible list.
 */
package com.bririlia.activity.statistical;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bririlia.R;
import com.bririlia.activity.BaseActivity;
import com.bririlia.adapter.listview.CommonAdapter;
import com.bririlia.adapter.recycleview.ViewHolder;
import com.bririlia.entry.statistical.CountTopEntry;
import com.bririlia.http.HttpOnNextListener;
import com.bririlia.http.HttpRequestUtilsSecond;
import com.bririlia.http.HttpSubscriber;
import com.bririlia.http.RequestParameter;
import com.bririlia.utils.AppManager;
import com.bririlia.utils.MySharedPreferences;
import com.bririlia.widgets.HorizontalProgressBarWithNumber;
import com.bririlia.widgets.temp.SegmentView;

import java.util.ArrayList;
import java.util.List;

/**
 * 火警、故障Top10单位统计
 */
public class CountTopActivity extends BaseActivity implements SegmentView.onSegmentViewClickListener {
    // view
    @BindView(R.id.count_top_segment) SegmentView mSegment;
    @BindView(R.id.count_top_title) TextView mTitleContent;
    @BindView(R.id.count_top_fire_list) ListView mFireList;
    @BindView(R.id.count_top_fault_list) ListView mFaultList;
    @BindView(R.id.toolbar_title) TextView mTitle;

    // data
    private CommonAdapter<CountTopEntry.FireTopBean> fireAdapter;
    /**
     * Handed to fireAdapter as its data; the fire row renderer reads element 0 of this list as the
     * bar maximum.
     */
    private List<CountTopEntry.FireTopBean> fireItems;
    private CommonAdapter<CountTopEntry.FaultTopBean> faultAdapter;
    private List<CountTopEntry.FaultTopBean> faultItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_count_top);
        // Binding must come before initView, which sets adapters on mFireList and mFaultList and
        // would otherwise use null fields.
        ButterKnife.bind(this);
        if(mTitle != null){
            mTitle.setText(String.valueOf("火警、故障Top10单位统计"));
        }
        // initView runs first because the response listener in loadData calls fireAdapter and
        // faultAdapter, which exist only after initView.
        initView();
        loadData();
    }

    private void loadData() {
        // Neither value is checked; whatever the preferences return is sent as is.
        String token = MySharedPreferences.getInstance(this).getString("token");
        String fire_authorities_id = MySharedPreferences.getInstance(this).getString("fire_authorities_id");
        RequestParameter requestParameter = new RequestParameter();
        // Only the authority id goes into the parameter object; the token is passed to getCountTop
        // as a separate argument.
        requestParameter.setFire_authorities_id(fire_authorities_id);
        HttpOnNextListener<CountTopEntry> countDayEntryHttpOnNextListener = new HttpOnNextListener<CountTopEntry>() {
            @Override
            public void onNext(CountTopEntry countPercentEntry) {
                // A null response changes nothing, and a missing fire or fault list skips only
                // that list, so the other one still fills.
                if (countPercentEntry != null) {
                    List<CountTopEntry.FireTopBean> fire_top = countPercentEntry.getFire_top();
                    List<CountTopEntry.FaultTopBean> fault_top = countPercentEntry.getFault_top();
                    if (fire_top != null) {
                        fireAdapter.addAll(fire_top);
                    }
                    if (fault_top != null) {
                        faultAdapter.addAll(fault_top);
                    }
                }
            }
        };
        // The subscriber wraps the listener and also receives this activity.
        HttpSubscriber<CountTopEntry> countDayEntryHttpSubscriber = new HttpSubscriber<CountTopEntry>(countDayEntryHttpOnNextListener, this);
        HttpRequestUtilsSecond.getInstance().getCountTop(countDayEntryHttpSubscriber, requestParameter, token);
    }

    private void initView() {
        fireItems = new ArrayList<>();
        // Both adapters use the same row layout; only the fault adapter recolours it.
        fireAdapter = new CommonAdapter<CountTopEntry.FireTopBean>(this, R.layout.item_horizontal_progress_bar1, fireItems) {
            @Override
            protected void convert(ViewHolder viewHolder, CountTopEntry.FireTopBean item, int position) {
                HorizontalProgressBarWithNumber mProgress = viewHolder.getView(R.id.item_horizontal_progress);
                TextView mCode = viewHolder.getView(R.id.item_horizontal_code);
                TextView mTop = viewHolder.getView(R.id.item_horizontal_top);
                TextView mLocation = viewHolder.getView(R.id.item_horizontal_location);
                // The bar's maximum is the first row's count, so row one fills the bar and later
                // rows are drawn relative to it. For example, a first count of 40 and a count of
                // 10 here give a quarter bar. A count that is null or not an integer throws here;
                // the bar is then emptied, and the texts below are still set.
                try {
                    mProgress.setMax(Integer.parseInt(fireItems.get(0).getCount()));
                    mProgress.setProgress(Integer.parseInt(item.getCount()));
                } catch (Exception e) {
                    mProgress.setProgress(0);
                    e.printStackTrace();
                }
                mCode.setText(item.getCompany_name());
                mLocation.setText(item.getCompany_address());
                // Rank comes from the row position, so position 0 reads "NO.1" and position 9
                // reads "NO.10".
                mTop.setText(String.valueOf("NO." + (position + 1)));
            }
        };
        faultItems = new ArrayList<>();
        // Same row logic as the fire adapter, with the maximum taken from faultItems element 0,
        // plus fixed colours for the bar and rank text.
        faultAdapter = new CommonAdapter<CountTopEntry.FaultTopBean>(this, R.layout.item_horizontal_progress_bar1, faultItems) {
            @Override
            protected void convert(ViewHolder viewHolder, CountTopEntry.FaultTopBean item, int position) {
                HorizontalProgressBarWithNumber mProgress = viewHolder.getView(R.id.item_horizontal_progress);
                TextView mCode = viewHolder.getView(R.id.item_horizontal_code);
                TextView mTop = viewHolder.getView(R.id.item_horizontal_top);
                TextView mLocation = viewHolder.getView(R.id.item_horizontal_location);
                try {
                    mProgress.setMax(Integer.parseInt(faultItems.get(0).getCount()));
                    mProgress.setProgress(Integer.parseInt(item.getCount()));
                } catch (Exception e) {
                    mProgress.setProgress(0);
                    e.printStackTrace();
                }
                mCode.setText(item.getCompany_name());
                mLocation.setText(item.getCompany_address());
                mTop.setText(String.valueOf("NO." + (position + 1)));
                // The colours are set on every bind, after the try block, so they apply even when
                // the counts fail to parse.
                mProgress.setmReachedBarColor(Color.parseColor("#ffd867"));
                mTop.setTextColor(Color.parseColor("#e8524e"));
            }
        };
        mFireList.setAdapter(fireAdapter);
        mFaultList.setAdapter(faultAdapter);
        if (mSegment != null) {
            mSegment.setOnSegmentViewClickListener(this);
        }
    }

    /**
     * Only toolbar_back reaches this handler; it closes the screen through AppManager.
     */
    @OnClick(R.id.toolbar_back)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                AppManager.getAppManager().finishActivity();
                break;
        }
    }

    /**
     * Position 0 shows the fire list and hides the fault list; every other position shows the
     * fault list. Before the first segment click, visibility and header text are whatever the
     * layout sets.
     */
    @Override
    public void onSegmentViewClick(View v, int position) {
        if (position == 0) {
            mTitleContent.setText(String.valueOf("丨上月火警报警Top10单位"));
            mFireList.setVisibility(View.VISIBLE);
            mFaultList.setVisibility(View.GONE);
        } else {
            mTitleContent.setText(String.valueOf("丨上月故障报警Top10单位"));
            mFireList.setVisibility(View.GONE);
            mFaultList.setVisibility(View.VISIBLE);
        }

    }
}
