/*
 * Splits its width between two views by layout weight, the left one showing a split background and
 * the right one transparent, with weights out of a sum of 1000.
 */
package com.selsatec.installer.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.selsatec.installer.R;

public class PerLinearLayout extends LinearLayout {
	private View leftView;
	private View rightView;
	private int leftWeight = 500;

	public PerLinearLayout(Context context) {
		super(context);
		setupViews(context);
	}

	public PerLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupViews(context);
	}

	public PerLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setupViews(context);
	}

	private void setupViews(Context context) {
		this.setOrientation(LinearLayout.HORIZONTAL);
		this.setWeightSum(1000);

		leftView = new View(context);
		leftView.setBackgroundDrawable(getResources().getDrawable(R.drawable.split_left_bg));
        rightView = new View(context);
        rightView.setBackgroundColor(Color.TRANSPARENT);
		// -2 and -1 mean wrap content width and match parent height; the weight then decides the
		// width.
		this.addView(leftView, new LinearLayout.LayoutParams(-2, -1, leftWeight));
        this.addView(rightView,new LinearLayout.LayoutParams(-2, -1, 1000-leftWeight));
	}

	public void setSplitRatio(float value, float total) {
		// The ratio becomes per-mille and the left view gets 1000 minus it: value 3 of total 4
		// gives 750, so the left weight is 250 and the right 750.
		leftWeight = (int) (value / total * 1000);
		leftView.setLayoutParams(new LinearLayout.LayoutParams(-2, -1, 1000 - leftWeight));
		rightView.setLayoutParams(new LinearLayout.LayoutParams(-2, -1, leftWeight));
	}
}
