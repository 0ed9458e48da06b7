/*
 * Picks one chart fragment by the CHART int extra and adds it to the container, built with the
 * owner_id string from the same extras. The choice runs only on a fresh start. After recreation
 * the fragment manager restores the fragment it already holds, and adding again would stack a
 * second chart.
 */
package com.bririlia.activity.unit;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.bririlia.R;
import com.bririlia.activity.BaseActivity;
import com.bririlia.fragment.unit.chart.EightChartFragment;
import com.bririlia.fragment.unit.chart.FirstChartFragment;
import com.bririlia.fragment.unit.chart.FiveChartFragment;
import com.bririlia.fragment.unit.chart.FourChartFragment;
import com.bririlia.fragment.unit.chart.SecondChartFragment;
import com.bririlia.fragment.unit.chart.ThirdChartFragment;
import com.bririlia.utils.ActivityTransformUtil;

/**
 * Shows the one chart of a unit's data report named by the extra CHART (the report row's id),
 * with the chart's args {owner_id}. The chart's own cancel button finishes this screen.
 */
public class DataReportChartActivity extends BaseActivity {
    /**
     * Key for an int extra holding one of the data-report row ids. A missing extra reads as 0, and
     * any unmatched value shows the first chart.
     */
    public static final String CHART = "chart";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_report_chart);
        if (savedInstanceState == null) {
            Bundle data = ActivityTransformUtil.getData(getIntent());
            // Passed unchanged to whichever chart is chosen; Bundle.getString gives null when the
            // key is absent.
            String owner_id = data.getString("owner_id");
            Fragment chart;
            switch (data.getInt(CHART)) {
                case R.id.data_report_second:
                    chart = SecondChartFragment.newInstance(owner_id);
                    break;
                case R.id.data_report_third:
                    chart = ThirdChartFragment.newInstance(owner_id);
                    break;
                case R.id.data_report_four:
                    chart = FourChartFragment.newInstance(owner_id);
                    break;
                case R.id.data_report_five:
                    chart = FiveChartFragment.newInstance(owner_id);
                    break;
                case R.id.data_report_eight:
                    chart = EightChartFragment.newInstance(owner_id);
                    break;
                default:
                    chart = FirstChartFragment.newInstance(owner_id);
                    break;
            }
            getSupportFragmentManager().beginTransaction().add(R.id.data_report_chart_container, chart).commit();
        }
    }
}
