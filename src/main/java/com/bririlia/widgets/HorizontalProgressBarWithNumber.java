/*
 * Replaces the ProgressBar's own drawing with three pieces on one centred line: a reached segment,
 * the progress value as text, and an unreached segment over the rest. The number sits just after
 * the reached segment and moves with it. The segment is capped to leave room for the text and its
 * gap before the right edge. Only the reached color can change after construction, and it colors
 * the number too.
 */
package com.bririlia.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Horizontal progress bar drawn as a reached part, the progress number, and the unreached rest.
 */
public class HorizontalProgressBarWithNumber extends ProgressBar {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mReachedBarColor = 0xff38a2f0;
    private int mUnReachedBarColor = 0xffe0e0e0;
    private final float mBarHeight;
    private final float mTextOffset;

    public HorizontalProgressBarWithNumber(Context context) {
        this(context, null);
    }

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        float density = getResources().getDisplayMetrics().density;
        mBarHeight = 4 * density;
        mTextOffset = 6 * density;
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setmReachedBarColor(int color) {
        mReachedBarColor = color;
        invalidate();
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is the taller of the bar stroke and one text line, plus vertical padding. Width
        // takes whatever the parent offers.
        int textHeight = (int) (mPaint.descent() - mPaint.ascent());
        int height = (int) Math.max(mBarHeight, textHeight) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        String text = String.valueOf(getProgress());
        float textWidth = mPaint.measureText(text);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // The ratio is clamped to at most 1 and is 0 when max is 0 or less, so there is no
        // division by zero.
        float ratio = getMax() > 0 ? Math.min(1f, getProgress() * 1f / getMax()) : 0;
        // Example: width 300, progress 50 of 100, text 20 px wide, offset 12 gives min(150, 268) =
        // 150. At 100% the segment stops at 268, so the number still fits.
        float reached = Math.min(ratio * width, width - textWidth - mTextOffset);
        float left = getPaddingLeft();
        mPaint.setStrokeWidth(mBarHeight);
        if (reached > 0) {
            mPaint.setColor(mReachedBarColor);
            canvas.drawLine(left, centerY, left + reached, centerY, mPaint);
        }
        // Half the offset separates the text from each neighbouring segment. max(0, …) keeps the
        // text from moving left of the padding when the cap goes negative on a narrow bar.
        float textStart = left + Math.max(0, reached) + mTextOffset / 2;
        mPaint.setColor(mReachedBarColor);
        // Subtracting the mean of descent and ascent centres the glyphs vertically on centerY.
        canvas.drawText(text, textStart, centerY - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
        float rest = textStart + textWidth + mTextOffset / 2;
        // The unreached segment is drawn only when text and gap leave space before the right
        // padding.
        if (rest < left + width) {
            mPaint.setColor(mUnReachedBarColor);
            canvas.drawLine(rest, centerY, left + width, centerY, mPaint);
        }
    }
}
