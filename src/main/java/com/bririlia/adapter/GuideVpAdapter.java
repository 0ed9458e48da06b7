/*
 * Builds the pages of a ViewPager that shows one full-screen drawable per page from an int array
 * of resource ids. The last page is wrapped in a RelativeLayout with an extra image on top.
 * Tapping that image stores a preference flag, opens CommLoginActivity and finishes the hosting
 * Activity. Each page's view is also the key object returned to the pager, so isViewFromObject
 * compares by identity and destroyItem removes that same view.
 */
package com.bririlia.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bririlia.R;
import com.bririlia.activity.mine.CommLoginActivity;
import com.bririlia.utilnew.ScreenUtils;
import com.bririlia.utils.ActivityTransformUtil;
import com.bririlia.utils.MySharedPreferences;

/**
 * Project:bririlia
 * -----------------------
 * Package:com.bririlia.adapter
 * -----------------------
 */
public class GuideVpAdapter extends PagerAdapter {


    /**
     * Drawable resource ids, one per page in order; a null array yields zero pages.
     */
    private int[] imageSource;

    /**
     * Preference key that the finish image on the last page sets to true.
     */
    public static String isFirst = "isFirst";

    private Context context;

    public GuideVpAdapter(Context context, int[] imageSource) {
        this.imageSource = imageSource;
        this.context = context;
    }

    @Override
    public int getCount() {
        return imageSource == null ? 0 : imageSource.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {

        // Every page starts as a fresh ImageView that fills the page and is center-cropped;
        // nothing is reused between calls.
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        imageView.setImageResource(imageSource[position]);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        View view;

        // Only the final index gets the wrapper and the clickable overlay; every other page is the
        // bare ImageView.
        if (position == imageSource.length - 1) {

            RelativeLayout relativeLayout = new RelativeLayout(context);

            // Height is five quarters of the screen width, computed as 5 * width / 4 in integers,
            // e.g. width 1080 gives 5400 / 4 = 1350.
            int height = 5 * ScreenUtils.getScreenWidth(context) / 4;

            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth(context), height);

            relativeLayout.setLayoutParams(layoutParams);

            relativeLayout.addView(imageView);

            ImageView iv = new ImageView(context);

            iv.setImageResource(R.mipmap.guide_over);

            // The flag is written before the login screen starts; the guide is finished only when
            // the context is an Activity, otherwise it stays on the stack.
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //可进行登录
                    MySharedPreferences.getInstance(context).setBoolean(isFirst, true);

                    ActivityTransformUtil.startActivityByclassType(context, CommLoginActivity.class, null);
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                }
            });
            relativeLayout.addView(iv);
            container.addView(relativeLayout);
            view = relativeLayout;
        } else {
            container.addView(imageView);
            view = imageView;
        }

        // The returned view is the key the pager later passes to isViewFromObject and destroyItem.
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
