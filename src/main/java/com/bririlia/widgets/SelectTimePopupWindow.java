/*
 * Shows a bottom-anchored, full-screen popup with three wheels: hours 00 to 23, a fixed ":"
 * separator, and minutes 00 to 59. The constructor fills the three lists, reads the text sizes,
 * configures the window, and then builds one adapter per wheel over those same lists. Change
 * listeners on the hour and minute wheels keep selectLeft and selectRight in step with the wheels.
 * They also call setTextViewSize, which enlarges the visible text matching the selection and
 * shrinks the rest. The confirm button hands both strings to the listener, and every click handled
 * here dismisses the window.
 */
package com.bririlia.widgets;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bririlia.R;
import com.bririlia.widgets.wheelview.OnWheelChangedListener;
import com.bririlia.widgets.wheelview.OnWheelScrollListener;
import com.bririlia.widgets.wheelview.WheelView;
import com.bririlia.widgets.wheelview.adapter.MyAbstractWheelTextAdapter;

import java.util.ArrayList;

public class SelectTimePopupWindow extends PopupWindow implements View.OnClickListener {

    /**
     * Holds the hour text currently selected, such as "09". It starts as the first list entry, so
     * an untouched wheel reports "00".
     */
    private String selectLeft;
    private String selectRight;
    /**
     * The centre list only ever holds the single ":" entry, so the middle wheel cannot scroll to
     * another value.
     */
    private ArrayList<String> centreList = new ArrayList<String>();
    private ArrayList<String> leftList = new ArrayList<String>();
    private ArrayList<String> rightList = new ArrayList<String>();
    private MyCalendarTextAdapter leftAdapter;
    private MyCalendarTextAdapter rightAdapter;
    private onTimeChangeListener listener;
    private int maxTextSize;
    private int minTextSize;

    public SelectTimePopupWindow(Context context) {
        super(context);

        View view = View.inflate(context, R.layout.popupwindow_select_time, null);
        WheelView mCentreWheelView = (WheelView) view.findViewById(R.id.wv_device);
        final WheelView mLeftWheelView = (WheelView) view.findViewById(R.id.wv_hour);
        final WheelView mRightWheelView = (WheelView) view.findViewById(R.id.wv_minute);
        TextView mSure = (TextView) view.findViewById(R.id.btn_sure);
        TextView mCancel = (TextView) view.findViewById(R.id.btn_cancel);
        LinearLayout mPopUpWindow = (LinearLayout) view.findViewById(R.id.ly_myinfo_changeaddress);

        // These fresh lists replace the field initializers, and initData fills them, so the
        // adapters built below must be created after this point to see the filled lists.
        centreList = new ArrayList<String>();
        leftList = new ArrayList<String>();
        rightList = new ArrayList<String>();
       
        initData();
        // The sizes are read before any adapter is built, because each adapter receives them at
        // construction.
        maxTextSize = context.getResources().getDimensionPixelSize(R.dimen.x36);
        minTextSize = context.getResources().getDimensionPixelSize(R.dimen.x30);

        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // Semi-opaque black fills the full-screen window behind the picker panel, dimming the
        // screen beneath it.
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        this.setBackgroundDrawable(dw);
        // Relative Y goes from 1.0 to 0.0 of the panel's own height, so the panel slides up from
        // below its final position over 200 ms.
        TranslateAnimation mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        mShowAction.setDuration(200);
        mPopUpWindow.setAnimation(mShowAction);
        mSure.setOnClickListener(this);
        mCancel.setOnClickListener(this);
        // Clicks on the panel layout also reach onClick, which dismisses the window.
        mPopUpWindow.setOnClickListener(this);

        MyCalendarTextAdapter centreAdapter = new MyCalendarTextAdapter(context, centreList, 0, maxTextSize, minTextSize);
        mCentreWheelView.setVisibleItems(5);
        mCentreWheelView.setViewAdapter(centreAdapter);
        mCentreWheelView.setCurrentItem(0);

        leftAdapter = new MyCalendarTextAdapter(context, leftList, 0, maxTextSize, minTextSize);
        mLeftWheelView.setVisibleItems(5);
        mLeftWheelView.setViewAdapter(leftAdapter);
        mLeftWheelView.setCurrentItem(0);
        // Fires as the wheel's current item changes. The selected hour is taken from leftList at
        // the new index, and text sizes are refreshed so the matching entry becomes large.
        mLeftWheelView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) leftAdapter.getItemText(wheel.getCurrentItem());
                selectLeft = currentText;
                selectLeft = leftList.get(mLeftWheelView.getCurrentItem());
                setTextViewSize(currentText, leftAdapter);
            }
        });
        mLeftWheelView.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) leftAdapter.getItemText(wheel.getCurrentItem());
                setTextViewSize(currentText, leftAdapter);
            }
        });

        rightAdapter = new MyCalendarTextAdapter(context, rightList, 0, maxTextSize, minTextSize);
        mRightWheelView.setVisibleItems(5);
        mRightWheelView.setViewAdapter(rightAdapter);
        mRightWheelView.setCurrentItem(0);
        // Does the same as the hour wheel, using rightList and rightAdapter, so selectRight tracks
        // the minute wheel.
        mRightWheelView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) rightAdapter.getItemText(wheel.getCurrentItem());
                selectRight = currentText;
                selectRight = rightList.get(mRightWheelView.getCurrentItem());
                setTextViewSize(currentText, rightAdapter);
            }
        });
        mRightWheelView.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) rightAdapter.getItemText(wheel.getCurrentItem());
                setTextViewSize(currentText, rightAdapter);
            }
        });
    }

    public void show(View view) {
        // Anchors at the bottom of the window that holds the given view, with no offset.
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Single-digit values get a leading zero, so i = 7 gives "07" and i = 12 gives "12". This
     * makes 24 hour strings and 60 minute strings.
     */
    private void initData() {
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                leftList.add("0" + String.valueOf(i));
            } else {
                leftList.add(String.valueOf(i));
            }
        }
        selectLeft = leftList.get(0);

        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                rightList.add("0" + String.valueOf(i));
            } else {
                rightList.add(String.valueOf(i));
            }
        }
        selectRight = rightList.get(0);

        centreList.add(":");
        
    }

    public interface onTimeChangeListener {
        public void onClick(String leftSelect, String rightSelect);
    }

    public void setOnTimeChangeListener(onTimeChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_sure) {
            if (listener != null) {
                listener.onClick(selectLeft, selectRight);
            }
        } else if (v.getId() == R.id.ly_myinfo_changeaddress) {
            dismiss();
        }
        dismiss();
    }

    private class MyCalendarTextAdapter extends MyAbstractWheelTextAdapter {

        ArrayList<String> list;

        private MyCalendarTextAdapter(Context context, ArrayList<String> list, int currentItem, int maxsize, int minsize) {
            // The base adapter receives the item layout, the current item and the max and min
            // sizes; tempValue names the text view inside each item.
            super(context, R.layout.popupwindow_item, 0, currentItem, maxsize, minsize);
            this.list = list;
            setItemTextResource(R.id.tempValue);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            View view = super.getItem(index, cachedView, parent);
            return view;
        }

        @Override
        public int getItemsCount() {
            return list.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            // Appending an empty string turns the list entry into a new String for the
            // CharSequence return type.
            return list.get(index) + "";
        }

    }

    /**
     * Walks the views returned by the adapter's getTestViews and casts each to TextView. A view
     * whose text equals the selected text gets maxTextSize in pixels, and every other view gets
     * minTextSize. For example, selecting "08" makes only views showing "08" large. Because each
     * wheel's entries are unique, at most the views showing that one value are enlarged.
     */
    private void setTextViewSize(String curriteItemText, MyAbstractWheelTextAdapter adapter) {
        ArrayList<View> arrayList = adapter.getTestViews();
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            TextView textView = (TextView) arrayList.get(i);
            String currentText = textView.getText().toString();
            if (curriteItemText.equals(currentText)) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize);
            } else {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, minTextSize);
            }
        }
    }
}
