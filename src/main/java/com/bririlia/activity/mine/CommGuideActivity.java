/*
 * Shows the guide images in a ViewPager, with GuideVpAdapter building the pages. This screen only
 * supplies the image list; the last-page behaviour belongs to that adapter.
 */
package com.bririlia.activity.mine;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.bririlia.R;
import com.bririlia.activity.BaseActivity;
import com.bririlia.adapter.GuideVpAdapter;

/**
 * First-run guide. Its last page stores GuideVpAdapter.isFirst and opens the login screen.
 */
public class CommGuideActivity extends BaseActivity {

    /**
     * The pager's pages come from this array, in this order.
     */
    private static final int[] IMAGES = {R.mipmap.guide_one, R.mipmap.guide_two, R.mipmap.guide_three};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comm_guide);
        ViewPager pager = (ViewPager) findViewById(R.id.comm_guide_pager);
        pager.setAdapter(new GuideVpAdapter(this, IMAGES));
    }
}
