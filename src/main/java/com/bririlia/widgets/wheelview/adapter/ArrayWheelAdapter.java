package com.bririlia.widgets.wheelview.adapter;

import android.content.Context;

import java.util.List;

/**
 * The simple Array wheel adapter
 *
 * @param <T> the element type
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {
    
    /**
     * The items array
     */
    private List<T> items;

    /**
     * Constructor
     * @param context the current context
     * @param items the items
     */
    public ArrayWheelAdapter(Context context, List<T> items) {
        super(context);
        // Kept by reference, so later list changes show up in the count and the text.
        this.items = items;
    }

    @Override
    public CharSequence getItemText(int index) {
        // An out-of-range index returns null instead of throwing.
        if (index >= 0 && index < items.size()) {
            T item = items.get(index);
            if (item instanceof CharSequence) {
                return (CharSequence) item;
            }
            // CharSequence items are returned unchanged. Other items use toString(), so null
            // elements are not allowed.
            return item.toString();
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }
}
