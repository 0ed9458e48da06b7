/*
 * Holds one RecyclerView row for BaseRecyclerAdapter and caches its child views, so repeated binds
 * of a recycled row skip findViewById. The typed getters and setText all go through getView.
 */
package com.bririlia.adapter.listview;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row holder of BaseRecyclerAdapter: finds the row's views by id once and keeps them.
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }

    public View getView(int id) {
        // A lookup that finds nothing caches null, and get returns null again next time, so the
        // search repeats on each call.
        View view = mViews.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            mViews.put(id, view);
        }
        return view;
    }

    /**
     * The cast throws ClassCastException if the id names a view that is not a TextView.
     */
    public TextView getTextView(int id) {
        return (TextView) getView(id);
    }

    public ImageView getImageView(int id) {
        return (ImageView) getView(id);
    }

    public RecyclerViewHolder setText(int id, String text) {
        getTextView(id).setText(text);
        return this;
    }
}
