/*
 * Draws a seven-day chart of one of two data series, yellow or blue, chosen by setLevel, over a
 * row of dates on a black background. setData caps the raw values, derives a shared
 * MAX_VALUE/MIN_VALUE range, and updatePercent turns each value into a height fraction stored in
 * Info. Each onDraw recomputes the margins from the view size, draws the baseline and the dates,
 * and then calls drawLine, which converts the fractions to screen points. drawCircle and
 * drawMarkers then read those points back by index in the same pass. All painting goes through the
 * one Paint held by the Box enum, which each getter call resets.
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

/**
 * A value equal to DEFAULT_ERROR (-1000) marks a day with no data. Such days stay in every list so
 * that indexes still line up with the seven date columns, but they get no dot, no label and no
 * gray line.
 */
public class WeekChart1 extends View implements View.OnClickListener{


    private final int DEFAULT_START_MONTH = 11;
    private final int DEFAULT_START_DAY = 28;
    /**
     * Radius in pixels of each data dot and each red marker; the constructor copies it into
     * Info.circleRadius.
     */
    private final int DEFAULT_CIRCLE_RADIUS = 5;
    // 表示没有数据的值
    private static final float DEFAULT_ERROR = -1000;

    /**
     * Each view has its own Info; Box is an enum singleton, so that field points at process-wide
     * state.
     */
    private  Info info = new Info();
    private  Box box = Box.INSTANCE;
    private boolean mYellow = true;
    /**
     * These are fields, not locals of drawLine, so they keep the last point of one drawLine call
     * into the next call.
     */
    float lastValue = 0;
    float lastX = 0;
    float lastY = 0;
    /**
     * Per-view layout and data: onDraw rewrites the margin and content sizes on every pass,
     * setData rewrites the value and percent lists, and drawLine rewrites the PointF lists.
     */
    static class Info{
        int widgetHeight;
        int widgetWidth;

        int bottomViewHeight;
        int rightViewWidth;
        int leftViewWidth;
        int topViewHeight;

        int contentViewHeight;
        int contentViewWidth;

        /**
         * setData starts both at 0, so afterwards MIN_VALUE is never above 0 and MAX_VALUE is
         * never below 20.05.
         */
        float MAX_VALUE;
        float MIN_VALUE;

        public float markerInfo;

        int currentYear;

        int startMonth;
        int startDay;
        int circleRadius;
        /**
         * The value and percent lists of one color have the same length and order as the input
         * list, including no-data entries. The PointF list of that color matches them once
         * drawLine has run for that color.
         */
        List<Float> yellowPointersPercent = new ArrayList<>();
        List<Float> yellowPointersValue = new ArrayList<>();
        List<Float> bluePointersValue = new ArrayList<>();
        List<Float> bluePointersPercent = new ArrayList<>();
        List<PointF> bluePointers = new ArrayList<>();
        List<PointF> yellowPointers = new ArrayList<>();
        public PointF currentClickPointF = null;
        //  是否可以显示markerInfo提示
        public boolean canShowMarker = false;

    }
    /**
     * Colors are ARGB ints whose top byte is alpha, so colorGray and lineColor are partly
     * transparent white.
     */
    enum Box{
        INSTANCE;
        static int colorGray = 0x32ffffff;
        static int colorWhite = 0xffffffff;
        static int lineColor = 0x80ffffff;
        static int colorYellow = 0xffebc11b;
        static int colorBlue = 0xff28a2f0;
        static int colorRed = 0xffce3f3b;
        static int DEFAULT_WIDTH = 1;
        /**
         * One Paint for the whole process, shared by both series and by every view. Each getter
         * resets and reconfigures it, so a returned Paint must be used before the next getter
         * call.
         */
        private  Paint paint = new Paint();

        Paint getTextPaint(int textSize,int textColor){
            paint.reset();
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(textSize);
            paint.setColor(textColor);
            return paint;
        }

        Paint getPaint(int strokeWidth,int color, Paint.Style style){
            paint.reset();
            paint.setStyle(style);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(color);
            return paint;
        }
        Paint getPaint(int strokeWidth, int color, Paint.Style style,int flag){
            paint.reset();
            paint.setFlags(flag);
            paint.setStyle(style);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(color);
            return paint;
        }

        Paint getShaderPaint(Shader shader){
            paint.reset();
            paint.setShader(shader);
            return paint;
        }
    }

    /**
     * Reused across draws and reset at the start of drawLine: path holds the data line and
     * shaderPath holds the filled area under it.
     */
    private Path path;
    private Path shaderPath;

    public WeekChart1(Context context) {
        this(context,null);
    }
    public WeekChart1(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }
    /**
     * Fixes currentYear at construction; drawDate passes it to DateUtils.nextDay for every label.
     */
    public WeekChart1(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        info.currentYear = Calendar.getInstance().get(Calendar.YEAR);
        info.startMonth = DEFAULT_START_MONTH;
        info.startDay = DEFAULT_START_DAY;
        info.circleRadius = DEFAULT_CIRCLE_RADIUS;

        path = new Path();
        shaderPath = new Path();
        setOnClickListener(this);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);//关闭硬件加速
    }
    //  黄色级别与蓝色级别
    public void setLevel(boolean isYellow) {
        // Redraws only when the series really changes; postInvalidate also works when called off
        // the UI thread.
        if(mYellow != isYellow){
            mYellow = isYellow;
            postInvalidate();
        }
    }

    /**
     * Each list maps to the seven columns by index. This method updates Info only and requests no
     * redraw. Example: yellows [150, 500, -1000] are stored as 150, 401 and -1000. They add 1.5
     * and 4.01 to the range, and MAX_VALUE is then raised to 20.05.
     */
    public void setData(List<Double> yellows, List<Double> bluePercents) {
        // max min 设置为0 全局的
        info.MAX_VALUE = 0;
        info.MIN_VALUE = 0;

        info.yellowPointersValue.clear();
        info.yellowPointersPercent.clear();
        for ( Double yellowPercent: yellows) {
            // 超过400 的值 按401 处理
            if (yellowPercent > 400) {
                yellowPercent = 401.0;
            }
            // Parsing the Double's string form yields a Float. An input of -1000 stays -1000, so
            // later comparisons with DEFAULT_ERROR still match.
            info.yellowPointersValue.add(Float.parseFloat(yellowPercent + ""));
            // -1000 表示没有数据
            if (yellowPercent != DEFAULT_ERROR) {
                // Yellow values enter the range divided by 100, while the blue values below enter
                // unscaled.
                info.MAX_VALUE = (float)Math.max(info.MAX_VALUE, yellowPercent/100);
                info.MIN_VALUE = (float)Math.min(info.MIN_VALUE, yellowPercent/100);
            }
        }


        info.bluePointersValue.clear();
        info.bluePointersPercent.clear();
        // Blue values are capped at 100 with no lower cap. Any negative value other than -1000
        // pulls MIN_VALUE below 0, which switches every percent and the baseline to the signed
        // formula.
        for ( Double bluePercent : bluePercents) {
            if (bluePercent > 100) {
                bluePercent = 100.0;
            }
            info.bluePointersValue.add(Float.parseFloat(bluePercent + ""));
            if (bluePercent != DEFAULT_ERROR) {
                info.MAX_VALUE = (float) Math.max(info.MAX_VALUE, bluePercent);
                info.MIN_VALUE = (float) Math.min(info.MIN_VALUE, bluePercent);
            }
        }
         // 最大值 至少为 20.05
        if(info.MAX_VALUE <= 20.05){
            info.MAX_VALUE = 20.05f;
        }
        updatePercent();
    }

    /**
     * Rebuilds both percent lists from the stored values and the current range. It runs at the end
     * of setData, so it sees the final MAX_VALUE and MIN_VALUE.
     */
    private void updatePercent() {
        info.bluePointersPercent.clear();
        info.yellowPointersPercent.clear();
        for (Float bluePercent : info.bluePointersValue) {
            // 最小值 为负数 时 按 最小值 到 最大值 的区间 计算比例
            if (info.MIN_VALUE >= 0) {
                // With MIN_VALUE at 0, the fraction is value / MAX_VALUE. Example: blue 10 with
                // MAX 20.05 gives about 0.499, near the middle of the content area. A no-data
                // -1000 gives about -49.9, which puts its point far below the baseline.
                info.bluePointersPercent.add(bluePercent == 0 ? 0 : bluePercent / info.MAX_VALUE);
            } else {
                info.bluePointersPercent.add((bluePercent - info.MIN_VALUE) / (info.MAX_VALUE - info.MIN_VALUE));
            }
        }
        for (Float yellowPercent : info.yellowPointersValue) {
            if (info.MIN_VALUE >= 0) {
                // Yellow is also divided by 20. Example: 200 with MAX 20.05 gives 200/20/20.05,
                // about 0.499. A capped 401 gives exactly 1.0, the top of the content area, when
                // MAX_VALUE is 20.05.
                info.yellowPointersPercent.add(yellowPercent == 0 ? 0 : yellowPercent /20/ info.MAX_VALUE);
            } else {
                // Signed case: the fraction is the distance from MIN_VALUE over the full span, so
                // MIN_VALUE maps to 0 and MAX_VALUE to 1. Example: blue 0 with MIN -5 and MAX
                // 20.05 gives 5/25.05, about 0.2, the same height where drawBottomView puts the
                // baseline.
                info.yellowPointersPercent.add((yellowPercent/20 - info.MIN_VALUE) / (info.MAX_VALUE - info.MIN_VALUE));
            }
        }
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Clears the whole view to black, so nothing from the previous frame survives.
        canvas.drawColor(Color.BLACK);
        // 控件 高度
        info.widgetHeight = getHeight();
        // 控件 宽度
        info.widgetWidth = getWidth();
        // 为底部时间 留边距
        info.bottomViewHeight = info.widgetHeight / 6;
        // 上端留边距 以控件 高度 / 6 为边距
        info.topViewHeight = info.widgetHeight / 6;

        // Example: a 600x300 view gets 50 px top and bottom margins and 20 px side margins, which
        // leaves a 560x200 content area.
        info.rightViewWidth = info.widgetWidth / 30;
        // 左边距 为 控件宽度 /30
        info.leftViewWidth = info.widgetWidth / 30;
//      控件实际的 宽高 减去 四边边距
        info.contentViewHeight = info.widgetHeight - info.bottomViewHeight - info.topViewHeight;
        info.contentViewWidth = info.widgetWidth - info.leftViewWidth - info.rightViewWidth;
         // 画底部 基线 和 日期
        drawBottomView(canvas);

        // 每次绘制前 清除已有数据
        info.bluePointers.clear();
        // drawLine refills only the list of the active color, so the other list stays empty during
        // this pass.
        info.yellowPointers.clear();
       // 黄 蓝级别 绘制
        if (mYellow) {
            // drawLine must fill the point list here, before drawCircle and drawMarkers read it by
            // index.
            drawLine(canvas, Box.colorYellow, info.yellowPointersPercent);
        } else {
            drawLine(canvas, Box.colorBlue, info.bluePointersPercent);
        }
        drawCircle(canvas);
        drawMarkers(canvas);
    }

    /**
     * Walks the point list that drawLine just filled, takes the matching value by index and skips
     * no-data entries.
     */
    private void drawCircle(Canvas canvas) {
        if (!mYellow) {
            for (int i = 0; i < info.bluePointers.size(); i++) {
                PointF pointF = info.bluePointers.get(i);
                Float blueValue = info.bluePointersValue.get(i);
                if (blueValue != DEFAULT_ERROR) {

                    canvas.drawCircle(pointF.x, pointF.y, info.circleRadius, box.getPaint(Box.DEFAULT_WIDTH*2, Box.colorBlue, Paint.Style.FILL));
                    // 超出范围 的值 用红色 文字
                    if (blueValue > 60 || blueValue < 5) {
                        // Blue labels show the raw value to two decimals, 15 px above the dot. The
                        // label is red and larger when the value is above 60 or below 5.
                        canvas.drawText(String.format(Locale.CHINA,"%.2f",(blueValue)), pointF.x,pointF.y-15,box.getTextPaint(24, Box.colorRed));
                    } else {
                        canvas.drawText(String.format(Locale.CHINA,"%.2f",(blueValue)), pointF.x,pointF.y-15,box.getTextPaint(22, Box.colorBlue));
                    }
                }

            }

        } else {
            for (int i = 0; i < info.yellowPointers.size(); i++) {
                PointF pointF = info.yellowPointers.get(i);
                Float yellowValue = info.yellowPointersValue.get(i);
                if (yellowValue != DEFAULT_ERROR) {

                    canvas.drawCircle(pointF.x, pointF.y, info.circleRadius, box.getPaint(2*Box.DEFAULT_WIDTH,Box.colorYellow, Paint.Style.FILL));
                    // 超过400 或 低于30 的值 用红色 文字
                    if (yellowValue > 400 || yellowValue < 30) {
                        // Yellow labels show the value divided by 100. A capped value prints as
                        // 4.01 in red, and so does anything under 30.
                        canvas.drawText(String.format(Locale.CHINA,"%.2f",(yellowValue/100)), pointF.x,pointF.y-15,box.getTextPaint(24, Box.colorRed));
                    } else {
                        canvas.drawText(String.format(Locale.CHINA,"%.2f",(yellowValue/100)), pointF.x,pointF.y-15,box.getTextPaint(22, Box.colorYellow));
                    }
                }

            }
        }

    }
    // 画线 画渐变矩形区域
    private void drawLine(Canvas canvas, int rgb, List<Float> percents) {
        // maxY ends as the smallest y of all points, which is the highest point on screen, and the
        // fill gradient starts there. The gradient runs from rgb with its alpha cut to 0x33 down
        // to semi-transparent black at the baseline.
        float maxY = 0;
        path.reset();
        shaderPath.reset();
        // (左边距 起始 x 坐标， 底部 上端 边距 以底部纵坐标边距为起始 y坐标)
        // 即 画笔 moveTo画到 左下角
        path.moveTo(info.leftViewWidth, info.widgetHeight - info.bottomViewHeight);
        shaderPath.moveTo(info.leftViewWidth, info.widgetHeight - info.bottomViewHeight);
        // 从左下角开始画
        for (int i = 0; i < percents.size(); i++) {
            // The product is divided by 6 as an int. With a 560 px content width, point 1 lands at
            // 20 + 93 = 113 and point 6 lands exactly at the right margin, 580.
            float pointX = info.leftViewWidth + (info.widgetWidth - info.leftViewWidth - info.rightViewWidth) * i / 6;
            // A fraction of 1 maps to the top margin and 0 maps to the baseline. Example: with a
            // 200 px content height and a 50 px top margin, 0.5 gives y = 150.
            float pointY = (1-percents.get(i))*info.contentViewHeight+info.topViewHeight;
            float value = 0;
            if (rgb == Box.colorBlue) {
                info.bluePointers.add(new PointF(pointX, pointY));
                value = info.bluePointersValue.get(i);
            } else if (rgb == Box.colorYellow) {
                info.yellowPointers.add(new PointF(pointX, pointY));
                value = info.yellowPointersValue.get(i);
            }
            // 第一个点 moveTo 到 起始点
            if (i == 0) {
                // The first point only moves the pen, so no segment joins it to the bottom-left
                // start.
                maxY = pointY;
                path.moveTo(pointX, pointY);
            } else {
                // 为了画shader shader的 左上角 顶端最小 值找出来
                maxY = Math.min(maxY, pointY);
                // A segment is drawn only when this point and the previous one both have data.
                // Otherwise the pen jumps, which leaves a gap in the line around a no-data day.
                if (lastValue != DEFAULT_ERROR && value != DEFAULT_ERROR) {
                    path.lineTo(pointX, pointY);
                } else {
                    path.moveTo(pointX, pointY);
                }
            }
            // At i == 0, lastValue still holds the last value of the previous drawLine call (0
            // before the first call), so the first point's gray line and fill depend on it.
            if (lastValue != DEFAULT_ERROR && value != DEFAULT_ERROR) {
                // 前后两点 都有数据 时 画灰色竖线 并填充阴影
                canvas.drawLine(pointX, pointY, pointX, info.widgetHeight - info.bottomViewHeight, box.getPaint(Box.DEFAULT_WIDTH, Box.colorGray, Paint.Style.STROKE));
                // 非第一个点 从上一个点 的底部 开始
                if (i != 0) {
                    // Each filled piece is its own quadrilateral: up from the previous point's
                    // foot to that point, across to this point and down to the baseline. The fill
                    // closes it implicitly.
                    shaderPath.moveTo(lastX, info.widgetHeight - info.bottomViewHeight);
                    shaderPath.lineTo(lastX, lastY);
                }
                shaderPath.lineTo(pointX, pointY);
                shaderPath.lineTo(pointX, info.widgetHeight - info.bottomViewHeight);
            } else {
                // Reached when this point or the previous one has no data. Only a point with data
                // gets its gray drop line, and no fill is added between the two points.
                if (value != DEFAULT_ERROR) {
                    canvas.drawLine(pointX, pointY, pointX, info.widgetHeight - info.bottomViewHeight, box.getPaint(Box.DEFAULT_WIDTH, Box.colorGray, Paint.Style.STROKE));
                }
                shaderPath.moveTo(pointX, pointY);
            }
            // After the loop, shaderPath is extended to the bottom-right corner, and then the fill
            // and the data line are painted.
            lastValue = value;
            lastX = pointX;
            lastY = pointY;
        }
        // 到右下角
        shaderPath.lineTo(info.widgetWidth - info.rightViewWidth, info.widgetHeight - info.bottomViewHeight);
        // 渐变阴影 从最高点 maxY 到底部
        canvas.drawPath(shaderPath, box.getShaderPaint(new LinearGradient(0, maxY, 0, info.widgetHeight - info.bottomViewHeight, rgb &0x33ffffff/*透明度*/, 0x88000000, Shader.TileMode.REPEAT)));
        // 画 特征点之间的 连线
        canvas.drawPath(path, box.getPaint(Box.DEFAULT_WIDTH*2, rgb, Paint.Style.STROKE));
    }
    // 画底部 基线 和 日期
    private void drawBottomView(Canvas canvas) {
        // The return value is not kept. The drawLine calls below use box.paint directly, so no
        // getter may run in between.
        box.getPaint(Box.DEFAULT_WIDTH*2, Box.lineColor, Paint.Style.STROKE);
        // 最小值 为负数 时 基线 上移到 0 的位置
        if (info.MIN_VALUE >= 0) {
            canvas.drawLine(info.leftViewWidth, info.widgetHeight - info.bottomViewHeight , info.widgetWidth - info.rightViewWidth, info.widgetHeight - info.bottomViewHeight, box.paint);
        } else {
              // Raises the baseline to where 0 falls in the signed range. Example: with MIN -5,
              // MAX 20.05 and a 200 px content height, it sits about 5/25.05 × 200 ≈ 40 px above
              // the bottom margin.
              canvas.drawLine(info.leftViewWidth, info.widgetHeight - info.bottomViewHeight - ( (-info.MIN_VALUE/(info.MAX_VALUE -info.MIN_VALUE)) * info.contentViewHeight), info.widgetWidth - info.rightViewWidth, info.widgetHeight - info.bottomViewHeight-( (-info.MIN_VALUE/(info.MAX_VALUE -info.MIN_VALUE)) * info.contentViewHeight), box.paint);
        }
//        画日期
        drawDate(canvas);
    }

    /**
     * Sets the shared paint once, and every drawText call in the loop reuses it.
     */
    private void drawDate(Canvas canvas) {
        box.getTextPaint(25, Box.colorWhite);
        // 从起始日期 开始 每次 加一天
        int month = info.startMonth;
        int day = info.startDay;
        boolean nextMonth =false;
        boolean nextMonthFlag =false;
        // 画7 个日期
        for (int i = 0; i < 7; i++) {
            // contentViewWidth/6 is divided before the multiply, so it rounds differently from
            // drawLine's x. For the last column this gives 93 × 6 = 558 against 560.
            float posX = info.leftViewWidth + info.contentViewWidth/6 * i;
            // 底部 边距 的 中间
            float posY = info.widgetHeight - (info.bottomViewHeight / 2);
            if (i != 0) {
                day = DateUtils.nextDay(day, month, info.currentYear);
                // A new day number smaller than the start day means the month has rolled over.
                // Example: starting at 11/28, if nextDay gives 1 after 30, the month becomes
                // DateUtils.nextMonth(11). nextMonth then keeps it from advancing again on later
                // labels, because the flag stays true.
                if (day < info.startDay) {
                    nextMonthFlag = true;
                }
                // 跨月 时 月份 只加一次
                if (nextMonthFlag&&!nextMonth) {
                    month = DateUtils.nextMonth(month);
                    nextMonth = true;
                }
            }
            canvas.drawText(getFormatDate(month, day), posX, posY, box.paint);
        }
    }

    /**
     * Draws a red dot on each out-of-range point, using the same thresholds that turned its label
     * red. It runs after drawCircle, so the red covers the colored dot.
     */
    private void drawMarkers(Canvas canvas) {
        if (mYellow) {
            for (int i = 0; i < info.yellowPointersValue.size(); i++) {
                // Index i from the value list is used on the point list; after drawLine for this
                // color, both lists have one entry per value.
                if ((info.yellowPointersValue.get(i) > 400|| info.yellowPointersValue.get(i) < 30) && info.yellowPointersValue.get(i) != DEFAULT_ERROR) {
                    float x = info.yellowPointers.get(i).x;
                    float y = info.yellowPointers.get(i).y;
                    drawMarker(canvas, x, y, info.yellowPointersValue.get(i));
                }
            }
        } else {
            for (int i = 0; i < info.bluePointersValue.size(); i++) {
                if ((info.bluePointersValue.get(i) > 60|| info.bluePointersValue.get(i) < 5) && info.bluePointersValue.get(i) != DEFAULT_ERROR) {
                    float x = info.bluePointers.get(i).x;
                    float y = info.bluePointers.get(i).y;
                    drawMarker(canvas, x, y, info.bluePointersValue.get(i) * 100);
                }
            }
        }
    }

    private void drawMarker(Canvas canvas, float cx, float cy, float markerInfo) {
        canvas.drawCircle(cx, cy, info.circleRadius, box.getPaint(2*Box.DEFAULT_WIDTH,Box.colorRed, Paint.Style.FILL));
    }

    /**
     * Joins month and day with a slash, after passing each through DateUtils.lessTen.
     */
    private String getFormatDate(int month,int day) {
        return DateUtils.lessTen(month) + "/" + DateUtils.lessTen(day);
    }

    /**
     * Both start-date setters take effect on the next onDraw; neither requests a redraw.
     */
    public void setStartMonth(int month) {
        info.startMonth = month;
    }

    public void setStartDay(int day) {
        info.startDay = day;
    }

    @Override
    public void onClick(View view) {
    }
}
