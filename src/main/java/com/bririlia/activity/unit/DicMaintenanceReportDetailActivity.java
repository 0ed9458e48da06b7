/*
 * Shows a maintenance report's pages in a swipeable pager with a dot indicator. onCreate binds the
 * views, sets the title bar in initView, then initData takes the report passed in the launching
 * intent and feeds its url list to a MaintenanceReportAdapter on the pager. The indicator is
 * attached to the pager once the adapter is in place.
 */
package com.bririlia.activity.unit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bririlia.R;
import com.bririlia.activity.BaseActivity;
import com.bririlia.adapter.MaintenanceReportAdapter;
import com.bririlia.entry.unit.MaintenanceReportEntry;
import com.bririlia.widgets.CirclePageIndicator;
import com.bririlia.widgets.TitleBarView;

/**
 * 维保报告详情
 */
public class DicMaintenanceReportDetailActivity extends BaseActivity {
    // view

    @BindView(R.id.maintenance_report_detail_title) TitleBarView mTitleBarView;
    @BindView(R.id.maintenance_report_detail_pager) ViewPager mViewPager;
    @BindView(R.id.maintenance_report_detail_indicator) CirclePageIndicator mIndicator;

    // data
    private MaintenanceReportEntry.MaintenanceReportBean mMaintenanceReport;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dic_maintenance_report_detail);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        mTitleBarView.initViewsVisible(true, true, false);
        mTitleBarView.setTitleContent("维保报告详情");
    }

    private void initData() {
        Intent intent = getIntent();
        // Expects a MaintenanceReportBean stored under the "data" extra; its url list is read
        // below without further checks.
        if (intent != null) {
            mMaintenanceReport = (MaintenanceReportEntry.MaintenanceReportBean) intent.getSerializableExtra("data");
        }
        // Keeps up to five pages on each side of the current one alive instead of rebuilding them
        // on each swipe.
        mViewPager.setOffscreenPageLimit(5);
        MaintenanceReportAdapter adapter = new MaintenanceReportAdapter(this, mMaintenanceReport.getUrl_list());
        mViewPager.setAdapter(adapter);
        // Set after the adapter so the indicator can read the pager's page count.
        mIndicator.setViewPager(mViewPager);
    }
}
