package mivania.libdialog.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import mivania.libdialog.R;

/**
 * The server address dialog: an IP field and a port field under a title, with a negative and a
 * positive button. The button listeners read what was typed through {@link #getMsgIP()} and
 * {@link #getMsgPort()} (or the field itself, {@link #getInputIPEditText()}); the dialog closes
 * after the listener has run.
 * <p>
 * With isShowSingleEditView the port field is hidden and the dialog is a single input (the app
 * uses it that way for the remote control password).
 */
public class AlertDialogSetServer {
	private Context context;
	private Dialog dialog;
	private TextView txt_title;
	private EditText txt_ip;
	private EditText txt_port;
	private TextView btn_neg;
	private TextView btn_pos;
	private ImageView img_line;

	private Display display;

	private boolean showTitle = false;
	private boolean showMsg = false;
	private boolean showPosBtn = false;
	private boolean showNegBtn = false;
	private boolean isShowSingleEditView = false;//just the first field, no port

	public AlertDialogSetServer(Context context, boolean showPosBtn, boolean showNegBtn) {
		this.context = context;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
		this.showPosBtn = showPosBtn;
		this.showNegBtn = showNegBtn;
	}

	public AlertDialogSetServer(Context context, boolean showPosBtn, boolean showNegBtn, boolean isShowSingleEditView) {
		this(context, showPosBtn, showNegBtn);
		this.isShowSingleEditView = isShowSingleEditView;
	}

	private void setLayout() {
		if (!showTitle) {
			txt_title.setText(context.getResources().getString(R.string.dialog_server_setting_title));
		}
		txt_title.setVisibility(View.VISIBLE);

		txt_ip.setVisibility(View.VISIBLE);
		txt_port.setVisibility(isShowSingleEditView ? View.GONE : View.VISIBLE);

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

	public AlertDialogSetServer builder() {
		View view = View.inflate(context, R.layout.view_alertdialog_setserver, null);

		txt_title = (TextView) view.findViewById(R.id.txt_title);
		txt_ip = (EditText) view.findViewById(R.id.et_server_ip);
		txt_port = (EditText) view.findViewById(R.id.et_server_port);
		btn_neg = (TextView) view.findViewById(R.id.tv_neg);
		btn_neg.setVisibility(View.GONE);
		btn_pos = (TextView) view.findViewById(R.id.tv_pos);
		btn_pos.setVisibility(View.GONE);
		img_line = (ImageView) view.findViewById(R.id.img_line);
		img_line.setVisibility(View.GONE);

		btn_neg.setText(context.getResources().getString(R.string.dialog_cancle));
		btn_pos.setText(context.getResources().getString(R.string.dialog_confirm));

		dialog = new Dialog(context, R.style.AlertDialogStyle);
		dialog.setContentView(view);
		// The soft keyboard opened for the fields goes away with the dialog.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				hideKeyboard();
			}
		});

		LinearLayout lLayout_bg = (LinearLayout) view.findViewById(R.id.ll_dialog_setserver_inner);
		lLayout_bg.setLayoutParams(new LinearLayout.LayoutParams(
				(int) (display.getWidth() * 0.85), LinearLayout.LayoutParams.WRAP_CONTENT));

		return this;
	}

	private void hideKeyboard() {
		InputMethodManager inputMethodManager = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (inputMethodManager != null && txt_ip != null) {
			inputMethodManager.hideSoftInputFromWindow(txt_ip.getWindowToken(), 0);
		}
	}

	/**
	 * The first field (the IP, or the single input).
	 */
	public EditText getInputIPEditText() {
		return txt_ip;
	}

	public EditText getInputPortEditText() {
		return txt_port;
	}

	/**
	 * The IP as typed, without surrounding spaces; "" when the field is empty.
	 */
	public String getMsgIP() {
		String ip = txt_ip.getText().toString();
		return TextUtils.isEmpty(ip) ? "" : ip.trim();
	}

	/**
	 * The port as typed, without surrounding spaces; "" when the field is empty.
	 */
	public String getMsgPort() {
		String port = txt_port.getText().toString();
		return TextUtils.isEmpty(port) ? "" : port.trim();
	}

	public AlertDialogSetServer setMsgIP(String msg) {
		showMsg = true;
		String text = msg == null ? "" : msg;
		txt_ip.setText(text);
		txt_ip.setSelection(text.length());
		return this;
	}

	public AlertDialogSetServer setMsgPort(String msg) {
		showMsg = true;
		String text = msg == null ? "" : msg;
		txt_port.setText(text);
		txt_port.setSelection(text.length());
		return this;
	}

	public AlertDialogSetServer setTitle(String title) {
		showTitle = true;
		if (TextUtils.isEmpty(title)) {
			txt_title.setText(context.getResources().getString(R.string.dialog_server_setting_title));
		} else {
			txt_title.setText(title);
		}
		return this;
	}

	public AlertDialogSetServer setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}

	public AlertDialogSetServer setCanceledOnTouchOutside(boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
		return this;
	}

	public AlertDialogSetServer setPositiveButton(String text, final View.OnClickListener listener) {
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

	public AlertDialogSetServer setNegativeButton(String text, final View.OnClickListener listener) {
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
