/*
 * Titleless dialog built in code: the current water level, decimal inputs for tank length and
 * width, a result line and a calculate button. setLevel stores the level used in the product and
 * shows it with two decimals; the constructor calls it with 0, so the label is never blank. The
 * button multiplies length × width × level, and an empty or unparsable field shows a prompt
 * instead. setLocation shifts the window, adding up offsets across calls.
 */
package com.bririlia.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

/**
 * Water-volume calculator of a water-level device: the tank's length and width (m) times the
 * reported water level (m) give the water it holds in m³ (tonnes).
 */
public class CalculateWaterDialog extends Dialog implements View.OnClickListener {

    /**
     * Level in metres, read only in onClick, so a later setLevel changes the next result without
     * the sizes being typed again.
     */
    private float mLevel;
    /**
     * Running sum of every dy passed to setLocation; the window moves by half of it.
     */
    private int mOffset;
    private final TextView mLevelText, mResult, mCalculate;
    private final EditText mLength, mWidth;

    public CalculateWaterDialog(Context context) {
        super(context);
        // Has to come before setContentView, since window features can't be requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(context);
        title.setText("水量计算");
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER);
        root.addView(title);
        mLevelText = new TextView(context);
        root.addView(mLevelText);
        mLength = number(context, "水池长度（米）");
        root.addView(mLength);
        mWidth = number(context, "水池宽度（米）");
        root.addView(mWidth);
        mResult = new TextView(context);
        root.addView(mResult);
        mCalculate = new TextView(context);
        mCalculate.setText("计算");
        mCalculate.setTextColor(0xff38a2f0);
        mCalculate.setGravity(Gravity.CENTER);
        mCalculate.setPadding(pad, pad / 2, pad, pad / 2);
        mCalculate.setOnClickListener(this);
        root.addView(mCalculate);
        setContentView(root);
        setLevel(0);
    }

    private static EditText number(Context context, String hint) {
        EditText editText = new EditText(context);
        editText.setHint(hint);
        // The decimal flag allows values such as 2.5; without the signed flag, the keyboard offers
        // no minus sign.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        return editText;
    }

    public void setLevel(float level) {
        mLevel = level;
        // A fixed locale keeps the two-decimal format the same whatever the device's language.
        mLevelText.setText(String.format(Locale.CHINA, "当前水位：%.2f 米", level));
    }

    /** Moves the dialog up by dy px (a keyboard opening), or down for a negative dy. */
    public void setLocation(int dy) {
        mOffset += dy;
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Example: dy 600 gives an offset of 600 and y = −300; a later dy of −600 brings the
        // offset and y back to 0.
        params.y = -mOffset / 2;
        getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        try {
            float length = Float.parseFloat(mLength.getText().toString());
            float width = Float.parseFloat(mWidth.getText().toString());
            // Example: 4 m × 2.5 m at a level of 1.2 m shows 12.00.
            mResult.setText(String.format(Locale.CHINA, "水量：%.2f 立方米（吨）", length * width * mLevel));
        } catch (NumberFormatException e) {
            // Float.parseFloat throws NumberFormatException for empty text or stray characters,
            // which lands here.
            mResult.setText("请输入水池的长度和宽度");
        }
    }
}
