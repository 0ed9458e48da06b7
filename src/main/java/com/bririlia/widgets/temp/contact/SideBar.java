/*
 * Draws the letters A–Z and "#" in equal-height rows and turns a finger's vertical position into a
 * letter. onSizeChanged sets the row height that both onDraw and the touch hit test use. Moving
 * onto a new row highlights its letter, notifies the OnLettersChangedListener and shows the letter
 * in the bound TextView. Lifting or cancelling the touch clears the highlight and hides that
 * TextView. XML attributes, read once in init, override the defaults.
 */
package com.bririlia.widgets.temp.contact;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bririlia.R;

public class SideBar extends View {

    /**
     * Shared by every SideBar instance; its length sets the row count, and an entry's index is
     * what mSelectedID stores.
     */
    public static String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P",
            "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    //字母默认普通颜色
    private final int DEFAULT_LETTERS_NORMAL_COLOR = Color.BLACK;

    //字母默认选中颜色
    private final int DEFAULT_LETTERS_SELECTED_COLOR = Color.RED;

    //字母默认的字号
    private final int DEFAULT_LETTERS_SIZE = 12;

    private final int DEFAULT_SELECTED_ID = -1;

    private final Drawable DEFAULT_NORMAL_BACKGROUND = new ColorDrawable(Color.TRANSPARENT);

    private final Drawable DEFAULT_PRESS_BACKGROUND = getResources().getDrawable(R.drawable.press_bg);

    /**
     * Index into letters of the highlighted row, or -1 when none is highlighted.
     */
    private int mSelectedID = -1;

    private int mWidth;

    private int mHeight;

    /**
     * Row height from integer division: a 540 px view gives 540 / 27 = 20.
     */
    private int mSingleHeight;

    private Context mContext;

    private Paint mPaint = new Paint();

    private float mLettersSize = 12;

    private int mLettersNormalColor = Color.BLACK;

    private int mLetterSelectedColor = Color.RED;

    private Drawable mNormalBackground = DEFAULT_NORMAL_BACKGROUND;

    private Drawable mPressBackground = DEFAULT_PRESS_BACKGROUND;

    private TextView mBindTextView;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;

        // If reading the attributes fails, the error is logged and the view keeps its field
        // defaults.
        try {
            init(attrs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化
     *
     * @param attrs
     */
    private void init(AttributeSet attrs) {
        // TypedArray indices follow the declared order of R.styleable.SideBar, so indices 0 to 4
        // must match it.
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.SideBar);

        //字体大小
        mLettersSize = typedArray.getDimension(0, DEFAULT_LETTERS_SIZE);

        //字体正常颜色
        mLettersNormalColor = typedArray.getColor(1, DEFAULT_LETTERS_NORMAL_COLOR);

        //字体选中颜色
        mLetterSelectedColor = typedArray.getColor(2, DEFAULT_LETTERS_SELECTED_COLOR);

        //控件正常显示背景
        if (typedArray.getDrawable(3) != null) {
            // Replaces the default only when the attribute is set, because getDrawable returns
            // null for a missing one.
            mNormalBackground = typedArray.getDrawable(3);
        }

        //控件焦点(手指或鼠标移动过去)显示背景
        if (typedArray.getDrawable(4) != null) {
            mPressBackground = typedArray.getDrawable(4);
        }

        typedArray.recycle();
    }

    /**
     * 绑定TextView
     *
     * @param textView
     */
    public void bindTextView(TextView textView) {
        // Passing null stops the letter popup.
        mBindTextView = textView;
    }


    /**
     * view大小改变时调用
     *
     * @param w
     * @param h
     * @param oldw
     * @param oldh
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
        mSingleHeight = mHeight / letters.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (int i = 0; i < letters.length; i++) {

            // The paint is reset after each letter, so these settings are applied again on every
            // pass.
            mPaint.setAntiAlias(true);
            mPaint.setTextSize(mLettersSize);
            mPaint.setTextAlign(Paint.Align.CENTER);

            // choose选中
            if (i == mSelectedID) {
                mPaint.setColor(mLetterSelectedColor);
            } else {
                mPaint.setColor(mLettersNormalColor);
            }

            float xPos = mWidth / 2;
            // Puts the baseline 70% of the way down its row: with 20 px rows and no padding,
            // letter 2 sits at 20 * 2.7 = 54.
            float yPos = mSingleHeight * (i + 0.7f) + getPaddingTop();

            canvas.drawText(letters[i], xPos, yPos, mPaint);

            mPaint.reset();
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // ACTION_UP and ACTION_CANCEL clear the selection. Every other action goes through the
        // hit test.
        switch (event.getAction()) {

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // With -1, the next touch on any row counts as a change.
                mSelectedID = -1;
                invalidate();
                if (mBindTextView != null) {
                    mBindTextView.setVisibility(View.INVISIBLE);
                }
                break;

            default:
                int oldChoose = mSelectedID;
                // Subtracts the top padding and uses the row height from onDraw. For example, y=100
                // with no padding and 20 px rows gives 100/20 = 5, which is "F".
                int newChoose = (int) ((event.getY() - getPaddingTop()) / mSingleHeight);

                // The listener and TextView are updated only when the row changes, so moving
                // within one row fires nothing.
                if (oldChoose != newChoose) {

                    // Touches above the first row or below the last are ignored and keep the
                    // previous selection.
                    if (newChoose >= 0 && newChoose < letters.length) {

                        if (mOnLettersChangedListener != null) {
                            mOnLettersChangedListener.onLettersChanged(letters[newChoose]);
                        }

                        if (mBindTextView != null) {
                            mBindTextView.setText(letters[newChoose]);
                            mBindTextView.setVisibility(View.VISIBLE);
                        }

                        mSelectedID = newChoose;
                        invalidate();
                    }
                }
                break;
        }

        // Every event is consumed, so later moves in the gesture keep reaching this view.
        return true;
    }

    private OnLettersChangedListener mOnLettersChangedListener;

    public void setOnLettersChangedListener(OnLettersChangedListener onLettersChangedListener) {
        mOnLettersChangedListener = onLettersChangedListener;
    }

    /**
     * Receives the string from letters for the row just entered, such as "A" or "#".
     */
    public interface OnLettersChangedListener {
        public void onLettersChanged(String letter);
    }

}
