/*
 * Shows a bar chart of fire and fault counts over time for one owner, with one series visible at a
 * time. newInstance stores the owner id in the arguments. onViewCreated finds the chart, wires the
 * close and toggle buttons, and calls initChart, which styles the axes and keeps xAxis for later.
 * fetchData sends the owner id with the stored token, and its listener sets x labels from the
 * returned times before setData fills or updates the two series. set1 and set2 are shared between
 * setData and onClick, so the toggle buttons do nothing until the first response has been charted.
 */
package com.bririlia.fragment.unit.chart;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririlia.R;
import com.bririlia.entry.unit.chart.FiveChartEntry;
import com.bririlia.fragment.BaseFragment;
import com.bririlia.http.HttpOnNextListener;
import com.bririlia.http.HttpRequestUtils;
import com.bririlia.http.HttpSubscriber;
import com.bririlia.http.RequestParameter;
import com.bririlia.utils.MySharedPreferences;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click handler for both toggle buttons; the close button has its own listener.
 */
public class FiveChartFragment extends BaseFragment implements View.OnClickListener{

    private BarChart mBarChart;
    private TextView mFireBtn, mFaultBtn;
    /**
     * Assigned in initChart and read later by the response listener in fetchData.
     */
    private XAxis xAxis;
    /**
     * Fire series (set1) and fault series (set2). Both stay null until the first setData call and
     * are then kept, so onClick can flip their visibility.
     */
    private BarDataSet set1, set2;

    /**
     * Stores owner_id under the same key that fetchData reads back.
     */
    public static FiveChartFragment newInstance(String owner_id) {
        Bundle args = new Bundle();
        args.putString("owner_id", owner_id);
        FiveChartFragment fragment = new FiveChartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_five_chart, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mBarChart = (BarChart) view.findViewById(R.id.five_bar_chart);
        ImageView mCancel = (ImageView) view.findViewById(R.id.data_report_cancel);
        mCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Closes the whole host activity, not just this fragment.
                activity.finish();
            }
        });
        // initChart also assigns xAxis, which fetchData's listener depends on.
        if (mBarChart != null) {
            initChart();
        }

        mFaultBtn = (TextView) view.findViewById(R.id.five_bar_chart_fault);
        mFireBtn = (TextView) view.findViewById(R.id.five_bar_chart_fire);
        mFireBtn.setOnClickListener(this);
        mFaultBtn.setOnClickListener(this);
    }

    @Override
    public void fetchData() {
        // The stored token goes with the request. Nothing is requested when the fragment has no
        // arguments.
        String token = MySharedPreferences.getInstance(activity).getString("token");
        Bundle bundle = getArguments();
        if (bundle != null) {
            String owner_id = bundle.getString("owner_id");
            RequestParameter requestParameter = new RequestParameter();
            requestParameter.setOwner_id(owner_id);
            HttpOnNextListener<FiveChartEntry> fiveChartEntryHttpOnNextListener = new HttpOnNextListener<FiveChartEntry>() {
                @Override
                public void onNext(FiveChartEntry fiveChartEntry) {
                    if (fiveChartEntry != null) {
                        // The three lists are used as returned; their lengths are not checked
                        // against each other.
                        final List<String> time = fiveChartEntry.getTime();
                        List<Integer> fire_values = fiveChartEntry.getFire_values();
                        List<Integer> fault_values = fiveChartEntry.getFault_values();
                        // One label per fire value. The formatter then looks up time by x; an index
                        // with no matching time gets an empty label.
                        xAxis.setLabelCount(fire_values.size());
                        xAxis.setValueFormatter(new IAxisValueFormatter() {
                            @Override
                            public String getFormattedValue(float value, AxisBase axis) {
                                // Truncation maps x 2.0 to time.get(2). With three times, x 3.0 or
                                // -1.0 gets the empty label.
                                int index = (int) value;
                                return index >= 0 && index < time.size() ? time.get(index) : "";
                            }
                        });

                        // setData builds or refreshes the series, then the chart recomputes its
                        // bounds and redraws.
                        setData(fire_values, fault_values);
                        mBarChart.notifyDataSetChanged();
                        mBarChart.invalidate();
                    }
                }
            };
            HttpSubscriber<FiveChartEntry> fiveSubscriber = new HttpSubscriber<>(fiveChartEntryHttpOnNextListener, activity);
            // onNext later receives the parsed FiveChartEntry from this subscriber.
            HttpRequestUtils.getInstance().fiveChart(fiveSubscriber, requestParameter, token);
        }
    }

    /**
     * Sets chart behaviour and axis styling once per view; data is attached later by setData.
     */
    private void initChart() {

        mBarChart.getDescription().setEnabled(false);

        // if more than 60 entries are displayed in the chart, no values will be drawn
        mBarChart.setMaxVisibleValueCount(60);

        // scaling can now only be done on x- and y-axis separately
        mBarChart.setPinchZoom(false);
        // With double-tap zoom also off, per-axis pinch scaling is the only zoom left.
        mBarChart.setDoubleTapToZoomEnabled(false);

        mBarChart.setDrawBarShadow(false);
        mBarChart.setDrawGridBackground(false);
        mBarChart.setDrawValueAboveBar(true);
        xAxis = mBarChart.getXAxis();
        xAxis.setTextColor(Color.parseColor("#999999"));
        xAxis.setAxisLineColor(Color.parseColor("#e8524e"));
        xAxis.setGridColor(Color.parseColor("#eeeeee"));
        xAxis.setAxisLineWidth(1f);
        // A rotation of 300 degrees equals -60, so each time label is drawn slanted.
        xAxis.setLabelRotationAngle(300);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);

        YAxis axisLeft = mBarChart.getAxisLeft();
        axisLeft.setTextColor(Color.parseColor("#666666"));
        axisLeft.setGridColor(Color.parseColor("#eeeeee"));
        axisLeft.setAxisLineColor(Color.parseColor("#ffffff"));
        axisLeft.setAxisLineWidth(0f);
        // The left axis starts at zero, so bars for small counts keep their full height from the
        // baseline.
        axisLeft.setAxisMinimum(0f);
        axisLeft.setDrawGridLines(true);

        YAxis axisRight = mBarChart.getAxisRight();
        axisRight.setAxisMinimum(0);
        axisRight.setEnabled(false);

        // A 2500 ms grow-in animation; onClick replays a shorter 1000 ms one.
        mBarChart.animateY(2500);

        Legend mLegend = mBarChart.getLegend();
        mLegend.setEnabled(false);
    }

    /**
     * Builds entries with x equal to the list index, e.g. fire [3, 0, 5] becomes (0,3), (1,0),
     * (2,5), so each x matches the time index the axis formatter reads.
     */
    private void setData(List<Integer> fire, List<Integer> fault) {

        String fireColor = "#e8524e";
        String faultColor = "#ffd867";
        ArrayList<BarEntry> yVales = new ArrayList<BarEntry>();
        ArrayList<BarEntry> yVales2 = new ArrayList<BarEntry>();

        for (int i = 0; i < fire.size(); i++) {
            yVales.add(new BarEntry(i, fire.get(i)));
        }

        for (int i = 0; i < fault.size(); i++) {
            yVales2.add(new BarEntry(i, fault.get(i)));
        }

        // Once the chart holds data, the two existing sets are reused and only their values are
        // replaced, which keeps whichever series the toggle made visible. The casts expect indexes
        // 0 and 1 to be the sets created below.
        if (mBarChart.getData() != null &&
                mBarChart.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) mBarChart.getData().getDataSetByIndex(0);
            set2 = (BarDataSet) mBarChart.getData().getDataSetByIndex(1);
            set1.setValues(yVales);
            set2.setValues(yVales2);
            mBarChart.getData().notifyDataChanged();
            mBarChart.notifyDataSetChanged();
        } else {
            // On the first response, both series share the same x positions. The fault series
            // starts hidden, so the fire series shows by default and matches the toggle's first
            // state.
            set1 = new BarDataSet(yVales, "火警");
            set1.setColor(Color.parseColor(fireColor));
            set1.setDrawValues(true);

            set2 = new BarDataSet(yVales2, "故障");
            set2.setColor(Color.parseColor(faultColor));
            set2.setDrawValues(true);
            set2.setVisible(false);
            ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
            dataSets.add(set1);
            dataSets.add(set2);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            // A width of 0.5 on the 1.0 x spacing leaves half a slot between bars. setFitBars
            // widens the x range by half a bar at each end, so the outer bars are not clipped.
            data.setBarWidth(0.5f);
            data.setValueTextColor(Color.parseColor("#333333"));
            data.setDrawValues(true);
            mBarChart.setData(data);
            mBarChart.setFitBars(true);
        }
        mBarChart.invalidate();
    }

    /**
     * Shows one series and hides the other, and swaps the selected and normal backgrounds and text
     * colours of the two buttons. Clicks before any data has arrived are ignored.
     */
    public void onClick(View view) {
        if (set1 == null || set2 == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.five_bar_chart_fire:
                set1.setVisible(true);
                set2.setVisible(false);
                mFireBtn.setBackgroundResource(R.mipmap.statistics_btn_sel_left);
                mFaultBtn.setBackgroundResource(R.mipmap.statistics_btn_nor_right);
                mFireBtn.setTextColor(Color.WHITE);
                mFaultBtn.setTextColor(Color.parseColor("#ce3f3b"));
                break;
            case R.id.five_bar_chart_fault:
                set1.setVisible(false);
                set2.setVisible(true);
                mFireBtn.setBackgroundResource(R.mipmap.statistics_btn_nor_left);
                mFaultBtn.setBackgroundResource(R.mipmap.statistics_btn_sel_right);
                mFireBtn.setTextColor(Color.parseColor("#ce3f3b"));
                mFaultBtn.setTextColor(Color.WHITE);
                break;
        }
        // The animation replays on every toggle, including a click on the button that is already
        // selected.
        mBarChart.animateY(1000);
        mBarChart.invalidate();
        mBarChart.notifyDataSetChanged();
    }
}
