/*
 * Splits building into two phases. buildDialog, called from each subclass's builder(), inflates
 * the content and creates the Dialog with every button hidden. show() later calls the subclass's
 * setContentLayout and then lays out the buttons by the two flags fixed at construction. Between
 * the phases the fluent setters write texts and wrap listeners, so builder() must come before any
 * of them, and the visibility they affect is settled only at show().
 */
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
 * The builder plumbing shared by the library's two-button dialogs ({@link AlertDialog},
 * {@link AlertDialogSetServer}, {@link DatePickerAlertDialog}, {@link DomainAlertDialog}): the
 * dialog and its card width, the negative / positive buttons (tv_neg, tv_pos, img_line) with their
 * default texts and the layout that follows showPosBtn / showNegBtn, and show / dismiss.
 * A button click runs the caller's listener and then closes the dialog.
 * <p>
 * T is the concrete dialog, so the fluent setters return it.
 */
abstract class BuilderDialog<T extends BuilderDialog<T>> {
	protected Context context;
	protected Dialog dialog;
	private TextView btn_neg;
	private TextView btn_pos;
	private ImageView img_line;

	/**
	 * Taken once at construction; only its width is read, when the card is sized.
	 */
	private Display display;

	/**
	 * Fixed at construction: they decide both which buttons show and whether setPositiveButton and
	 * setNegativeButton take effect at all.
	 */
	private boolean showPosBtn = false;
	private boolean showNegBtn = false;

	BuilderDialog(Context context, boolean showPosBtn, boolean showNegBtn) {
		this.context = context;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
		this.showPosBtn = showPosBtn;
		this.showNegBtn = showNegBtn;
	}

	/** The concrete dialog, returned by the fluent setters. */
	protected abstract T self();

	/** Shows the dialog's own views (title, message, fields) before the buttons are laid out. */
	protected abstract void setContentLayout();

	/** Runs in a positive click before the caller's listener; nothing by default. */
	protected void beforePositiveClick() {
	}

	/**
	 * Inflates layoutId as the dialog's content, hides the buttons and the line between them (with
	 * their default texts), and sizes the card cardId to widthRatio of the screen width.
	 * Returns the inflated view so the dialog can find its own views.
	 */
	protected View buildDialog(int layoutId, int cardId, double widthRatio) {
		View view = View.inflate(context, layoutId, null);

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

		LinearLayout lLayout_bg = (LinearLayout) view.findViewById(cardId);
		lLayout_bg.setLayoutParams(new LinearLayout.LayoutParams(
				(int) (display.getWidth() * widthRatio), LinearLayout.LayoutParams.WRAP_CONTENT));

		return view;
	}

	/**
	 * Exactly one of the four branches runs, as together they cover each pair of flag values.
	 */
	private void setButtonLayout() {
		// Without any button the dialog still gets a confirm button that only closes it, so it
		// can always be left.
		if (!showPosBtn && !showNegBtn) {
			btn_pos.setText(context.getResources().getString(R.string.dialog_confirm));
			btn_pos.setVisibility(View.VISIBLE);
			btn_neg.setVisibility(View.GONE);
			// A lone button gets the dialog_btn_sigle_selecoter background, the same as in the two
			// one-button branches below.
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
			// Only with both buttons is the divider line shown.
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

	/**
	 * Needs builder() first, since dialog is created in buildDialog; the same holds for
	 * setCanceledOnTouchOutside.
	 */
	public T setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return self();
	}

	public T setCanceledOnTouchOutside(boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
		return self();
	}

	public T setPositiveButton(String text, final View.OnClickListener listener) {
		// With showPosBtn false the call is ignored: text and listener are dropped, and the button
		// stays hidden.
		if (showPosBtn) {
			if (TextUtils.isEmpty(text)) {
				btn_pos.setText(context.getResources().getString(R.string.dialog_confirm));
			} else {
				btn_pos.setText(text);
			}
			btn_pos.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Order matters: the subclass hook and the listener both run while the dialog
					// and its views are still showing, and dismiss comes last even when listener
					// is null.
					beforePositiveClick();
					if (listener != null) {
						listener.onClick(v);
					}
					dialog.dismiss();
				}
			});
		}
		return self();
	}

	public T setNegativeButton(String text, final View.OnClickListener listener) {
		// Mirrors setPositiveButton, without the beforePositiveClick hook.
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
		return self();
	}

	public void show() {
		// Content first, then buttons, then the window: setters called after this change texts,
		// but which views are visible changes only when show() runs again.
		setContentLayout();
		setButtonLayout();
		dialog.show();
	}

	public void dismiss() {
		// Does nothing before builder() has created the dialog or while it is hidden.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	public boolean isShowing() {
		return dialog != null && dialog.isShowing();
	}
}
