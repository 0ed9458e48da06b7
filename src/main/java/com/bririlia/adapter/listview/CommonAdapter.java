/*
 * Backs a ListView. getView inflates mLayoutId when no recycled row is offered, or else takes the
 * ViewHolder from the recycled row's tag. It then hands the holder, the item and the position to
 * the subclass's convert. addAll and removeAll change the same list and then refresh the list
 * view.
 */
package com.bririlia.adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bririlia.adapter.recycleview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter over the caller's own list (kept by reference), one row layout; subclasses
 * fill a row in convert.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    protected final Context mContext;
    protected final List<T> mDatas;
    private final int mLayoutId;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        // A null list is replaced by an empty one, so getCount, getItem and the bulk methods never
        // meet null.
        mDatas = datas == null ? new ArrayList<T>() : datas;
    }

    protected abstract void convert(ViewHolder viewHolder, T item, int position);

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast relies on the ViewHolder constructor having stored itself as the tag of every
        // row it wraps.
        ViewHolder holder = convertView == null
                ? new ViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false))
                : (ViewHolder) convertView.getTag();
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }

    public void addAll(List<T> items) {
        if (items != null) mDatas.addAll(items);
        notifyDataSetChanged();
    }

    public void removeAll(List<T> items) {
        // removeAll works through a copy, so passing mDatas itself still empties it.
        // notifyDataSetChanged runs even for null input.
        if (items != null) mDatas.removeAll(new ArrayList<>(items));
        notifyDataSetChanged();
    }
}
