/*
 * Shows a line chart of fire and fault alarm counts, one point per date, for the owner id given to
 * newInstance, plus three text blocks with the fire total, daily average and today's count.
 * onViewCreated binds the views and styles the chart in initChart, which also stores the x axis in
 * the xAxis field. fetchData requests the data with the stored token. The response listener puts a
 * date-label formatter on the stored axis, fills the text blocks through getSpannableText and
 * hands both series to setData. The listener uses xAxis, mLineChart and the text views, so
 * initChart must have run before a response arrives.
 */
package com.bririlia.fragment.unit.chart;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririlia.R;
import com.bririlia.entry.unit.chart.FirstChartEntry;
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

public class FirstChartFragment extends BaseFragment {
    private LineChart mLineChart;
    /**
     * Each of these three text views shows a two-line label and count built by getSpannableText.
     */
    private TextView mTotal;
    private TextView mAvg;
    private TextView mToday;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_first_chart, container, false);
    }

    /**
     * Stores the owner id under the "owner_id" key in the arguments bundle; fetchData reads it
     * back for the request.
     */
    public static FirstChartFragment newInstance(String owner_id) {
        Bundle args = new Bundle();
        args.putString("owner_id", owner_id);
        FirstChartFragment fragment = new FirstChartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mLineChart = (LineChart) view.findViewById(R.id.first_line_chart);
        mTotal = (TextView) view.findViewById(R.id.first_chart_fire_total);
        mAvg = (TextView) view.findViewById(R.id.first_chart_fire_avg);
        mToday = (TextView) view.findViewById(R.id.first_chart_fire_today);
        ImageView mCancel = (ImageView) view.findViewById(R.id.data_report_cancel);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the whole hosting activity, not just this fragment.
                activity.finish();
            }
        });
        // When the layout has no chart view, initChart is skipped and xAxis stays null.
        if (mLineChart != null) {
            initChart();
        }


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
        mLineChart.animateX(1000);
        Legend l = mLineChart.getLegend();
        l.setForm(Legend.LegendForm.CIRCLE);
        l.setTypeface(Typeface.createFromAsset(activity.getAssets(), "OpenSans-Light.ttf"));
        l.setTextSize(11f);
        l.setTextColor(Color.parseColor("#666666"));
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);

        // Kept in a field because the response listener in fetchData later sets the label
        // formatter and label count on this axis.
        xAxis = mLineChart.getXAxis();
        xAxis.setTextColor(Color.GRAY);
        // This colour replaces the gray set on the line before.
        xAxis.setTextColor(Color.parseColor("#999999"));
        xAxis.setAxisLineColor(Color.parseColor("#e8524e"));
        xAxis.setGridColor(Color.parseColor("#eeeeee"));
        xAxis.setTextSize(11f);
        xAxis.setYOffset(0f);
        xAxis.setAxisLineWidth(1f);
        xAxis.setTypeface(Typeface.createFromAsset(activity.getAssets(), "OpenSans-Light.ttf"));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(true);
        xAxis.setDrawAxisLine(true);

        YAxis leftAxis = mLineChart.getAxisLeft();
        leftAxis.setTextColor(Color.parseColor("#666666"));
        leftAxis.setAxisLineColor(Color.parseColor("#e8524e"));
        leftAxis.setGridColor(Color.parseColor("#eeeeee"));
        leftAxis.setAxisLineWidth(1f);
        // Both y axes start at zero. The fire series is plotted against the left axis and the
        // fault series against the right axis, so each series is scaled on its own.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setTypeface(Typeface.createFromAsset(activity.getAssets(), "OpenSans-Light.ttf"));
        leftAxis.setDrawGridLines(true);
        // Granularity keeps the axis from labelling fractional steps between whole alarm counts.
        leftAxis.setGranularityEnabled(true);

        YAxis rightAxis = mLineChart.getAxisRight();
        rightAxis.setTypeface(Typeface.createFromAsset(activity.getAssets(), "OpenSans-Light.ttf"));
        rightAxis.setTextColor(Color.parseColor("#666666"));
        rightAxis.setAxisLineColor(Color.parseColor("#e8524e"));
        rightAxis.setGridColor(Color.parseColor("#eeeeee"));
        rightAxis.setAxisLineWidth(1f);
        rightAxis.setAxisMinimum(0f);
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawZeroLine(false);
        rightAxis.setGranularityEnabled(true);
        rightAxis.setEnabled(true);
    }

    /**
     * Turns the two count lists into entries whose x value is the list position, so point i lines
     * up with date i in the axis formatter. Each series gets as many points as its own list has.
     * The first call creates and styles both data sets. Later calls put new values into the
     * existing sets at index 0 and 1 and tell the chart that the data changed.
     */
    private void setData(List<Integer> fire,List<Integer> fault) {
        String mColorRed = "#e8524e";
        String mColorYellow = "#ffd867";
        ArrayList<Entry> yVales1 = new ArrayList<>();
        for (int i = 0; i < fire.size(); i++) {
            yVales1.add(new Entry(i, fire.get(i)));
        }
        ArrayList<Entry> yVales2 = new ArrayList<>();
        for (int i = 0; i <fault.size(); i++) {
            yVales2.add(new Entry(i, fault.get(i)));
        }

        // The reuse branch relies on the chart already holding both sets, built by the else branch
        // in this order.
        if (mLineChart.getData() != null && mLineChart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) mLineChart.getData().getDataSetByIndex(0);
            LineDataSet set2 = (LineDataSet) mLineChart.getData().getDataSetByIndex(1);
            set1.setValues(yVales1);
            set2.setValues(yVales2);
            mLineChart.getData().notifyDataChanged();
            mLineChart.notifyDataSetChanged();
        } else {
            // Fire alarms, drawn in red against the left axis.
            LineDataSet set1 = new LineDataSet(yVales1, "火警");
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setColor(Color.parseColor(mColorRed));
            set1.setFillColor(Color.parseColor(mColorRed));
            set1.setCircleColor(Color.parseColor(mColorRed));
            set1.setHighLightColor(Color.rgb(244, 117, 117));
            set1.setCircleColorHole(Color.WHITE);
            set1.setFillAlpha(65);
            set1.setCircleRadius(3f);
            set1.setLineWidth(2.f);
            // This radius of 5 replaces the 3 set above, and the hole radius of 2.5 leaves a white
            // centre in each dot.
            set1.setCircleRadius(5f);
            set1.setCircleHoleRadius(2.5f);
            set1.setCubicIntensity(10f);
            set1.setDrawCircleHole(true);
            set1.setDrawCircles(true);
            set1.setDrawHorizontalHighlightIndicator(true);

            // Fault alarms, drawn in yellow against the right axis; the later circle radius of 5
            // likewise replaces the 3.
            LineDataSet set2 = new LineDataSet(yVales2, "故障");
            set2.setAxisDependency(YAxis.AxisDependency.RIGHT);
            set2.setColor(Color.parseColor(mColorYellow));
            set2.setFillColor(Color.parseColor(mColorYellow));
            set2.setCircleColor(Color.parseColor(mColorYellow));
            set2.setHighLightColor(Color.rgb(244, 117, 117));
            set2.setCircleColorHole(Color.WHITE);
            set2.setLineWidth(2.f);
            set2.setCircleRadius(3f);
            set2.setFillAlpha(65);
            set2.setCircleRadius(5f);
            set2.setCircleHoleRadius(3f);
            set2.setCubicIntensity(10f);
            set2.setDrawCircleHole(true);

            LineData data = new LineData(set1, set2);
            data.setValueTextColor(Color.RED);
            // A value text size of zero keeps point values from showing on the lines, and
            // highlighting is turned off for the whole data object.
            data.setValueTextSize(0f);
            data.setHighlightEnabled(false);
            mLineChart.setData(data);
        }
    }

    /**
     * Assigned only in initChart and read by the response listener in fetchData; it is null until
     * initChart has run.
     */
    private XAxis xAxis;

    @Override
    public void fetchData() {
        // The token comes from shared preferences and the owner id from the arguments set by
        // newInstance; when there are no arguments, no request is made.
        String token = MySharedPreferences.getInstance(activity).getString("token");
        Bundle arguments = getArguments();
        if(arguments!=null){
            String owner_id = arguments.getString("owner_id");
            RequestParameter requestParameter = new RequestParameter();
            requestParameter.setOwner_id(owner_id);
            HttpOnNextListener<FirstChartEntry> firstChartEntryHttpOnNextListener = new HttpOnNextListener<FirstChartEntry>() {
                @Override
                public void onNext(FirstChartEntry firstChartEntry) {
                    // Only a non-null response updates the chart and the text views.
                    if(firstChartEntry!=null){
                        List<String> date = firstChartEntry.getDate();
                        List<Integer> fire_alarm_week = firstChartEntry.getFire_alarm_week();
                        List<Integer> fault_alarm_week = firstChartEntry.getFault_alarm_week();
                        int fire_alarm_count = firstChartEntry.getFire_alarm_count();
                        int fire_alarm_average = firstChartEntry.getFire_alarm_average();
                        int fire_alarm_today = firstChartEntry.getFire_alarm_today();

                        // Maps an x index back to its date string. An index with no matching
                        // date gets an empty label.
                        xAxis.setValueFormatter(new IAxisValueFormatter() {
                            @Override
                            public String getFormattedValue(float value, AxisBase axis) {
                                // The float x value is truncated to an int, so 3.0 becomes index 3
                                // and maps to date.get(3).
                                int index = (int) value;
                                return index >= 0 && index < date.size() ? date.get(index) : "";
                            }
                        });
                        // Requests one label fewer than the number of fire points; for example, 7
                        // points ask for 6 labels.
                        xAxis.setLabelCount(fire_alarm_week.size() - 1);
                        mTotal.setText(getSpannableText("火警总数", String.valueOf(fire_alarm_count)));
                        mAvg.setText(getSpannableText("日均火警", String.valueOf(fire_alarm_average)));
                        mToday.setText(getSpannableText("今日新增火警", String.valueOf(fire_alarm_today)));

                        // setData runs after the formatter and the text blocks are set. The chart
                        // is then notified and redrawn so the axis ranges and labels cover the new
                        // points.
                        setData(fire_alarm_week,fault_alarm_week);
                        mLineChart.notifyDataSetChanged();
                        mLineChart.invalidate();
                    }
                }
            };
            HttpSubscriber<FirstChartEntry> firstSubscriber = new HttpSubscriber<>(firstChartEntryHttpOnNextListener, activity);
            HttpRequestUtils.getInstance().firstChart(firstSubscriber,requestParameter,token);
        }

    }

    /**
     * Builds "type\ntotal起", with the type line in light gray at normal size and everything after
     * it in dark gray. The count is enlarged 1.3 times, while the final character stays at normal
     * size. Example: type "火警总数" with total "12" gives a string of length 8. Light gray covers 0
     * to 4 and dark gray covers 4 to 8. The 1.3× span covers 4 to 7, which is the newline and
     * "12", and the 1.0× span covers 7 to 8.
     */
    private SpannableString getSpannableText(String type, String total) {
        SpannableString spannableString = new SpannableString(type+"\n"+total + "起");
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#cccccc")), 0, type.length(), 0);
        spannableString.setSpan(new RelativeSizeSpan(1.0f), 0, type.length(), 0);

        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), type.length(), spannableString.length(), 0);
        spannableString.setSpan(new RelativeSizeSpan(1.3f), type.length(), spannableString.length() - 1, 0);
        spannableString.setSpan(new RelativeSizeSpan(1.0f), spannableString.length() - 1, spannableString.length(), 0);
        return spannableString;
    }


}
