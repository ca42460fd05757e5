/*
 * Draws a left-pointing chevron using IncreaseTextView's paint and measured half-size midY, and
 * overrides only the drawing.
 */
package com.selsatec.installer.widget.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.selsatec.installer.util.NetworkUtils;

public class ReduceTextView extends IncreaseTextView {


    public ReduceTextView(Context context) {
        super(context);
        // Runs after the superclass constructor, so toPx is applied to textSize as
        // IncreaseTextView.initPaint already left it.
        textSize = NetworkUtils.toPx(context, textSize);
    }

    public ReduceTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        textSize = NetworkUtils.toPx(context, textSize);
    }

    public ReduceTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        textSize = NetworkUtils.toPx(context, textSize);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        // super.onDraw is not called, so TextView's text is not drawn; with size 15, midY is 7,
        // which gives the tip (3,7) and the ends (9,3) and (9,11).
        if (null == canvas || null == paint) {
            return;
        }
        // 向左的箭头

        int left = midY / 2;
        int top = midY;
        int right = midY * 2 * 2 / 3;
        int bottom = midY * 2 / 4;
        canvas.drawLine(left, top, right, bottom, paint);
        bottom = midY * 2 - midY * 2 / 4;
        canvas.drawLine(left, top, right, bottom, paint);
    }

}
