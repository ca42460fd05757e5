/*
 * Shows a dialog whose message scrolls inside a fixed-height area sized from the screen height,
 * with an optional title and up to two buttons. Constructor flags decide which buttons and title
 * may appear, how tall the message area is, and whether the message gets narrower centered
 * padding. builder() must run first to create the views the setters use; show() then applies
 * setLayout's visibility rules and displays the dialog.
 */
package mivania.libdialog.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import mivania.libdialog.R;
import mivania.libdialog.dialog.util.Util;

public class AlertDialogScroll {
	private Context context;
	private Dialog dialog;
	private TextView txt_title;
	private TextView txt_msg;
	private TextView btn_neg;
	private TextView btn_pos;
	private ImageView img_line;

	private Display display;

	/**
	 * When false, builder() gives the message Util.dip2px(context, 12) of side padding, no
	 * vertical padding, and centered text.
	 */
	private boolean isPadding = true;
	private boolean showTitle = false;
	private boolean showMsg = false;
	private boolean showPosBtn = false;
	private boolean showNegBtn = false;
	/**
	 * Chooses the tall message area (21% of display height, 30-pixel top and bottom margins) over
	 * the short one (10%, 15 pixels).
	 */
	private boolean isChangeHeight = true;

	public AlertDialogScroll(Context context, boolean showPosBtn,
			boolean showNegBtn) {
		this.context = context;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
		this.showNegBtn = showNegBtn;
		this.showPosBtn = showPosBtn;
	}
	
	public AlertDialogScroll(Context context, boolean showPosBtn,
			boolean showNegBtn, boolean showTitle) {
		this.context = context;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
		this.showNegBtn = showNegBtn;
		this.showPosBtn = showPosBtn;
		this.showTitle = showTitle;
	}
	
	public AlertDialogScroll(Context context, boolean showPosBtn,
			boolean showNegBtn, boolean showTitle, boolean isChangeHeight) {
		this.context = context;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
		this.showNegBtn = showNegBtn;
		this.showPosBtn = showPosBtn;
		this.showTitle = showTitle;
		this.isChangeHeight = isChangeHeight;	
	}
	
	public AlertDialogScroll(Context context, boolean showPosBtn,
			boolean showNegBtn, boolean showTitle, boolean isChangeHeight, boolean isPadding) {
		this.context = context;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
		this.showNegBtn = showNegBtn;
		this.showPosBtn = showPosBtn;
		this.showTitle = showTitle;
		this.isChangeHeight = isChangeHeight;
		this.isPadding = isPadding;
	}

	/**
	 * With neither a title nor a message set, the title shows dialog_hint. The button combinations
	 * decide visibility: a lone button gets the single-button background, and only both buttons
	 * reveal the divider. With no buttons, btn_pos gets a dismiss listener but stays hidden.
	 */
	private void setLayout() {
		if (!showTitle && !showMsg) {
			txt_title.setText(context.getResources().getString(R.string.dialog_hint));
			txt_title.setVisibility(View.VISIBLE);
		}

		if (showTitle) {
			txt_title.setVisibility(View.VISIBLE);
		}

		if (showMsg) {
			txt_msg.setVisibility(View.VISIBLE);
		}

		if (!showPosBtn && !showNegBtn) {
			btn_pos.setText(context.getResources().getString(R.string.dialog_confirm));
			btn_pos.setVisibility(View.GONE);
			btn_neg.setVisibility(View.GONE);
			btn_pos.setBackgroundResource(R.drawable.dialog_btn_sigle_selecoter);
			btn_pos.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		}

		if (showPosBtn && showNegBtn) {
			btn_pos.setVisibility(View.VISIBLE);
			btn_neg.setVisibility(View.VISIBLE);
			img_line.setVisibility(View.VISIBLE);
		}

		if (showPosBtn && !showNegBtn) {
			btn_pos.setVisibility(View.VISIBLE);
			btn_neg.setVisibility(View.GONE);
			btn_pos.setBackgroundResource(R.drawable.dialog_btn_sigle_selecoter);
		}

		if (!showPosBtn && showNegBtn) {
			btn_neg.setVisibility(View.VISIBLE);
			btn_pos.setVisibility(View.GONE);
			btn_neg.setBackgroundResource(R.drawable.dialog_btn_sigle_selecoter);
		}
	}

	public AlertDialogScroll builder() {
		// get dialog view
		View view = LayoutInflater.from(context).inflate(R.layout.view_alertdialog_scroll, null);

		// get dialog components
		txt_title = (TextView) view.findViewById(R.id.txt_title_scroll);
		txt_title.setVisibility(View.GONE);
		
		txt_msg = (TextView) view.findViewById(R.id.txt_msg_scroll);
		// Lets text taller than the fixed height set below scroll instead of being cut off.
		txt_msg.setMovementMethod(ScrollingMovementMethod.getInstance());
		if (!isPadding) {
			int padding = Util.dip2px(this.context, 12);
			txt_msg.setPadding(padding, 0, padding, 0);
			txt_msg.setGravity(Gravity.CENTER);
		}
		
		btn_neg = (TextView) view.findViewById(R.id.tv_neg_scroll);
		btn_neg.setVisibility(View.GONE);
		btn_pos = (TextView) view.findViewById(R.id.tv_pos_scroll);
		btn_pos.setVisibility(View.GONE);
		img_line = (ImageView) view.findViewById(R.id.img_line_scroll);
		img_line.setVisibility(View.GONE);

		// define dialog style
		dialog = new Dialog(context, R.style.AlertDialogStyle);
		dialog.setContentView(view);

		// set message height
		double height = display.getHeight();
		// Height comes from the display height in pixels. On a 1920-pixel display, the tall area
		// is (int)(1920 * 0.21) = 403 and the short one is (int)(1920 * 0.1) = 192. setMargins
		// takes raw pixels: 15 at the sides, and 30 or 15 at the top and bottom.
		LinearLayout.LayoutParams msgLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, isChangeHeight ? (int) (height * 0.21) : (int) (height * 0.1));
		msgLayoutParams.setMargins(15, isChangeHeight ? 30 : 15, 15, isChangeHeight ? 30 : 15);
		txt_msg.setLayoutParams(msgLayoutParams);
		
		// set dialog width
		LinearLayout lLayout_bg = (LinearLayout) view.findViewById(R.id.ll_alert_dialog_scroll_inner);
		// The dialog is 85% of the display width, as in the change-password dialog.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				(int) (display.getWidth() * 0.85), LinearLayout.LayoutParams.WRAP_CONTENT);
		lLayout_bg.setLayoutParams(layoutParams);
		
		return this;
	}

	public TextView getMessageTextView() {
		return txt_msg;
	}

	public AlertDialogScroll setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}

	public AlertDialogScroll setCanceledOnTouchOutside(boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
		return this;
	}

	/**
	 * Marks the message as set, so setLayout reveals txt_msg and does not substitute the hint
	 * title.
	 */
	public AlertDialogScroll setMsg(String msg) {
		showMsg = true;
		if ("".equals(msg)) {
			txt_msg.setText("");
		} else {
			txt_msg.setText(msg);
		}
		return this;
	}

	/**
	 * Applies only if the constructor enabled the negative button, and "" selects dialog_cancle. A
	 * click runs the caller's listener first, then dismisses the dialog.
	 */
	public AlertDialogScroll setNegativeButton(String text, final View.OnClickListener listener) {
		if (showNegBtn) {
			if ("".equals(text)) {
				btn_neg.setText(context.getResources().getString(R.string.dialog_cancle));
			} else {
				btn_neg.setText(text);
			}
			btn_neg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onClick(v);
					dialog.dismiss();
				}
			});
		}

		return this;
	}

	/**
	 * Same pattern for the positive button, with dialog_confirm as the default text.
	 */
	public AlertDialogScroll setPositiveButton(String text, final View.OnClickListener listener) {
		if (showPosBtn) {
			if ("".equals(text)) {
				btn_pos.setText(context.getResources().getString(R.string.dialog_confirm));
			} else {
				btn_pos.setText(text);
			}
			btn_pos.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onClick(v);
					dialog.dismiss();
				}
			});
		}

		return this;
	}

	/**
	 * A title appears only if the constructor set showTitle, and "" falls back to dialog_hint.
	 * Otherwise the text is cleared and the view hidden, though setLayout still shows dialog_hint
	 * when no message was set either.
	 */
	public AlertDialogScroll setTitle(String title) {
		if (showTitle) {
			txt_title.setVisibility(View.VISIBLE);
			if ("".equals(title)) {
				txt_title.setText(context.getResources().getString(R.string.dialog_hint));
			} else {
				txt_title.setText(title);
			}
		} else {
			txt_title.setText("");
			showTitle = false;
			txt_title.setVisibility(View.GONE);
		}
		
		return this;
	}

	/**
	 * setLayout runs here, so flags set by setters called after builder() take effect.
	 */
	public void show() {
		setLayout();
		dialog.show();
	}
}
