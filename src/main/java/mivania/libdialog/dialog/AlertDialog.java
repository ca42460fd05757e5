package mivania.libdialog.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import mivania.libdialog.R;

/**
 * The plain alert dialog of the library: a title, a message and up to two buttons (negative on
 * the left, positive on the right). Use it like the other dialogs here: construct, call
 * {@link #builder()}, call the setters, then {@link #show()}. A button click runs the caller's
 * listener and then closes the dialog.
 */
public class AlertDialog {
	private Context context;
	private Dialog dialog;
	private TextView txt_title;
	private TextView txt_msg;
	private TextView btn_neg;
	private TextView btn_pos;
	private ImageView img_line;

	private Display display;

	private boolean showTitle = false;
	private boolean showMsg = false;
	private boolean showPosBtn = false;
	private boolean showNegBtn = false;

	public AlertDialog(Context context, boolean showPosBtn, boolean showNegBtn) {
		this.context = context;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
		this.showPosBtn = showPosBtn;
		this.showNegBtn = showNegBtn;
	}

	public AlertDialog(Context context, boolean showPosBtn, boolean showNegBtn, boolean showTitle) {
		this(context, showPosBtn, showNegBtn);
		this.showTitle = showTitle;
	}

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

		// Without any button the dialog still gets a confirm button that only closes it, so it
		// can always be left.
		if (!showPosBtn && !showNegBtn) {
			btn_pos.setText(context.getResources().getString(R.string.dialog_confirm));
			btn_pos.setVisibility(View.VISIBLE);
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

	public AlertDialog builder() {
		View view = View.inflate(context, R.layout.view_alertdialog, null);

		txt_title = (TextView) view.findViewById(R.id.txt_title);
		txt_title.setVisibility(View.GONE);
		txt_msg = (TextView) view.findViewById(R.id.txt_msg);
		txt_msg.setVisibility(View.GONE);
		btn_neg = (TextView) view.findViewById(R.id.tv_neg);
		btn_neg.setVisibility(View.GONE);
		btn_pos = (TextView) view.findViewById(R.id.tv_pos);
		btn_pos.setVisibility(View.GONE);
		img_line = (ImageView) view.findViewById(R.id.img_line);
		img_line.setVisibility(View.GONE);

		// Default texts, replaced by setPositiveButton / setNegativeButton.
		btn_neg.setText(context.getResources().getString(R.string.dialog_cancle));
		btn_pos.setText(context.getResources().getString(R.string.dialog_confirm));

		dialog = new Dialog(context, R.style.AlertDialogStyle);
		dialog.setContentView(view);

		// The card takes 85% of the screen width.
		LinearLayout lLayout_bg = (LinearLayout) view.findViewById(R.id.ll_alert_dialog_inner);
		lLayout_bg.setLayoutParams(new LinearLayout.LayoutParams(
				(int) (display.getWidth() * 0.85), LinearLayout.LayoutParams.WRAP_CONTENT));

		return this;
	}

	public AlertDialog setTitle(String title) {
		showTitle = true;
		if (TextUtils.isEmpty(title)) {
			txt_title.setText(context.getResources().getString(R.string.dialog_hint));
		} else {
			txt_title.setText(title);
		}
		return this;
	}

	public AlertDialog setMsg(String msg) {
		showMsg = true;
		txt_msg.setText(msg == null ? "" : msg);
		return this;
	}

	public TextView getMessageTextView() {
		return txt_msg;
	}

	public AlertDialog setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}

	public AlertDialog setCanceledOnTouchOutside(boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
		return this;
	}

	public AlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
		if (showPosBtn) {
			if (TextUtils.isEmpty(text)) {
				btn_pos.setText(context.getResources().getString(R.string.dialog_confirm));
			} else {
				btn_pos.setText(text);
			}
			btn_pos.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onClick(v);
					}
					dialog.dismiss();
				}
			});
		}
		return this;
	}

	public AlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
		if (showNegBtn) {
			if (TextUtils.isEmpty(text)) {
				btn_neg.setText(context.getResources().getString(R.string.dialog_cancle));
			} else {
				btn_neg.setText(text);
			}
			btn_neg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onClick(v);
					}
					dialog.dismiss();
				}
			});
		}
		return this;
	}

	public void show() {
		setLayout();
		dialog.show();
	}

	public void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	public boolean isShowing() {
		return dialog != null && dialog.isShowing();
	}
}
