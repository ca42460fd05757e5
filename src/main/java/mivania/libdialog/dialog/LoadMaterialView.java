/*
 * Draws a looping loading arc that is animated by redraws, not by an animator. spin records a
 * start time and invalidates. Every onDraw works out the arc from the time since then and
 * schedules the next frame with postInvalidateDelayed. stopSpinning only clears the flag, so the
 * next onDraw draws nothing and stops rescheduling. onMeasure asks for a 40 dp square when the
 * parent leaves the size open.
 */
package mivania.libdialog.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * A material style spinner: one arc that turns round the circle while it grows and shrinks
 * between 15 and 270 degrees. {@link #spin()} starts it and {@link #stopSpinning()} stops it.
 */
public class LoadMaterialView extends View {

    /** One full grow-and-shrink cycle of the arc, in ms. */
    private static final long CYCLE_MILLIS = 1400;
    /** Turning speed of the arc start, in degrees per second. */
    private static final float ROTATION_SPEED = 230f;
    private static final float MIN_SWEEP = 15f;
    private static final float MAX_SWEEP = 270f;
    private static final int DEFAULT_SIZE_DP = 40;
    /**
     * Delay between frames in ms, about 60 frames per second; each onDraw posts the next redraw
     * this long after it runs.
     */
    private static final long FRAME_DELAY = 16;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int barColor = Color.parseColor("#00b0f0");
    private boolean spinning = false;
    private long startTime = 0;

    public LoadMaterialView(Context context) {
        super(context);
        init();
    }

    public LoadMaterialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadMaterialView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setColor(barColor);
    }

    public void setBarColor(int color) {
        this.barColor = color;
        barPaint.setColor(color);
        invalidate();
    }

    public int getBarColor() {
        return barColor;
    }

    public void spin() {
        // A second call while spinning returns here, so startTime is kept and the arc does not
        // jump back to its starting pose.
        if (spinning) {
            return;
        }
        spinning = true;
        startTime = SystemClock.uptimeMillis();
        invalidate();
    }

    public void stopSpinning() {
        spinning = false;
        invalidate();
    }

    public boolean isSpinning() {
        return spinning;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 40 dp rounded to whole pixels: at density 3 this is 120 px, which resolveSize keeps
        // unless the spec is exact or allows less.
        int defaultSize = (int) (DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density + 0.5f);
        setMeasuredDimension(resolveSize(defaultSize, widthMeasureSpec),
                resolveSize(defaultSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!spinning) {
            return;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(width, height);
        if (size <= 0) {
            return;
        }
        // The stroke is a tenth of the side and at least 2 px. A 120 px view gets a 12 px stroke
        // and a radius of (120 - 12) / 2 = 54, so the outer edge of the stroke just touches the
        // content box.
        float stroke = Math.max(2f, size / 10f);
        barPaint.setStrokeWidth(stroke);
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        float radius = (size - stroke) / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);

        long elapsed = SystemClock.uptimeMillis() - startTime;
        // The sweep follows a cosine: it grows during the first half of the cycle and shrinks
        // during the second, so the arc seems to chase its own tail.
        float phase = (elapsed % CYCLE_MILLIS) / (float) CYCLE_MILLIS;
        // At phase 0 the sweep is 15. At 700 ms the cosine is -1, so the sweep is 15 + 255 = 270.
        // At 1400 ms it is back to 15.
        float sweep = MIN_SWEEP + (MAX_SWEEP - MIN_SWEEP) * (float) (1 - Math.cos(phase * 2 * Math.PI)) / 2f;
        // After 1 s the start has turned 230 degrees; the -90 below moves angle 0 from three
        // o'clock to the top.
        float start = (elapsed * ROTATION_SPEED / 1000f) % 360f;
        canvas.drawArc(oval, start - 90f, sweep, false, barPaint);
        // Keeps the loop going only while spinning, since the early return above skips this line
        // once stopped.
        postInvalidateDelayed(FRAME_DELAY);
    }
}
