/*
 * Draws one dot per ViewPager page, centred horizontally, and tracks the selected page by
 * listening to the pager. setViewPager has to be called first: until then the page count is zero,
 * so the view measures to its padding alone and draws nothing. A page selection only stores the
 * index and redraws. Scroll progress is ignored, so the highlight jumps from dot to dot rather
 * than sliding.
 */
package com.bririlia.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per page of a ViewPager, with the current page's dot filled.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private ViewPager mViewPager;
    private int mCurrentPage;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRadius = 4 * getResources().getDisplayMetrics().density;
    }

    public void setViewPager(ViewPager viewPager) {
        // Detach from the previous pager so one indicator never listens to two pagers at once.
        if (mViewPager != null) mViewPager.removeOnPageChangeListener(this);
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        mCurrentPage = viewPager.getCurrentItem();
        // The measured width depends on the page count, so a new pager needs a new layout as well
        // as a redraw.
        requestLayout();
        invalidate();
    }

    private int pageCount() {
        return mViewPager == null || mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each dot takes a slot of four radii (its diameter plus an equal gap). For example, 5
        // pages at radius 8 px give 160 px plus padding. The height is one diameter plus padding
        // and 2 px.
        int width = (int) (pageCount() * mRadius * 4) + getPaddingLeft() + getPaddingRight();
        int height = (int) (mRadius * 2) + getPaddingTop() + getPaddingBottom() + 2;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = pageCount();
        float step = mRadius * 4;
        // The first x puts the middle of the row at the view's centre. With 3 dots and a step of
        // 32 px, the dots sit at centre − 32, centre and centre + 32.
        float x = getWidth() / 2f - (count - 1) * step / 2;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            mPaint.setColor(i == mCurrentPage ? 0xff38a2f0 : Color.LTGRAY);
            canvas.drawCircle(x + i * step, y, mRadius, mPaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
