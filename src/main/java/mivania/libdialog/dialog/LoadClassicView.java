/*
 * Drives its animation with a self-rescheduling Runnable on the view's own message queue: each
 * tick advances the leading index and invalidates, and onDraw paints every spoke in a colour
 * blended by its distance behind that index. Two flags share the state: loading says whether a
 * tick chain is pending, while stopped records an explicit finishLoad, so attach and visibility
 * callbacks only restart a wheel nobody stopped.
 */
package mivania.libdialog.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The classic loading wheel: twelve short spokes around a centre whose colours fade from the
 * start colour (the leading spoke) to the end colour (the trailing ones), while the leading spoke
 * moves on one place every frame.
 * <p>
 * The wheel turns while it is attached and visible, so a view that is only made visible (as on
 * the splash screen) animates by itself. {@link #finishLoad()} stops it until {@link #startLoad()}
 * is called again.
 */
public class LoadClassicView extends View {

    private static final int LINE_COUNT = 12;
    /** Time one spoke stays in front, in ms: a whole turn takes 12*80 = 960 ms. */
    private static final long FRAME_DELAY = 80;
    /** Size used when the layout gives no exact size, in dp. */
    private static final int DEFAULT_SIZE_DP = 40;

    /**
     * One Paint serves all spokes; onDraw resets its width and colour on every pass.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int startColor = Color.parseColor("#00b0f0");
    private int endColor = Color.parseColor("#d9d9d9");
    /** Index of the leading spoke, 0 at twelve o'clock, counting clockwise. */
    private int step = 0;
    private boolean loading = false;
    /** Set by finishLoad, so that attaching or showing the view does not restart it. */
    private boolean stopped = false;

    /**
     * Each run reschedules itself, so at most one chain exists; clearing loading ends it at the
     * next run even if a call is still queued.
     */
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (!loading) {
                return;
            }
            step = (step + 1) % LINE_COUNT;
            invalidate();
            postDelayed(this, FRAME_DELAY);
        }
    };

    public LoadClassicView(Context context) {
        super(context);
        init();
    }

    public LoadClassicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadClassicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Starts (or restarts after finishLoad) the turning of the wheel.
     */
    public void startLoad() {
        stopped = false;
        // Returning early leaves the pending tick untouched instead of postponing it.
        if (loading) {
            return;
        }
        loading = true;
        // Clears any leftover tick before posting, so only one is ever pending.
        removeCallbacks(ticker);
        postDelayed(ticker, FRAME_DELAY);
    }

    /**
     * Stops the wheel where it is. The view stays visible; callers hide it themselves.
     */
    public void finishLoad() {
        stopped = true;
        loading = false;
        removeCallbacks(ticker);
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * startColor paints the leading spoke and endColor the last one; the spokes between get the
     * colours in between. The splash screen passes #dddddd and #ababab.
     */
    public void setStartColorAndEndColor(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!stopped && getVisibility() == VISIBLE) {
            startLoad();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the frame loop without marking the view as finished, so it turns again once it is
        // attached again.
        loading = false;
        removeCallbacks(ticker);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Only this view's own visibility starts or stops it; changes passed down from ancestors
        // are ignored.
        if (changedView != this) {
            return;
        }
        if (visibility == VISIBLE) {
            // Without a window token the view is not attached yet; onAttachedToWindow starts it
            // later.
            if (!stopped && getWindowToken() != null) {
                startLoad();
            }
        } else {
            loading = false;
            removeCallbacks(ticker);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // E.g. 40 dp at density 3.0 gives 120.5, cast to 120 px; resolveSize then lets an exact
        // spec win and caps the size under an at-most spec.
        int defaultSize = (int) (DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density + 0.5f);
        setMeasuredDimension(resolveSize(defaultSize, widthMeasureSpec),
                resolveSize(defaultSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The wheel fits the smaller side of the padded area; a zero or negative size draws
        // nothing.
        float size = Math.min(width, height);
        if (size <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        float outer = size / 2f;
        // E.g. size 120: outer 60 and stroke 10, so each spoke runs from 55 to 30 px above the
        // centre.
        float stroke = Math.max(1f, outer / 6f);
        // The round caps stick out by half the stroke, so the spokes are shortened by that much.
        float top = cy - outer + stroke / 2f;
        float bottom = cy - outer / 2f;
        paint.setStrokeWidth(stroke);
        for (int i = 0; i < LINE_COUNT; i++) {
            // Distance behind the leading spoke: 0 for the leader, 11 for the one just ahead of it.
            int behind = (step - i + LINE_COUNT) % LINE_COUNT;
            // The fraction runs from 0/11 to 11/11; e.g. with step 3, spoke 2 is 1 behind and gets
            // 1/11 of the way to endColor, while spoke 4 gets endColor itself.
            paint.setColor(blend(startColor, endColor, behind / (float) (LINE_COUNT - 1)));
            canvas.save();
            // Each spoke is drawn straight above the centre and rotated by i times 30 degrees
            // about it.
            canvas.rotate(i * 360f / LINE_COUNT, cx, cy);
            canvas.drawLine(cx, top, cx, bottom, paint);
            canvas.restore();
        }
    }

    /**
     * Linear blend of two ARGB colours, fraction 0 giving from and 1 giving to.
     */
    private static int blend(int from, int to, float fraction) {
        // Each channel is blended on its own, and the int cast truncates: e.g. 0 to 255 at
        // fraction 0.5 gives 127.
        int a = (int) (Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * fraction);
        int r = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * fraction);
        int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * fraction);
        int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * fraction);
        return Color.argb(a, r, g, b);
    }
}
