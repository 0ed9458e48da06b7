package com.bririlia.adapter.listview;

import com.bririlia.adapter.recycleview.ViewHolder;

/**
 * One kind of row in a multi-type list. It gives the layout, binds the data, and decides through
 * isForViewType which items and positions it handles.
 */
public interface ItemViewDelegate<T>
{

    /**
     * 获得本条目的布局文件
     *
     * @return
     */
    public int getItemViewLayoutId();
    
    
    /**
     * 获得本条目内控件的布局
     * @param holder
     * @param t
     * @param position
     */
    public void convert(ViewHolder holder, T t, int position);

    /**
     * 是不是用这个当前条目
     *
     * @param item
     * @param position
     * @return
     */
    public boolean isForViewType(T item, int position);
}
