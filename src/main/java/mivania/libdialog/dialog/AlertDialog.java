/*
 * Keeps a title view and a message view that start hidden and are revealed at show() according to
 * flags the setters raise, leaving the card, the buttons and closing to BuilderDialog. builder()
 * must run before any setter, since the setters write straight into the views it looks up.
 */
package mivania.libdialog.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import mivania.libdialog.R;

/**
 * The plain alert dialog of the library: a title, a message and up to two buttons (negative on
 * the left, positive on the right). Use it like the other dialogs here: construct, call
 * {@link #builder()}, call the setters, then {@link #show()}. A button click runs the caller's
 * listener and then closes the dialog.
 */
public class AlertDialog extends BuilderDialog<AlertDialog> {
	private TextView txt_title;
	private TextView txt_msg;

	/**
	 * Raised by the setters and read only in setContentLayout, so visibility is decided once, when
	 * show() runs.
	 */
	private boolean showTitle = false;
	private boolean showMsg = false;

	public AlertDialog(Context context, boolean showPosBtn, boolean showNegBtn) {
		super(context, showPosBtn, showNegBtn);
	}

	public AlertDialog(Context context, boolean showPosBtn, boolean showNegBtn, boolean showTitle) {
		this(context, showPosBtn, showNegBtn);
		this.showTitle = showTitle;
	}

	@Override
	protected void setContentLayout() {
		// With neither part set, the generic hint text stands in as the title so the card is never
		// empty above its buttons.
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
	}

	@Override
	protected AlertDialog self() {
		return this;
	}

	public AlertDialog builder() {
		View view = buildDialog(R.layout.view_alertdialog, R.id.ll_alert_dialog_inner, 0.85);

		txt_title = (TextView) view.findViewById(R.id.txt_title);
		// Both start hidden; only the parts the caller set are revealed at show().
		txt_title.setVisibility(View.GONE);
		txt_msg = (TextView) view.findViewById(R.id.txt_msg);
		txt_msg.setVisibility(View.GONE);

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
		// A null message becomes empty text but still counts as set, so an empty message line is
		// shown.
		txt_msg.setText(msg == null ? "" : msg);
		return this;
	}

	public TextView getMessageTextView() {
		return txt_msg;
	}
}
