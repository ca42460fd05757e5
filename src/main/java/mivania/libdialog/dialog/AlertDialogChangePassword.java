/*
 * Builds a change-password dialog with an old-password field, two new-password fields, inline
 * error texts and up to two buttons, and keeps the positive button enabled only while the typed
 * input passes validation. builder() must run first, because it creates every view the setters
 * touch; show() then applies setLayout's visibility rules and displays the dialog. Three
 * TextWatchers rerun validation after each edit: the old field drives
 * onHandleChangeInputOldPassword, and both new fields drive onHandleChangeInputNewPassword. The
 * constructor flags choose between the full form, a single old-password field, and a mode that
 * shows password as scrollable text and skips the old-password comparison.
 */
package mivania.libdialog.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import mivania.libdialog.R;
import mivania.libdialog.dialog.util.MD5Util;

public class AlertDialogChangePassword {
	private Context context;
	private Dialog dialog;
	private TextView txt_title;
	private EditText txt_msg1;
	private EditText txt_msg2;//input new password
	private EditText txt_msg3;//input new password
	private TextView btn_neg;
	private TextView btn_pos;
	private TextView tvChangeOld;
	private TextView tvMessageScroll;
	private TextView tvChangeNew;
	private TextView tvChangeOldHint;
	private ImageView img_line;

	/**
	 * Read once in the constructor; builder() uses its width to size the dialog.
	 */
	private Display display;

	private boolean showTitle = false;
	private boolean showMsg = false;
	private boolean showPosBtn = false;
	private boolean showNegBtn = false;
	/**
	 * The validators compare this with MD5Util.getMessageDigest of the old field's bytes using
	 * equals, so it must hold that digest string, not the plain text. In message-text mode it is
	 * shown as the scrollable message instead.
	 */
	private String password = null;
	private boolean isShowSingleEditView = false;//just one edittext for input old password 
	private boolean isShowMessageText = false;//show the password as scrollable message text and skip the old password check

	/**
	 * Leaves password null, so once any field has text, validation stops at the null-password
	 * error and the positive button stays disabled.
	 */
	public AlertDialogChangePassword(Context context, boolean showPosBtn,
			boolean showNegBtn) {
		this.context = context;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
		this.showNegBtn = showNegBtn;
		this.showPosBtn = showPosBtn;
	}

	public AlertDialogChangePassword(Context context, String password, boolean showPosBtn, boolean showNegBtn, boolean isShowSingleEditView) {
		this.context = context;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
		this.password = password;
		this.showNegBtn = showNegBtn;
		this.showPosBtn = showPosBtn;
		this.isShowSingleEditView = isShowSingleEditView;
	}
	public AlertDialogChangePassword(Context context, String password, boolean showPosBtn, boolean showNegBtn, boolean isShowSingleEditView, boolean isShowMessageText) {
		this.context = context;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
		this.password = password;
		this.showNegBtn = showNegBtn;
		this.showPosBtn = showPosBtn;
		this.isShowSingleEditView = isShowSingleEditView;
		this.isShowMessageText = isShowMessageText;
	}

	/**
	 * Runs after either new-password field changes. If all three fields are empty, submit is
	 * enabled and both errors are hidden. Otherwise the new fields must both be filled and equal;
	 * then, unless in message-text mode, a stored password must exist, the old field must be
	 * non-empty and its digest must equal password. Each failed rule disables the positive button
	 * and returns, so only the first failure is reported. Example: new fields "abc" and "abd" show
	 * the mismatch error whatever the old field holds.
	 */
	private void onHandleChangeInputNewPassword(){
		String change_1 = txt_msg2.getText().toString();
		String change_2 = txt_msg3.getText().toString();
		String change_old = txt_msg1.getText().toString();

		if (TextUtils.isEmpty(change_1) && TextUtils.isEmpty(change_2) && TextUtils.isEmpty(change_old)) {
			btn_pos.setEnabled(true);
			tvChangeNew.setVisibility(View.GONE);
			tvChangeOld.setVisibility(View.GONE);
		} else {
			// A half-filled pair is not reported as an error yet; submit just stays disabled.
			if(TextUtils.isEmpty(change_1) || TextUtils.isEmpty(change_2)){
				btn_pos.setEnabled(false);
				tvChangeNew.setVisibility(View.GONE);
				return;
			}


				if (!TextUtils.isEmpty(change_1) && !TextUtils.isEmpty(change_2) && !change_1.equals(change_2)) {
					tvChangeNew.setText(context.getString(R.string.change_password_input_error_twice));
					tvChangeNew.setVisibility(View.VISIBLE);
					btn_pos.setEnabled(false);
					return;
				}else{
					tvChangeNew.setVisibility(View.GONE);
				}

			// In message-text mode the three old-password checks are bypassed, so matching new
			// fields reach the else branch and enable submit.
			if (TextUtils.isEmpty(password)&&!isShowMessageText) {
				tvChangeOld.setText("The old password is null");
				tvChangeOld.setVisibility(View.VISIBLE);
				btn_pos.setEnabled(false);
				return;
			}
			if (TextUtils.isEmpty(change_old)&&!isShowMessageText) {
				tvChangeOld.setVisibility(View.GONE);
				btn_pos.setEnabled(false);
				return;
			}
			String passwordMD5 = MD5Util.getMessageDigest(change_old.getBytes());
			if (!password.equals(passwordMD5)&&!isShowMessageText) {
				tvChangeOld.setText(context.getString(R.string.change_password_input_error));
				tvChangeOld.setVisibility(View.VISIBLE);
				btn_pos.setEnabled(false);
				return;
			}else{
				tvChangeOld.setVisibility(View.GONE);
				btn_pos.setEnabled(true);
			}

		}
	}

	/**
	 * Runs after the old-password field changes. In single-field mode it only requires non-empty
	 * text, or message-text mode, and never compares digests. Otherwise it applies the same rules
	 * as onHandleChangeInputNewPassword, but checks the old password before the new pair. An edit
	 * here therefore reports an old-password problem first, while an edit to a new field reports a
	 * pair problem first.
	 */
	private void onHandleChangeInputOldPassword(){
		if (isShowSingleEditView) {
			tvChangeOld.setVisibility(View.GONE);
			if (TextUtils.isEmpty(txt_msg1.getText().toString())&&!isShowMessageText) {
				btn_pos.setEnabled(false);
			} else {
				btn_pos.setEnabled(true);
			}
			return;
		}
		String change_1 = txt_msg2.getText().toString();
		String change_2 = txt_msg3.getText().toString();
		String change_old = txt_msg1.getText().toString();
		if (TextUtils.isEmpty(change_1) && TextUtils.isEmpty(change_2) && TextUtils.isEmpty(change_old)) {
			btn_pos.setEnabled(true);
			tvChangeNew.setVisibility(View.GONE);
			tvChangeOld.setVisibility(View.GONE);
			return;
		}
		if (TextUtils.isEmpty(password)&&!isShowMessageText) {
			tvChangeOld.setText("The old password is null");
			tvChangeOld.setVisibility(View.VISIBLE);
			btn_pos.setEnabled(false);
			return;
		}
		if (TextUtils.isEmpty(change_old)&&!isShowMessageText) {
			tvChangeOld.setVisibility(View.GONE);
			btn_pos.setEnabled(false);
			return;
		}
		String passwordMD5 = MD5Util.getMessageDigest(change_old.getBytes());
		if (!password.equals(passwordMD5)&&!isShowMessageText) {
			tvChangeOld.setText(context.getString(R.string.change_password_input_error));
			tvChangeOld.setVisibility(View.VISIBLE);
			btn_pos.setEnabled(false);
			return;
		}else{
			tvChangeOld.setVisibility(View.GONE);
		}
		// Reached only after the old password matched or was skipped; the new pair must now be
		// complete and identical.
		if(TextUtils.isEmpty(change_1) || TextUtils.isEmpty(change_2)){
			btn_pos.setEnabled(false);
			tvChangeNew.setVisibility(View.GONE);
			return;
		}


		if (!TextUtils.isEmpty(change_1) && !TextUtils.isEmpty(change_2) && !change_1.equals(change_2)) {
			tvChangeNew.setText(context.getString(R.string.change_password_input_error_twice));
			tvChangeNew.setVisibility(View.VISIBLE);
			btn_pos.setEnabled(false);
		}else{
			tvChangeNew.setVisibility(View.GONE);
			btn_pos.setEnabled(true);
		}

	}
	/**
	 * With no title and no message, the title falls back to the dialog_hint string. The four
	 * button combinations decide visibility: a lone button gets the single-button background, and
	 * only two buttons reveal the divider. With neither button, btn_pos gets a dismiss listener
	 * but stays hidden.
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
			txt_msg1.setVisibility(View.VISIBLE);
			txt_msg2.setVisibility(View.VISIBLE);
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

		// Hides both new-password fields and detaches their watchers, so only oldWatcherListener
		// keeps validating. Text set into them earlier has already triggered validation, because
		// this runs at show().
		if (isShowSingleEditView) {
			txt_msg2.setVisibility(View.GONE);
			txt_msg2.removeTextChangedListener(newWatcherListener2);
			txt_msg3.setVisibility(View.GONE);
			txt_msg3.removeTextChangedListener(newWatcherListener);
		}
		if(isShowMessageText){
			tvMessageScroll.setVisibility(View.VISIBLE);
			tvMessageScroll.setText(password);
		}else{
			tvMessageScroll.setVisibility(View.GONE);
		}
	}

	/**
	 * Watchers are attached here, before setMsgIP or setMsgPort can run, so prefilled text is
	 * validated immediately.
	 */
	public AlertDialogChangePassword builder() {
		// get dialog view
		View view = View.inflate(context, R.layout.view_alertdialog_change_password, null);

		// get text view component
		txt_title = (TextView) view.findViewById(R.id.txt_title);
		txt_msg1 = (EditText) view.findViewById(R.id.et_change_old);
		txt_msg1.addTextChangedListener(oldWatcherListener);
		txt_msg2 = (EditText) view.findViewById(R.id.et_change_first);
		txt_msg2.addTextChangedListener(newWatcherListener2);
		txt_msg3 = (EditText) view.findViewById(R.id.et_change_second);
		txt_msg3.addTextChangedListener(newWatcherListener);
		tvChangeOld = (TextView) view.findViewById(R.id.tv_change_password_old);
		tvChangeOldHint = (TextView) view.findViewById(R.id.tv_change_password_old_inputhint);
		tvChangeNew = (TextView) view.findViewById(R.id.tv_change_password_new);
		tvMessageScroll=(TextView) view.findViewById(R.id.tv_msg_scroll);
		tvMessageScroll.setMovementMethod(ScrollingMovementMethod.getInstance());
		tvMessageScroll.setVisibility(View.GONE);

		btn_neg = (TextView) view.findViewById(R.id.tv_neg);
		btn_neg.setVisibility(View.GONE);
		btn_pos = (TextView) view.findViewById(R.id.tv_pos);
		btn_pos.setVisibility(View.GONE);
		img_line = (ImageView) view.findViewById(R.id.img_line);
		img_line.setVisibility(View.GONE);

		// define dialog style
		dialog = new Dialog(context, R.style.AlertDialogStyle);
		dialog.setContentView(view);

		// set dialog width
		LinearLayout lLayout_bg = (LinearLayout) view.findViewById(R.id.ll_dialog_setserver_inner);
		// The dialog is 85% of the display width, truncated: on a 1080-pixel-wide display,
		// (int)(1080 * 0.85) gives 918.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				(int) (display.getWidth() * 0.85), LinearLayout.LayoutParams.WRAP_CONTENT);
		lLayout_bg.setLayoutParams(layoutParams);

		return this;
	}

	public EditText getInputIPEditText() {
		return txt_msg1;
	}

	public TextView getInputIPUnderTextView() {
		return tvChangeOldHint;
	}

	public EditText getInputNewPasswordEditText() {
		return txt_msg2;
	}

	/**
	 * Reads only the first new-password field. The result is trimmed, while the validators
	 * compared the untrimmed text; empty input gives "".
	 */
	public String getMsgChangeNew() {
		String change = txt_msg2.getText().toString();
		if (change != null && !change.equals("")) {
			return change.trim();
		} else {
			return "";
		}
	}

	/**
	 * Trims as well, although the digest check used the untrimmed text.
	 */
	public String getMsgChangeOld() {
		String change = txt_msg1.getText().toString();
		if (change != null && !change.equals("")) {
			return change.trim();
		} else {
			return "";
		}
	}

	/**
	 * The validators toggle this button's enabled state, so an outside setEnabled is overridden by
	 * the next edit.
	 */
	public TextView getSubmitTextView() {
		return btn_pos;
	}

	public AlertDialogChangePassword setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}

	/**
	 * The watcher is already attached, so setText immediately runs onHandleChangeInputOldPassword;
	 * the cursor is then moved to the end.
	 */
	public AlertDialogChangePassword setMsgIP(String msg) {
		showMsg = true;
		txt_msg1.setText(msg);
		txt_msg1.setSelection(msg.length());
		return this;
	}

	/**
	 * Triggers onHandleChangeInputNewPassword. With non-empty text and an empty confirmation
	 * field, the positive button ends up disabled.
	 */
	public AlertDialogChangePassword setMsgPort(String msg) {
		showMsg = true;
		txt_msg2.setText(msg);
		txt_msg2.setSelection(msg.length());
		return this;
	}

	/**
	 * Applies only when the constructor enabled the negative button, and "" selects dialog_cancle.
	 * A click runs the caller's listener, then dismisses the dialog. It also hides the soft
	 * keyboard through context cast to Activity, so any other context throws ClassCastException.
	 */
	public AlertDialogChangePassword setNegativeButton(String text, final View.OnClickListener listener) {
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

		InputMethodManager inputMethodManager = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (inputMethodManager != null) {
			inputMethodManager.hideSoftInputFromWindow(
					((Activity) context).getWindow().getDecorView().getWindowToken(), 0);
		}

		return this;
	}

	/**
	 * Like setNegativeButton, but "" selects dialog_confirm. The listener fires only while the
	 * validators leave btn_pos enabled, since a disabled view delivers no clicks.
	 */
	public AlertDialogChangePassword setPositiveButton(String text, final View.OnClickListener listener) {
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

		InputMethodManager inputMethodManager = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (inputMethodManager != null) {
			inputMethodManager.hideSoftInputFromWindow(
					((Activity) context).getWindow().getDecorView().getWindowToken(), 0);
		}

		return this;
	}

	/**
	 * An empty or null title falls back to dialog_hint.
	 */
	public AlertDialogChangePassword setTitle(String title) {
		showTitle = true;
		if (TextUtils.isEmpty(title)) {
			txt_title.setText(context.getResources().getString(R.string.dialog_hint));
		} else {
			txt_title.setText(title);
		}
		return this;
	}

	/**
	 * The layout rules run here rather than in builder(), so they see every flag set by the
	 * setters.
	 */
	public void show() {
		setLayout();
		dialog.show();
	}

	private TextWatcher oldWatcherListener = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			onHandleChangeInputOldPassword();
		}
	};

	private TextWatcher newWatcherListener = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			onHandleChangeInputNewPassword();
		}
	};
	/**
	 * Shares its validator with newWatcherListener, so editing either new field re-evaluates the
	 * pair.
	 */
	private TextWatcher newWatcherListener2 = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			onHandleChangeInputNewPassword();
		}
	};
}
