/*
 * Shows picture paths full screen in a ViewPager through PicturePagerAdapter, with a
 * "current/total" index label. The bundle supplies the paths, the net flag for the adapter, and
 * the start position. The adapter's click listener closes the screen.
 */
package com.bririlia.activity.patrol;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.bririlia.R;
import com.bririlia.activity.BaseActivity;
import com.bririlia.adapter.PicturePagerAdapter;
import com.bririlia.utils.ActivityTransformUtil;
import com.bririlia.utils.AppManager;

import java.util.ArrayList;

/**
 * Pictures full screen, one a page: bundle "pics" (paths; relative to the server when "net" is true), opened
 * at "item". A tap on a picture closes the screen.
 */
public class NetworkPictureActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network_picture);
        Bundle bundle = ActivityTransformUtil.getData(getIntent());
        // A missing bundle becomes an empty one, so the reads below give null pics, false net and
        // item 0.
        if (bundle == null) {
            bundle = new Bundle();
        }
        final ArrayList<String> pics = bundle.getStringArrayList("pics");
        final TextView index = (TextView) findViewById(R.id.network_picture_index);
        ViewPager pager = (ViewPager) findViewById(R.id.network_picture_pager);
        PicturePagerAdapter adapter = new PicturePagerAdapter(this, pics, bundle.getBoolean("net"));
        adapter.setClickListener(new PicturePagerAdapter.ClickListener() {
            @Override
            public void onClick() {
                AppManager.getAppManager().finishActivity();
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions are 0-based: position 2 of 5 pictures shows "3/5".
                index.setText((position + 1) + "/" + pics.size());
            }
        });
        pager.setAdapter(adapter);
        // getInt gives 0 when "item" is absent, so the first picture shows.
        int item = bundle.getInt("item");
        pager.setCurrentItem(item);
        // onPageSelected does not fire when the pager is already at the requested item, as with
        // item 0, so the label is set here from the pager's actual position. With null or empty
        // pics the layout's label text stays.
        if (pics != null && !pics.isEmpty()) {
            index.setText((pager.getCurrentItem() + 1) + "/" + pics.size());
        }
    }
}
