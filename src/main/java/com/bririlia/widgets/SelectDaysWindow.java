/*
 * Full-screen popup with a cyclic wheel for picking a number of days from 1, 3, 5 and 7. The
 * constructor inflates the layout, wires the click handlers and the wheel, then builds the list.
 * The wheel's change and scroll-finish listeners enlarge the label that matches the current item
 * and shrink the rest. Confirm passes the selected raw number to OnDaySelectListener and closes
 * the window. Cancel, or a tap on the backdrop, closes it without a callback.
 */
package com.bririlia.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bririlia.R;
import com.bririlia.widgets.wheelview.OnWheelChangedListener;
import com.bririlia.widgets.wheelview.OnWheelScrollListener;
import com.bririlia.widgets.wheelview.WheelView;
import com.bririlia.widgets.wheelview.adapter.MyAbstractWheelTextAdapter;

import java.util.ArrayList;

public class SelectDaysWindow extends PopupWindow implements View.OnClickListener {

    private View mView;

    private WheelView mWheelView;
    private ArrayList<String> mData;

    private int maxTextSize;
    private int minTextSize;

    private OnDaySelectListener mOnDaySelectListener;

    public SelectDaysWindow(Context context) {
        // MATCH_PARENT on both sides makes the popup cover the screen, so its root view acts as a
        // backdrop.
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mView = LayoutInflater.from(context)
                .inflate(R.layout.popupwindow_select_equip_status, null);
        setContentView(mView);

        // init must run before initData, which uses mWheelView and the text sizes set in init.
        init(context.getResources());
        initData();
    }

    private void init(Resources resources) {
        //设置弹出窗体可获取焦点
        setFocusable(true);
        //设置弹出窗体的背景
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With the window focusable and outside-touchable, a touch outside it closes the popup.
        this.setOutsideTouchable(true);
        mView.findViewById(R.id.select_equipment_type_cancel).setOnClickListener(this);
        mView.findViewById(R.id.select_equipment_type_confirm).setOnClickListener(this);
        // The container gets a click listener with no matching case in onClick, so it consumes
        // taps and they never reach the root view, whose click would dismiss the window.
        mView.findViewById(R.id.select_equipment_type_container).setOnClickListener(this);
        mView.setOnClickListener(this);
        mWheelView = (WheelView) mView.findViewById(R.id.select_equipment_type_wheel);

        // Pixel size for the selected label and for all the others.
        maxTextSize = resources.getDimensionPixelSize(R.dimen.x24);
        minTextSize = resources.getDimensionPixelSize(R.dimen.x20);
    }

    private void initData() {
        mData = new ArrayList<>();
        // Stepping by 2 from 1 to 7 gives "1", "3", "5" and "7".
        for (int i = 1;i <= 7;i += 2) {
            mData.add(String.valueOf(i));
        }

        mWheelView.setVisibleItems(5);
        mWheelView.setCyclic(true);
        mWheelView.setShadowColor(0x88ffffff, 0x00ffffff, 0x00ffffff);
        // The adapter starts at item 0 and uses the same two sizes that setTextViewSize applies.
        final TemperatureAdapter temperatureAdapter = new TemperatureAdapter(mView.getContext(), mData, 0, maxTextSize, minTextSize);
        mWheelView.setViewAdapter(temperatureAdapter);
        mWheelView.setCurrentItem(0);

        // 设置监听器
        mWheelView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Resizes the labels whenever the current item changes, using the adapter's
                // display text for the new item.
                String currentText = (String) temperatureAdapter.getItemText(wheel.getCurrentItem());
                setTextViewSize(currentText, temperatureAdapter);
            }
        });

        mWheelView.addScrollingListener(new OnWheelScrollListener() {
            // 滚动开始
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            // 滚动结束
            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Resizes again when a scroll settles, so the item the wheel stops on ends up
                // enlarged.
                String currentText = (String) temperatureAdapter.getItemText(wheel.getCurrentItem());
                setTextViewSize(currentText, temperatureAdapter);
            }
        });
    }

    /**
     * 选中后字体变化
     * @param currentItemText 选中item的文本内容
     * @param adapter  适配器
     */
    private void setTextViewSize(String currentItemText, TemperatureAdapter adapter) {
        // Walks the label views the adapter exposes and sets each size in pixels: the one whose
        // text equals the selected item's text gets maxTextSize, and every other one gets
        // minTextSize.
        ArrayList<View> arrayList = adapter.getTestViews();
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            TextView textvew = (TextView) arrayList.get(i);
            String currentText = textvew.getText().toString();
            if (currentItemText.equals(currentText)) {
                textvew.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize);
            } else {
                textvew.setTextSize(TypedValue.COMPLEX_UNIT_PX, minTextSize);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // A tap on the root, the area around the content, closes the window.
        if (v == mView) {
            dismiss();
        } else {
            switch (v.getId()) {
                case R.id.select_equipment_type_cancel:
                    dismiss();
                    break;
                case R.id.select_equipment_type_confirm:
                    // Reads the raw entry from mData, so for index 2 the listener gets "5",
                    // without the suffix shown on the wheel; the window closes whether or not a
                    // listener is set.
                    int currentItem = mWheelView.getCurrentItem();
                    if (mOnDaySelectListener != null) {
                        String status = mData.get(currentItem);
                        mOnDaySelectListener.onSelectFinish(status);
                    }

                    dismiss();
                    break;
            }
        }
    }

    public void setOnDaySelectListener(OnDaySelectListener l) {
        mOnDaySelectListener = l;
    }

    private class TemperatureAdapter extends MyAbstractWheelTextAdapter {
        ArrayList<String> list;

        private TemperatureAdapter(Context context,
                                   ArrayList<String> list, int currentItem, int maxsize, int minsize) {
            super(context, R.layout.popupwindow_item_center_middle, 0, currentItem, maxsize, minsize);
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
            // Null-safe count; with a null or empty list the wheel has no items.
            return list == null ? 0 : list.size();
        }

        @Override
        public CharSequence getItemText(int index) {
            // The display text is the entry plus a days-later suffix, e.g. "3" shows as 3天后; the
            // index must be within the list.
            return list.get(index) + "天后";
        }

    }

    /**
     * Receives the raw selected value, e.g. "7", as a string.
     */
    public interface OnDaySelectListener {
        void onSelectFinish(String selectedValue);
    }
}
