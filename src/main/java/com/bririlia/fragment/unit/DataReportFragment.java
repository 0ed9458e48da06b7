/*
 * Shows a fixed menu of chart rows. A tap starts the chart screen with the tapped row's view id
 * and the unit's company id.
 */
package com.bririlia.fragment.unit;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bririlia.R;
import com.bririlia.activity.unit.DataReportChartActivity;
import com.bririlia.fragment.BaseFragment;
import com.bririlia.utils.ActivityTransformUtil;

/**
 * The unit's data report: one row a chart. A row opens the chart in a screen of its own
 * (DataReportChartActivity), since each chart's cancel button finishes its activity.
 */
public class DataReportFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Each id here must exist in fragment_dic_data_report, because each one is looked up and given
     * this fragment as its click listener.
     */
    private static final int[] ROWS = {R.id.data_report_first, R.id.data_report_second, R.id.data_report_third,
            R.id.data_report_four, R.id.data_report_five, R.id.data_report_eight};

    public static DataReportFragment newInstance(String company_id) {
        Bundle args = new Bundle();
        args.putString("company_id", company_id);
        DataReportFragment fragment = new DataReportFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dic_data_report, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        for (int row : ROWS) {
            view.findViewById(row).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // The view id itself selects the chart, so DataReportChartActivity must know these same
        // ids.
        bundle.putInt(DataReportChartActivity.CHART, v.getId());
        // The company id is sent under the key owner_id.
        bundle.putString("owner_id", getArguments().getString("company_id"));
        ActivityTransformUtil.startActivityByclassType(activity, DataReportChartActivity.class, bundle);
    }

    @Override
    public void fetchData() {
    }
}
