/*
 * Draws a circular progress ring made of a ring of small dots, a translucent track, an arc whose
 * length follows the finished/total counts, and a centre label that also works as a button. A
 * four-state machine (start, running, pause, submit) picks the label and decides whether a
 * ValueAnimator spins the arc's start angle. setCurrentStatus is the only method that assigns the
 * state, and it starts or stops the spin to match. Taps reach onSingleTapUp through the gesture
 * detector and count only inside mRect, which onDraw recomputes for the label it just drew, so a
 * tap acts on what was last drawn. The count setters recompute the sweep and move a running view
 * to submit once it reaches 360 degrees.
 */
package com.bririlia.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v4.view.GestureDetectorCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.bririlia.R;

public class ProgressView extends View {

    private static final String TAG = ProgressView.class.getSimpleName();

    /**
     * Hit area of the label drawn last; it stays null until the first onDraw, so taps before then
     * are ignored.
     */
    private Rect mRect;

    private Paint mDotPaint;            // 点的画笔
    private Paint mCirclePaint;         // 圆环背景
    private Paint mProgressPaint;       // 进度
    private Paint mTextPaint;           // 文字

    private int mDefaultWidth;
    private int mDefaultHeight;

    /**
     * Rotation of the arc in degrees, advanced from 0 to 360 by the animator every two seconds
     * while spinning.
     */
    private int startAngle = 0;
    /**
     * Sweep of the arc in degrees, derived from the counts; it is also added to startAngle to
     * place the head dot at the arc's end.
     */
    private int endAngle = 0;

    /**
     * Counts shown as finish/total in the running state; both feed endAngle through their setters.
     */
    private int mTotalCount;
    private int mFinishCount;

    private static final int STATUS_START = 0;
    private static final int STATUS_RUNNING = 1;
    private static final int STATUS_PAUSE = 2;
    private static final int STATUS_SUBMIT = 3;
    /**
     * Only setCurrentStatus assigns this field, so the animator always matches the state it sets.
     */
    private int mCurrentStatus = STATUS_START;

    /**
     * Created lazily by startAnimation and reused afterwards.
     */
    private ValueAnimator mValueAnimator;
    private ProgressViewListener mProgressListener;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // All three constructors end here, so the paints and the default size exist before any
        // measure or draw.
        init();
    }

    private void init() {
        // Default size used when the parent does not force an exact size; both sides read the same
        // dimension, so the default is square.
        mDefaultWidth = getContext().getResources().getDimensionPixelSize(R.dimen.x324);
        mDefaultHeight = getContext().getResources().getDimensionPixelSize(R.dimen.x324);

        mDotPaint = new Paint();
        mDotPaint.setAntiAlias(true);
        mDotPaint.setStyle(Paint.Style.FILL);
        mDotPaint.setColor(Color.WHITE);

        mCirclePaint = new Paint();
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setStyle(Paint.Style.STROKE);
        mCirclePaint.setColor(Color.parseColor("#80ffffff"));
        mCirclePaint.setStrokeWidth(10);

        mProgressPaint = new Paint();
        mProgressPaint.setAntiAlias(true);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setColor(Color.parseColor("#ffffff"));
        mProgressPaint.setStrokeWidth(10);
        // A round cap gives the progress arc rounded ends.
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setStyle(Paint.Style.STROKE);
        mTextPaint.setColor(Color.WHITE);
        // Only an initial value: onDraw sets the text size again for every piece of text it
        // measures or draws.
        mTextPaint.setTextSize(getResources().getDimensionPixelOffset(R.dimen.x48));
    }

    public void setProgressListener(ProgressViewListener progressListener) {
        mProgressListener = progressListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {


        // 画点
        mDotPaint.setColor(Color.parseColor("#ffffff"));
        // Eighteen dots 20 degrees apart cover the full 360. Each is drawn at the top centre with
        // radius 4 and rotated about the view's centre, and save/restore makes each rotation start
        // from the unrotated canvas.
        int angle = 20;
        for (int i = 0; i < 18; i++) {
            canvas.save();
            canvas.rotate(angle * i, getWidth() / 2, getHeight() / 2);
            canvas.drawCircle(getWidth() / 2, 4, 4, mDotPaint);
            canvas.restore();
        }

        // 画背景
        int margin = getResources().getDimensionPixelSize(R.dimen.x20);
        // The track radius is half the width minus the margin, and the arc's rectangle is inset by
        // the same margin, so both line up on a square view.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2 - margin, mCirclePaint);

        // 画进度
        RectF rectF = new RectF(margin, margin, getWidth() - margin, getHeight() - margin);
        // drawArc takes a start and a sweep: startAngle rotates the arc (0 is the 3 o'clock
        // position, growing clockwise) and endAngle is its length, so a sweep of 90 draws a
        // quarter ring.
        canvas.drawArc(rectF, startAngle, endAngle, false, mProgressPaint);

        // 圆点
        float radian = (float) (Math.PI / 180 * (startAngle + endAngle));
        float x = (float) (getWidth() / 2 + Math.cos(radian) * (getWidth() / 2 - margin));
        float y = (float) (getHeight() / 2 + Math.sin(radian) * (getWidth() / 2 - margin));
        Log.d(TAG, "onDraw: " + x + ":" + y);
        // The head dot is a larger translucent circle under a smaller opaque one; both share
        // mDotPaint, so its colour is set before each.
        mDotPaint.setColor(Color.parseColor("#80ffffff"));
        canvas.drawCircle(x, y, getResources().getDimensionPixelOffset(R.dimen.x12), mDotPaint);
        mDotPaint.setColor(Color.parseColor("#ffffff"));
        canvas.drawCircle(x, y, getResources().getDimensionPixelOffset(R.dimen.x8), mDotPaint);

        // Each branch sets the text size before measuring, because the states share one paint at
        // different sizes. Each branch also stores the label's bounds in mRect for onSingleTapUp.
        if (mCurrentStatus == STATUS_START) {
            // 画出开始两个字
            mTextPaint.setTextSize(getResources().getDimensionPixelOffset(R.dimen.x48));
            int textHeight = measureTextHeight("开始", mTextPaint);
            int textWith = measureTextWidth("开始", mTextPaint);
            int textX = getWidth() / 2 - textWith / 2;
            // A baseline at centre plus half the text height centres the glyph bounds vertically;
            // mRect spans from half a text height above centre down to that baseline.
            int textY = getHeight() / 2 + textHeight / 2;
            mRect = new Rect(textX, getHeight() / 2 - textHeight / 2, getWidth() / 2 + textWith / 2, textY);
            canvas.drawText("开始", textX, textY, mTextPaint);
        } else if (mCurrentStatus == STATUS_RUNNING) {
//            画出总量的文字
            int marginTop = getHeight() - getResources().getDimensionPixelOffset(R.dimen.x152);
            mTextPaint.setTextSize(getResources().getDimensionPixelOffset(R.dimen.x68));
            int first = measureTextWidth(String.valueOf(mFinishCount), mTextPaint);
            mTextPaint.setTextSize(getResources().getDimensionPixelOffset(R.dimen.x48));
            int sf = measureTextWidth("/", mTextPaint);
            mTextPaint.setTextSize(getResources().getDimensionPixelOffset(R.dimen.x38));
            int second = measureTextWidth(String.valueOf(mTotalCount), mTextPaint);
            // Each piece is measured at the size it is drawn in, then the total width plus a 20 px
            // gap after the finished count is centred; e.g. widths 40, 10 and 30 in a 300 px view
            // give marginLeft 100, the slash at 160 and the total at 170.
            int marginLeft = (getWidth() - (first + sf + second + 20)) / 2;

            mTextPaint.setTextSize(getResources().getDimensionPixelOffset(R.dimen.x68));
            canvas.drawText(String.valueOf(mFinishCount), marginLeft, marginTop, mTextPaint);
            mTextPaint.setTextSize(getResources().getDimensionPixelOffset(R.dimen.x48));
            canvas.drawText("/", marginLeft + first + 20, marginTop, mTextPaint);
            mTextPaint.setTextSize(getResources().getDimensionPixelOffset(R.dimen.x38));
            canvas.drawText(String.valueOf(mTotalCount), marginLeft + first + sf + 20, marginTop, mTextPaint);

//            画出暂停两个字
            int stopMarginTop = getHeight() - getResources().getDimensionPixelOffset(R.dimen.x94);
            mTextPaint.setTextSize(getResources().getDimensionPixelOffset(R.dimen.x28));
            int stopWidth = measureTextWidth("暂停", mTextPaint);
            int stopHeight = measureTextHeight("暂停", mTextPaint);
            // The pause hit area spans the label's width and runs from the count baseline down to
            // the pause baseline, so the tap target covers the band between the two lines.
            mRect = new Rect(getWidth() / 2 - stopWidth / 2 , marginTop, getWidth() / 2 + stopWidth / 2, stopMarginTop);
            canvas.drawText("暂停", getWidth() / 2 - stopWidth / 2, stopMarginTop, mTextPaint);
        } else if (mCurrentStatus == STATUS_PAUSE) {
            // 画出继续两个字
            mTextPaint.setTextSize(getResources().getDimensionPixelOffset(R.dimen.x48));
            int textHeight = measureTextHeight("继续", mTextPaint);
            int textWith = measureTextWidth("继续", mTextPaint);
            int textX = getWidth() / 2 - textWith / 2;
            int textY = getHeight() / 2 + textHeight / 2;
            // Same centring as the start label, with the resume text.
            mRect = new Rect(textX, getHeight() / 2 - textHeight / 2, getWidth() / 2 + textWith / 2, textY);
            canvas.drawText("继续", textX, textY, mTextPaint);
        } else if (mCurrentStatus == STATUS_SUBMIT) {
            // 画出提交两个字
            mTextPaint.setTextSize(getResources().getDimensionPixelOffset(R.dimen.x48));
            int textHeight = measureTextHeight("提交", mTextPaint);
            int textWith = measureTextWidth("提交", mTextPaint);
            int textX = getWidth() / 2 - textWith / 2;
            int textY = getHeight() / 2 + textHeight / 2;
            // Same centring as the start label, with the submit text.
            mRect = new Rect(textX, getHeight() / 2 - textHeight / 2, getWidth() / 2 + textWith / 2, textY);
            canvas.drawText("提交", textX, textY, mTextPaint);
        }
    }

    /**
     * Built in a field initialiser, which runs after the View super constructor has set the
     * context, so getContext() already works here; its listener drives the state machine.
     */
    private GestureDetectorCompat mGestureDetectorCompat = new GestureDetectorCompat(getContext(), new GestureDetector.OnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true on down lets the detector see the rest of the gesture and report
            // single taps.
            return true;
        }

        @Override
        public void onShowPress(MotionEvent e) {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            int x = (int) e.getX();
            int y = (int) e.getY();
            // Transitions on a tap inside mRect: start goes to submit if the arc is already full,
            // else to running, and then calls start(); running goes to pause; pause resumes to
            // submit or running without a callback; submit calls submit() and keeps its state.
            if (mRect != null && mRect.contains(x, y) && mCurrentStatus == STATUS_START) {
                if (endAngle == 360) {
                    setCurrentStatus(STATUS_SUBMIT);
                } else {
                    setCurrentStatus(STATUS_RUNNING);
                }
                if (mProgressListener != null) {
                    mProgressListener.start();
                }
            } else if (mRect != null && mRect.contains(x, y) && mCurrentStatus == STATUS_RUNNING) {
                setCurrentStatus(STATUS_PAUSE);
            } else if (mRect != null && mRect.contains(x, y) && mCurrentStatus == STATUS_PAUSE) {
                if (endAngle == 360) {
                    setCurrentStatus(STATUS_SUBMIT);
                } else {
                    setCurrentStatus(STATUS_RUNNING);
                }
            } else if (mRect != null && mRect.contains(x, y) && mCurrentStatus == STATUS_SUBMIT) {
                if (mProgressListener != null) {
                    mProgressListener.submit();
                }
            }
            // Every tap is reported as consumed, even one outside the label.
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    });

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // All touches go to the detector; its result decides whether the view keeps receiving the
        // rest of the gesture.
        return mGestureDetectorCompat.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpec = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpec = MeasureSpec.getSize(heightMeasureSpec);

        // Each side is sized on its own by the two helpers below.
        int resultW = getViewWidth(widthMode, widthSpec);
        int resultH = getViewHeight(heightMode, heightSpec);
        setMeasuredDimension(resultW, resultH);
    }

    public int getViewWidth(int widthMode, int widthSpec) {
        int result = 0;
        switch (widthMode) {
            // AT_MOST and UNSPECIFIED both use the default size without comparing it to widthSpec;
            // only EXACTLY takes the given size.
            case MeasureSpec.AT_MOST:
                result = mDefaultWidth;
                break;
            case MeasureSpec.EXACTLY:
                result = widthSpec;
                break;
            case MeasureSpec.UNSPECIFIED:
                result = mDefaultWidth;
                break;
        }
        return result;
    }

    public int getViewHeight(int heightMode, int heightSpec) {
        int result = 0;
        switch (heightMode) {
            case MeasureSpec.AT_MOST:
                // Same rule as getViewWidth, using the default height.
                result = mDefaultHeight;
                break;
            case MeasureSpec.EXACTLY:
                result = heightSpec;
                break;
            case MeasureSpec.UNSPECIFIED:
                result = mDefaultHeight;
                break;
        }
        return result;
    }

    /**
     * Height of the tight glyph bounds rather than the font's line height, so it varies with the
     * characters measured.
     */
    private int measureTextHeight(String text, Paint paint) {
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.height();
    }

    private int measureTextWidth(String text, Paint paint) {
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.width();
    }

    public void startAnimation() {
        // Configured only on the first call; later calls start the same animator again from 0.
        if (mValueAnimator == null) {
            mValueAnimator = new ValueAnimator();
            mValueAnimator.setIntValues(0, 360);
            mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    startAngle = value;
                    // postInvalidate requests a redraw and may be called from any thread.
                    postInvalidate();
                }
            });
            // Infinite restart with a linear interpolator gives a steady spin of one turn per 2000
            // ms.
            mValueAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mValueAnimator.setRepeatMode(ValueAnimator.RESTART);
            mValueAnimator.setInterpolator(new LinearInterpolator());
            mValueAnimator.setDuration(2000);
        }

        mValueAnimator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes the spin on reattach only in states other than start and pause, the same rule
        // setCurrentStatus applies, and only if an animator was ever created.
        if (mValueAnimator != null && mCurrentStatus != STATUS_START && mCurrentStatus != STATUS_PAUSE
                && !mValueAnimator.isRunning()) {
            mValueAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mValueAnimator != null) {
            // Cancelling stops update callbacks while detached; startAngle keeps its last value.
            mValueAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    public void endAnimation() {
        if (mValueAnimator != null) {
            // Does nothing if the animator was never created.
            mValueAnimator.end();
        }
    }

    public void setCurrentStatus(int status) {
        mCurrentStatus = status;
        // Start and pause stop the spin; any other value starts it unless it is already running.
        // The view is redrawn either way.
        if (mCurrentStatus == STATUS_START || mCurrentStatus == STATUS_PAUSE) {
            endAnimation();
        } else {
            if (mValueAnimator == null || !mValueAnimator.isRunning()) {
                startAnimation();
            }
        }
        postInvalidate();
    }

    public int getCurrentStatus() {
        return mCurrentStatus;
    }

    public void setTotalCount(int totalCount) {
        mTotalCount = totalCount;
        if (mTotalCount != 0) {
            // The sweep is finish/total of a full turn, truncated: 3 of 8 gives 135, 7 of 8 gives
            // 315, and 8 of 8 gives 360, which moves a running view to submit. With a total of
            // zero nothing is recomputed, so endAngle keeps its old value.
            endAngle = (int) (360.0f * mFinishCount / mTotalCount);
            if (mCurrentStatus == STATUS_RUNNING && endAngle == 360) {
                setCurrentStatus(STATUS_SUBMIT);
            }
            postInvalidate();
        }
    }

    public void setFinishCount(int finishCount) {
        mFinishCount = finishCount;
        if (mTotalCount != 0) {
            // Same computation as setTotalCount, so the counts may be set in either order; a
            // finish count above the total gives more than 360 and no switch to submit.
            endAngle = (int) (360.0f * mFinishCount / mTotalCount);
            if (mCurrentStatus == STATUS_RUNNING && endAngle == 360) {
                setCurrentStatus(STATUS_SUBMIT);
            }
            postInvalidate();
        }
    }

    /**
     * Called from taps on the label: start() when leaving the start state, and submit() on each
     * tap in the submit state.
     */
    public interface ProgressViewListener {
        void start();
        void submit();
    }
}
