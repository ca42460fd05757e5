/*
 * Draws a green plus sign in a square view. onMeasure sets the side length from an exact width
 * spec, or 15 px in any other mode, and derives the half-width, midpoint and inset fields from it.
 * onDraw places both strokes at fractions of that side, so it relies on measure having run first.
 * Each constructor builds the paint once in initPaint, and the setters can later change its colour
 * or thickness.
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

public class AddTextView extends TextView {

    /**
     * Created in initPaint by every constructor; onDraw and the setters all use this one instance.
     */
    protected Paint paint;
    // 默认画笔宽度
    private int strokeWidth = 4;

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
    private float textSize = 26;
    private int size;

    private void initPaint() {
        color = Color.parseColor("#009b42");
        paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        textSize = NetworkUtils.toPx(getContext(), textSize);
    }

    public AddTextView(Context context) {
        super(context);
        initPaint();

    }

    public AddTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public AddTextView(final Context context, final AttributeSet attrs, final int defStyle) {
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
        // 加号：横线
        int left = size / 5;
        int right = size - left;
        int top = size / 2;
        canvas.drawLine(left, top, right, top, paint);
        // 加号：竖线
        int center = size / 2;
        top = size / 5;
        int bottom = size - top;
        canvas.drawLine(center, top, center, bottom, paint);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int measuredWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        // 判断是否是xml中直接设定的值
        if (View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.EXACTLY) {
            size = measuredWidth;
        } else {
            // Any mode other than EXACTLY gets a fixed 15 px side, and the height spec is never
            // read, so the view always comes out square.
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

    /**
     * Recomputes the inner box from the last measured size and leaves the padding field unchanged;
     * the next onMeasure overwrites these values using getPadding().
     */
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
