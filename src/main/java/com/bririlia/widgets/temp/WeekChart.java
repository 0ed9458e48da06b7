/*
 * Draws a seven-day line chart on a black background for one of two value series, yellow or blue,
 * chosen by setHydrant. The setters store raw values and call updatePercent, which scales both
 * series against one shared maximum into fractions of the plot height. onDraw lays out margins
 * from the current view size and draws the baseline and date labels. drawLine then turns the
 * fractions into screen points, which drawCircle and drawMarkers read later in the same pass, so
 * that order inside onDraw is required. All drawing goes through the single Paint held by the Box
 * singleton.
 */
package com.bririlia.widgets.temp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.bririlia.utilnew.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class WeekChart extends View implements View.OnClickListener {
    private final int DEFAULT_START_MONTH = 11;//起始月份
    private final int DEFAULT_START_DAY = 28;//起始日期
    private final int DEFAULT_CIRCLE_RADIUS = 5;//默认圆点大小
    private Info info = new Info();
    private Box box = Box.INSTANCE;
    private Path path, shaderPath;
    private boolean isYellow = true;

    public WeekChart(Context context) {
        this(context, null);
    }

    public WeekChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeekChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The year is read once, at construction, and passed to DateUtils.nextDay when stepping
        // days for the axis labels.
        info.currentYear = Calendar.getInstance().get(Calendar.YEAR);
        info.startMonth = DEFAULT_START_MONTH;
        info.startDay = DEFAULT_START_DAY;
        info.circleRadius = DEFAULT_CIRCLE_RADIUS;
        path = new Path();
        shaderPath = new Path();
        setOnClickListener(this);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * 示例：
     * String pondScope[] = {"0.02", "0.03", "0.04", "0.05", "0.06", "0.07", "0.08"};
     * String optionScope[] = {"0.21", "0.53", "0.31", "0.12", "0.76", "0.32", "0.25"};
     * List<Double> pondPointers = new ArrayList<>(), optionPointers = new ArrayList<>();
     * for (int i = 0; i < 7; i++) {
     * pondPointers.add(Double.parseDouble(pondScope[i]));
     * optionPointers.add(Double.parseDouble(optionScope[i]));
     * }
     *
     * @param yellowPointers 给拐点赋值
     */
    public void setYellowPointersPercent(List<Double> yellowPointers) {
        info.yellowPointersValue.clear();
        info.yellowPointersPercent.clear();
        for (Double yellowPointer : yellowPointers) {
            // The raw value is kept uncapped for labels and markers. updatePercent recomputes
            // MAX_VALUE from both series, each value capped at 1.2 before it counts.
            info.yellowPointersValue.add(Float.parseFloat("" + yellowPointer));
        }
        // Rescaling here also changes the blue fractions, since both series share one maximum.
        updatePercent();
    }

    public void setHydrant(boolean flag) {
        // Redraws only when the selection actually changes; true shows the yellow series and false
        // the blue one.
        if (isYellow != flag) {
            isYellow = flag;
            postInvalidate();
        }
    }

    public void setBluePointersPercent(List<Double> bluePointers) {
        info.bluePointersValue.clear();
        info.bluePointersPercent.clear();
        for (Double bluePointer : bluePointers) {
            info.bluePointersValue.add(Float.parseFloat("" + bluePointer));
        }
        updatePercent();
    }

    /**
     * Example: blue values {0.5, 2.0} and yellow {0.8} give MAX_VALUE = 1.2, because 2.0 is capped
     * at 1.2. The blue fractions are then 0.417 and 1.0, and the yellow fraction is 0.667.
     */
    private void updatePercent() {
        // Resetting to 0 means the maximum reflects only the current values. If every value is 0,
        // the zero check below yields a fraction of 0 instead of dividing by zero.
        info.MAX_VALUE = 0;
        for (Float v : info.bluePointersValue) info.MAX_VALUE = Math.max(info.MAX_VALUE, Math.min(v, 1.2f));
        for (Float v : info.yellowPointersValue) info.MAX_VALUE = Math.max(info.MAX_VALUE, Math.min(v, 1.2f));
        info.bluePointersPercent.clear();
        info.yellowPointersPercent.clear();
        for (Float aFloat : info.bluePointersValue) {
            // Any value above the cap makes MAX_VALUE exactly 1.2, so 1.2/MAX_VALUE is 1, which
            // pins the point at the top of the plot area.
            if (aFloat > 1.2) {
                info.bluePointersPercent.add((float) (1.2 / info.MAX_VALUE));
            } else {
                info.bluePointersPercent.add(aFloat == 0f ? 0 : aFloat / info.MAX_VALUE);
            }
        }
        for (Float aFloat : info.yellowPointersValue) {
            if (aFloat > 1.2) {
                info.yellowPointersPercent.add((float) (1.2 / info.MAX_VALUE));
            } else {
                info.yellowPointersPercent.add(aFloat == 0f ? 0 : aFloat / info.MAX_VALUE);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.BLACK);
        info.widgetHeight = getHeight();
        info.widgetWidth = getWidth(); //控件总宽度
        // Example: a 900x600 view gets top and bottom bands of 100 and side margins of 30, leaving
        // a content area of 840x400. All of these use integer division.
        info.bottomViewHeight = info.widgetHeight / 6;
        info.topViewHeight = info.widgetHeight / 6;
        info.rightViewWidth = info.widgetWidth / 30;
        info.leftViewWidth = info.widgetWidth / 30;
        info.contentViewHeight = info.widgetHeight - info.bottomViewHeight - info.topViewHeight;//数据可视化部分的高度
        info.contentViewWidth = info.widgetWidth - info.leftViewWidth - info.rightViewWidth;//数据可视化部分得宽度
        drawBottomView(canvas);
        // drawLine appends to these lists, so they are cleared every frame. Without this, points
        // would pile up across redraws and the dots would be drawn at stale positions.
        info.bluePointers.clear();
        info.yellowPointers.clear();
        if (isYellow) {
            drawLine(canvas, Box.colorYellow, info.yellowPointersPercent);
        } else {
            drawLine(canvas, Box.colorBlue, info.bluePointersPercent);
        }
        drawCircle(canvas);
        drawMarkers(canvas);
    }

    private void drawCircle(Canvas canvas) {
        if (!isYellow) {
            for (int i = 0; i < info.bluePointers.size(); i++) {
                PointF pointF = info.bluePointers.get(i);
                canvas.drawCircle(pointF.x, pointF.y, info.circleRadius,
                        box.getPaint(2, Box.colorBlue, Paint.Style.FILL));
                // Each label sits 15px above its dot and shows the raw value to two decimals;
                // Locale.CHINA makes the decimal separator a '.'.
                canvas.drawText(String.format(Locale.CHINA, "%.2f", info.bluePointersValue.get(i)),
                        pointF.x, pointF.y - 1.5f * 10f,
                        box.getTextPaint(22, Box.colorBlue));
            }
        } else {
            for (int i = 0; i < info.yellowPointers.size(); i++) {
                PointF pointF = info.yellowPointers.get(i);

                canvas.drawCircle(pointF.x, pointF.y, info.circleRadius,
                        box.getPaint(2, Box.colorYellow, Paint.Style.FILL));

                canvas.drawText(String.format(Locale.CHINA, "%.2f", info.yellowPointersValue.get(i)),
                        pointF.x, pointF.y - 1.5f * 10f,
                        box.getTextPaint(22, Box.colorYellow));

            }
        }
    }

    private void drawLine(Canvas canvas, int color, List<Float> pointers) {
        float y = 0, y0 = 0;
        shaderPath.reset();
        path.reset();
        // Both paths start at the left end of the baseline. path then jumps to the first point
        // with moveTo, so the stroke starts at the data, while shaderPath draws a line up to that
        // point, so the fill reaches the axis.
        path.moveTo(info.leftViewWidth,
                info.widgetHeight - info.bottomViewHeight);
        shaderPath.moveTo(info.leftViewWidth,
                info.widgetHeight - info.bottomViewHeight);
        for (int i = 0; i < pointers.size(); i++) {
            // Seven slots span the content width, with index 0 at the left margin and index 6 at
            // the right. Example: with width 900 and margins of 30, i = 3 gives 30 + 840*3/6 =
            // 450; the int arithmetic truncates.
            float x = info.leftViewWidth +
                    (info.widgetWidth - info.leftViewWidth - info.rightViewWidth) * i / 6;
            // A fraction of 1 maps to the top of the content area and 0 maps to the baseline.
            // Example: with a top band of 100 and a content height of 400, a fraction of 0.5 gives
            // y = 300.
            y = (1 - pointers.get(i)) * info.contentViewHeight + info.topViewHeight;
            if (i == 0) {
                y0 = y;
                path.moveTo(x, y);
            } else {
                // y0 keeps the smallest y, the highest point on screen, and the gradient fill
                // starts there.
                y0 = Math.min(y0, y);
                path.lineTo(x, y); //绘制折线
            }
            // Points are filed by comparing the color argument, so only the two Box series colors
            // record positions for the later dots and markers.
            if (color == Box.colorBlue) {
                info.bluePointers.add(new PointF(x, y));
            } else if (color == Box.colorYellow) {
                info.yellowPointers.add(new PointF(x, y));
            }
            canvas.drawLine(x, y, x, info.widgetHeight - info.bottomViewHeight,
                    box.getPaint(1, Box.colorGray, Paint.Style.STROKE)); //绘制灰色竖线，可根据情况决定是否绘制
            shaderPath.lineTo(x, y); //绘制渐变折线
        }
        // Closing at the right end of the baseline makes the fill cover the area between the line
        // and the axis. The gradient color keeps the RGB and ANDs the alpha with 0x33, so yellow
        // becomes 0x33ebc11b, fading to translucent black at the baseline.
        shaderPath.lineTo(info.widgetWidth - info.rightViewWidth,
                info.widgetHeight - info.bottomViewHeight);

        //填充渐变的颜色
        canvas.drawPath(shaderPath,
                box.getShaderPaint(new LinearGradient(
                        0, y0, //变化开始的位置
                        0, info.widgetHeight - info.bottomViewHeight, //变化结束的位置
                        color & 0x33ffffff, 0x88000000,
                        Shader.TileMode.REPEAT))//注意这里颜色的设置。//TODO 注意颜色的透明度
        );

        // The stroke is drawn last so the line stays on top of the fill and the gray verticals.
        canvas.drawPath(path,
                box.getPaint(2, color, Paint.Style.STROKE));

    }

    private void drawBottomView(Canvas canvas) {
        // This call is made only to configure the shared Paint. The drawLine below passes
        // box.paint, which still holds this 2px white stroke because no other getter runs in
        // between.
        box.getPaint(2, Box.colorWhite, Paint.Style.STROKE);
        canvas.drawLine(info.leftViewWidth, info.widgetHeight - info.bottomViewHeight,
                info.widgetWidth - info.rightViewWidth, info.widgetHeight - info.bottomViewHeight,
                box.paint);
        drawDate(canvas);
    }

    private void drawDate(Canvas canvas) {
        // This configures the shared Paint that drawText reads as box.paint. Calling any other Box
        // getter inside the loop would change the label style.
        box.getTextPaint(25, Box.colorWhite);
        int tempMonth = info.startMonth;
        int tempDay = info.startDay;
        boolean canPlus = false;
        boolean haveChange = false;
        for (int i = 0; i < 7; i++) {
            // Label x divides contentViewWidth by 6 first and then multiplies by i, truncating
            // differently from the point x in drawLine.
            float x = info.leftViewWidth + info.contentViewWidth / 6 * i;
            float y = info.widgetHeight - info.bottomViewHeight / 2;
            if (i != 0) {
                tempDay = DateUtils.nextDay(tempDay, tempMonth, info.currentYear);
                // When the stepped day falls below the start day, the month has rolled over.
                // Example: starting at 11/28, the first day below 28 switches the month to
                // DateUtils.nextMonth(11). haveChange limits this to one month change across the
                // seven labels.
                if (tempDay < info.startDay) canPlus = true;
                if (canPlus && !haveChange) {
                    tempMonth = DateUtils.nextMonth(tempMonth);
                    haveChange = true;
                }
            }
            canvas.drawText(getFormatDate(tempMonth, tempDay), x, y, box.paint); //下方文字
        }
    }

    private void drawMarkers(Canvas canvas) {
        if (isYellow) {

            for (int i = 0; i < info.yellowPointersValue.size(); i++) {
                // Values of 1.0 or more get a marker showing the raw, uncapped value. Positions
                // come from the point list drawLine filled, indexed in step with the values.
                if (info.yellowPointersValue.get(i) >= 1.0F) {
                    float x = info.yellowPointers.get(i).x;
                    float y = info.yellowPointers.get(i).y;
                    drawMarker(canvas, x, y, info.yellowPointersValue.get(i));
                }
            }
        } else {
            for (int i = 0; i < info.bluePointersValue.size(); i++) {
                if (info.bluePointersValue.get(i) >= 1.0F) {
                    float x = info.bluePointers.get(i).x;
                    float y = info.bluePointers.get(i).y;
                    drawMarker(canvas, x, y, info.bluePointersValue.get(i));
                }
            }
        }
    }

    private void drawMarker(Canvas canvas, float x, float y, float v) {
        // The large anti-aliased circle, five times the dot radius, is centred 35px above the
        // point. The second circle redraws the small dot at the original y. The text, an
        // unformatted float, sits near the large circle's centre.
        y -= 35f;
        canvas.drawCircle(x, y, info.circleRadius * 5,
                box.getPaint(2, Box.colorRed, Paint.Style.FILL, Paint.ANTI_ALIAS_FLAG));
        canvas.drawCircle(x, y + 35f, info.circleRadius,
                box.getPaint(2, Box.colorRed, Paint.Style.FILL));
        canvas.drawText("" + v, x, y + 5f, box.getTextPaint(24, Box.colorWhite));
    }

    private String getFormatDate(int Month, int day) {
        return DateUtils.lessTen(Month) + "/" + DateUtils.lessTen(day);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * A new start month or day takes effect at the next draw; neither setter invalidates the view.
     */
    public void setStartMonth(int month) {
        info.startMonth = month;
    }

    public void setStartDay(int day) {
        info.startDay = day;
    }

    /**
     * Each WeekChart holds its own instance of these fields.
     */
    static class Info {
        public float markerInfo;

        int currentYear;
        /**
         * The largest value across both series after each is capped at 1.2; it is the divisor for
         * every fraction.
         */
        float MAX_VALUE;

        /**
         * These layout sizes are recomputed from the view size on each onDraw.
         */
        int widgetHeight, widgetWidth;
        int bottomViewHeight, topViewHeight;
        int rightViewWidth, leftViewWidth;
        int contentViewHeight, contentViewWidth;


        int startMonth, startDay;
        int circleRadius;

        /**
         * The value lists hold raw input, the percent lists hold scaled fractions, and the PointF
         * lists hold screen positions from the latest drawLine. Each frame fills only the PointF
         * list of the selected series.
         */
        List<Float> yellowPointersPercent = new ArrayList<>();
        List<Float> yellowPointersValue = new ArrayList<>();
        List<Float> bluePointersValue = new ArrayList<>();
        List<Float> bluePointersPercent = new ArrayList<>();
        List<PointF> bluePointers = new ArrayList<>();
        List<PointF> yellowPointers = new ArrayList<>();

        public PointF currentClickPointF = null;
        public boolean canShowMarker = false;


    }

    /**
     * This single enum instance is shared by every WeekChart, so all charts draw with one Paint
     * object. Each getter resets that Paint and returns it, so a returned Paint keeps its settings
     * only until the next getter call; callers use it at once in a single draw call.
     */
    enum Box {
        INSTANCE;
        /**
         * 如果采用静态方式，需要注意竞争
         */
        static int colorGray = 0x32ffffff;
        static int colorWhite = 0xffffffff;
        static int colorYellow = 0xffebc11b;
        static int colorBlue = 0xff28a2f0;
        static int colorRed = 0xffce3f3b;
        static int DEFAULT_WIDTH = 1;

        private Paint paint = new Paint();

        Paint getTextPaint(int size, int color) {
            paint.reset();
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(size);
            paint.setColor(color);
            return paint;
        }

        Paint getPaint(int width, int color, Paint.Style style) {
            paint.reset();
            paint.setStyle(style);
            paint.setStrokeWidth(width);
            paint.setColor(color);

            return paint;

        }

        /**
         * setFlags replaces all flags on the Paint; this overload is used for the anti-aliased
         * marker circle.
         */
        Paint getPaint(int width, int color, Paint.Style style, int flag) {
            paint.reset();
            paint.setFlags(flag);
            paint.setStyle(style);
            paint.setStrokeWidth(width);
            paint.setColor(color);

            return paint;
        }


        /**
         * Only the shader is set here, so the Paint keeps the default FILL style after its reset.
         */
        Paint getShaderPaint(Shader shader) {
            paint.reset();
            paint.setShader(shader);
            return paint;
        }


    }

}
