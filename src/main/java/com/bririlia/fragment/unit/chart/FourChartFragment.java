/*
 * Shows a single bar series of average fault times per date for one owner. newInstance stores the
 * owner id in the arguments. onViewCreated finds the chart, wires the close button and calls
 * initChart, which styles the axes and keeps xAxis. fetchData sends the owner id with the stored
 * token, and the response listener sets date labels on xAxis and passes the averages to setData.
 * setData builds the data set on the first response and only swaps entry values on later ones.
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
import com.bririlia.entry.unit.chart.FourChartEntry;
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

public class FourChartFragment extends BaseFragment {
    private BarChart mBarChart;
    /**
     * Assigned in initChart and read by the response listener in fetchData.
     */
    private XAxis xAxis;

    /**
     * Stores owner_id under the same key that fetchData reads back.
     */
    public static FourChartFragment newInstance(String owner_id) {
        Bundle args = new Bundle();
        args.putString("owner_id", owner_id);
        FourChartFragment fragment = new FourChartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_four_chart, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBarChart = (BarChart) view.findViewById(R.id.four_bar_chart);
        ImageView mCancel = (ImageView) view.findViewById(R.id.data_report_cancel);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the whole host activity, not just this fragment.
                activity.finish();
            }
        });
        // initChart also assigns xAxis, which the response listener in fetchData depends on.
        if (mBarChart != null) {
            initChart();
        }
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
            HttpOnNextListener<FourChartEntry> fourChartEntryHttpOnNextListener = new HttpOnNextListener<FourChartEntry>() {
                @Override
                public void onNext(FourChartEntry fourChartEntry) {
                    if (fourChartEntry != null) {
                        // date and fault_avgtime are paired by index: bar i shows
                        // fault_avgtime.get(i) under the label date.get(i).
                        final List<String> date = fourChartEntry.getDate();
                        List<Integer> fault_avgtime = fourChartEntry.getFault_avgtime();
                        // Requests one label fewer than the number of bars, e.g. 7 averages
                        // request 6 labels.
                        xAxis.setLabelCount(fault_avgtime.size() - 1);
                        xAxis.setValueFormatter(new IAxisValueFormatter() {
                            @Override
                            public String getFormattedValue(float value, AxisBase axis) {
                                // Truncates x to an index into date; an index with no matching
                                // date gets an empty label.
                                int index = (int) value;
                                return index >= 0 && index < date.size() ? date.get(index) : "";
                            }
                        });

                        // setData builds or refreshes the series, then the chart recomputes its
                        // bounds and redraws.
                        setData(fault_avgtime);
                        mBarChart.notifyDataSetChanged();
                        mBarChart.invalidate();
                    }
                }
            };
            HttpSubscriber<FourChartEntry> fourSubscriber = new HttpSubscriber<>(fourChartEntryHttpOnNextListener, activity);
            // onNext later receives the parsed FourChartEntry from this subscriber.
            HttpRequestUtils.getInstance().fourChart(fourSubscriber, requestParameter, token);
        }
    }

    /**
     * Styles the chart once per view. The x labels are not rotated here, and the left axis keeps a
     * visible line in the accent colour.
     */
    private void initChart() {
        mBarChart.getDescription().setEnabled(false);
        // if more than 60 entries are displayed in the chart, no values will be drawn
        mBarChart.setMaxVisibleValueCount(60);
        // scaling can now only be done on x- and y-axis separately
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

        YAxis axisLeft = mBarChart.getAxisLeft();
        axisLeft.setGridColor(Color.parseColor("#eeeeee"));
        axisLeft.setAxisLineColor(Color.parseColor("#e8524e"));
        axisLeft.setTextColor(Color.parseColor("#666666"));
        // Starting at zero keeps bar heights proportional to the average times.
        axisLeft.setAxisMinimum(0f); // start at zero
        axisLeft.setAxisLineWidth(1f);
        axisLeft.setDrawGridLines(true);

        YAxis axisRight = mBarChart.getAxisRight();
        axisRight.setAxisMinimum(0);
        // The right axis is disabled, so only the left axis shows a scale.
        axisRight.setEnabled(false);

        // A 1000 ms grow-in animation on the first draw.
        mBarChart.animateY(1000);
        Legend mLegend = mBarChart.getLegend();
        mLegend.setEnabled(false);
    }

    /**
     * The list index becomes x: [12, 8] gives entries (0,12) and (1,8), matching the date index
     * that the axis formatter reads.
     */
    private void setData(List<Integer> fault) {

        String faultColor = "#ffd867";
        ArrayList<BarEntry> yVales = new ArrayList<BarEntry>();
        for (int i = 0; i < fault.size(); i++) {
            yVales.add(new BarEntry(i, fault.get(i)));
        }

        // On later responses, the existing set at index 0 is reused and only its values are
        // swapped. The cast expects the BarDataSet created below.
        if (mBarChart.getData() != null &&
                mBarChart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) mBarChart.getData().getDataSetByIndex(0);
            set1.setValues(yVales);
            mBarChart.getData().notifyDataChanged();
            mBarChart.notifyDataSetChanged();
        } else {
            BarDataSet set1;
            // The "fault" label is not shown, because initChart disables the legend.
            set1 = new BarDataSet(yVales, "fault");
            set1.setColor(Color.parseColor(faultColor));
            set1.setDrawValues(true);

            ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            // A width of 0.5 on the 1.0 x spacing leaves gaps between bars. setFitBars pads the x
            // range so the first and last bars are drawn whole.
            data.setBarWidth(0.5f);
            data.setValueTextColor(Color.parseColor("#333333"));
            data.setDrawValues(true);
            mBarChart.setData(data);
            mBarChart.setFitBars(true);
        }
        mBarChart.invalidate();
    }

}
