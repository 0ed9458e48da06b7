package com.bririlia.widgets.temp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * One column of a line graph: a point at the column's value (a fraction 0..1 of the height) and
 * half a segment toward each neighbour's value, so side by side columns draw one polyline. The
 * columns sit in a list laid out from the right (reverseLayout), so the next item is the one on
 * the left; -1 means there is no neighbour on that side.
 */
public class Pointer2Lines extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mValue = -1, mNext = -1, mPrev = -1;
    private final float mRadius;

    public Pointer2Lines(Context context) {
        this(context, null);
    }

    public Pointer2Lines(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRadius = 3 * getResources().getDisplayMetrics().density;
        mPaint.setStrokeWidth(mRadius / 2);
        mPaint.setColor(0xff38a2f0);
    }

    public void setColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    public void init(float value, float next, float prev) {
        mValue = value;
        mNext = next;
        mPrev = prev;
        invalidate();
    }

    private float y(float fraction) {
        float usable = getHeight() - 2 * mRadius;
        return mRadius + usable * (1 - Math.max(0, Math.min(1, fraction)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mValue < 0) return;
        float cx = getWidth() / 2f;
        float cy = y(mValue);
        if (mNext >= 0) canvas.drawLine(cx, cy, 0, (cy + y(mNext)) / 2, mPaint);
        if (mPrev >= 0) canvas.drawLine(cx, cy, getWidth(), (cy + y(mPrev)) / 2, mPaint);
        canvas.drawCircle(cx, cy, mRadius, mPaint);
    }
}
