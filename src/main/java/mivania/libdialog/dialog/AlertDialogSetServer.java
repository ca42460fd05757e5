/*
 * Reads two text fields through trimmed getters once the caller's button listener fires, and
 * prefills them through setters that also move the cursor to the end. builder() must run first: it
 * finds the fields and hooks keyboard hiding to the dialog's dismissal. show() then decides
 * through setContentLayout whether the port field appears.
 */
package mivania.libdialog.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
public class AlertDialogSetServer extends BuilderDialog<AlertDialogSetServer> {
	private TextView txt_title;
	private EditText txt_ip;
	private EditText txt_port;

	private boolean showTitle = false;
	private boolean showMsg = false;
	private boolean isShowSingleEditView = false;//just the first field, no port

	public AlertDialogSetServer(Context context, boolean showPosBtn, boolean showNegBtn) {
		super(context, showPosBtn, showNegBtn);
	}

	public AlertDialogSetServer(Context context, boolean showPosBtn, boolean showNegBtn, boolean isShowSingleEditView) {
		this(context, showPosBtn, showNegBtn);
		this.isShowSingleEditView = isShowSingleEditView;
	}

	@Override
	protected void setContentLayout() {
		// A title given to setTitle is kept; otherwise the default server title is filled in here,
		// so the title line always has text.
		if (!showTitle) {
			txt_title.setText(context.getResources().getString(R.string.dialog_server_setting_title));
		}
		txt_title.setVisibility(View.VISIBLE);

		txt_ip.setVisibility(View.VISIBLE);
		// GONE rather than INVISIBLE, so in single-input mode the hidden port field takes no room.
		txt_port.setVisibility(isShowSingleEditView ? View.GONE : View.VISIBLE);
	}

	@Override
	protected AlertDialogSetServer self() {
		return this;
	}

	public AlertDialogSetServer builder() {
		View view = buildDialog(R.layout.view_alertdialog_setserver, R.id.ll_dialog_setserver_inner, 0.85);

		txt_title = (TextView) view.findViewById(R.id.txt_title);
		txt_ip = (EditText) view.findViewById(R.id.et_server_ip);
		txt_port = (EditText) view.findViewById(R.id.et_server_port);
		// The soft keyboard opened for the fields goes away with the dialog.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				hideKeyboard();
			}
		});

		return this;
	}

	private void hideKeyboard() {
		InputMethodManager inputMethodManager = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The IP field's window token identifies the dialog's window, so this hides the keyboard
		// whichever field had focus.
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
		// The cursor goes after the prefilled text, so typing appends to it; text.length() is 0
		// for null input, which keeps setSelection in range.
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
		// An empty or null title falls back to the default server title instead of blanking the
		// line.
		if (TextUtils.isEmpty(title)) {
			txt_title.setText(context.getResources().getString(R.string.dialog_server_setting_title));
		} else {
			txt_title.setText(title);
		}
		return this;
	}
}
