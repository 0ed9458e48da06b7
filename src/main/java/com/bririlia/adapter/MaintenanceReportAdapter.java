/*
 * Shows a list of image addresses as pager pages. instantiateItem builds one ImageView per
 * position, resolves its address and loads it with Glide. That same view is the key object that
 * isViewFromObject compares, and destroyItem removes it.
 */
package com.bririlia.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bririlia.GlobalApplication;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Pages of a maintenance report: one image per url. A path without a scheme is on the server
 * and loads from ServiceIpSecond, as the other report pictures do.
 */
public class MaintenanceReportAdapter extends PagerAdapter {

    private final Context mContext;
    private final List<String> mUrls;

    public MaintenanceReportAdapter(Context context, List<String> urls) {
        mContext = context;
        mUrls = urls;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages rather than an error.
        return mUrls == null ? 0 : mUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        String url = mUrls.get(position);
        // Any string starting with http, https included, is used as is. For example "img/a.jpg"
        // becomes ServiceIpSecond + "/img/a.jpg". A null url skips this step and goes to Glide as
        // null.
        if (url != null && !url.startsWith("http")) url = GlobalApplication.ServiceIpSecond + "/" + url;
        Glide.with(mContext).load(url).into(imageView);
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
