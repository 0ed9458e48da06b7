/*
 * Draws a radar chart as an Android view: stacked polygon rings, spokes from the centre to each
 * vertex, a translucent polygon through the data values, a coloured marker on each value point,
 * and a name and value tab beyond each vertex. setData stores the value and name lists and asks
 * for a redraw. onDraw then calls update, which rebuilds the centre, radius, vertex map and value
 * points from the current size and data, and only after that runs the draw methods that read those
 * fields. The paints are built once at construction into a PaintsBox, and the marker and tab fill
 * colours are set again before each shape that uses them.
 */
package com.bririlia.widgets.temp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class Radar extends View {

    /**
     * Vertex angle in degrees mapped to that vertex on the outer ring, filled by update. Angles
     * start at 0 and step by degree. The LinkedHashMap keeps insertion order, so iteration runs
     * clockwise from the top, and drawTab relies on that order to pair each vertex with the same
     * index in the data lists.
     */
    private LinkedHashMap<Float, PointF> degreeToPointMap = new LinkedHashMap<>();
    /**
     * Holds one point per entry of itemPercents, in the same order, so index i here matches index
     * i there in drawIcon.
     */
    private ArrayList<PointF> itemPoints =  new ArrayList<>();//相对于实际值的节点坐标
    /**
     * A value of 1000 lands on the outer ring, 500 halfway out, and values above 1000 land beyond
     * it.
     */
    private ArrayList<Integer> itemPercents = new ArrayList<>();//传入的值,除以1000为实际比例
    private ArrayList<String> mItemString = new ArrayList<>();//传入的item绘制内容
    /**
     * Set to itemPercents.size() on every update, so the vertex count always follows the data
     * length.
     */
    private int mGaugeCount;// item count
    private int  mPaintWidth; // mPaint width
    private int height; // View height
    private int width; // View width
    /**
     * Recomputed on every draw from the current size, so it is null until the first onDraw.
     */
    PointF center; // View center point
    float radius;// View radius
    /**
     * Angle between neighbouring spokes, 360 divided by the item count.
     */
    private float degree;// The angle of each edge line

    private PaintsBox mPaintsBox;// all-paint
    //Map, Paint collection, each item share one Polygon-area and one Polygon-stroke-line,
    // all items share on radius-line Paint, all text share one Paint.

    private final int DEFAULT_COUNT = 3;// default edge count

    /**
     * Becomes the stroke width of every ring, spoke and marker paint.
     */
    private final int DEFAULT_WIDTH = 4;// default mPaint width

    /**
     * default constructor
     *
     * @param context context
     */
    public Radar(Context context) {
        // Delegates to the two-argument constructor, so every construction path ends in init.
        this(context, null);
    }

    /**
     * Constructor, use the style from xml
     *
     * @param context context
     * @param attrs   xml attr
     */
    public Radar(Context context, AttributeSet attrs) {
        // Passes 0 as the default style, so only the xml attributes and the theme apply.
        this(context, attrs, 0);
    }

    /**
     * another way to construct,and call init() function safe, friendly
     *
     * @param context  context
     * @param attrs    xml
     * @param defStyle defStyle
     */
    public Radar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

          // Builds the paints here, so they exist before the first onDraw uses them.
          init();
    }

    /**
     * init paint width and paints
     */
    private void init() {
        // Must be assigned before initPaintsBox, because every paint reads mPaintWidth for its
        // stroke width.
        mPaintWidth =  DEFAULT_WIDTH ;
        initPaintsBox();
    }

    /**
     * 笔刷初始化
     */
    private void initPaintsBox() {
        // The four fill paints below pair with the four stroke paints that follow, giving one fill
        // and one outline per ring.
        Paint iconAreaPaintMiddle = new Paint();
        Paint iconAreaPaintCenter = new Paint();
        Paint iconAreaPaintOuter = new Paint();
        Paint iconoutLinePaintNormal = new Paint();
        iconAreaPaintMiddle.setColor(Color.parseColor("#ffffff"));
        iconAreaPaintCenter.setColor(Color.parseColor("#eff8fe"));
        iconAreaPaintOuter.setColor(Color.parseColor("#cae7fb"));
        iconoutLinePaintNormal.setColor(Color.parseColor("#a2d4f8"));
        iconAreaPaintMiddle.setStyle(Paint.Style.FILL);
        iconAreaPaintCenter.setStyle(Paint.Style.FILL);
        iconAreaPaintOuter.setStyle(Paint.Style.FILL);
        iconoutLinePaintNormal.setStyle(Paint.Style.FILL);
        iconAreaPaintMiddle.setStrokeWidth(mPaintWidth);
        iconAreaPaintCenter.setStrokeWidth(mPaintWidth);
        iconAreaPaintOuter.setStrokeWidth(mPaintWidth);
        iconoutLinePaintNormal.setStrokeWidth(mPaintWidth);
        Paint iconAreaLinePaintMiddle = new Paint();
        Paint iconAreaLinePaintCenter = new Paint();
        Paint iconAreaLinePaintOuter = new Paint();
        Paint iconLinePaintNormal= new Paint();
        iconAreaLinePaintMiddle.setColor(Color.parseColor("#c0e3fd"));
        iconAreaLinePaintCenter.setColor(Color.parseColor("#a4d7fc"));
        iconAreaLinePaintOuter.setColor(Color.parseColor("#7ac1f5"));
        iconLinePaintNormal.setColor(Color.parseColor("#46a9f1"));
        iconAreaLinePaintMiddle.setStyle(Paint.Style.STROKE);
        iconAreaLinePaintCenter.setStyle(Paint.Style.STROKE);
        iconAreaLinePaintOuter.setStyle(Paint.Style.STROKE);
        iconLinePaintNormal.setStyle(Paint.Style.STROKE);
        iconAreaLinePaintMiddle.setStrokeWidth(mPaintWidth);
        iconAreaLinePaintCenter.setStrokeWidth(mPaintWidth);
        iconAreaLinePaintOuter.setStrokeWidth(mPaintWidth);
        iconLinePaintNormal.setStrokeWidth(mPaintWidth);


        Paint radiusPaint = new Paint();
        radiusPaint.setColor(Color.parseColor("#c3e3fb"));
        radiusPaint.setStyle(Paint.Style.FILL);
        radiusPaint.setStrokeWidth(mPaintWidth);

        Paint realAreaPaint = new Paint();
        // The eight-digit form carries an alpha byte, so the data polygon lets the rings beneath
        // stay visible.
        realAreaPaint.setColor(Color.parseColor("#33000000"));
        realAreaPaint.setStyle(Paint.Style.FILL);
        realAreaPaint.setStrokeWidth(mPaintWidth);


        //icon
        Paint iconContentPaint = new Paint();
        iconContentPaint.setColor(Color.WHITE);
        iconContentPaint.setStyle(Paint.Style.STROKE);
        // Text size is in pixels, so labels do not scale with screen density.
        iconContentPaint.setTextSize(30);
        iconContentPaint.setTextAlign(Paint.Align.CENTER);



        // No colour is set here; drawIcon sets one per point from that point's value.
        Paint iconPaint = new Paint();
        iconPaint.setStyle(Paint.Style.FILL);
        iconPaint.setStrokeWidth(mPaintWidth);


        //icon tab 字体
        Paint tabContentPaint = new Paint();
        tabContentPaint.setColor(Color.parseColor("#333333"));
        tabContentPaint.setStyle(Paint.Style.STROKE);
        tabContentPaint.setTextSize(30);
        tabContentPaint.setTextAlign(Paint.Align.CENTER);
        tabContentPaint.setAntiAlias(true);

        // Also left without a colour; drawTab picks one per value before each rounded rectangle.
        Paint tabPaint = new Paint();
        tabPaint.setStyle(Paint.Style.FILL);
        tabPaint.setStrokeWidth(mPaintWidth);


        mPaintsBox = new PaintsBox();
        // Insertion order matters: drawPolygon reads item 3 minus ring index, so item 3 paints the
        // full-size ring, item 2 the 90% ring, item 1 the 60% ring and item 0 the 30% ring.
        mPaintsBox.items.add(mPaintsBox.newItem(iconoutLinePaintNormal, iconLinePaintNormal));
        mPaintsBox.items.add(mPaintsBox.newItem(iconAreaPaintOuter, iconAreaLinePaintOuter));
        mPaintsBox.items.add(mPaintsBox.newItem(iconAreaPaintCenter, iconAreaLinePaintCenter));
        mPaintsBox.items.add(mPaintsBox.newItem(iconAreaPaintMiddle, iconAreaLinePaintMiddle));//last is outLine
        mPaintsBox.radiusPaint = radiusPaint;
        mPaintsBox.realAreaPaint = realAreaPaint;
        mPaintsBox.iconContentPaint = iconContentPaint;
        mPaintsBox.iconPaint = iconPaint;
        //tab
        mPaintsBox.tabContentPaint = tabContentPaint;
        mPaintsBox.tabPaint = tabPaint;
    }

    /**
     * Keeps references to the caller's lists, so later edits to them show on the next redraw. A
     * null argument keeps the previous list.
     */
    public void setData(ArrayList<Integer> mItemPercents, ArrayList<String> mItemString) {
        if (null != mItemString) {
            this.mItemString = mItemString;
        }

        if (null != mItemPercents) {

            this.itemPercents = mItemPercents;
        }

        // Schedules onDraw, which recomputes all geometry from the new lists.
        invalidate();//刷新view
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Must run first: every draw method below reads center, radius, degreeToPointMap or
        // itemPoints, which update fills. Later draws paint over earlier ones.
        update();
        canvas.drawColor(Color.WHITE);
        drawPolygon(canvas);//画雷达
        drawSeparateLine(canvas);//画半径
        drawRealArea(canvas);
        drawIcon(canvas);
        drawTab(canvas);//画tab项
    }

    /**
     * 测量View大小后更新数据
     */
    private void update() {
        //得到图形的数据
        if (itemPercents == null) {
            itemPercents = new ArrayList<>();
        } else {
            mGaugeCount = itemPercents.size();
        }

        // Reads the laid-out size on every draw, which is why onSizeChanged does no work.
        height = getHeight();
        width = getWidth();
        // A third of the shorter side leaves room for the tabs; at 1080 by 1000 the radius is
        // 333.33 and the centre is (540, 500).
        radius = Math.min(height, width) * 1.0f / 3;
        center = new PointF(width * 1.0f / 2, height * 1.0f / 2);
        // count the degree
        try {
            // The exact step: 5 items give 72, and 7 give 51.43. With no items it is infinite, and
            // both loops below run zero times.
            degree = 360f / mGaugeCount; // 0~360
        } catch (Exception e) {
            e.printStackTrace();
        }
        //初始化顶点坐标
        float d = degree;
        PointF p = null;
        float constDegree = 0;
        degreeToPointMap.clear();
        // Angle 0 is straight up, because y is the centre minus cos. With 4 items and radius 300,
        // angles 0, 90, 180 and 270 give the top, right, bottom and left vertices.
        for (int count = 0; count < mGaugeCount; count++) {
            p = new PointF();
            p.x = (float) (center.x + radius * Math.sin(Math.toRadians(constDegree)));
            p.y = (float) (center.y - radius * Math.cos(Math.toRadians(constDegree)));
            degreeToPointMap.put(constDegree, p);
            constDegree += d;
        }

        //初始化实际数据的节点
        float  d2 = degree;
        PointF curP = null;
        float currentDegree = 0;
        itemPoints.clear();
        // The list holds mGaugeCount entries, so it yields exactly one point per vertex.
        if(null != itemPercents && itemPercents.size() > 0){
        for (Integer itemPercent : itemPercents) {
            // Scales the spoke length. A value of 600 on the 90 degree spoke with radius 300 gives
            // x = centre.x + 180.
            float persent = itemPercent * 1.0f / 1000;

            curP = new PointF();
            curP.x = (float) (center.x + radius * persent * Math.sin(Math.toRadians(currentDegree)));
            curP.y = (float) (center.y - radius * persent * Math.cos(Math.toRadians(currentDegree)));
            itemPoints.add(curP);
            currentDegree += d2;
        }
        }
    }

    /**
     * 画出值对应的区域
     */
    private void drawRealArea(Canvas canvas) {
        // Joins the value points in order and closes back to the first one. With no points, the
        // path stays empty and nothing is drawn.
        Path path = new Path();
        PointF curP = null;
        for (int i = 0; i < itemPoints.size(); i++) {
            curP = itemPoints.get(i);
            if (i == 0) {
                path.moveTo(curP.x, curP.y);
            } else {
                path.lineTo(curP.x, curP.y);
            }
        }
        path.close();
        canvas.drawPath(path,mPaintsBox.realAreaPaint);;
    }

    /**
     * draw polygons
     */
    private void drawPolygon(Canvas canvas) {
        // The loop stops one short of the array end, so rings are drawn at 100%, 90%, 60% and 30%.
        // The final 0.0 only sets the length used in the paint index.
        float[] percentPolygons = {1.0f, 0.9f,0.6f,0.3f,0.0f};
        for (int i = 0; i < percentPolygons.length-1; i++) {
            Path path = new Path();
            float percent = percentPolygons[i];
            // Pulls each outer vertex back toward the centre by r times the radius, which is the
            // same as scaling it by percent. At percent 0.6, radius 300 and angle 90, newX =
            // centre.x + 300 - 120 = centre.x + 180.
            float r = 1.0f - percent;
            PointF curP = null;
            float newX = 0;
            float newY = 0;
            LinkedHashMap<Float, PointF> temp = degreeToPointMap;
            List<Float> list = new ArrayList<>(temp.keySet()); // 对于不变的集合保持循环顺序
            for (int j = 0; j < list.size(); j ++) {
                Float f = list.get(j);
                curP = temp.get(f);
                newX = (float) (curP.x - radius*r* Math.sin(Math.toRadians(f)) );
                newY = (float) ((curP.y +radius*r* Math.cos(Math.toRadians(f)) ));// north is default
                if(j == 0){
                    path.moveTo(newX,newY);
                }else{
                    path.lineTo(newX,newY);
                }
            }
            path.close();
            // Rings go from largest to smallest, so each smaller ring is drawn over the larger
            // one. The fill comes first and the outline over it.
            canvas.drawPath(path,mPaintsBox.items.get(percentPolygons.length-2-i).areaPaint);
            canvas.drawPath(path,mPaintsBox.items.get(percentPolygons.length-2-i).linePaint);
        }
    }

    /**
     * draw lines
     */
    private void drawSeparateLine(Canvas canvas) {
        // Drawn after the rings, so the spokes appear over their fills.
        Paint p = mPaintsBox.radiusPaint;
        Collection<PointF> values = degreeToPointMap.values();
        for (PointF end : values) {
            canvas.drawLine(center.x, center.y, end.x, end.y, p);
        }
    }

    private void drawIcon(Canvas canvas) {
        // Indexes itemPercents with the same i, which holds because update builds itemPoints from
        // itemPercents in order.
        for (int i = 0; i < itemPoints.size(); i++) {
            Integer itemPercent = itemPercents.get(i);
            float persent = itemPercent * 1.0f / 1000;
            PointF curP = itemPoints.get(i);
            String iconContent ;
            // Thresholds apply to value/1000: negative is grey and blank, below 0.15 is yellow 低,
            // up to and including 1.2 is green 正, and above that is red 高. So 150 gives 正 and 1200
            // still gives 正.
            if(persent < 0){
                iconContent = "";
                mPaintsBox.iconPaint.setColor(Color.parseColor("#cccccc"));
            }else if(persent < 0.15f){
                iconContent = "低";
                mPaintsBox.iconPaint.setColor(Color.parseColor("#ffd466"));
            }else if(persent <= 1.2f){
                iconContent = "正";
                mPaintsBox.iconPaint.setColor(Color.parseColor("#aadda2"));
            }else{
                iconContent = "高";
                mPaintsBox.iconPaint.setColor(Color.parseColor("#e16958"));
            }
            Rect boundsRect = new Rect();
            mPaintsBox.iconContentPaint.getTextBounds(iconContent,0,iconContent.length(),boundsRect);
            // The circle radius follows the glyph size minus 8 px, so the marker shrinks or grows
            // with iconContentPaint's text size.
            canvas.drawCircle(curP.x, curP.y , Math.max(boundsRect.width(), boundsRect.height()) - 8,mPaintsBox.iconPaint);
            // 文字
            Paint.FontMetrics fontMetrics = mPaintsBox.iconContentPaint.getFontMetrics();
            // Shifting the baseline down by half the text size minus the descent roughly centres
            // the glyph vertically on the value point.
            canvas.drawText(iconContent,0,iconContent.length(), curP.x , curP.y+mPaintsBox.iconContentPaint.getTextSize()/2 - fontMetrics.descent, mPaintsBox.iconContentPaint);

        }
    }

    private void drawTab(Canvas canvas) {
        Set<Float> list = degreeToPointMap.keySet();
        PointF curP;
        PointF curRealP;
        int i = 0;
        // Labels sit a quarter of the radius beyond each vertex, on the same line out from the
        // centre.
        float di = radius/4;
        Paint p = mPaintsBox.tabContentPaint;
        for (Float f : list) {
            Integer integer = 0;
            if(null != itemPercents &&itemPercents.size() > i){
                integer = itemPercents.get(i);
            }
            curP = degreeToPointMap.get(f);
            curRealP = new PointF((float) (curP.x + di* Math.sin(Math.toRadians(f))),(float) (curP.y - di* Math.cos(Math.toRadians(f))));
            // Only the top vertex, at angle 0, has its label anchor moved 50 px down.
            if(f==0){
                curRealP.y +=50;
            }
            try {
                // If mItemString holds fewer entries than there are vertices, get throws. The
                // catch logs it, no name is drawn there, and the value tab below is still drawn.
                if(null != mItemString && mItemString.get(i) != null){
                    Rect bonuds = new Rect();
                    String itemString = mItemString.get(i);
                    p.getTextBounds(itemString,0,itemString.length(),bonuds);
                    int textWidth = bonuds.width();
                    int textHeight = bonuds.height();
                    // Names longer than three characters wrap: the first three go on one line and
                    // the rest go one text height lower. For example, 一号楼A区 becomes 一号楼 over A区.
                    if (itemString.length() <= 3) {
                        canvas.drawText(itemString, curRealP.x, curRealP.y, p);
                    } else {
                        String text1 = itemString.substring(0, 3);
                        String text2 = itemString.substring(3, itemString.length());
                        canvas.drawText(text1, curRealP.x, curRealP.y, p);
                        canvas.drawText(text2, curRealP.x, curRealP.y + textHeight, p);
                    }
                }else {
                    canvas.drawText("未知位置", curRealP.x, curRealP.y, p);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The translate moves only this vertex's value tab up by 20% of the radius, 60 px at
            // radius 300. restore undoes it before the next vertex.
            canvas.save();
            Rect bounds = new Rect();
            canvas.translate(0,-radius*0.2f);
            //画圆角矩形，显示值
            float persent = integer * 1.0f / 1000;
            String iconContent = persent+"Mpa";
            if(persent < 0){
                iconContent = "离线";
                mPaintsBox.tabPaint.setColor(Color.parseColor("#cccccc"));
            }else if(persent < 0.15f){
                mPaintsBox.tabPaint.setColor(Color.parseColor("#ffd466"));
            }else if(persent <= 1.2f){
                mPaintsBox.tabPaint.setColor(Color.parseColor("#aadda2"));
            }else{
                mPaintsBox.tabPaint.setColor(Color.parseColor("#e16958"));
            }
            p.getTextBounds(iconContent,0,iconContent.length(),bounds);
            int boundsW = bounds.width();
            int boundsH = bounds.height();
            // Pads the text bounds by 10 px left and right and by 20 px above, with integer halves
            // of the width and height.
            RectF rectF = new RectF(curRealP.x-boundsW/2-10,curRealP.y-boundsH/2-20,curRealP.x+boundsW/2+10,curRealP.y+boundsH/2);
            canvas.drawRoundRect(rectF,20,20,mPaintsBox.tabPaint);
            canvas.drawText(iconContent,curRealP.x,curRealP.y,p);
            canvas.restore();
            i++;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only calls super; geometry is recomputed in update on each draw instead.
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Defaults are 1080 by 1000 px, used when the parent gives no exact size.
        setMeasuredDimension(measureDimension(1080, widthMeasureSpec),
                measureDimension(1000, heightMeasureSpec));
    }

    /**
     * EXACTLY uses the spec size, AT_MOST takes the smaller of the default and the limit (a limit
     * of 720 with default 1080 gives 720), and UNSPECIFIED keeps the default.
     */
    public int measureDimension(int defaultSize, int measureSpec) {
        int result = defaultSize;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(result, specSize);
        }
        return result;
    }

    /**
     * paints which are about to draw.
     */
    class PaintsBox {
        /**
         * One entry per ring, in the order set by initPaintsBox; drawPolygon reaches them in
         * reverse.
         */
        List<Item> items = new ArrayList<>();

        /**
         * new item
         */
        Item newItem(Paint mAreaPaint, Paint mLinePaint) {
            // An inner class, so each Item is created through a PaintsBox instance rather than
            // directly.
            return new Item(mAreaPaint, mLinePaint);
        }

        /**
         * 数据值对应的区域内的笔刷
         */
        Paint realAreaPaint;
        /**
         * 雷达图中心到顶点的线条
         */
        Paint radiusPaint;
        /**
         * 文字
         */
        Paint iconContentPaint;

        /**
         * 图形
         */
        Paint iconPaint;
        /**
         * 文字
         */
        Paint tabContentPaint;

        /**
         * 背景
         */
        Paint tabPaint;

        /**
         * Item that contains Polygon stroke-line-paint and Polygon area paint
         */
        class Item {
            /**
             * Fill paint for one ring's polygon, drawn before linePaint so the outline stays
             * visible.
             */
            Paint areaPaint;
            /**
             * Polygon - stroke-line
             */
            Paint linePaint;

            /**
             * Stores the two paints given, without creating new ones.
             */
            Item(Paint mAreaPaint, Paint mLinePaint) {
                this.areaPaint = mAreaPaint;
                this.linePaint = mLinePaint;
            }
        }
    }
}
