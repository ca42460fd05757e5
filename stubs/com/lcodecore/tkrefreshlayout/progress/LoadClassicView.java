/*
 * The spinner animates by reposting one Runnable every STEP_MILLIS while loading is true, and
 * finishLoad or detaching removes it; onDraw fades each spoke by how many steps it trails head,
 * and when stopped it draws every spoke at the same fixed alpha.
 */
package com.lcodecore.tkrefreshlayout.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for TwinklingRefreshLayout's LoadClassicView: the classic twelve-spoke spinner. While loading,
 * the brightest spoke steps round once every 80 ms and the spokes behind it fade; after
 * {@link #finishLoad()} it stands still.
 */
public class LoadClassicView extends View {

    private static final int SPOKES = 12;
    private static final long STEP_MILLIS = 80;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color = Color.GRAY;
    private float lineSize;
    private int head = 0;
    private boolean loading = false;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (!loading) {
                return;
            }
            head = (head + 1) % SPOKES;
            invalidate();
            postDelayed(this, STEP_MILLIS);
        }
    };

    public LoadClassicView(Context context) {
        this(context, null);
    }

    public LoadClassicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        lineSize = 2 * context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int fallback = (int) (24 * getResources().getDisplayMetrics().density);
        int size = Math.min(resolveSize(fallback, widthMeasureSpec), resolveSize(fallback, heightMeasureSpec));
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float outer = Math.min(cx, cy) - lineSize;
        float inner = outer / 2f;
        paint.setStrokeWidth(lineSize);
        for (int i = 0; i < SPOKES; i++) {
            int behind = (head - i + SPOKES) % SPOKES;
            int alpha = loading ? 255 - behind * (200 / SPOKES) : 120;
            paint.setColor(color);
            paint.setAlpha(alpha);
            double angle = 2 * Math.PI * i / SPOKES;
            float sin = (float) Math.sin(angle);
            float cos = (float) Math.cos(angle);
            canvas.drawLine(cx + inner * sin, cy - inner * cos, cx + outer * sin, cy - outer * cos, paint);
        }
    }

    public void startLoad() {
        if (loading) {
            return;
        }
        loading = true;
        removeCallbacks(step);
        postDelayed(step, STEP_MILLIS);
        invalidate();
    }

    public void finishLoad() {
        loading = false;
        removeCallbacks(step);
        invalidate();
    }

    public boolean isLoading() {
        return loading;
    }

    /** Spoke thickness in pixels. */
    public void setLoadingLineSize(int sizePx) {
        lineSize = sizePx;
        invalidate();
    }

    public void setLoadingColor(int color) {
        this.color = color;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(step);
        super.onDetachedFromWindow();
    }
}
