/*
 * Draws a row of circular dots: filled dots for the first mSignDotNum positions and outlined dots
 * for the rest. Count, filled count, radius and the two colors come from the DotsView styleable,
 * read by index, or from setters. The dots are created only in onFinishInflate, so values set
 * after that do not change dots already added.
 */
package com.bririlia.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bririlia.R;

public class DotsView extends LinearLayout {
    private int mDotTotalNum;

    private int mSignDotNum;

    private float radius;

    private int mSignDotBackground = 0xff1e1e1e;

    private int mUnSignDotBackground = 0xff9c9c9c;

    public DotsView(Context context) {
        this(context, null);
    }

    public DotsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DotsView);
        // -1 marks an absent attribute, and the field then stays 0. A missing total therefore
        // produces no dots at all.
        int totalNum = typedArray.getInteger(0, -1);
        if (totalNum != -1) {
            setDotTotalNum(totalNum);
        }
        int signNum = typedArray.getInteger(1, -1);
        if (signNum != -1) {
            setSignDotNum(signNum);
        }

        float radius = typedArray.getFloat(2, -1f);
        if (radius != -1f) {
            setRadius(radius);
        }

        // These defaults match the field initializers, so an absent color keeps the same value.
        mSignDotBackground = typedArray.getColor(3,
                0xff1e1e1e);
        mUnSignDotBackground = typedArray.getColor(4,
                0xff9c9c9c);
        typedArray.recycle();
    }


    /**
     * Builds one dot as an ImageView holding a ShapeDrawable. The intrinsic size is converted from
     * dp: width 1.5 × radius and height 1 × radius. The circle's center and radius use dotRadius
     * directly as canvas pixels. For example, radius 6 at density 2 gives an 18×12 px drawable
     * around a circle of radius 6 px.
     */
    private ImageView configView(Context context, final int dotColor, final float dotRadius, final Paint.Style style) {
        final ImageView dotView = new ImageView(context);
        Shape shape = new Shape() {
            @Override
            public void draw(Canvas canvas, Paint paint) {
                paint.setStyle(style);
                paint.setColor(dotColor);
                paint.setAntiAlias(true);
                canvas.drawCircle(dotRadius, dotRadius, dotRadius, paint);
            }
        };

        ShapeDrawable shapeDrawbale = new ShapeDrawable(shape);
        shapeDrawbale.setIntrinsicWidth(dip2px(context, dotRadius + (dotRadius * 5 / 10)));
        shapeDrawbale.setIntrinsicHeight(dip2px(context, dotRadius));
        dotView.setImageDrawable(shapeDrawbale);
        return dotView;
    }

    private int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds positive values to the nearest pixel. For example,
        // 4.5 dp at density 1.5 gives 6.75 + 0.5 = 7.25, which becomes 7.
        return (int) (dpValue * scale + 0.5);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Weight 1 on the shared params gives every dot an equal share of the row's width, and
        // each dot is centered in its share.
        params.weight = 1;
        params.gravity = Gravity.CENTER;
        for (int i = 0; i < mDotTotalNum; i++) {
            // The first mSignDotNum positions are filled and the rest are outlined. If mSignDotNum
            // is at least the total, every dot is filled.
            if (i < mSignDotNum) {
                // addViewInLayout inserts at index i without requesting a new layout pass, which
                // is acceptable here because inflation is still finishing.
                addViewInLayout(
                        configView(getContext(), mSignDotBackground, radius,
                                Paint.Style.FILL), i, params);
            } else {
                addViewInLayout(configView(getContext(), mUnSignDotBackground,
                        radius, Paint.Style.STROKE), i, params);
            }
        }
    }

    public void setDotTotalNum(int dotTotalNum) {
        mDotTotalNum = dotTotalNum;
    }

    public void setSignDotNum(int signDotNum) {
        mSignDotNum = signDotNum;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public void setSignDotBackground(int mSignDotBackground) {
        this.mSignDotBackground = mSignDotBackground;
    }

    public void setUnSignDotBackground(int mUnSignDotBackground) {
        this.mUnSignDotBackground = mUnSignDotBackground;
    }
}
