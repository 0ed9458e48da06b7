// Stand-in for MPAndroidChart: a pie chart: slices in the set's colours, the hole with its centre text, and each
// slice's value text (through the data's formatter) inside the slice or outside at the end of a leader line.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

public class PieChart extends Chart<PieData> {
    private boolean usePercentValues;
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private float holeRadius = 50f;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float transparentCircleRadius = 55f;
    private boolean drawCenterText = true;
    private CharSequence centerText = "";
    private Typeface centerTextTypeface;
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private boolean highlightPerTapEnabled = true;
    private int entryLabelColor = Color.WHITE;
    private float entryLabelTextSize = 13f;
    private final RectF oval = new RectF();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** With percent values on, the value texts get each slice's share of the total in percent. */
    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    /** In percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
        invalidate();
    }

    public void setCenterTextTypeface(Typeface typeface) {
        centerTextTypeface = typeface;
    }

    /** Where the first slice starts, in degrees clockwise from three o'clock. */
    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    /**
     * Only stored in this stub, which takes no touches, whereas MPAndroidChart lets the user spin
     * the pie by dragging while this is on.
     */
    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    /**
     * Only stored in this stub, whereas MPAndroidChart highlights the tapped slice while this is
     * on.
     */
    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTapEnabled = enabled;
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    /** In dp; 0 writes no slice labels. */
    public void setEntryLabelTextSize(float size) {
        entryLabelTextSize = size;
    }

    @Override
    protected void collectLegend(List<String> labels, List<Integer> colors) {
        PieDataSet set = data.getDataSet();
        for (int i = 0; i < set.getEntryCount(); i++) {
            String label = set.getEntryForIndex(i).getLabel();
            if (label != null && !label.isEmpty()) {
                labels.add(label);
                colors.add(set.getColor(i));
            }
        }
    }

    @Override
    protected void drawChart(Canvas canvas, RectF content) {
        PieDataSet set = data.getDataSet();
        boolean outside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        float radius = Math.min(content.width(), content.height()) / 2;
        if (outside) {
            radius /= 1f + set.getValueLinePart1Length() + 0.1f;
        }
        float cx = content.centerX(), cy = content.centerY();
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float total = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            total += Math.abs(set.getEntryForIndex(i).getValue());
        }
        if (total == 0f) {
            return;
        }
        float angle = rotationAngle;
        float space = set.getEntryCount() > 1 ? set.getSliceSpace() : 0f;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = Math.abs(set.getEntryForIndex(i).getValue()) / total * 360f;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle + space / 2, Math.max(0f, sweep - space), true, paint);
            angle += sweep;
        }
        if (drawHole) {
            paint.setColor(transparentCircleColor);
            paint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, paint);
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, radius * holeRadius / 100f, paint);
            if (drawCenterText && centerText.length() > 0) {
                paint.setColor(Color.BLACK);
                paint.setTextSize(dp(12f));
                paint.setTypeface(centerTextTypeface);
                paint.setTextAlign(Paint.Align.CENTER);
                String[] lines = centerText.toString().split("\n");
                float line = paint.getTextSize() * 1.3f;
                float y = cy - line * (lines.length - 1) / 2 + paint.getTextSize() / 3;
                for (String text : lines) {
                    canvas.drawText(text, cx, y, paint);
                    y += line;
                }
                paint.setTextAlign(Paint.Align.LEFT);
            }
        }
        drawSliceTexts(canvas, set, total, radius, cx, cy, outside);
    }

    private void drawSliceTexts(Canvas canvas, PieDataSet set, float total, float radius, float cx, float cy, boolean outside) {
        float angle = rotationAngle;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry entry = set.getEntryForIndex(i);
            float sweep = Math.abs(entry.getValue()) / total * 360f;
            double mid = Math.toRadians(angle + sweep / 2);
            angle += sweep;
            float cos = (float) Math.cos(mid), sin = (float) Math.sin(mid);
            float value = usePercentValues ? entry.getValue() / total * 100f : entry.getValue();
            String text = data.getFormattedValue(value, entry, 0, viewPortHandler);
            float x, y;
            if (outside) {
                float start = radius * set.getValueLinePart1OffsetPercentage() / 100f;
                float elbow = radius * (1f + set.getValueLinePart1Length());
                x = cx + cos * elbow + (cos >= 0 ? 1 : -1) * radius * set.getValueLinePart2Length();
                y = cy + sin * elbow;
                paint.setColor(set.getValueLineColor());
                paint.setStrokeWidth(dp(1f));
                canvas.drawLine(cx + cos * start, cy + sin * start, cx + cos * elbow, y, paint);
                canvas.drawLine(cx + cos * elbow, y, x, y, paint);
                paint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
            } else {
                float r = drawHole ? radius * (1f + holeRadius / 100f) / 2 : radius * 0.7f;
                x = cx + cos * r;
                y = cy + sin * r;
                paint.setTextAlign(Paint.Align.CENTER);
            }
            if (set.isDrawValuesEnabled() && data.getValueTextSize() > 0 && text != null) {
                paint.setColor(data.getValueTextColor());
                paint.setTextSize(dp(data.getValueTextSize()));
                paint.setTypeface(data.getValueTypeface());
                canvas.drawText(text, x, y + paint.getTextSize() / 3, paint);
            }
            if (entryLabelTextSize > 0 && entry.getLabel() != null) {
                paint.setColor(entryLabelColor);
                paint.setTextSize(dp(entryLabelTextSize));
                paint.setTypeface(null);
                canvas.drawText(entry.getLabel(), x, y + paint.getTextSize() * 1.4f, paint);
            }
            paint.setTextAlign(Paint.Align.LEFT);
        }
    }
}
