/*
 * Draws a list of values as bars, each in an equal slot across the padded width. Heights are
 * scaled so the largest value fills the space between label bands at the top and bottom. Each bar
 * shows its rounded value above and its 1-based rank below. mSelected is shared by drawing and
 * touch: a release over a slot selects it, redraws and calls the listener. setList resets the
 * selection to the first bar, and null entries count as zero.
 */
package com.bririlia.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Bar chart of a ranking: one bar per value, in list order, each as high as its share of the
 * largest value. A tap on a bar marks it and reports its index.
 */
public class RankChart extends View {

    public interface ClickItemListener {
        void click(int i);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<Float> mList = new ArrayList<>();
    private ClickItemListener mListener;
    private int mSelected;
    private final float mTextSize;

    public RankChart(Context context) {
        this(context, null);
    }

    public RankChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextSize = 10 * getResources().getDisplayMetrics().scaledDensity;
        mPaint.setTextSize(mTextSize);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setList(List<Float> list) {
        // A null list becomes an empty one, so onDraw and onTouchEvent only need the isEmpty
        // check.
        mList = list == null ? new ArrayList<Float>() : list;
        mSelected = 0;
        invalidate();
    }

    public void setListener(ClickItemListener listener) {
        mListener = listener;
    }

    private float slotWidth() {
        return mList.isEmpty() ? 0 : (getWidth() - getPaddingLeft() - getPaddingRight()) * 1f / mList.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mList.isEmpty()) return;
        float max = 0;
        for (Float value : mList) max = Math.max(max, value == null ? 0 : value);
        float slot = slotWidth();
        // The top and bottom each reserve 1.5 text heights for the value and rank labels.
        float bottom = getHeight() - getPaddingBottom() - mTextSize * 1.5f;
        float top = getPaddingTop() + mTextSize * 1.5f;
        for (int i = 0; i < mList.size(); i++) {
            float value = mList.get(i) == null ? 0 : mList.get(i);
            // Height is the value's share of the largest. With 200 px of room and values 30 and
            // 60, the bars are 100 and 200 px. When no value is above zero, max stays 0 and every
            // bar is flat.
            float height = max > 0 ? (bottom - top) * value / max : 0;
            // The bar covers the middle half of its slot, leaving a quarter slot on each side.
            float left = getPaddingLeft() + i * slot + slot / 4;
            float right = left + slot / 2;
            mPaint.setColor(i == mSelected ? 0xffce3f3b : 0xff38a2f0);
            canvas.drawRect(left, bottom - height, right, bottom, mPaint);
            mPaint.setColor(Color.GRAY);
            canvas.drawText(String.valueOf(Math.round(value)), (left + right) / 2, bottom - height - mTextSize / 3, mPaint);
            canvas.drawText(String.valueOf(i + 1), (left + right) / 2, bottom + mTextSize * 1.2f, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mList.isEmpty()) return false;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The slot index comes from x. With left padding 10 and slot 50, a tap at x = 135
            // gives 125 / 50 → 2. Taps past the last slot fail the range check and change nothing.
            int index = (int) ((event.getX() - getPaddingLeft()) / slotWidth());
            if (index >= 0 && index < mList.size()) {
                mSelected = index;
                invalidate();
                if (mListener != null) mListener.click(index);
            }
        }
        // Returning true for every event keeps the gesture, so the ACTION_UP arrives here.
        return true;
    }
}
