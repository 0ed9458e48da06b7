/*
 * Wraps one ListView row for CommonAdapter. The constructor stores the holder as the row's tag, so
 * a recycled row yields the same holder. getView finds each child once and then caches it. Every
 * setter returns the holder so calls can be chained.
 */
package com.bririlia.adapter.recycleview;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row holder of CommonAdapter (a ListView row): finds the row's views by id once and keeps them.
 */
public class ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;

    public ViewHolder(View convertView) {
        mConvertView = convertView;
        // CommonAdapter.getView casts this tag back to ViewHolder when the row is reused.
        convertView.setTag(this);
    }

    public View getConvertView() {
        return mConvertView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = mViews.get(id);
        if (view == null) {
            view = mConvertView.findViewById(id);
            mViews.put(id, view);
        }
        return (V) view;
    }

    public ViewHolder setText(int id, String text) {
        TextView view = getView(id);
        view.setText(text);
        return this;
    }

    public ViewHolder setVisible(int id, boolean visible) {
        // false gives GONE rather than INVISIBLE, so the view also stops taking space in the
        // layout.
        getView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ViewHolder setImageResource(int id, int resId) {
        ImageView view = getView(id);
        view.setImageResource(resId);
        return this;
    }

    public ViewHolder setBackgroundRes(int id, int resId) {
        getView(id).setBackgroundResource(resId);
        return this;
    }
}
