/*
 * Reports to a PullToRefreshLayout whether the scroll view sits at its top or bottom. It also
 * forwards every scroll change to one optional listener, after the framework has handled it.
 */
package com.bririlia.utils.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView for PullToRefreshLayout; reports its scrolling to a ScrollViewListener.
 */
public class PullableScrollView extends ScrollView implements Pullable {

    /**
     * Single listener slot: setting a new one replaces the old one, and null turns forwarding off.
     */
    private ScrollViewListener mScrollViewListener;

    public interface ScrollViewListener {
        void onScrollChanged(int x, int y, int oldx, int oldy);
    }

    public PullableScrollView(Context context) {
        super(context);
    }

    public PullableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangeListener(ScrollViewListener listener) {
        mScrollViewListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (mScrollViewListener != null) {
            mScrollViewListener.onScrollChanged(x, y, oldx, oldy);
        }
    }

    @Override
    public boolean canPullDown() {
        return getScrollY() <= 0;
    }

    @Override
    public boolean canPullUp() {
        // The furthest scrollY is the child's height minus the view's height. For example, a 1500
        // px child in a 600 px view can pull up from scrollY 900. With no child, or a child
        // shorter than the view (negative threshold), it can always pull up.
        return getChildCount() == 0 || getScrollY() >= getChildAt(0).getHeight() - getMeasuredHeight();
    }
}
