/*
 * Draws a filled orange triangle pointing right, in a view whose width is a third of its height.
 * onMeasure takes the height from an exact height spec, or else from the x60 dimension resource.
 * onDraw builds the triangle from that height in the path field. The colour comes from a colour
 * resource when a context was given.
 */
package com.selsatec.installer.widget.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import mivania.libdialog.R;

public class TriangleTextView extends TextView {
	
	private Context context = null;
	private Paint paint = null;
	private int color = Color.parseColor("#FF8C00");
	private int strokeWidth = 4;

	private int height = 60;
	private Path  path = null;
	public TriangleTextView(Context context) {
		super(context);
		this.context = context;
		initPaint();
	}


	public TriangleTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initPaint();
	}

	public TriangleTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initPaint();
	}
	
	private void initPaint() {
    	// 获取画笔
    	paint = new Paint();
    	path = new Path();
    	// Uses the literal colour only when the constructor received a null context.
    	color = context == null ? Color.parseColor("#FF8C00") : this.context.getResources().getColor(R.color.button_normal_ff8c00_color);
    	paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
	}

	@Override
	protected void onDraw(final Canvas canvas) {
		super.onDraw(canvas);
		if (null == canvas || null == paint) {
			return;
		}
		/**
		 * 画三角形开始
		 */
		
        path.moveTo(height/3, height/2);
        path.lineTo(0,0);
        path.lineTo(0,height);
        path.close();
        canvas.drawPath(path, paint);
        /**
         * 画三角形结束
         */
	}


	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		// 判断是否是xml中直接设定的值
		final int heightMeasureSpecSize = MeasureSpec.getSize(heightMeasureSpec);
		if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.EXACTLY) {
			height = heightMeasureSpecSize;
		} else {
			height = context != null ? (int) context.getResources().getDimension(R.dimen.x60) : 60;
		}
		// The width spec is ignored, and the width is always a third of the height so the tip
		// touches the right edge; height 60 gives a view 20 wide.
		setMeasuredDimension(height / 3, height);
	}
}
