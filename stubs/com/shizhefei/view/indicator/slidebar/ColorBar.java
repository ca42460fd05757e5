package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Stand-in for ViewPagerIndicator's ColorBar: a bar of one colour, {@code height} pixels high, along the
 * bottom of the selected tab. {@link #setWidthInsets} narrows it and {@link #setRadius} rounds its ends.
 */
public class ColorBar implements ScrollBar {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int color;
    private int height;
    private int insets;
    private float radius;

    public ColorBar(Context context, int color, int height) {
        this.color = color;
        this.height = height;
        paint.setStyle(Paint.Style.FILL);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /** Pixels left free at each end of the bar. */
    public void setWidthInsets(int insets) {
        this.insets = insets;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    @Override
    public void draw(Canvas canvas, int tabLeft, int tabTop, int tabRight, int tabBottom) {
        paint.setColor(color);
        // A height of 0 makes an empty rect here, so no bar shows; the library's ColorBar instead
        // uses the whole tab height when its height is 0.
        rect.set(tabLeft + insets, tabBottom - height, tabRight - insets, tabBottom);
        if (radius > 0) {
            canvas.drawRoundRect(rect, radius, radius, paint);
        } else {
            canvas.drawRect(rect, paint);
        }
    }
}
