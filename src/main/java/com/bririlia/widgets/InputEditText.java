/*
 * Provides an EditText shown as a row of numLength outlined boxes, one character per box. Typed
 * characters are kept in its own text buffer instead of the widget's text. Each text change is
 * appended to that buffer and the visible text is cleared again; the delete key removes the
 * buffer's last character. onDraw paints the boxes and centers each buffered character in its box,
 * and getInputText returns the buffer.
 */
package com.bririlia.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

import com.bririlia.R;

import java.util.ArrayList;
import java.util.List;

public class InputEditText extends AppCompatEditText {

    private float rectStroke;

    private float txtSize;

    private float heightSpace;
    private float widthSpace;
    private Paint rectPaint;
    private Paint textPaint;
    private Rect textRect;

    /**
     * Buffer of entered characters, never longer than numLength.
     */
    private String text = "";
    /**
     * Box rectangles rebuilt on each draw. Entry i is the box for buffer character i.
     */
    private List<RectF> list = new ArrayList<>();
    private boolean isNumber = true;
    private int numLength = 10;
    private int textColor = Color.parseColor("#222222");
    private int rectNormalColor = Color.parseColor("#38a2f0");
    private boolean isAutoCloseKeyBoard = true;

    public InputEditText(Context context) {
        this(context, null);
    }

    public InputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Stores the color for painting the buffered characters instead of passing it to super. It is
     * applied on the next draw.
     */
    @Override
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setRectNormalColor(int rectNormalColor) {
        this.rectNormalColor = rectNormalColor;
    }



    @Override
    protected void onTextChanged(CharSequence text, int start,
                                 int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Skips calls made before field initializers have run, while text is still null.
        if (this.text != null) {
            if (this.text.length() < numLength)
                this.text += text.toString().substring(0,
                        Math.min(text.length(), numLength - this.text.length()));
            else {
                // When the buffer is full, new input is dropped and the keyboard may be closed.
                if (isAutoCloseKeyBoard)
                    closeKeyboard();
            }
            // setText("") fires onTextChanged again with empty text. This length check stops that
            // second call from clearing text again.
            if (text.toString().length() != 0)
                setText("");
        }
    }

    private void init() {
        rectPaint = new Paint();
        textPaint = new Paint(Paint.FAKE_BOLD_TEXT_FLAG);
        textRect = new Rect();
        textPaint.setAntiAlias(true);
        textPaint.setAntiAlias(true);
        setBackgroundDrawable(null);
        setLongClickable(false);
        setTextIsSelectable(false);
        setCursorVisible(false);
        textPaint.setStyle(Paint.Style.FILL);

        Resources resources = getResources();
        widthSpace = resources.getDimension(R.dimen.x8);
        heightSpace = resources.getDimension(R.dimen.x8);
        rectStroke = resources.getDimension(R.dimen.x2);
        txtSize = resources.getDimension(R.dimen.x36);
    }

    public String getInputText() {
        return text;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // The widget's own text is kept empty, so deletion is applied to the buffer instead.
        if (keyCode == KeyEvent.KEYCODE_DEL
              )
            if (text.length() != 0) {
                text = text.substring(0, text.length() - 1);
                invalidate();
            }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        rectPaint.setStyle(Paint.Style.STROKE);
        rectPaint.setStrokeWidth(rectStroke);
        textPaint.setColor(textColor);
        textPaint.setTextSize(txtSize);
        if (isNumber)
            setInputType(InputType.TYPE_CLASS_NUMBER);
        // Each box is square, sized by the height or by an equal share of the width, whichever is
        // smaller. For example, 1000×120 with 10 boxes gives min(120, 100) = 100.
        int width = Math.min(getMeasuredHeight(), getMeasuredWidth() / numLength);

        list.clear();
        for (int i = 0; i < numLength; i++) {
            rectPaint.setColor(rectNormalColor);
            // Each box is inset by widthSpace on both sides and offset down by heightSpace. With
            // side 100 and widthSpace 8, box 0 spans x 8–92 and y 8–108.
            RectF rect = new RectF(widthSpace + i * width, heightSpace,
                    width * i + width - widthSpace, width + heightSpace);
            canvas.drawRoundRect(rect, 10, 10, rectPaint);
            list.add(rect);

        }
        // The buffer never exceeds numLength, so list.get(i) always has a box.
        for (int i = 0; i < text.length(); i++) {
            textPaint.getTextBounds(text.substring(i, i + 1), 0, 1, textRect);
            // x centers the glyph's bounds horizontally. y puts the baseline half the glyph height
            // below the box's middle, which roughly centers the glyph vertically.
            canvas.drawText(text.substring(i, i + 1),
                    list.get(i).left

                            + (list.get(i).right - list.get(i).left) / 2
                            - textRect.width() / 2,
                    list.get(i).top
                            + (list.get(i).bottom - list.get(i).top) / 2
                            + textRect.height() / 2, textPaint);
        }
    }



    public void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard by this view's window token.
        imm.hideSoftInputFromWindow(InputEditText.this.getWindowToken(), 0);
    }

}
