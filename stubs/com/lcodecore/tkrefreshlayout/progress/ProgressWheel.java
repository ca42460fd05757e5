/*
 * The spin advances only through drawing: each onDraw while spinning moves progress by spinSpeed
 * and schedules the next frame with postInvalidateDelayed. progress is the arc's start angle while
 * spinning and its sweep otherwise.
 */
package com.lcodecore.tkrefreshlayout.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for TwinklingRefreshLayout's ProgressWheel: a ring (the rim) with an arc on it (the bar), an
 * optional filled centre and thin contour lines. Spinning moves an arc of {@code barLength}
 * degrees by {@code spinSpeed} degrees every {@code delayMillis} ms; when not spinning the arc
 * shows {@link #setProgress(int)} degrees from the top.
 */
public class ProgressWheel extends View {

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint contourPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF circleBounds = new RectF();

    private int barColor = 0xAA000000;
    private int rimColor = 0xAADDDDDD;
    private int circleColor = Color.TRANSPARENT;
    private int contourColor = 0xAA000000;
    private int barWidth = 6;
    private int rimWidth = 6;
    private int barLength = 60;
    private int spinSpeed = 2;
    private int delayMillis = 10;
    private float contourSize = 1f;

    private int progress = 0;
    private boolean spinning = false;

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStyle(Paint.Style.FILL);
        contourPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int fallback = (int) (40 * getResources().getDisplayMetrics().density);
        int width = resolveSize(fallback, widthMeasureSpec);
        int height = resolveSize(fallback, heightMeasureSpec);
        int size = Math.min(width, height);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = Math.max(barWidth, rimWidth) / 2f + contourSize;
        circleBounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        circlePaint.setColor(circleColor);
        canvas.drawArc(circleBounds, 360, 360, false, circlePaint);
        rimPaint.setColor(rimColor);
        rimPaint.setStrokeWidth(rimWidth);
        canvas.drawArc(circleBounds, 360, 360, false, rimPaint);
        contourPaint.setColor(contourColor);
        contourPaint.setStrokeWidth(contourSize);
        float half = rimWidth / 2f;
        canvas.drawOval(new RectF(circleBounds.left - half, circleBounds.top - half, circleBounds.right + half, circleBounds.bottom + half), contourPaint);
        canvas.drawOval(new RectF(circleBounds.left + half, circleBounds.top + half, circleBounds.right - half, circleBounds.bottom - half), contourPaint);
        barPaint.setColor(barColor);
        barPaint.setStrokeWidth(barWidth);
        if (spinning) {
            canvas.drawArc(circleBounds, progress - 90, Math.min(barLength, 359), false, barPaint);
            progress = (progress + spinSpeed) % 360;
            postInvalidateDelayed(delayMillis);
        } else {
            canvas.drawArc(circleBounds, -90, progress, false, barPaint);
        }
    }

    public boolean isSpinning() {
        return spinning;
    }

    public void startSpinning() {
        if (!spinning) {
            spinning = true;
            progress = 0;
            postInvalidate();
        }
    }

    public void stopSpinning() {
        spinning = false;
        progress = 0;
        postInvalidate();
    }

    public void resetCount() {
        progress = 0;
        invalidate();
    }

    /** Degrees of the arc shown when not spinning (0 to 360). */
    public void setProgress(int degrees) {
        spinning = false;
        progress = Math.max(0, Math.min(360, degrees));
        postInvalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setBarColor(int barColor) {
        this.barColor = barColor;
        invalidate();
    }

    public void setBarWidth(int barWidth) {
        this.barWidth = barWidth;
        invalidate();
    }

    /** Length of the spinning arc, in degrees. */
    public void setBarLength(int barLength) {
        this.barLength = barLength;
    }

    public void setRimColor(int rimColor) {
        this.rimColor = rimColor;
        invalidate();
    }

    public void setRimWidth(int rimWidth) {
        this.rimWidth = rimWidth;
        invalidate();
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
        invalidate();
    }

    public void setContourColor(int contourColor) {
        this.contourColor = contourColor;
        invalidate();
    }

    public void setContourSize(float contourSize) {
        this.contourSize = contourSize;
        invalidate();
    }

    /** Degrees the arc moves per frame while spinning. */
    public void setSpinSpeed(int spinSpeed) {
        this.spinSpeed = spinSpeed;
    }

    /** Milliseconds between two frames while spinning. */
    public void setDelayMillis(int delayMillis) {
        this.delayMillis = delayMillis;
    }
}
