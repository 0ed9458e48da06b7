package com.bririlia.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Lays its children out left to right and starts a new row where the next child no longer fits: the flow layout the
 * NFC detail screen uses from com.zhy.view.flowlayout, under the name the notification editor binds.
 */
public class FlowLayout extends com.zhy.view.flowlayout.FlowLayout {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
