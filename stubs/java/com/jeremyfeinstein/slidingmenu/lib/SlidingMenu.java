// Stand-in for the SlidingMenu library: a left menu inside the activity's window; showing it slides the content right.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
    public static final int LEFT = 0;
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int SLIDING_CONTENT = 1;

    private final FrameLayout behind;
    private final FrameLayout above;
    private boolean showing;
    private int behindOffset;
    private int mode;
    private int touchModeAbove;
    private int shadowWidth;
    private int shadowDrawableRes;
    private float fadeDegree;

    public SlidingMenu(Context context) {
        super(context);
        behind = new FrameLayout(context);
        behind.setVisibility(GONE);
        above = new FrameLayout(context);
        addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setTouchModeAbove(int touchModeAbove) {
        this.touchModeAbove = touchModeAbove;
    }

    public void setShadowWidthRes(int resId) {
        shadowWidth = getResources().getDimensionPixelSize(resId);
    }

    /**
     * Stored only: this stub draws no shadow, where the library draws this drawable along the
     * content's edge.
     */
    public void setShadowDrawable(int resId) {
        shadowDrawableRes = resId;
    }

    /** The part of the content that stays in view while the menu shows. */
    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
        requestLayout();
    }

    /**
     * Stored only: this stub does not fade the menu, whereas the library fades it by this degree
     * while it slides.
     */
    public void setFadeDegree(float fadeDegree) {
        this.fadeDegree = fadeDegree;
    }

    /** Moves the activity's content view into this menu and puts the menu in its place. */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup contentParent = (ViewGroup) activity.findViewById(android.R.id.content);
        while (contentParent.getChildCount() > 0) {
            View content = contentParent.getChildAt(0);
            contentParent.removeViewAt(0);
            above.addView(content, content.getLayoutParams());
        }
        contentParent.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMenu(int layoutRes) {
        behind.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutRes, behind, true);
    }

    public boolean isMenuShowing() {
        return showing;
    }

    /**
     * Jumps to the open position at once, whereas the library scrolls the content there in an
     * animation.
     */
    public void showMenu() {
        showing = true;
        place();
    }

    public void showContent() {
        showing = false;
        place();
    }

    public void toggle() {
        if (showing) {
            showContent();
        } else {
            showMenu();
        }
    }

    private int menuWidth() {
        return Math.max(0, getWidth() - behindOffset);
    }

    private void place() {
        behind.setVisibility(showing ? VISIBLE : GONE);
        above.setTranslationX(showing ? menuWidth() : 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        behind.getLayoutParams().width = Math.max(0, MeasureSpec.getSize(widthMeasureSpec) - behindOffset);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        place();
    }

    /** A touch on the strip of content left in view closes the menu. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return showing && ev.getX() >= menuWidth();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (showing && ev.getAction() == MotionEvent.ACTION_UP) {
            showContent();
        }
        return showing || super.onTouchEvent(ev);
    }
}
