package com.bririlia.widgets.wheelview;

/**
 * Wheel adapter.
 */
public interface WheelAdapter {

    /**
     * 获取指定位置的元素
     */
    String getItem(int index);
	
    /**
     * 获取所有元素的个数
     */
    int getItemsCount();
    
    /**
     * for length wheel adapter
     * @return the maximum length of item
     */
    int getMaximumLength();

}
