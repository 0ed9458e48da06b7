/*
 * Builds a full-screen translucent popup with a button row and three wheels for year, month and
 * day, each backed by a string list. Years run from FIRST_YEAR to ten past the current year, and
 * months run 01 to 12. updateDays rebuilds the day list whenever the year or month wheel moves, so
 * it always matches that month's length. onClick reads the wheel positions as indexes into these
 * lists to get the strings it passes on. Call show with a view already in a window; every button
 * or backdrop tap dismisses.
 */
package com.bririlia.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bririlia.widgets.wheelview.OnWheelChangedListener;
import com.bririlia.widgets.wheelview.WheelView;
import com.bririlia.widgets.wheelview.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Bottom popup with year, month and day wheels, starting at today. Confirm hands the date to the
 * listener as "yyyy", "MM", "dd"; cancel or a tap on the backdrop closes it.
 */
public class SelectDatePopupWindow extends PopupWindow implements View.OnClickListener {

    public interface OnDataListener {
        void onClick(String year, String month, String day);
    }

    /**
     * Year wheel index i stands for FIRST_YEAR + i, both when seeding the wheel and when
     * updateDays rebuilds the month.
     */
    private static final int FIRST_YEAR = 1990;

    private final Context mContext;
    private final WheelView mYear, mMonth, mDay;
    private final View mRoot, mConfirm;
    private final List<String> mYears = new ArrayList<>(), mMonths = new ArrayList<>(), mDays = new ArrayList<>();
    private OnDataListener mDataListener;

    public SelectDatePopupWindow(Context context) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mContext = context;
        float density = context.getResources().getDisplayMetrics().density;
        Calendar today = Calendar.getInstance();
        // If the current year is Y, this gives Y − FIRST_YEAR + 11 entries, ending at Y + 10.
        for (int y = FIRST_YEAR; y <= today.get(Calendar.YEAR) + 10; y++) mYears.add(String.valueOf(y));
        for (int m = 1; m <= 12; m++) mMonths.add(twoDigits(m));

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.BOTTOM);
        // The root covers the screen, so a tap on the dimmed area reaches onClick and, since it
        // isn't the confirm button, only dismisses.
        root.setOnClickListener(this);
        mRoot = root;
        LinearLayout buttons = new LinearLayout(context);
        buttons.setBackgroundColor(0xfff8f8f8);
        // Clickable containers take taps that miss a button or wheel, so they don't reach the root
        // and close the popup.
        buttons.setClickable(true);
        TextView cancel = button(context, "取消", density);
        TextView confirm = button(context, "确定", density);
        mConfirm = confirm;
        buttons.addView(cancel);
        View space = new View(context);
        // A zero-width spacer with weight 1 pushes cancel to the left edge and confirm to the
        // right.
        buttons.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        buttons.addView(confirm);
        root.addView(buttons);
        LinearLayout wheels = new LinearLayout(context);
        wheels.setBackgroundColor(Color.WHITE);
        wheels.setClickable(true);
        mYear = wheel(context, wheels);
        mMonth = wheel(context, wheels);
        mDay = wheel(context, wheels);
        root.addView(wheels);

        mYear.setViewAdapter(new ArrayWheelAdapter<>(context, mYears));
        mMonth.setViewAdapter(new ArrayWheelAdapter<>(context, mMonths));
        mYear.setCurrentItem(today.get(Calendar.YEAR) - FIRST_YEAR);
        // Calendar.MONTH is 0-based, which matches the index into mMonths.
        mMonth.setCurrentItem(today.get(Calendar.MONTH));
        // The days must be built before today's day is selected, because the day wheel has no
        // adapter until now. mDays starts empty, so the length check here never returns early.
        updateDays();
        mDay.setCurrentItem(today.get(Calendar.DAY_OF_MONTH) - 1);
        // One listener serves both wheels; a year change matters too, for February in leap years.
        OnWheelChangedListener dayCount = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateDays();
            }
        };
        mYear.addChangingListener(dayCount);
        mMonth.addChangingListener(dayCount);

        setContentView(root);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x88000000));
    }

    private TextView button(Context context, String text, float density) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(0xff38a2f0);
        button.setPadding((int) (16 * density), (int) (12 * density), (int) (16 * density), (int) (12 * density));
        button.setOnClickListener(this);
        return button;
    }

    private WheelView wheel(Context context, LinearLayout parent) {
        WheelView wheel = new WheelView(context);
        wheel.setVisibleItems(5);
        // Equal weights split the row into three equal columns.
        parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** Fits the day wheel to the chosen month's length, keeping the day where it can. */
    private void updateDays() {
        Calendar month = Calendar.getInstance();
        // clear() drops the current time fields, so only the year, month and day 1 set next count.
        month.clear();
        month.set(FIRST_YEAR + mYear.getCurrentItem(), mMonth.getCurrentItem(), 1);
        int length = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        // A matching length means the current adapter still fits, so the selected day is left
        // alone.
        if (length == mDays.size()) return;
        // Keeps the selected day, clamped to the new last day. For example, the 31st moved to
        // February of a non-leap year gives index 27, the 28th.
        int day = Math.min(mDay.getCurrentItem(), length - 1);
        mDays.clear();
        for (int d = 1; d <= length; d++) mDays.add(twoDigits(d));
        // A new adapter is set because the list changed size; the clamped index is restored
        // afterwards.
        mDay.setViewAdapter(new ArrayWheelAdapter<>(mContext, mDays));
        mDay.setCurrentItem(day);
    }

    private static String twoDigits(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    public void setDataListener(OnDataListener listener) {
        mDataListener = listener;
    }

    public void show(View view) {
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // Only the confirm button reports; cancel and the backdrop fall through to dismiss.
        if (v == mConfirm && mDataListener != null) {
            mDataListener.onClick(mYears.get(mYear.getCurrentItem()), mMonths.get(mMonth.getCurrentItem()),
                    mDays.get(mDay.getCurrentItem()));
        }
        dismiss();
    }
}
