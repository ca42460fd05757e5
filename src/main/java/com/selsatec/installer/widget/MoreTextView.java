/*
 * Builds a vertical layout of a text view above a right-aligned row holding a label and an expand
 * icon, and animates the text between a collapsed and a full height. Styled attributes supply the
 * text color, size, collapsed line count and text, falling back to the public defaults.
 * setContentViewExpand runs the animations but does not record the state; callers keep it with
 * setContentViewExpandStatus and read it with getContentViewExpandStatus.
 */
package com.selsatec.installer.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsatec.installer.R;

public class MoreTextView extends LinearLayout {

	/**
	 * content view's text color.
	 */
	public int defaultTextColor = Color.BLACK;
	/**
	 * content view's text size.
	 */
	public int defaultTextSize = 12;

	/**
	 * content view's lines when collapsed.
	 */
	public int defaultLines = 1;

	protected TextView textView;

	protected ImageView expandIcon;

	protected String text;

	/**
	 * content view's text color.
	 */
	protected int textColor;

	/**
	 * content view's text size.
	 */
	protected float textSize;

	/**
	 * content view's lines when collapsed.
	 */
	protected int collapsedLines;

	private boolean expanded = false;

	public MoreTextView(Context context) {
		super(context);
		initViews();
		readAttributes(context, null);
	}

	/**
	 * Adding 0.5 before truncating rounds the result: 5dp at density 1.5 gives 7.5 + 0.5 = 8 px.
	 */
	public static int dpToPx(Context context, float dp) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}

	/**
	 * Unlike dpToPx the result is truncated, not rounded.
	 */
	public static int spToPx(Context context, float dp) {
		return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, dp, context.getResources().getDisplayMetrics());
	}

	protected void initViews() {
		this.setOrientation(LinearLayout.VERTICAL);
		this.setGravity(Gravity.RIGHT);
		textView = new TextView(getContext());
		addView(textView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		LinearLayout bottomView = new LinearLayout(getContext());
		bottomView.setOrientation(LinearLayout.HORIZONTAL);
		bottomView.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
		LayoutParams params = new LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// The 5 here is raw pixels, not converted from dp.
		params.setMargins(0, 5, 0, 0);
		addView(bottomView, params);

		TextView detailTextView = new TextView(getContext());
		detailTextView.setText(getContext().getString(R.string.more_text_detail));
		detailTextView.setTextColor(getContext().getResources().getColor(R.color.primary_text));
		detailTextView.setTextSize(spToPx(getContext(), 6));
		bottomView.addView(detailTextView, -2, -2);

		expandIcon = new ImageView(getContext());
		int padding = dpToPx(getContext(), 5);
		expandIcon.setPadding(padding, padding, padding, padding);
		expandIcon.setImageResource(R.drawable.icon_open);
		LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		bottomView.addView(expandIcon, params1);
	}

	public boolean getContentViewExpandStatus() {
		return expanded;
	}

	public TextView getTextView() {
		return textView;
	}

	public void setContentViewExpand(boolean expand) {
		textView.clearAnimation();
		int originHeight = textView.getHeight();
		int targetHeight = 0;
		if (expand) {
			// targetHeight is the change from the current height, not an absolute height: line
			// height 20, 5 lines and a current height of 20 give 80.
			targetHeight = textView.getLineHeight() * textView.getLineCount() - originHeight;
			RotateAnimation animation = new RotateAnimation(0, 180,
					Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			animation.setDuration(350);
			// fillAfter keeps the icon turned 180 degrees after the rotation ends, so the collapse
			// rotation below starts from that angle.
			animation.setFillAfter(true);
			expandIcon.startAnimation(animation);
		} else {
			targetHeight = textView.getLineHeight() * collapsedLines - originHeight;
			RotateAnimation animation = new RotateAnimation(180, 0,
					Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			animation.setDuration(350);
			animation.setFillAfter(true);
			expandIcon.startAnimation(animation);
		}
		// The height animation is built for this layout but started on the text view, with the
		// same 350 ms as the icon rotation.
		Animation animation = new HeightAnimation(this,
				originHeight, targetHeight);
		animation.setDuration(350);
		textView.startAnimation(animation);
	}

	public void setContentViewExpandStatus(boolean expand) {
		expanded = expand;
	}

	public void setContentViewLetterSpacing(float lineSpacing) {
		textView.setLineSpacing(lineSpacing, 1);
	}

	public void setContentViewMaxLines(int maxLines) {
		textView.setMaxLines(maxLines);
	}

	public void setExpandView(int iconResId) {
		if (expandIcon != null) {
			expandIcon.setImageResource(iconResId);
		}
	}

	public void setText(CharSequence text) {
		textView.setText(text);
		// Applies the color read from attributes, so readAttributes must already have run, which
		// every constructor does.
		textView.setTextColor(textColor);
		MoreTextView.LayoutParams params = new MoreTextView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setLayoutParams(params);
	}

	public MoreTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
		readAttributes(context, attrs);
	}

	public MoreTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
		readAttributes(context, attrs);
	}

	/**
	 * Reads the MoreTextStyle entries by index: 0 collapsed lines, 1 text, 2 color, 3 size;
	 * missing entries fall back to the public defaults, with the size default of 12 taken as
	 * pixels.
	 */
	protected void readAttributes(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.MoreTextStyle);
		textColor = a.getColor(2,
				defaultTextColor);
		textSize = a.getDimensionPixelSize(3,
				defaultTextSize);
		collapsedLines = a.getInt(0,
				defaultLines);
		text = a.getString(1);
		a.recycle();
	}


}
