/*
 * Shows two monthly series, fire and fault counts, as a line chart for one owner id, with two
 * toggle buttons that choose which series is visible. newInstance stores the owner id in the
 * arguments. onViewCreated finds the views and configures the chart once through initChart.
 * fetchData then requests the series with the stored token, and its callback installs an X-axis
 * label formatter and hands the lists to setData. set1 and set2 are kept as fields so onClick can
 * flip their visibility once data has arrived; fire starts visible and fault hidden.
 */
package com.bririlia.fragment.unit.chart;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririlia.R;
import com.bririlia.entry.unit.chart.SecondChartEntry;
import com.bririlia.fragment.BaseFragment;
import com.bririlia.http.HttpOnNextListener;
import com.bririlia.http.HttpRequestUtils;
import com.bririlia.http.HttpSubscriber;
import com.bririlia.http.RequestParameter;
import com.bririlia.utils.MySharedPreferences;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class SecondChartFragment extends BaseFragment implements View.OnClickListener {

    private LineChart mLineChart;

    /**
     * Assigned in initChart and kept so the network callback can set the label formatter and label
     * count later; it stays null until onViewCreated finds the chart.
     */
    private XAxis xAxis;

    private TextView mFireBtn;

    private TextView mFaultBtn;

    /**
     * Fire series, plotted against the left axis; it stays null until the first response, which is
     * why onClick checks it.
     */
    private LineDataSet set1;

    /**
     * Fault series, plotted against the right axis and hidden when first built.
     */
    private LineDataSet set2;

    /**
     * The owner id travels in the arguments Bundle so fetchData can read it back, and a null id is
     * stored as given.
     */
    public static SecondChartFragment newInstance(String owner_id) {
        Bundle args = new Bundle();
        args.putString("owner_id", owner_id);
        SecondChartFragment fragment = new SecondChartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_second_chart, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mLineChart = (LineChart) view.findViewById(R.id.second_line_chart);
        ImageView mCancel = (ImageView) view.findViewById(R.id.data_report_cancel);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        // Chart setup runs only when the layout has the chart view, and xAxis is assigned inside
        // initChart.
        if (null != mLineChart) {
            initChart();
        }
        mFireBtn = (TextView) view.findViewById(R.id.second_line_chart_fire);
        mFaultBtn = (TextView) view.findViewById(R.id.second_line_chart_fault);
        mFireBtn.setOnClickListener(this);
        mFaultBtn.setOnClickListener(this);
    }

    private void initChart() {

        mLineChart.getDescription().setEnabled(false);
        mLineChart.setTouchEnabled(true);
        mLineChart.setDragDecelerationFrictionCoef(0.9f);
        mLineChart.setDragEnabled(true);
        mLineChart.setScaleEnabled(false);
        mLineChart.setDrawGridBackground(false);
        mLineChart.setHighlightPerDragEnabled(true);
        mLineChart.setPinchZoom(true);
        mLineChart.setBackgroundColor(Color.WHITE);
        // The same X animation is replayed on every button click in onClick.
        mLineChart.animateX(500);
        Legend l = mLineChart.getLegend();

        // modify the legend ...
        l.setForm(Legend.LegendForm.CIRCLE);
        l.setTypeface(Typeface.createFromAsset(activity.getAssets(),"OpenSans-Light.ttf"));
        l.setTextSize(11f);
        l.setTextColor(Color.RED);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        // The legend is styled above but then turned off, so the series labels never appear on
        // screen.
        l.setEnabled(false);

        xAxis = mLineChart.getXAxis();
        xAxis.setTextColor(Color.parseColor("#999999"));
        xAxis.setGridColor(Color.parseColor("#eeeeee"));
        xAxis.setAxisLineColor(Color.parseColor("#e8524e"));
        xAxis.setAxisLineWidth(1f);
        xAxis.setTextSize(11f);
        xAxis.setYOffset(0f);
        xAxis.setTypeface(Typeface.createFromAsset(activity.getAssets(), "OpenSans-Light.ttf"));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(true);
        xAxis.setDrawAxisLine(true);

        YAxis leftAxis = mLineChart.getAxisLeft();
        leftAxis.setTextColor(Color.parseColor("#666666"));
        leftAxis.setGridColor(Color.parseColor("#eeeeee"));
        leftAxis.setAxisLineColor(Color.parseColor("#e8524e"));
        leftAxis.setAxisLineWidth(1f);
        // The left Y axis is pinned at zero, so its baseline stays fixed whatever values arrive.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setTypeface(Typeface.createFromAsset(activity.getAssets(), "OpenSans-Light.ttf"));
        leftAxis.setDrawGridLines(true);
        // Granularity is on with the library's default step of 1, which keeps the Y labels at
        // whole steps.
        leftAxis.setGranularityEnabled(true);

        YAxis rightAxis = mLineChart.getAxisRight();
        rightAxis.setTextColor(Color.parseColor("#666666"));
        rightAxis.setGridColor(Color.parseColor("#eeeeee"));
        rightAxis.setAxisLineColor(Color.parseColor("#e8524e"));
        rightAxis.setAxisLineWidth(1f);
        rightAxis.setAxisMinimum(0f);
        rightAxis.setTypeface(Typeface.createFromAsset(activity.getAssets(), "OpenSans-Light.ttf"));
        rightAxis.setDrawGridLines(true);
        rightAxis.setGranularityEnabled(true);
        // The right axis stays on because the fault series is bound to it, so fault values get
        // their own scale.
        rightAxis.setEnabled(true);

    }

    /**
     * Turns each list into entries whose X is the list index, so fire [3, 5, 2] becomes (0,3),
     * (1,5), (2,2), the same index the axis formatter uses to pick a month. The two lists may
     * differ in length, and each keeps its own count.
     */
    private void setData(List<Integer> fire, List<Integer> fault) {

        String fireColor = "#e8524e";
        String faultColor = "#ffd867";

        ArrayList<Entry> yVales1 = new ArrayList<>();

        int i = 0;
        for (i = 0; i < fire.size(); i++) {
            yVales1.add(new Entry(i, fire.get(i)));
        }

        ArrayList<Entry> yVales2 = new ArrayList<>();
        for (i = 0; i < fault.size(); i++) {
            Integer y = fault.get(i);
            yVales2.add(new Entry(i, y));
        }


        // After the first load the chart already holds both sets, so the new values are swapped
        // into them in place, which keeps each set's style and current visibility. The first load
        // builds the sets instead.
        if (mLineChart.getData() != null && mLineChart.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) mLineChart.getData().getDataSetByIndex(0);
            set2 = (LineDataSet) mLineChart.getData().getDataSetByIndex(1);
            set1.setValues(yVales1);
            set2.setValues(yVales2);
            mLineChart.getData().notifyDataChanged();
            mLineChart.notifyDataSetChanged();

        } else {

            set1 = new LineDataSet(yVales1, "火警");
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setColor(Color.parseColor(fireColor));
            set1.setFillColor(Color.parseColor(fireColor));
            set1.setHighLightColor(Color.rgb(244, 117, 117));
            set1.setCircleColor(Color.parseColor(fireColor));
            set1.setCircleColorHole(Color.WHITE);
            set1.setLineWidth(2f);
            set1.setCircleRadius(3f);
            // A fill alpha of 20 out of 255 gives only a faint shade under the line.
            set1.setFillAlpha(20);
            set1.setCircleRadius(5f);
            set1.setCubicIntensity(10);
            set1.setCircleHoleRadius(2.5f);
            set1.setDrawHorizontalHighlightIndicator(true);
            set1.setDrawCircleHole(false);
            set1.setDrawCircles(false);
            set1.setDrawFilled(true);

            set2 = new LineDataSet(yVales2, "故障");
            set2.setAxisDependency(YAxis.AxisDependency.RIGHT);
            set2.setColor(Color.parseColor(faultColor));
            set2.setFillColor(Color.parseColor(faultColor));
            set2.setCircleColor(Color.WHITE);
            set2.setCircleColorHole(Color.WHITE);
            set2.setHighLightColor(Color.rgb(244, 117, 117));
            set2.setLineWidth(2f);
            set2.setCircleRadius(3f);
            set2.setFillAlpha(20);
            set2.setCircleRadius(5f);
            set2.setCircleHoleRadius(3f);
            set2.setCubicIntensity(10);
            set2.setDrawCircleHole(false);
            set2.setDrawCircles(false);
            set2.setDrawCircleHole(false);
            set2.setDrawFilled(true);
            // Fault starts hidden, so only fire is drawn until the fault button is tapped.
            set2.setVisible(false);

            // create a data object with the data sets
            LineData data = new LineData(set1, set2);
            data.setValueTextColor(Color.RED);
            // A value text size of 0 with highlighting off means points show no readable value
            // labels and taps mark nothing.
            data.setValueTextSize(0f);
            data.setHighlightEnabled(false);

            // set data
            mLineChart.setData(data);
        }
    }

    @Override
    public void fetchData() {
        // The token from shared preferences goes with the request; without arguments nothing is
        // requested at all.
        String token = MySharedPreferences.getInstance(activity).getString("token");
        Bundle arguments = getArguments();
        if (arguments != null) {
            String owner_id = arguments.getString("owner_id");
            RequestParameter requestParameter = new RequestParameter();
            requestParameter.setOwner_id(owner_id);
            // The callback uses xAxis and mLineChart, so onViewCreated must have run before the
            // response arrives.
            HttpOnNextListener<SecondChartEntry> secondChartEntryHttpOnNextListener = new HttpOnNextListener<SecondChartEntry>() {
                @Override
                public void onNext(SecondChartEntry secondChartEntry) {
                    if (secondChartEntry != null) {
                        final List<String> months = secondChartEntry.getMonths();
                        List<Integer> fault = secondChartEntry.getFault();
                        List<Integer> fire = secondChartEntry.getFire();
                        // The formatter indexes months by the truncated X value; an index with no
                        // matching month gets an empty label.
                        xAxis.setValueFormatter(new IAxisValueFormatter() {
                            @Override
                            public String getFormattedValue(float value, AxisBase axis) {

                                int index = (int) value;
                                return index >= 0 && index < months.size() ? months.get(index) : "";
                            }
                        });
                        // Label count is one less than the number of fire points, so three fire
                        // values give a count of 2.
                        xAxis.setLabelCount(fire.size() - 1);
                        setData(fire, fault);
                        // setData notifies the chart only when it updates existing sets; this
                        // refresh also covers the first load before the redraw.
                        mLineChart.notifyDataSetChanged();
                        mLineChart.invalidate();
                    }
                }
            };
            HttpSubscriber<SecondChartEntry> secondSubscriber = new HttpSubscriber<SecondChartEntry>(secondChartEntryHttpOnNextListener, activity);
            // Starts the request; the reply is handled in onNext above.
            HttpRequestUtils.getInstance().secondChart(secondSubscriber, requestParameter, token);
        }
    }

    @Override
    public void onClick(View v) {
        // Each button shows its own series and hides the other, then swaps the selected and normal
        // backgrounds and text colours so the pressed button looks selected. Before the first
        // response both sets are null, so only the buttons change.
        switch (v.getId()) {
            case R.id.second_line_chart_fire:
                if (set1 != null) {
                    set1.setVisible(true);
                }
                if (set2 != null) {
                    set2.setVisible(false);
                }
                mFireBtn.setBackgroundResource(R.mipmap.statistics_btn_sel_left);
                mFaultBtn.setBackgroundResource(R.mipmap.statistics_btn_nor_right);
                mFireBtn.setTextColor(Color.WHITE);
                mFaultBtn.setTextColor(Color.parseColor("#ce3f3b"));
                break;
            case R.id.second_line_chart_fault:
                if (set1 != null) {
                    set1.setVisible(false);
                }
                if (set2 != null) {
                    set2.setVisible(true);
                }
                mFireBtn.setBackgroundResource(R.mipmap.statistics_btn_nor_left);
                mFaultBtn.setBackgroundResource(R.mipmap.statistics_btn_sel_right);
                mFireBtn.setTextColor(Color.parseColor("#ce3f3b"));
                mFaultBtn.setTextColor(Color.WHITE);
                break;
            default:
                break;
        }
        // Replays the X animation so the newly shown series draws in, then redraws and notifies
        // the chart so the visibility change takes effect.
        mLineChart.animateX(500);
        mLineChart.invalidate();
        mLineChart.notifyDataSetChanged();
    }
}
