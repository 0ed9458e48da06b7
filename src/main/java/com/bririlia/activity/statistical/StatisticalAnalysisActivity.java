package com.bririlia.activity.statistical;

import android.os.Bundle;
import android.view.View;

import com.bririlia.R;
import com.bririlia.activity.BaseActivity;
import com.bririlia.utils.ActivityTransformUtil;

/**
 * The statistics tab of MainActivity: a menu of the daily fire/fault counts (CountDayActivity)
 * and the top-10 units (CountTopActivity).
 */
public class StatisticalAnalysisActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistical_analysis);
        findViewById(R.id.statistical_analysis_day).setOnClickListener(this);
        findViewById(R.id.statistical_analysis_top).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.statistical_analysis_day:
                ActivityTransformUtil.startActivityByclassType(this, CountDayActivity.class, null);
                break;
            case R.id.statistical_analysis_top:
                ActivityTransformUtil.startActivityByclassType(this, CountTopActivity.class, null);
                break;
        }
    }

    /** As a tab of MainActivity, back is the shell's (menu, then double-back to exit). */
    @Override
    public void onBackPressed() {
        if (getParent() != null) {
            getParent().onBackPressed();
        } else {
            super.onBackPressed();
        }
    }
}
