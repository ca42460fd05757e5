/*
 * Inflates a layout holding three RelativeLayout buttons, tags them 0 to 2 and listens to their
 * touches. Touching a button reports an index change to the registered OnSelectionListener, while
 * selectPosition sets the buttons' selected state from code. Both paths share selectionPosition,
 * which starts at -1 for no selection.
 */
package com.selsatec.installer.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.selsatec.installer.R;

public class ButtonGroup extends LinearLayout implements View.OnTouchListener {

	RelativeLayout firstButton, secondButton, thirdButton;

	final private boolean flag;
	private RelativeLayout[] buttons;
	private int selectionPosition = -1;
	private int position = 0;

	private OnSelectionListener selectListener;

	public int getSelectionPosition() {
		return selectionPosition;
	}

	public ButtonGroup(Context context) {
		this(context, null);
	}

	public ButtonGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflating with this as root attaches the layout's children to this group, so bindViews
		// can look the buttons up in it.
		View view = LayoutInflater.from(context).inflate(R.layout.widget_button_group, this);
		bindViews(view);
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CostomButtonGroup);
        flag = ta.getBoolean(0, false);
        // Built after bindViews so the array holds the found buttons; its order matches their
        // tags, so an index means the same button in both.
        buttons = new RelativeLayout[]{firstButton, secondButton, thirdButton};
        ta.recycle();
	}

	private void bindViews(View view) {
		firstButton = (RelativeLayout) view.findViewById(R.id.first_button);
		firstButton.setTag(0);
		secondButton = (RelativeLayout) view.findViewById(R.id.second_button);
		secondButton.setTag(1);
		thirdButton = (RelativeLayout) view.findViewById(R.id.third_button);
		thirdButton.setTag(2);
		firstButton.setOnTouchListener(this);
		secondButton.setOnTouchListener(this);
		thirdButton.setOnTouchListener(this);
	}

	/**
	 * Runs for every touch event, but the check against selectionPosition reports each change
	 * once; selectionPosition only advances while a listener is set, and selected states are left
	 * unchanged here. Returning false lets the touched view keep handling the event.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (view == firstButton) {
			position = 0;
			if (selectionPosition != position && null != selectListener) {
				selectListener.onSelectionChanged(selectionPosition, position);
				selectionPosition = position;
			}
		} else if (view == secondButton) {
			position = 1;
			if (selectionPosition != position && null != selectListener) {
				selectListener.onSelectionChanged(selectionPosition, position);
				selectionPosition = position;
			}
		} else if (view == thirdButton) {
			position = 2;
			if (selectionPosition != position && null != selectListener) {
				selectListener.onSelectionChanged(selectionPosition, position);
				selectionPosition = position;
			}
		}

		return false;
	}

	public void setSelectBtnGroupPosListner(
			OnSelectionListener selectBtnGroupPosListner) {
		selectListener = selectBtnGroupPosListner;
	}

	public void setSelectionPosition(int position) {
		this.selectionPosition = position;
	}

	/**
	 * Example: with selectionPosition 0, selectPosition(2) marks button 2 selected, clears button
	 * 0 and stores 2; calling it again with 2 re-marks button 2 and returns early.
	 */
	public void selectPosition(int position) {
		this.position = position;
		if (null != buttons && buttons.length > 0
				&& position < buttons.length) {
			buttons[this.position].setSelected(true);
		}
		if (selectionPosition == this.position) {
			return;
		} else if (selectionPosition != -1) {
			if (null != buttons && buttons.length > 0
					&& selectionPosition < buttons.length) {
				buttons[selectionPosition].setSelected(false);
			}
		}
		selectionPosition = this.position;
	}

	public interface OnSelectionListener {

		public void onSelectionChanged(int oldSelection, int newSelection);
	}
}
