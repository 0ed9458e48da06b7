/*
 * Backs a ViewPager that shows one image per page, loaded with Glide from a list of strings. When
 * net is true each string is a relative path joined to GlobalApplication.ServiceIpSecond;
 * otherwise the string is loaded as given. Every page is a centered RelativeLayout holding one
 * ImageView, and tapping an image calls the optional ClickListener.
 */
package com.bririlia.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bririlia.GlobalApplication;

import java.util.ArrayList;

/**
 * Project:BririLia
 * -----------------------
 * Package:com.bririlia.adapter
 * -----------------------
 */
public class PicturePagerAdapter extends PagerAdapter {

    private ArrayList<String> imageSource;
    private Context context;
    private ClickListener mClickListener;
    /**
     * Chosen once at construction and applies to every page: true prefixes each entry with the
     * server base and a slash.
     */
    private boolean net;

    public interface ClickListener {
        void onClick();
    }

    public PicturePagerAdapter(Context context, ArrayList<String> imageSource, boolean net) {
        this.imageSource = imageSource;
        this.context = context;
        this.net = net;
    }

    @Override
    public int getCount() {
        return imageSource == null ? 0 : imageSource.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }


    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {

        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setGravity(Gravity.CENTER);
        ImageView iv = new ImageView(context);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at tap time, so a listener set after pages were built
                // still receives taps, and an unset one means taps are ignored.
                if (mClickListener != null) {
                    mClickListener.onClick();
                }
            }
        });

        // The image spans the page width and wraps its height, and the parent's CENTER gravity
        // keeps it vertically centered.
        iv.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        if (net) {
            // For entry "a.jpg" the loaded address is ServiceIpSecond + "/a.jpg"; Glide loads the
            // image asynchronously into the view.
            Glide.with(context)
                    .load(GlobalApplication.ServiceIpSecond+"/"+imageSource.get(position))
                    .into(iv);
        } else {
            Glide.with(context)
                    .load(imageSource.get(position))
                    .into(iv);
        }


        relativeLayout.addView(iv);


        container.addView(relativeLayout);

        // The wrapper layout is both the page's view and its key, which is why isViewFromObject
        // compares by identity.
        return relativeLayout;
    }

    public void setClickListener(ClickListener clickListener) {
        mClickListener = clickListener;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


}
