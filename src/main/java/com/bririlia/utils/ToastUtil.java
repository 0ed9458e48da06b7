/*
 * Shows a short toast whose view is inflated from R.layout.toast_view, with the message put in its
 * R.id.message text view.
 */
package com.bririlia.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bririlia.R;

/**
 * Toast显示类
 */

public class ToastUtil {


    public static void show(Context context, String message) {
        // Any exception, such as a missing text view, is printed and swallowed, so the caller
        // never fails; no toast appears then.
        try {
            Toast toast = new Toast(context);
            View view = LayoutInflater.from(context).inflate(R.layout.toast_view, null);
            TextView textView = (TextView) view.findViewById(R.id.message);
            textView.setText(message);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(view);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
