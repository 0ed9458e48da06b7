package com.bririlia.widgets.wheelview.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Text wheel adapter that draws the item at currentItem in maxTextSize and the others in
 * minTextSize (px), and keeps the item TextViews it has made (getTestViews) so the owner can
 * resize them as the selection moves.
 */
public abstract class MyAbstractWheelTextAdapter extends AbstractWheelTextAdapter {

    private final int currentItem;
    private final int maxTextSize;
    private final int minTextSize;
    private final ArrayList<View> textViews = new ArrayList<>();

    protected MyAbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource,
                                         int currentItem, int maxTextSize, int minTextSize) {
        super(context, itemResource, itemTextResource);
        this.currentItem = currentItem;
        this.maxTextSize = maxTextSize;
        this.minTextSize = minTextSize;
    }

    @Override
    public abstract int getItemsCount();

    @Override
    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        View view = super.getItem(index, convertView, parent);
        TextView textView = view == null ? null : getTextView(view);
        if (textView != null) {
            if (!textViews.contains(textView)) textViews.add(textView);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, index == currentItem ? maxTextSize : minTextSize);
        }
        return view;
    }

    public ArrayList<View> getTestViews() {
        return textViews;
    }
}
