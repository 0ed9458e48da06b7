/*
 * Backs a RecyclerView. onCreateViewHolder inflates the layout the subclass picks for the view
 * type, wraps it in a RecyclerViewHolder and attaches one click listener per holder.
 * onBindViewHolder passes the list item at the position to bindData. Clicks read the holder's
 * position at tap time, so they stay correct after items move. addAll and removeAll change the
 * shared list and refresh every row.
 */
package com.bririlia.adapter.recycleview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bririlia.adapter.listview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter over the caller's own list (kept by reference): subclasses give the row
 * layout and bind a row; a tap on a row is reported with the row's view and position.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View itemView, int pos);
    }

    protected final Context mContext;
    protected final List<T> mData;
    private OnItemClickListener mOnItemClickListener;

    public BaseRecyclerAdapter(Context context, List<T> data) {
        mContext = context;
        // A null list becomes an empty one; otherwise the caller's list is used directly, so
        // outside changes need a notify call before the view shows them.
        mData = data == null ? new ArrayList<T>() : data;
    }

    public abstract int getItemLayoutId(int viewType);

    public abstract void bindData(RecyclerViewHolder holder, int position, T item);

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(getItemLayoutId(viewType), parent, false);
        final RecyclerViewHolder holder = new RecyclerViewHolder(view);
        // The listener is set once per holder at creation, not in each bind, so recycling a row
        // never stacks listeners.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                // NO_POSITION covers a row that is being removed or whose position is not yet
                // known. The listener field is read on each tap, so one set after the rows were
                // created still receives clicks.
                if (mOnItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(holder.itemView, pos);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        bindData(holder, position, mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void addAll(Collection<? extends T> items) {
        if (items != null) mData.addAll(items);
        notifyDataSetChanged();
    }

    public void removeAll(Collection<?> items) {
        // Copying first lets the argument be mData itself without disturbing the removal.
        if (items != null) mData.removeAll(new ArrayList<>(items));
        notifyDataSetChanged();
    }
}
