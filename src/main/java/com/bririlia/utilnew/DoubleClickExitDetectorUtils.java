/*
 * Decides whether a press counts as the second of a double press. click compares the current time
 * with the previous press and, on a first press, shows the hint toast and returns false.
 */
package com.bririlia.utilnew;

import android.content.Context;

import com.bririlia.utils.ToastUtil;

/**
 * 功能：检测双击退出
 */

public class DoubleClickExitDetectorUtils {

    /**
     * Static, so every instance shares it; it starts at zero, which makes the very first press
     * count as a first press.
     */
    private static long lastClickTime;
    private Context context;
    private String hintMessage;
    private int effectiveIntervalTime;

    public DoubleClickExitDetectorUtils(Context context, String hintContent, int exitTime) {
        this.context = context;
        this.hintMessage = hintContent;
        this.effectiveIntervalTime = exitTime;
    }

    public DoubleClickExitDetectorUtils(Context context, String hintContent) {
        this(context, hintContent, 2000);
    }

    public DoubleClickExitDetectorUtils(Context context) {
        this(context, "再按一次退出程序", 2000);
    }

    public boolean click() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        boolean isRepeatClick;
        if (timeD < effectiveIntervalTime) {
            isRepeatClick = true;
        } else {
            isRepeatClick = false;
        }
        // Updated on every press, so with the 2000 ms default, presses at t, t+1500 and t+3000
        // return false, true and true.
        lastClickTime = time;
        if (!isRepeatClick) {
            ToastUtil.show(context, hintMessage);
        }
        return isRepeatClick;
    }


    public void setEffectiveIntervalTime(int effectiveIntervalTime) {
        this.effectiveIntervalTime = effectiveIntervalTime;
    }

    public void setHintMessage(String hintMessage) {
        this.hintMessage = hintMessage;
    }

}
