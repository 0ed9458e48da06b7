package com.bririlia.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.bririlia.R;

/**
 * A ring of tick marks: a full background ring, then colored ticks over the fraction scaleRatio of
 * the circle.
 */
public class KeDuPan extends View {

    private String TAG = KeDuPan.class.getSimpleName();
    private Paint mPaint;
    private int mWidth;
    private int mHeight;

    private float outerSize;
    private float insideSize;

    private String backGround;
    private String drawColor;
    private float paintStroke;

    private float scaleRatio;

    public KeDuPan(Context context){
        this(context,null);
    }

    public KeDuPan(Context context, AttributeSet attrs){
        this(context,attrs,0);
    }

    public KeDuPan(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.KeDuPan);
        // Both colors are read as strings and parsed in onDraw with Color.parseColor, so they take
        // a format it accepts, such as #RRGGBB. Unset, they are light grey and red.
        outerSize = a.getDimension(0, 150);
        insideSize = a.getDimension(1, 130);
        backGround = a.hasValue(2) ? a.getString(2) : "#dddddd";
        drawColor = a.hasValue(3) ? a.getString(3) : "#ce3f3b";
        paintStroke = a.getDimension(5, 3);
        a.recycle();
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.WHITE);
        mPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing from the centre lets each tick be one line from insideSize to outerSize along y,
        // rotated between ticks.
        canvas.translate(mWidth / 2,mHeight / 2);

        Paint paint = new Paint();
        paint.setStrokeWidth(paintStroke);
        paint.setColor(Color.parseColor(backGround));
        paint.setAntiAlias(true);

        Paint paintColor = new Paint();
        paintColor.setStrokeWidth(paintStroke);
        paintColor.setColor(Color.parseColor(drawColor));
        paintColor.setAntiAlias(true);
        // paintStroke is both the stroke width and the angle step in degrees. i is a float, so the
        // counter advances by exactly the angle the canvas rotates.
        for (float i = 0; i <= 360;i += paintStroke) {
            canvas.drawLine(0,insideSize,0,outerSize,paint);
            canvas.rotate(paintStroke);
        }

        canvas.rotate(180);
        // The colored ticks overlay the background ones. For example, scaleRatio 0.5 with step 3
        // draws 60 ticks across 180°.
        for (float i = 0; i < 360 * scaleRatio;i += paintStroke){
            canvas.drawLine(0,insideSize,0,outerSize,paintColor);
            canvas.rotate(paintStroke);
        }


        // Invalidating from onDraw schedules a redraw every frame, so a new scaleRatio shows
        // without setScaleRatio calling invalidate.
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
    }

    public void setScaleRatio(float scaleRatio) {
        this.scaleRatio = scaleRatio;
    }
}
