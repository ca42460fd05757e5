/*
 * Draws a right-pointing chevron in a square view whose side comes from an exact width spec, or 15
 * px in any other mode. onMeasure stores the side in size and the half-size in midX, midY,
 * halfWidth and centerY, which subclasses can read. onDraw draws two strokes from a shared tip.
 * initPaint sets up the paint and stroke width so subclasses reuse them.
 */
package com.selsatec.installer.widget.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.selsatec.installer.util.NetworkUtils;

public class IncreaseTextView extends TextView {

    protected Paint paint;

    protected int innerWidth;
    protected int innerHeight;

    protected int inset;
    protected int offset;

    protected int halfWidth;
    protected int midX;
    protected int midY;
    protected int centerY;

    private int color = Color.WHITE;
    private int padding = 5;
    /**
     * Starts at 2; initPaint replaces it with NetworkUtils.toPx of that value before setting it on
     * the paint.
     */
    private float strokeWidth = 2;
    protected float textSize = 26;
    private int size;

    private void initPaint() {
        paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        strokeWidth = NetworkUtils.toPx(getContext(), strokeWidth);
        paint.setStrokeWidth(strokeWidth);
        textSize = NetworkUtils.toPx(getContext(), textSize);
    }

    public IncreaseTextView(Context context) {
        super(context);
        initPaint();

    }

    public IncreaseTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public IncreaseTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    public int getPadding() {
        return padding;
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        if (null == canvas || null == paint) {
            return;
        }
        // 向右的箭头
        int left = size / 4;
        int top = size / 2;
        int right = size / 3;
        int bottom = size / 4;
        canvas.drawLine(size - left, top, right, bottom, paint);
        bottom = size - left;
        canvas.drawLine(size - left, top, right, bottom, paint);

    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int measuredWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        // 判断是否是xml中直接设定的值
        if (View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.EXACTLY) {
            size = measuredWidth;
        } else {
            // Modes other than EXACTLY fall back to a 15 px square; the midY derived below is what
            // ReduceTextView draws from.
            size = 15;
        }
        halfWidth = size / 2;
        centerY = halfWidth;
        midX = halfWidth;
        midY = halfWidth;
        innerWidth = innerHeight = size - getPadding();
        offset = inset = getPadding();

        setMeasuredDimension(size, size);
    }

    public void setPadding(final int padding) {
        innerWidth = innerHeight = size - padding;
        inset = padding;
        offset = padding;
    }

    public void setPaintColor(int color) {
        paint.setColor(color);
    }

    public void setPaintWidth(int width) {
        paint.setStrokeWidth(width);
    }
}
