/*
 * Draws a five-axis radar chart in three passes in onDraw. The first pass draws the four-ring web
 * with its spokes, the second the score polygon with a dot on each corner, and the third a name
 * and value label beside each axis. setData copies the bean's scores into values and invalidates.
 * getMaxValue scales every score against the larger of 20 and the highest score. getRadius shrinks
 * the web so the labels fit inside the padded box. The label names come from string resources
 * loaded once in init.
 */
package mivania.libdialog.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import mivania.libdialog.R;

/**
 * A radar chart of the five power quality scores of an {@link AbilityBean}: one axis each for
 * voltage, power factor, current distortion, voltage distortion and current, starting at the
 * top and going clockwise. The web has four rings; the outer ring is the full score (20, or the
 * highest score if one is higher). A score below 0 (-99 means no value) is drawn as 0.
 */
public class AbilityMapView extends View {

    private static final int AXIS_COUNT = 5;
    private static final int RING_COUNT = 4;
    /**
     * The lowest full scale of the web. With every score at 20 or less the outer ring stands for
     * 20, so a score of 10 reaches the second ring.
     */
    private static final int DEFAULT_MAX = 20;

    private final Paint webPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint areaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    private String[] names;
    /**
     * Starts as five zeros, so a view without data draws a polygon collapsed at the centre and 0
     * labels.
     */
    private int[] values = new int[AXIS_COUNT];
    private AbilityBean data;

    public AbilityMapView(Context context) {
        super(context);
        init();
    }

    public AbilityMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AbilityMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        webPaint.setStyle(Paint.Style.STROKE);
        webPaint.setStrokeWidth(1 * density);
        webPaint.setColor(Color.parseColor("#d9d9d9"));

        areaPaint.setStyle(Paint.Style.FILL);
        areaPaint.setColor(Color.parseColor("#5500b0f0"));

        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
        linePaint.setColor(Color.parseColor("#00b0f0"));

        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setColor(Color.parseColor("#00b0f0"));

        textPaint.setColor(Color.parseColor("#666666"));
        // The text size uses scaledDensity so the labels follow the user's font scale; the line
        // widths above use plain density.
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);

        names = new String[]{
                getResources().getString(R.string.power_quality_voltage),
                getResources().getString(R.string.power_quality_power_factor),
                getResources().getString(R.string.power_quality_current_distortion),
                getResources().getString(R.string.power_quality_voltage_distortion),
                getResources().getString(R.string.string_current)};
    }

    /**
     * Shows the scores of the bean; null shows all zero.
     */
    public void setData(AbilityBean bean) {
        this.data = bean;
        // Null becomes five zeros rather than null, so onDraw can always index five values.
        values = bean == null ? new int[AXIS_COUNT] : bean.getAllAbility();
        invalidate();
    }

    public AbilityBean getData() {
        return data;
    }

    private int getMaxValue() {
        int max = DEFAULT_MAX;
        for (int value : values) {
            max = Math.max(max, value);
        }
        return max;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 300 dp is the width the view asks for; at density 3 that is 900 px, and with no height
        // limit the view is 720 px high.
        int defaultWidth = (int) (300 * getResources().getDisplayMetrics().density);
        int width = resolveSize(defaultWidth, widthMeasureSpec);
        // Without an exact height the chart is 4/5 as high as it is wide.
        int height = resolveSize(width * 4 / 5, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /** Angle of an axis in radians, 0 being straight up. */
    private static double angle(int axis) {
        // Axis 1 lies at -18 degrees, a little above the right horizontal; axes 2 and 3 lie at 54
        // and 126 degrees, below the centre on either side, and axis 4 at 198 degrees.
        return Math.toRadians(-90 + axis * 360.0 / AXIS_COUNT);
    }

    /**
     * The largest web radius that leaves room for the labels of every axis, but at least a
     * quarter of the shorter side (long labels may then be cut at the edge).
     */
    private float getRadius(int width, int height, float textHeight, float gap) {
        float labelWidth = 0;
        for (String name : names) {
            labelWidth = Math.max(labelWidth, textPaint.measureText(name));
        }
        // Room for the name and the value line under it, about 2.2 text heights.
        float blockHeight = textHeight * 2.2f;
        float radius = Math.min(width, height) / 2f;
        for (int axis = 0; axis < AXIS_COUNT; axis++) {
            double cos = Math.abs(Math.cos(angle(axis)));
            double sin = Math.sin(angle(axis));
            // Only axes clearly to one side (cos above 0.3, which is axes 1 to 4) need horizontal
            // room for a label as wide as the widest name.
            if (cos > 0.3) {
                radius = (float) Math.min(radius, (width / 2f - gap - labelWidth) / cos);
            }
            // Axis 0 (sin -1) needs the label block above it. Axes 2 and 3 (sin 0.81) need it
            // below. Axes 1 and 4 (sin -0.31) fall to the last branch, which only keeps the web
            // one label block short of half the height.
            if (sin < -0.5) {
                radius = (float) Math.min(radius, (height / 2f - gap - blockHeight) / -sin);
            } else if (sin > 0.5) {
                radius = (float) Math.min(radius, (height / 2f - gap - blockHeight) / sin);
            } else {
                radius = Math.min(radius, height / 2f - blockHeight);
            }
        }
        // The floor is a quarter of the shorter side: in a 200 by 160 content box the web radius
        // is never under 40 px.
        return Math.max(radius, Math.min(width, height) / 4f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        float textHeight = textPaint.getTextSize();
        float gap = textHeight / 2f;
        float radius = getRadius(width, height, textHeight, gap);
        if (radius <= 0) {
            return;
        }

        // The web: rings and axes.
        for (int ring = 1; ring <= RING_COUNT; ring++) {
            // Ring 2 of 4 on a 100 px web has a radius of 50 px.
            float r = radius * ring / RING_COUNT;
            path.reset();
            for (int axis = 0; axis < AXIS_COUNT; axis++) {
                float x = (float) (cx + r * Math.cos(angle(axis)));
                float y = (float) (cy + r * Math.sin(angle(axis)));
                if (axis == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            path.close();
            canvas.drawPath(path, webPaint);
        }
        for (int axis = 0; axis < AXIS_COUNT; axis++) {
            canvas.drawLine(cx, cy, (float) (cx + radius * Math.cos(angle(axis))),
                    (float) (cy + radius * Math.sin(angle(axis))), webPaint);
        }

        // The scores.
        int max = getMaxValue();
        float pointRadius = 3 * getResources().getDisplayMetrics().density;
        float[] xs = new float[AXIS_COUNT];
        float[] ys = new float[AXIS_COUNT];
        path.reset();
        for (int axis = 0; axis < AXIS_COUNT; axis++) {
            // Negative scores are clamped to the centre. With max 25, a score of 20 puts the
            // corner at 80 percent of the radius.
            float r = radius * Math.max(0, values[axis]) / max;
            xs[axis] = (float) (cx + r * Math.cos(angle(axis)));
            ys[axis] = (float) (cy + r * Math.sin(angle(axis)));
            if (axis == 0) {
                path.moveTo(xs[axis], ys[axis]);
            } else {
                path.lineTo(xs[axis], ys[axis]);
            }
        }
        path.close();
        // The fill goes first and the outline second, so the line stays on top of the translucent
        // area.
        canvas.drawPath(path, areaPaint);
        canvas.drawPath(path, linePaint);
        for (int axis = 0; axis < AXIS_COUNT; axis++) {
            canvas.drawCircle(xs[axis], ys[axis], pointRadius, pointPaint);
        }

        // The labels, just outside the web: the name and under it the score, placed away from
        // the web on the side the axis points to.
        for (int axis = 0; axis < AXIS_COUNT; axis++) {
            double cos = Math.cos(angle(axis));
            double sin = Math.sin(angle(axis));
            float px = (float) (cx + (radius + gap) * cos);
            float py = (float) (cy + (radius + gap) * sin);
            // Labels right of the centre start at the anchor, labels left of it end there, and the
            // top label is centred on it.
            if (cos > 0.3) {
                textPaint.setTextAlign(Paint.Align.LEFT);
            } else if (cos < -0.3) {
                textPaint.setTextAlign(Paint.Align.RIGHT);
            } else {
                textPaint.setTextAlign(Paint.Align.CENTER);
            }
            float nameBaseline;
            if (sin < -0.5) {
                // For the top axis the name sits 1.1 text heights above the anchor, so the value
                // line under it has its baseline at the anchor, clear of the web.
                nameBaseline = py - textHeight * 1.1f;
            } else if (sin > 0.5) {
                // Lower axes move down one text height, since the baseline is at the bottom of the
                // text.
                nameBaseline = py + textHeight;
            } else {
                nameBaseline = py;
            }
            // A negative score is shown as -- rather than a number, while its corner is drawn at
            // the centre.
            String value = values[axis] < 0 ? "--" : String.valueOf(values[axis]);
            canvas.drawText(names[axis], px, nameBaseline, textPaint);
            canvas.drawText(value, px, nameBaseline + textHeight * 1.1f, textPaint);
        }
    }
}
