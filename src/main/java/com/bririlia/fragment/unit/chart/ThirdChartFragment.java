/*
 * Shows one series, fire_avgtime per date, as a bar chart for one owner id. newInstance stores the
 * owner id in the arguments. onViewCreated finds the chart and configures it once in initChart,
 * which also keeps the X axis in a field. fetchData requests the data with the stored token, and
 * its callback sets the X labels from the date list before passing the values to setData. Only the
 * left Y axis is drawn, and there is no legend.
 */
package com.bririlia.fragment.unit.chart;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bririlia.R;
import com.bririlia.entry.unit.chart.ThirdChartEntry;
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

public class ThirdChartFragment extends BaseFragment {

    private BarChart mBarChart;

    /**
     * Set in initChart and used by the response callback, so the view must exist before data
     * arrives.
     */
    private XAxis xAxis;


    /**
     * The owner id is kept in the arguments Bundle so fetchData can read it back.
     */
    public static ThirdChartFragment newInstance(String owner_id) {
        Bundle args = new Bundle();
        args.putString("owner_id", owner_id);
        ThirdChartFragment fragment = new ThirdChartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_third_chart, container, false);
    }


    @Override
    public void fetchData() {
        String token = MySharedPreferences.getInstance(activity).getString("token");
        Bundle arguments = getArguments();
        // Without arguments no request is sent; otherwise the owner id and the token go into the
        // request.
        if (arguments != null) {
            String owner_id = arguments.getString("owner_id");
            RequestParameter requestParameter = new RequestParameter();
            requestParameter.setOwner_id(owner_id);
            HttpOnNextListener<ThirdChartEntry> thirdChartEntryHttpOnNextListener = new HttpOnNextListener<ThirdChartEntry>() {
                @Override
                public void onNext(ThirdChartEntry thirdChartEntry) {
                    if (thirdChartEntry != null) {
                        final List<String> date = thirdChartEntry.getDate();
                        List<Integer> fire_avgtime = thirdChartEntry.getFire_avgtime();
                        // Label count is one less than the number of bars, so four bars give a
                        // count of 3.
                        xAxis.setLabelCount(fire_avgtime.size() - 1);
                        // Bars sit at X = index; an index with no matching date gets an empty
                        // label.
                        xAxis.setValueFormatter(new IAxisValueFormatter() {
                            @Override
                            public String getFormattedValue(float value, AxisBase axis) {
                                int index = (int) value;
                                return index >= 0 && index < date.size() ? date.get(index) : "";
                            }
                        });
                        setData(fire_avgtime);
                        // Refreshes the chart after the formatter change and the data update, then
                        // redraws it.
                        mBarChart.notifyDataSetChanged();
                        mBarChart.invalidate();
                    }
                }
            };
            HttpSubscriber<ThirdChartEntry> thirdSubscriber = new HttpSubscriber<ThirdChartEntry>(thirdChartEntryHttpOnNextListener, activity);
            // Starts the request; the reply is handled in onNext above.
            HttpRequestUtils.getInstance().thirdChart(thirdSubscriber, requestParameter, token);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBarChart = (BarChart) view.findViewById(R.id.third_bar_chart);
        ImageView mCancel = (ImageView) view.findViewById(R.id.data_report_cancel);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        // Chart setup runs only when the layout has the chart view, and xAxis is assigned inside
        // initChart.
        if (null != mBarChart) {
            initChart();
        }
    }

    private void initChart() {

        mBarChart.getDescription().setEnabled(false);
        // Bar values are drawn only while fewer than 60 entries are visible.
        mBarChart.setMaxVisibleValueCount(60);
        // Pinch zoom and double-tap zoom are both off.
        mBarChart.setPinchZoom(false);
        mBarChart.setDoubleTapToZoomEnabled(false);
        mBarChart.setDrawBarShadow(false);
        mBarChart.setDrawGridBackground(false);
        mBarChart.setDrawValueAboveBar(true);
        xAxis = mBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineColor(Color.parseColor("#e8524e"));
        xAxis.setGridColor(Color.parseColor("#eeeeee"));
        xAxis.setTextColor(Color.parseColor("#999999"));
        xAxis.setAxisLineWidth(1f);
        xAxis.setDrawGridLines(false);
        // Granularity 1 keeps X labels on whole numbers, so the formatter receives whole bar
        // indices and not fractions between bars.
        xAxis.setGranularity(1f);


        YAxis axisLeft = mBarChart.getAxisLeft();
        axisLeft.setGridColor(Color.parseColor("#eeeeee"));
        axisLeft.setAxisLineColor(Color.parseColor("#e8524e"));
        axisLeft.setTextColor(Color.parseColor("#666666"));
        axisLeft.setAxisMinimum(0f);
        axisLeft.setAxisLineWidth(1f);
        axisLeft.setDrawGridLines(true);
        YAxis axisRight = mBarChart.getAxisRight();
        // The right axis is disabled, so only the left axis scales the bars, starting from zero.
        axisRight.setAxisMinimum(0f);
        axisRight.setEnabled(false);

        // The bars rise over one second from the moment the chart is set up.
        mBarChart.animateY(1000);


        Legend l = mBarChart.getLegend();
        l.setEnabled(false);



    }

    /**
     * Each value becomes a bar at X equal to its index, so [4, 7] gives bars at 0 and 1 with
     * heights 4 and 7. These line up with date[0] and date[1] in the formatter.
     */
    private void setData(List<Integer> fire) {
        String fireColor = "#e8524e";
        ArrayList<BarEntry> yVales = new ArrayList<>();

        for (int i = 0; i < fire.size(); i++) {
            yVales.add(new BarEntry(i, fire.get(i)));
        }

        // On a later load the existing set gets the new values in place and keeps its colour; the
        // first load builds the set and the data.
        if (mBarChart.getData() != null &&
                mBarChart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) mBarChart.getData().getDataSetByIndex(0);
            set1.setValues(yVales);
            mBarChart.getData().notifyDataChanged();
            mBarChart.notifyDataSetChanged();
        } else {
            BarDataSet set1;
            set1 = new BarDataSet(yVales, "fire");
            set1.setColor(Color.parseColor(fireColor));
            set1.setDrawValues(true);

            ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            // A bar width of 0.5 fills half of each one-unit slot between indices. setFitBars then
            // pads the X range by half a bar so the first and last bars are not cut off at the
            // edges.
            data.setBarWidth(.5f);
            data.setValueTextColor(Color.parseColor("#333333"));
            data.setDrawValues(true);
            mBarChart.setData(data);
            mBarChart.setFitBars(true);
        }
        // Redraws the chart after either branch.
        mBarChart.invalidate();
    }
}
