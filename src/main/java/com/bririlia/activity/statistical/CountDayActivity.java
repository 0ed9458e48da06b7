/*
 * Shows daily fire-alarm and fault counts for the fire authority id stored in preferences.
 * onCreate binds the views, configures the line chart once, and then requests the statistics. The
 * response listener fills six summary labels and builds two line series: fire values on the left
 * axis and fault values on the right, with each x value being a day index into the returned dates.
 * The xAxis field is set in initChart and used in that listener, so initChart must run before any
 * response is handled.
 */
package com.bririlia.activity.statistical;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bririlia.R;
import com.bririlia.activity.BaseActivity;
import com.bririlia.entry.statistical.CountDayEntry;
import com.bririlia.http.HttpOnNextListener;
import com.bririlia.http.HttpRequestUtilsSecond;
import com.bririlia.http.HttpSubscriber;
import com.bririlia.http.RequestParameter;
import com.bririlia.utils.AppManager;
import com.bririlia.utils.MySharedPreferences;
import com.bririlia.utils.TimeUtils;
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

/**
 * 火警、故障数量日统计
 */
public class CountDayActivity extends BaseActivity {
    /**
     * These fields are filled by ButterKnife.bind in onCreate and reset to null by the binder's
     * unbind.
     */
    @BindView(R.id.toolbar_title)
    TextView mTitle;
    @BindView(R.id.count_day_chart)
    LineChart mChart;
    @BindView(R.id.count_day_fire_total)
    TextView mFireTotal;
    @BindView(R.id.count_day_fire_avg)
    TextView mFireAvg;
    @BindView(R.id.count_day_fire_today)
    TextView mFireToday;
    @BindView(R.id.count_day_fault_total)
    TextView mFaultTotal;
    @BindView(R.id.count_day_fault_avg)
    TextView mFaultAvg;
    @BindView(R.id.count_day_fault_today)
    TextView mFaultToday;

    /**
     * This is assigned in initChart and read by the response listener to set the label count and
     * the date formatter.
     */
    private XAxis xAxis;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_count_day);
        ButterKnife.bind(this);

        // The request is sent only when the chart is bound, so the listener never runs against an
        // xAxis that initChart has not set.
        if (mChart != null) {
            initChart();
            loadData();
        }
        if (mTitle != null) {
            mTitle.setText(String.valueOf("火警、故障日报数量统计"));
        }
    }

    /**
     * 获取数据
     */
    private void loadData() {
        // The token goes with the request, and the authority id is carried inside the
        // RequestParameter.
        String token = MySharedPreferences.getInstance(this).getString("token");
        String fire_authorities_id = MySharedPreferences.getInstance(this).getString("fire_authorities_id");
        RequestParameter requestParameter = new RequestParameter();
        requestParameter.setFire_authorities_id(fire_authorities_id);

        HttpOnNextListener<CountDayEntry> countDayEntryHttpOnNextListener = new HttpOnNextListener<CountDayEntry>() {
            @Override
            public void onNext(CountDayEntry countDayEntry) {
                // A null response leaves the chart and the labels as they were.
                if (countDayEntry != null) {
                    final List<String> date = countDayEntry.getDates();
                    List<String> fault = countDayEntry.getFaults();
                    List<String> fire = countDayEntry.getFires();

                    String fire_alarm_today = countDayEntry.getFire_alarm_today();
                    String fire_alarm_average = countDayEntry.getFire_alarm_avg();
                    String fire_alarm_total = countDayEntry.getFire_alarm_total();
                    String fault_alarm_average = countDayEntry.getFault_alarm_avg();
                    String fault_alarm_today = countDayEntry.getFault_alarm_today();
                    String fault_alarm_total = countDayEntry.getFault_alarm_total();

                    // The label count is one less than the number of fault values, so seven days
                    // of faults ask for six labels.
                    xAxis.setLabelCount(fault.size() - 1);
                    xAxis.setValueFormatter(new IAxisValueFormatter() {
                        @Override
                        public String getFormattedValue(float value, AxisBase axis) {
                            // Each x value is a day index into dates. The yyyy-MM-dd string stored
                            // there is shown as M/d, so "2020-03-05" becomes "3/5". An index with no
                            // matching day gets an empty label.
                            int index = (int) value;
                            return index >= 0 && index < date.size() ? TimeUtils.toLongToString("yyyy-MM-dd", date.get(index), "M/d") : "";
                        }
                    });

                    // String.valueOf on a null String yields "null", so a missing field would show
                    // as "null起".
                    mFireTotal.setText(getSpannableText("火警总数", String.valueOf(fire_alarm_total)));
                    mFireAvg.setText(getSpannableText("日均火警", String.valueOf(fire_alarm_average)));
                    mFireToday.setText(getSpannableText("今日新增火警", String.valueOf(fire_alarm_today)));

                    mFaultTotal.setText(getSpannableText("故障总数", String.valueOf(fault_alarm_total)));
                    mFaultAvg.setText(getSpannableText("日均故障", String.valueOf(fault_alarm_average)));
                    mFaultToday.setText(getSpannableText("今日新增故障", String.valueOf(fault_alarm_today)));

                    setData(fire, fault);
                    // setData only swaps or builds the data sets, so the chart is told to
                    // recompute and redraw here.
                    mChart.notifyDataSetChanged();
                    mChart.invalidate();
                }
            }
        };

        // The subscriber wraps the listener together with this activity; onNext above runs when
        // the response arrives.
        HttpSubscriber<CountDayEntry> countDayEntryHttpSubscriber = new HttpSubscriber<>(countDayEntryHttpOnNextListener, this);
        HttpRequestUtilsSecond.getInstance().getCountDay(countDayEntryHttpSubscriber, requestParameter, token);
    }

    /**
     * 组合SpannableString
     *
     * @param type  标题头 例：火警总数
     * @param total 总数 例：100起
     */
    private SpannableString getSpannableText(String type, String total) {
        // The text has the label on one line and the number plus 起 on the next. With type "火警总数"
        // (4 chars) and total "100", the string "火警总数\n100起" has length 9. Chars 0–4 are gray at
        // normal size. Chars 4–9 are dark, covering the newline, "100" and 起. Chars 4–8 are
        // enlarged 1.3x, and the final char 8–9 (起) is set back to 1.0x, so only the number stands
        // out.
        SpannableString spannableString = new SpannableString(type + "\n" + total + "起");
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#cccccc"));
        spannableString.setSpan(colorSpan1, 0, type.length(), 0);

        RelativeSizeSpan sizeSpan1 = new RelativeSizeSpan(1.0f);
        spannableString.setSpan(sizeSpan1, 0, type.length(), 0);

        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#333333"));
        spannableString.setSpan(colorSpan2, type.length(), spannableString.length(), 0);

        RelativeSizeSpan sizeSpan2 = new RelativeSizeSpan(1.3f);
        spannableString.setSpan(sizeSpan2, type.length(), spannableString.length() - 1, 0);

        RelativeSizeSpan sizeSpan3 = new RelativeSizeSpan(1.0f);
        spannableString.setSpan(sizeSpan3, spannableString.length() - 1, spannableString.length(), 0);

        return spannableString;
    }

    /**
     * 初始化Chart
     */
    private void initChart() {
        //设置描述
        mChart.getDescription().setEnabled(false);
        // 设置是否可以触摸
        mChart.setTouchEnabled(true);
        // A coefficient near 1 makes a fling slow down gradually; values near 0 stop it almost at
        // once.
        mChart.setDragDecelerationFrictionCoef(0.9f);
        // 是否可以拖拽
        mChart.setDragEnabled(true);
        //设置是否可以缩放
        mChart.setScaleEnabled(false);
        mChart.setDrawGridBackground(false);
        mChart.setHighlightPerDragEnabled(true);
        // 如果禁用,可以分别在x轴和y轴进行缩放
        mChart.setPinchZoom(true);

        //背景颜色
        mChart.setBackgroundColor(Color.WHITE);
        // 动画效果
        mChart.animateX(1000);

        // 设置图例
        Legend l = mChart.getLegend();
        // 圆形
        l.setForm(Legend.LegendForm.CIRCLE);
        // Each of the four createFromAsset calls loads the same font file from assets again; if
        // the asset were missing, the call would throw.
        l.setTypeface(Typeface.createFromAsset(getAssets(), "OpenSans-Light.ttf"));
        l.setTextSize(11f);
        l.setTextColor(Color.parseColor("#666666"));
        //显示位置 左上方
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        //是否绘制在图表里面
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);

        //XY轴的设置
        xAxis = mChart.getXAxis();
        xAxis.setTextColor(Color.GRAY);
        // This second call replaces the gray set just above it.
        xAxis.setTextColor(Color.parseColor("#999999"));
        xAxis.setAxisLineColor(Color.parseColor("#e8524e"));
        xAxis.setGridColor(Color.parseColor("#eeeeee"));
        xAxis.setTextSize(11f);
        xAxis.setYOffset(0);
        // 线宽
        xAxis.setAxisLineWidth(1f);
        xAxis.setTypeface(Typeface.createFromAsset(getAssets(), "OpenSans-Light.ttf"));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // 垂直网格线
        xAxis.setDrawGridLines(true);
        xAxis.setDrawAxisLine(true);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setTextColor(Color.parseColor("#666666"));
        leftAxis.setAxisLineColor(Color.parseColor("#e8524e"));
        leftAxis.setGridColor(Color.parseColor("#eeeeee"));
        leftAxis.setAxisLineWidth(1f);
        // Both axes start at zero because the plotted values are counts.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setTypeface(Typeface.createFromAsset(getAssets(), "OpenSans-Light.ttf"));
        // 水平网格线
        leftAxis.setDrawGridLines(true);
        // With granularity on, the left axis labels keep to whole steps of the library's default
        // interval of 1 and do not repeat fractional values.
        leftAxis.setGranularityEnabled(true);
        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setTypeface(Typeface.createFromAsset(getAssets(), "OpenSans-Light.ttf"));
        rightAxis.setTextColor(Color.parseColor("#666666"));
        rightAxis.setAxisLineColor(Color.parseColor("#e8524e"));
        rightAxis.setGridColor(Color.parseColor("#eeeeee"));
        rightAxis.setAxisLineWidth(1f);
        rightAxis.setAxisMinimum(0f);
        //水平网格线
        rightAxis.setDrawGridLines(false);
        //零线
        rightAxis.setDrawZeroLine(false);
        rightAxis.setGranularityEnabled(false);
        // The right axis stays visible with its own scale, since the fault series is plotted
        // against it.
        rightAxis.setEnabled(true);
    }

    /**
     * 设置显示的数据
     *
     * @param fire  火警数据集合
     * @param fault 故障数据集合
     */
    private void setData(List<String> fire, List<String> fault) {

        String fireColor = "#e8524e";
        String faultColor = "#ffd867";

        // Each string is parsed as an int with its list index as x. A value that fails to parse is
        // logged and skipped while i still advances. So ["3","x","5"] gives the points (0,3) and
        // (2,5), which stay lined up with their dates.
        ArrayList<Entry> yVales1 = new ArrayList<Entry>();
        for (int i = 0; i < fire.size(); i++) {
            try {
                yVales1.add(new Entry(i, Integer.parseInt(fire.get(i))));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ArrayList<Entry> yVales2 = new ArrayList<Entry>();
        for (int i = 0; i < fault.size(); i++) {
            try {
                yVales2.add(new Entry(i, Integer.parseInt(fault.get(i))));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // If the chart already holds data, the two existing sets are reused at indexes 0 and 1 and
        // only their values are replaced; otherwise the else branch builds them.
        if (mChart.getData() != null && mChart.getData().getDataSetCount() > 0) {
            // The casts and indexes rely on the order used in new LineData(set1, set2) below: fire
            // first, fault second.
            LineDataSet set1 = (LineDataSet) mChart.getData().getDataSetByIndex(0);
            LineDataSet set2 = (LineDataSet) mChart.getData().getDataSetByIndex(1);
            set1.setValues(yVales1);
            set2.setValues(yVales2);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            // 创建一个数据集,并则给它一个类型
            LineDataSet set1 = new LineDataSet(yVales1, "火警");
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setColor(Color.parseColor(fireColor));
            set1.setFillColor(Color.parseColor(fireColor));
            set1.setCircleColor(Color.parseColor(fireColor));
            set1.setHighLightColor(Color.rgb(244, 117, 117));
            //小圆点中心点的颜色
            set1.setCircleColorHole(Color.WHITE);
            set1.setFillAlpha(65);
            // This radius is overridden by the setCircleRadius(5f) call further down.
            set1.setCircleRadius(3f);
            //线宽
            set1.setLineWidth(2f);
            //数据点圆点的大小
            set1.setCircleRadius(5f);
            //数据点中心小圆点的大小
            set1.setCircleHoleRadius(2.5f);
            //两个点之间的连线cubic
            set1.setCubicIntensity(10f);
            //是否绘制圆圈中间颜色为白色
            set1.setDrawCircleHole(true);
            //是否绘制数据点
            set1.setDrawCircles(true);
            //高亮显示水平线
            set1.setDrawHorizontalHighlightIndicator(true);

            LineDataSet set2 = new LineDataSet(yVales2, "故障");
            // Binding faults to the right axis lets them use a separate scale from fire alarms.
            set2.setAxisDependency(YAxis.AxisDependency.RIGHT);
            set2.setColor(Color.parseColor(faultColor));
            set2.setFillColor(Color.parseColor(faultColor));
            set2.setCircleColor(Color.parseColor(faultColor));
            //高亮显示的颜色
            set2.setHighLightColor(Color.rgb(244, 117, 117));
            //小圆点中心点的颜色
            set2.setCircleColorHole(Color.WHITE);
            //线宽
            set2.setLineWidth(2f);
            //数据点圆点的大小
            set2.setCircleRadius(3f);
            //数据填充快的不透明度
            set2.setFillAlpha(65);
            //数据点圆点的大小
            set2.setCircleRadius(5f);
            //数据点中心小圆点的大小
            set2.setCircleHoleRadius(3f);
            //两个点之间的连线cubic
            set2.setCubicIntensity(10f);
            //是否绘制圆圈中间颜色为白色
            set2.setDrawCircleHole(true);

            // The order of the sets here fixes fire at index 0 and fault at index 1 for later
            // reuse.
            LineData data = new LineData(set1, set2);
            // 画表格内的数字
            data.setValueTextColor(Color.RED);
            // With a value text size of zero, the numbers at each point take up no visible space.
            data.setValueTextSize(0f);
            // Tapping a point does not highlight it, so the highlight colors set above have no
            // effect.
            data.setHighlightEnabled(false);
            mChart.setData(data);
        }
    }

    /**
     * Only the back button is routed here, and it hands closing over to AppManager.
     */
    @OnClick({R.id.toolbar_back})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                AppManager.getAppManager().finishActivity();
                break;
        }
    }
}
