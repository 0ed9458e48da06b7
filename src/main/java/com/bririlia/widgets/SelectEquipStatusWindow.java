/*
 * Shows a full-screen popup with a wheel for picking one of two fixed equipment status strings,
 * and passes the chosen string to a registered listener. The constructor inflates the layout, then
 * init wires the clicks and reads the text sizes, then initData builds the list and the wheel
 * adapter. That order matters because initData uses the wheel and the sizes that init sets. On
 * confirm, the wheel's current index is looked up in the same list the adapter displays.
 */
package com.bririlia.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bririlia.R;
import com.bririlia.widgets.wheelview.WheelView;
import com.bririlia.widgets.wheelview.adapter.MyAbstractWheelTextAdapter;

import java.util.ArrayList;

public class SelectEquipStatusWindow extends PopupWindow implements View.OnClickListener {

    private View mView;
    private ArrayList<String> mData;
    private OnTypeSelectListener mOnTypeSelectListener;
    private WheelView mWheelView;
    private int maxTextSize;
    private int minTextSize;

    public SelectEquipStatusWindow(Context context) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mView = LayoutInflater.from(context).inflate(R.layout.popupwindow_select_equip_status, null);
        setContentView(mView);
        init(context.getResources());
        initData();
    }

    private void init(Resources resources) {
        // Focus, outside touchability and a background drawable let the window take key events and
        // outside touches; the background color is fully transparent, so it adds no tint.
        setFocusable(true); 
        setBackgroundDrawable(new ColorDrawable(0x00000000)); 
        setOutsideTouchable(true);
        mView.findViewById(R.id.select_equipment_type_cancel).setOnClickListener(this);
        mView.findViewById(R.id.select_equipment_type_confirm).setOnClickListener(this);
        // The container is registered but matches no case in onClick, so a tap inside the panel is
        // consumed there and never reaches the root view's dismiss.
        mView.findViewById(R.id.select_equipment_type_container).setOnClickListener(this);
        // A tap on the root view, meaning anywhere outside the container, dismisses the window.
        mView.setOnClickListener(this);
        mWheelView = (WheelView) mView.findViewById(R.id.select_equipment_type_wheel);

        // The larger size becomes the adapter's max text size and the smaller its min text size;
        // both must be read before initData builds the adapter.
        maxTextSize = resources.getDimensionPixelSize(R.dimen.x26);
        minTextSize = resources.getDimensionPixelSize(R.dimen.x24);
    }

    private void initData() {
        mData = new ArrayList<>();
        mData.add("正常");
        mData.add("异常");
        // Three visible rows with only two entries leave blank space around the items at the ends
        // of the wheel.
        mWheelView.setVisibleItems(3);
        mWheelView.setShadowColor(0x88FFFFFF, 0x00FFFFFF, 0x00FFFFFF);
        TemperatureAdapter temperatureAdapter = new TemperatureAdapter(mView.getContext(), mData, 0, maxTextSize, minTextSize);
        mWheelView.setViewAdapter(temperatureAdapter);
        // Index 0 is preselected, so confirming without scrolling reports the first status string.
        mWheelView.setCurrentItem(0);
    }

    @Override
    public void onClick(View v) {
        if (v == mView) {
            dismiss();
        } else {
            switch (v.getId()) {
            case R.id.select_equipment_type_cancel:
                dismiss();
                break;
            case R.id.select_equipment_type_confirm:
                // The wheel index maps directly into mData because the adapter was built on the
                // same list; with index 1 the second string is sent. Dismiss runs whether or not a
                // listener is set.
                int currentItem = mWheelView.getCurrentItem();
                if (mOnTypeSelectListener != null) {
                    String status = mData.get(currentItem);
                    mOnTypeSelectListener.onSelectFinish(status);
                }
                dismiss();
                break;
            }
        }
    }

    public void setOnTypeSelectListener(OnTypeSelectListener listener) {
        this.mOnTypeSelectListener = listener;
    }

    public interface OnTypeSelectListener {
        public void onSelectFinish(String type);
    }

    private class TemperatureAdapter extends MyAbstractWheelTextAdapter {

        ArrayList<String> list;

        /**
         * The layout id and the tempValue text view id tell the base adapter which item view to
         * inflate and where each entry's text goes.
         */
        private TemperatureAdapter(Context context, ArrayList<String> list, int currentItem, int maxsize, int minsize) {
            super(context, R.layout.popupwindow_item_center_larger, 0, currentItem, maxsize, minsize);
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
            // A null list reports zero items instead of throwing.
            return list == null ? 0 : list.size();
        }

        @Override
        public CharSequence getItemText(int index) {
            // Callers must pass an index from 0 to getItemsCount() - 1.
            return list.get(index);
        }
    }
}
