/*
 * Builds a horizontal pair of equal-width text segments in code, styles the chosen one with the
 * selected left or right background and white text, and passes taps to an optional listener
 * together with the segment's position.
 */
package com.bririlia.widgets.temp;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririlia.R;

/**
 * Two-segment switch: 0 "火警", 1 "故障". A tap selects a segment and reports its position.
 */
public class SegmentView extends LinearLayout implements View.OnClickListener {

    public interface onSegmentViewClickListener {
        void onSegmentViewClick(View v, int position);
    }

    private final TextView[] mSegments = new TextView[2];
    private onSegmentViewClickListener mListener;

    public SegmentView(Context context) {
        this(context, null);
    }

    public SegmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        String[] titles = {"火警", "故障"};
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < 2; i++) {
            TextView segment = new TextView(context);
            segment.setText(titles[i]);
            segment.setGravity(Gravity.CENTER);
            segment.setPadding(pad * 3, pad, pad * 3, pad);
            segment.setOnClickListener(this);
            mSegments[i] = segment;
            // A zero width with weight 1 splits the row evenly between the two segments.
            addView(segment, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // Starts on segment 0 without notifying, since no listener can be set yet.
        select(0);
    }

    public void setOnSegmentViewClickListener(onSegmentViewClickListener listener) {
        mListener = listener;
    }

    private void select(int position) {
        // Each side has its own selected and normal image, so the pair reads as one rounded
        // control.
        mSegments[0].setBackgroundResource(position == 0 ? R.mipmap.statistics_btn_sel_left : R.mipmap.statistics_btn_nor_left);
        mSegments[1].setBackgroundResource(position == 1 ? R.mipmap.statistics_btn_sel_right : R.mipmap.statistics_btn_nor_right);
        for (int i = 0; i < 2; i++) mSegments[i].setTextColor(i == position ? Color.WHITE : 0xffce3f3b);
    }

    @Override
    public void onClick(View v) {
        // Any click that isn't on segment 0 counts as segment 1, since only the two segments are
        // registered.
        int position = v == mSegments[0] ? 0 : 1;
        select(position);
        // The listener is called on every tap, including a tap on the segment already selected.
        if (mListener != null) mListener.onSegmentViewClick(v, position);
    }
}
