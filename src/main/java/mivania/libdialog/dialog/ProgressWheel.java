/*
 * Draws a fixed circle, rim and contours, and while spinning a bar on the rim. The bar's start
 * angle advances through a Runnable that reposts itself on the view's message queue. startSpinning
 * and onAttachedToWindow post the runnable, and stopSpinning and onDetachedFromWindow remove it.
 * The runnable also stops rescheduling once the spinning flag is false. Every onDraw works out the
 * bounds again from size and padding and reapplies all colours and widths to the paints, so the
 * setters only store values and invalidate.
 */
package mivania.libdialog.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A spinning progress wheel: a filled circle, a ring (the rim) around it, thin contour lines on
 * both edges of the rim and a bar of barLength degrees that runs round the rim. Every delayMillis
 * ms the bar moves on by spinSpeed degrees. All sizes are in pixels.
 */
public class ProgressWheel extends View {

    private static final int DEFAULT_SIZE_DP = 48;

    private int barLength = 60;
    private int barWidth = 20;
    private int rimWidth = 20;
    private int contourSize = 1;
    private int barColor = 0xAA000000;
    private int circleColor = 0x00000000;
    private int rimColor = 0xAADDDDDD;
    private int contourColor = 0xAA000000;
    private int spinSpeed = 2;
    /**
     * With the defaults the bar moves 2 degrees every 10 ms, so one full turn takes 180 steps or
     * 1.8 s.
     */
    private int delayMillis = 10;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint contourPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rimBounds = new RectF();
    private final RectF circleBounds = new RectF();
    private final RectF outerContour = new RectF();
    private final RectF innerContour = new RectF();

    /** Start angle of the bar, in degrees. */
    private float progress = 0;
    private boolean spinning = false;

    private final Runnable spinner = new Runnable() {
        @Override
        public void run() {
            if (!spinning) {
                return;
            }
            // Wraps at 360: 358 + 2 gives 0, so the angle never grows without bound.
            progress = (progress + spinSpeed) % 360;
            invalidate();
            postDelayed(this, delayMillis);
        }
    };

    public ProgressWheel(Context context) {
        super(context);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressWheel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startSpinning() {
        if (spinning) {
            return;
        }
        spinning = true;
        // Removing first leaves at most one copy of the runnable queued, so the bar never steps
        // twice per delay.
        removeCallbacks(spinner);
        post(spinner);
    }

    public void stopSpinning() {
        spinning = false;
        removeCallbacks(spinner);
        invalidate();
    }

    public boolean isSpinning() {
        return spinning;
    }

    public void setBarColor(int barColor) {
        this.barColor = barColor;
        invalidate();
    }

    /** Length of the running bar in degrees. */
    public void setBarLength(int barLength) {
        this.barLength = barLength;
        invalidate();
    }

    public void setBarWidth(int barWidth) {
        this.barWidth = barWidth;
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

    /** Pause between two steps of the bar, in ms (at least 1). */
    public void setDelayMillis(int delayMillis) {
        this.delayMillis = Math.max(1, delayMillis);
    }

    public void setRimColor(int rimColor) {
        this.rimColor = rimColor;
        invalidate();
    }

    public void setRimWidth(int rimWidth) {
        this.rimWidth = rimWidth;
        invalidate();
    }

    /** Degrees the bar moves on at every step. */
    public void setSpinSpeed(int spinSpeed) {
        this.spinSpeed = spinSpeed;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending step while detached; the spinning flag is kept so onAttachedToWindow
        // can resume.
        removeCallbacks(spinner);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A wheel that was spinning when detached starts stepping again once reattached.
        if (spinning) {
            removeCallbacks(spinner);
            post(spinner);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 48 dp rounded to whole pixels; at density 2 the wheel asks for 96 px.
        int defaultSize = (int) (DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density + 0.5f);
        setMeasuredDimension(resolveSize(defaultSize, widthMeasureSpec),
                resolveSize(defaultSize, heightMeasureSpec));
    }

    private void setupBounds() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(width, height);
        float left = getPaddingLeft() + (width - size) / 2f;
        float top = getPaddingTop() + (height - size) / 2f;
        // The rim circle is inset by half the wider of the bar and rim strokes so neither stroke
        // is clipped. A 96 px square with 20 px strokes gives a rim circle from 10 to 86.
        float half = Math.max(barWidth, rimWidth) / 2f;
        rimBounds.set(left + half, top + half, left + size - half, top + size - half);
        // The filled circle ends at the inner edge of the rim stroke, which is also where the
        // inner contour lies.
        circleBounds.set(rimBounds.left + rimWidth / 2f, rimBounds.top + rimWidth / 2f,
                rimBounds.right - rimWidth / 2f, rimBounds.bottom - rimWidth / 2f);
        // The outer contour follows the outer edge of the rim stroke.
        outerContour.set(rimBounds.left - rimWidth / 2f, rimBounds.top - rimWidth / 2f,
                rimBounds.right + rimWidth / 2f, rimBounds.bottom + rimWidth / 2f);
        innerContour.set(circleBounds);
    }

    private void setupPaints() {
        barPaint.setColor(barColor);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(barWidth);

        rimPaint.setColor(rimColor);
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(rimWidth);

        circlePaint.setColor(circleColor);
        circlePaint.setStyle(Paint.Style.FILL);

        contourPaint.setColor(contourColor);
        contourPaint.setStyle(Paint.Style.STROKE);
        contourPaint.setStrokeWidth(contourSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        setupBounds();
        setupPaints();
        // A sweep of 360 draws the full oval, so the start angle has no visible effect.
        canvas.drawArc(circleBounds, 360, 360, false, circlePaint);
        canvas.drawArc(rimBounds, 360, 360, false, rimPaint);
        canvas.drawArc(outerContour, 360, 360, false, contourPaint);
        canvas.drawArc(innerContour, 360, 360, false, contourPaint);
        if (spinning) {
            // Minus 90 makes progress 0 start at the top; the bar is drawn last so it lies over
            // the rim.
            canvas.drawArc(rimBounds, progress - 90, barLength, false, barPaint);
        }
    }
}
