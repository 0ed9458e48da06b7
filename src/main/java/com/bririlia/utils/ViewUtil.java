/*
 * Small view helpers: an empty-text check that toasts a message, and a pop animation that scales a
 * view.
 */
package com.bririlia.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

/**
 * UI控件配置类
 */

public class ViewUtil {


    public static boolean checkIsEmpty(Context context,TextView content, String message) {

        boolean empty = false;
        // Returns true and shows the message when the text is empty; any non-empty text, even
        // spaces only, returns false with no toast.
        if (TextUtils.isEmpty(content.getText().toString())) {

            ToastUtil.show(context,message);
            empty = true;
        }
        return empty;
    }

    public static void zoomView(View view){
        // Both axes go from 0.8 to 1.6 to 1.0 together over 600 ms, so the view ends at its normal
        // size.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.8f, 1.6f,1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.8f, 1.6f,1.0f);
        scaleX.setDuration(600);
        scaleY.setDuration(600);
        AnimatorSet scaleSet = new AnimatorSet();
        scaleSet.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleSet.playTogether(scaleX,scaleY);
        scaleSet.start();
    }

}
