/*
 * Shows a ring-shaped pie chart of alarm counts per component type for the owner id passed to
 * newInstance, with the overall alarm count in the centre of the ring. onViewCreated binds the
 * chart and a close button, then styles the chart in initChart. fetchData sends the owner id and a
 * stored token through HttpRequestUtils. The response listener passes the per-component list and
 * the total to setData, and passes the total to getCenterSpannableText. The listener uses
 * mPieChart, so the view must exist before a response arrives.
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

import com.bririlia.R;
import com.bririlia.entry.unit.chart.EightChartEntry;
import com.bririlia.fragment.BaseFragment;
import com.bririlia.http.HttpOnNextListener;
import com.bririlia.http.HttpRequestUtils;
import com.bririlia.http.HttpSubscriber;
import com.bririlia.http.RequestParameter;
import com.bririlia.utils.MySharedPreferences;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class EightChartFragment extends BaseFragment {
    /**
     * Bound in onViewCreated and used by initChart, setData and the response listener; it is null
     * until the view has been created.
     */
    private PieChart mPieChart;

    /**
     * Stores the owner id under the "owner_id" key in the arguments bundle, which fetchData reads
     * back to build the request.
     */
    public static EightChartFragment newInstance(String owner_id) {
        Bundle args = new Bundle();
        args.putString("owner_id", owner_id);
        EightChartFragment fragment = new EightChartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_eight_chart, container, false);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPieChart = (PieChart) view.findViewById(R.id.eight_pie_chart);
        ImageView mCancel = (ImageView) view.findViewById(R.id.data_report_cancel);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the whole hosting activity, not just this fragment.
                activity.finish();
            }
        });
        // When the layout has no view with this id, initChart is skipped and the chart keeps
        // library defaults.
        if (mPieChart != null) {
            initChart();
        }
    }

    private void initChart() {
        // Percent mode is on, but the value formatter in setData replaces each shown value with
        // the percentage string stored on the entry.
        mPieChart.setUsePercentValues(true);
        Description desc = new Description();
        desc.setText(String.valueOf("6月-12月各部件报警占比"));//可自定义title
        desc.setTextColor(Color.BLUE);
        mPieChart.setDescription(desc);
        mPieChart.getDescription().setEnabled(false);
        mPieChart.setExtraOffsets(30f, 10f, 30f, 10f);
        mPieChart.setDragDecelerationFrictionCoef(0.95f);
        mPieChart.setCenterTextTypeface(Typeface.createFromAsset(activity.getAssets(), "OpenSans-Light.ttf"));//中间文字的字体
        mPieChart.setDrawHoleEnabled(true);//将中间空心
        mPieChart.setBackgroundColor(Color.WHITE);
        mPieChart.setHoleColor(Color.WHITE);//中间空心的颜色
        mPieChart.setTransparentCircleColor(Color.WHITE);//空心环的颜色
        mPieChart.setTransparentCircleAlpha(110);//不透明度
        mPieChart.setHoleRadius(70f);//中心空心的半径
        mPieChart.setTransparentCircleRadius(70f);//空心环的半径

        mPieChart.setDrawCenterText(true);

        mPieChart.setRotationAngle(0);//初始旋转角度
        // enable rotation of the mPieChart by touch
        mPieChart.setRotationEnabled(true);//可旋转
        mPieChart.setHighlightPerTapEnabled(true);//选择是否开启高亮显示

        mPieChart.setEntryLabelColor(Color.parseColor("#666666"));//外面字体的颜色
        // A text size of zero keeps the component names from being visible on the slices; the
        // legend still lists them.
        mPieChart.setEntryLabelTextSize(0f);//外面字体的大小
        mPieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
        Legend l = mPieChart.getLegend();//旁边的图注
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setYOffset(-20f);
        // Drawn inside the chart area at the top right, so the legend takes no extra room beside
        // the ring.
        l.setDrawInside(true);
        l.setEnabled(true);
    }

    /**
     * Builds one slice per component with a non-zero fire count and installs the result as the
     * chart's data. all_alarm_count is the denominator for the real percentage, which is stored as
     * each entry's data string. A slice under 5% is drawn as if it held 5% of the total so it
     * stays visible. Example: count 2 of 100 gives v = 0.02, label "2.00%" and slice value 5.0,
     * while count 30 keeps value 30 and label "30.00%".
     */
    private void setData(List<EightChartEntry.ComponentBean> mList, int all_alarm_count) {
        ArrayList<PieEntry> entries = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            try {
                EightChartEntry.ComponentBean componentBean = mList.get(i);
                String valueStr;
                // A null bean is passed over, and a zero count is skipped before any division, so
                // neither produces a slice.
                if (componentBean != null) {
                    int count = componentBean.getFire_count();
                    if(count==0){
                        continue;
                    }
                    float v = count * 1.0f / all_alarm_count;
                    // Locale.CHINA formats with a dot as the decimal separator, so the label reads
                    // like 12.50% regardless of the device locale.
                    valueStr = String.format(Locale.CHINA, "%.2f", 100 * v).concat("%");

                    // Because small slices are enlarged, the slice values can add up to more than
                    // all_alarm_count and the slice angles are then not exact; only the label
                    // keeps the true share.
                    if (v < 0.05f) {//5%
                        entries.add(new PieEntry(0.05f * all_alarm_count, mList.get(i).getComponent_type(), valueStr));
                    } else {
                        entries.add(new PieEntry(count, mList.get(i).getComponent_type(),valueStr));
                    }
                }
            } catch (Exception e) {
                // An exception for one component is printed, and the loop goes on to the next
                // component.
                e.printStackTrace();
            }
        }

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(0f);//各个扇形之间的距离
        dataSet.setSelectionShift(5f);//点击外延长短
        dataSet.setAutomaticallyDisableSliceSpacing(true);
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(Color.parseColor("#e8524e"));
        colors.add(ColorTemplate.rgb("#ffd867"));
        colors.add(ColorTemplate.rgb("#a0d966"));
        colors.add(ColorTemplate.rgb("#85d7ed"));
        colors.add(ColorTemplate.rgb("#63d77f"));
        // The five colors are given to the slices in order and start again from the first when
        // there are more than five slices.
        dataSet.setColors(colors);

        dataSet.setValueLinePart1OffsetPercentage(80.f);//设置外层线整体的起始位置
        dataSet.setValueLinePart1Length(0.3f);//第一条线的长短
        dataSet.setValueLinePart2Length(0.2f);//每个扇形最后一条线的长短
        dataSet.setValueLineColor(Color.parseColor("#333333"));//线的颜色
        dataSet.setValueLineVariableLength(true);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);//字体的位置
        dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        PieData data = new PieData(dataSet);
        // Ignores the computed value and returns the percentage string stored as the entry's data
        // in the loop above. The label therefore shows the share of all_alarm_count, not the share
        // of the drawn slice total.
        data.setValueFormatter(new PercentFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return (String) entry.getData();
            }
        });

        data.setValueTextSize(14f);//后面百分比的字体大小
        data.setValueTypeface(Typeface.createFromAsset(activity.getAssets(), "OpenSans-Bold.ttf"));//设置百分比的样式
        data.setValueTextColor(Color.BLACK);//百分比字体的颜色

        mPieChart.setData(data);
        // Clears any slice still selected from earlier data, since the same index may now belong
        // to a different component.
        mPieChart.highlightValues(null);//取消选中状态
        mPieChart.invalidate();
    }

    /**
     * Builds a two-line centre text: the total, then a caption, all in red. The two size spans
     * overlap on the number and multiply. With a total of "57", the digits are drawn at 2 × 1.2 =
     * 2.4 times the base size and the caption at 1.2 times.
     */
    private SpannableString getCenterSpannableText(String total) {
        SpannableString s = new SpannableString(total +"\n"+ "报警总数");
        s.setSpan(new ForegroundColorSpan(Color.parseColor("#ce3f3b")), 0, s.length(), 0);
        s.setSpan(new RelativeSizeSpan(2.f), 0, total.length(), 0);
        s.setSpan(new RelativeSizeSpan(1.2f), 0, s.length(), 0);
        return s;
    }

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
            HttpOnNextListener<EightChartEntry> eightChartEntryHttpOnNextListener = new HttpOnNextListener<EightChartEntry>() {
                @Override
                public void onNext(EightChartEntry eightChartEntry) {
                    // Only a non-null response changes the chart. The centre text is set after
                    // setData, and notifyDataSetChanged then makes the chart recompute with both.
                    if(eightChartEntry!=null){
                        List<EightChartEntry.ComponentBean> component = eightChartEntry.getComponent();
                        int all_alarm_count = eightChartEntry.getAll_alarm_count();
                        setData(component,all_alarm_count);
                        mPieChart.setCenterText(getCenterSpannableText(String.valueOf(all_alarm_count)));
                        mPieChart.notifyDataSetChanged();
                    }
                }
            };
            HttpSubscriber<EightChartEntry> eightSubscriber = new HttpSubscriber<>(eightChartEntryHttpOnNextListener, activity);
            HttpRequestUtils.getInstance().eightChart(eightSubscriber,requestParameter,token);
        }
    }


}
