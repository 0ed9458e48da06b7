/*
 * Supplies text item views to a wheel: subclasses give the item count and each item's text, and
 * getItem puts that text into a recycled or newly created view. Registered observers, such as the
 * one a wheel registers in setViewAdapter, hear of changes through notifyDataChangedEvent.
 */
package com.bririlia.widgets.wheelview.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel adapter whose items are texts. Items come from the layout itemResource (the text in its
 * view itemTextResource, or the layout itself when that is 0); with no layout each item is a
 * plain centred TextView.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    /** No item layout: items are TextViews made here. */
    public static final int TEXT_VIEW_ITEM_RESOURCE = -1;

    protected Context context;
    protected LayoutInflater inflater;
    protected int itemResource;
    protected int itemTextResource;
    private final List<DataSetObserver> observers = new ArrayList<>();

    protected AbstractWheelTextAdapter(Context context) {
        this(context, TEXT_VIEW_ITEM_RESOURCE, 0);
    }

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        this.itemResource = itemResource;
        this.itemTextResource = itemTextResource;
        inflater = LayoutInflater.from(context);
    }

    protected abstract CharSequence getItemText(int index);

    public void setItemTextResource(int itemTextResource) {
        this.itemTextResource = itemTextResource;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // Out-of-range indexes give null, for which WheelView falls back to getEmptyItem; a null
        // text shows as empty.
        if (index < 0 || index >= getItemsCount()) return null;
        if (convertView == null) convertView = newView(parent);
        TextView textView = getTextView(convertView);
        if (textView != null) {
            CharSequence text = getItemText(index);
            textView.setText(text == null ? "" : text);
        }
        return convertView;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        if (convertView == null) convertView = newView(parent);
        TextView textView = getTextView(convertView);
        if (textView != null) textView.setText("");
        return convertView;
    }

    private View newView(ViewGroup parent) {
        // Inflated without attaching to the parent, because the wheel adds the view itself with
        // its own layout params.
        if (itemResource != TEXT_VIEW_ITEM_RESOURCE) return inflater.inflate(itemResource, parent, false);
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.DKGRAY);
        textView.setTextSize(18);
        // 8 dp of padding converted to px, e.g. 16 px at density 2.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(pad, pad, pad, pad);
        return textView;
    }

    protected TextView getTextView(View view) {
        // With no text view id the item view itself must be a TextView; otherwise the id is looked
        // up inside it, and a missing or non-TextView match gives null, which leaves the view's
        // text unchanged.
        if (itemTextResource == 0) return view instanceof TextView ? (TextView) view : null;
        View text = view.findViewById(itemTextResource);
        return text instanceof TextView ? (TextView) text : null;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }

    /** Tells the wheels showing this adapter that its items changed. */
    protected void notifyDataChangedEvent() {
        // Iterates a copy so that an observer may unregister during the call.
        for (DataSetObserver observer : new ArrayList<>(observers)) observer.onChanged();
    }
}
