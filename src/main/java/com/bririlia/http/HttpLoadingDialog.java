/*
 * Builds a small waiting dialog in code, a horizontal row with a spinner and a text line, and lets
 * callers change the text later.
 */
package com.bririlia.http;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bririlia.R;

/**
 * Waiting dialog shown while a request runs: a spinner and a line of text.
 */
public class HttpLoadingDialog extends Dialog {
    private final TextView mMsg;

    public HttpLoadingDialog(Context context, String msg) {
        super(context, R.style.dialog);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // Converts 16 dp to pixels, so at density 2.0 the padding is 32 px on every side.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        mMsg = new TextView(context);
        // Left padding only, which sets the gap between the spinner and the text.
        mMsg.setPadding(padding, 0, 0, 0);
        layout.addView(mMsg);
        setContentView(layout);
        // Called after mMsg is assigned, because setMsg writes to it.
        setMsg(msg);
    }

    public void setMsg(String msg) {
        // A null message falls back to the default loading text.
        mMsg.setText(msg == null ? "数据加载中..." : msg);
    }
}
