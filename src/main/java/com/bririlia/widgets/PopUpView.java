/*
 * Wraps a bare RecyclerView in a focusable PopupWindow and exposes it through getListView, so the
 * caller sets its layout manager and adapter before showing. Width defaults to match parent and
 * height wraps the list. Outside-touchable and a transparent background drawable are set together,
 * so a touch beside the popup closes it. The dismiss listener forwards each close to the CallBack,
 * if one is set.
 */
package com.bririlia.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Drop-down holding a list (the caller gives it a layout manager and an adapter). However it
 * closes, the CallBack hears of it.
 */
public class PopUpView extends PopupWindow {

    public interface CallBack {
        void onPopDismiss();
    }

    private final RecyclerView mListView;
    private CallBack mCallBack;

    public PopUpView(Context context) {
        this(context, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public PopUpView(Context context, int width) {
        super(context);
        mListView = new RecyclerView(context);
        mListView.setBackgroundColor(Color.WHITE);
        setContentView(mListView);
        setWidth(width);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // The callback is read at dismiss time, so one set after construction is still
                // used.
                if (mCallBack != null) mCallBack.onPopDismiss();
            }
        });
    }

    public RecyclerView getListView() {
        return mListView;
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }
}
