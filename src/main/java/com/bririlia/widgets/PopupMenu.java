/*
 * Builds a full-screen translucent popup with a three-column grid of six labelled entries and a
 * close bar at the bottom. The constructor shows it at once, so the anchor must already be in a
 * window, and setCallBack must follow before the user taps. Each entry carries its index as a tag.
 * onClick dismisses first, then maps tags 0 to 5 to one CallBack method each. The backdrop, the
 * close bar and any view without an Integer tag only close the popup.
 */
package com.bririlia.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The company shell's "more" menu. It shows itself over the anchor's window from the bottom as
 * soon as it is made; a tap on an entry closes it and tells the CallBack, a tap beside it closes it.
 */
public class PopupMenu extends PopupWindow implements View.OnClickListener {

    public interface CallBack {
        void OnPhotoClickListener();

        void OnPickPhotoListener();

        void OnSearchQuery();

        void water();

        void electric();

        void video();
    }

    /**
     * The order matters: an entry's position here becomes its tag, which picks the CallBack method
     * in onClick.
     */
    private static final String[] ITEMS = {"通知公告", "通讯录", "NFC巡查", "水系统", "电气火灾", "视频监控"};

    private CallBack mCallBack;
    private final View mRoot;

    public PopupMenu(Context context, View anchor) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.BOTTOM);
        // The root fills the screen behind the sheet, so a tap on the dimmed area lands here and
        // only dismisses.
        root.setOnClickListener(this);
        mRoot = root;

        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(3);
        grid.setBackgroundColor(Color.WHITE);
        // A clickable grid takes taps that miss an entry, so they don't fall through to the root
        // and close the menu.
        grid.setClickable(true);
        // Each cell is a third of the screen width, e.g. 360 px on a 1080 px screen. The six
        // entries fill two rows.
        int cell = context.getResources().getDisplayMetrics().widthPixels / 3;
        for (int i = 0; i < ITEMS.length; i++) {
            TextView item = new TextView(context);
            item.setText(ITEMS[i]);
            item.setTag(i);
            item.setGravity(Gravity.CENTER);
            item.setTextColor(Color.DKGRAY);
            item.setOnClickListener(this);
            grid.addView(item, new ViewGroup.LayoutParams(cell, (int) (80 * density)));
        }
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView close = new TextView(context);
        close.setText("关闭");
        close.setGravity(Gravity.CENTER);
        close.setBackgroundColor(Color.WHITE);
        close.setOnClickListener(this);
        root.addView(close, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));

        setContentView(root);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x88000000));
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    @Override
    public void onClick(View v) {
        // Dismissing happens before any callback, so the menu is closed even if the callback opens
        // another screen.
        dismiss();
        // Only the entries carry Integer tags; the root and the close bar have none and stop here.
        if (v == mRoot || !(v.getTag() instanceof Integer) || mCallBack == null) return;
        switch ((Integer) v.getTag()) {
            case 0:
                mCallBack.OnPhotoClickListener();
                break;
            case 1:
                mCallBack.OnPickPhotoListener();
                break;
            case 2:
                mCallBack.OnSearchQuery();
                break;
            case 3:
                mCallBack.water();
                break;
            case 4:
                mCallBack.electric();
                break;
            case 5:
                mCallBack.video();
                break;
        }
    }
}
