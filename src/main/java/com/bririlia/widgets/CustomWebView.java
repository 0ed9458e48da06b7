/*
 * Provides a WebView that turns a horizontal swipe made at the page's left or right scroll edge
 * into a call to the page's JavaScript onPrevPage or onNextPage. The edge flags are recomputed on
 * every touch event. The flags at ACTION_DOWN decide whether ACTION_UP may turn the page, and the
 * flags at ACTION_UP must still hold.
 */
package com.bririlia.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.webkit.WebView;

public class CustomWebView extends WebView {
    private String TAG = CustomWebView.class.getSimpleName();
    private float oldX;
    private boolean overScrollLeft = false;
    private boolean overScrollRight = false;

    public CustomWebView(Context context) {
        super(context);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * Set at ACTION_DOWN. True means the gesture began away from both edges and must not turn a
     * page.
     */
    private boolean isScrolling = false;

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int scrollBarWidth = getVerticalScrollbarWidth();
        int rangeScrollViewWidth = computeHorizontalScrollExtent();
        int rangeScrollContentWidth = computeHorizontalScrollRange();

        int x = computeHorizontalScrollOffset();


        int scrollBarLeftPos = x;
        // The right edge of the visible area, less the vertical scrollbar width. For example,
        // offset 200, extent 1080 and scrollbar 10 give 1270. With a content range of 1270, the
        // check below sets overScrollRight.
        int scrollBarRightPos = (scrollBarLeftPos + rangeScrollViewWidth) - scrollBarWidth;

        if (scrollBarLeftPos == 0) {
            overScrollLeft = true;
        } else {
            overScrollLeft = false;
        }

        if (scrollBarRightPos >= (rangeScrollContentWidth)) {
            overScrollRight = true;
        } else {
            overScrollRight = false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                if (overScrollLeft || overScrollRight) {
                    isScrolling = false;
                } else {
                    isScrolling = true;
                }

                oldX = event.getX();

                break;
            case MotionEvent.ACTION_UP:

                if (!isScrolling) {
                    // The finger moving right while the view is at the left edge asks the page for
                    // the previous page.
                    if (event.getX() > oldX && overScrollLeft) {
                        Log.i(TAG, "onTouchEvent: left");

                        loadUrl("javascript:onPrevPage()");

                    }

                    // The finger moving left while the view is at the right edge asks the page for
                    // the next page.
                    if (event.getX() < oldX && overScrollRight) {
                        Log.i(TAG, "onTouchEvent: right");
                        loadUrl("javascript:onNextPage()");

                    }
                }

                break;
        }
        // Every event is still handed to WebView, so normal scrolling and clicks keep working
        // alongside the page turns.
        return super.onTouchEvent(event);
    }
}
