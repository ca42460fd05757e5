package mivania.libdialog.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

import mivania.libdialog.R;

/**
 * A dialog for picking a day (the app uses it for a birthday): title, optional message, a date
 * wheel and two buttons. {@link #setDatePickerDatas()} prepares the wheel (today, no day after
 * today); the positive listener reads the chosen day with {@link #getDatePickerData()}
 * ("yyyy-MM-dd") before the dialog closes.
 */
public class DatePickerAlertDialog {
	private Context context;
	private Dialog dialog;
	private TextView txt_title;
	private TextView txt_msg;
	private DatePicker datePicker;
	private TextView btn_neg;
	private TextView btn_pos;
	private ImageView img_line;

	private Display display;

	private boolean showMsg = false;
	private boolean showPosBtn = false;
	private boolean showNegBtn = false;

	public DatePickerAlertDialog(Context context, boolean showPosBtn, boolean showNegBtn) {
		this.context = context;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
		this.showPosBtn = showPosBtn;
		this.showNegBtn = showNegBtn;
	}

	private void setLayout() {
		txt_title.setVisibility(View.VISIBLE);
		txt_msg.setVisibility(showMsg ? View.VISIBLE : View.GONE);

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

	public DatePickerAlertDialog builder() {
		View view = View.inflate(context, R.layout.view_alertdialog_datepicker, null);

		txt_title = (TextView) view.findViewById(R.id.txt_title);
		txt_title.setText(context.getResources().getString(R.string.dialog_hint));
		txt_msg = (TextView) view.findViewById(R.id.txt_msg);
		txt_msg.setVisibility(View.GONE);
		datePicker = (DatePicker) view.findViewById(R.id.date_picker_view);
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

		LinearLayout lLayout_bg = (LinearLayout) view.findViewById(R.id.ll_alert_dialog_inner);
		lLayout_bg.setLayoutParams(new LinearLayout.LayoutParams(
				(int) (display.getWidth() * 0.85), LinearLayout.LayoutParams.WRAP_CONTENT));

		return this;
	}

	/**
	 * Puts the wheel on today and keeps it between 1900-01-01 and today.
	 */
	public DatePickerAlertDialog setDatePickerDatas() {
		Calendar today = Calendar.getInstance();
		Calendar first = Calendar.getInstance();
		first.clear();
		first.set(1900, Calendar.JANUARY, 1);
		datePicker.setMinDate(first.getTimeInMillis());
		datePicker.setMaxDate(today.getTimeInMillis());
		datePicker.updateDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH),
				today.get(Calendar.DAY_OF_MONTH));
		return this;
	}

	/**
	 * Moves the wheel to a day; month is 1 to 12.
	 */
	public DatePickerAlertDialog setDate(int year, int month, int day) {
		datePicker.updateDate(year, month - 1, day);
		return this;
	}

	/**
	 * The chosen day as "yyyy-MM-dd", e.g. "1990-03-07".
	 */
	public String getDatePickerData() {
		return String.format(Locale.US, "%04d-%02d-%02d", datePicker.getYear(),
				datePicker.getMonth() + 1, datePicker.getDayOfMonth());
	}

	public DatePicker getDatePicker() {
		return datePicker;
	}

	public DatePickerAlertDialog setTitle(String title) {
		if (TextUtils.isEmpty(title)) {
			txt_title.setText(context.getResources().getString(R.string.dialog_hint));
		} else {
			txt_title.setText(title);
		}
		return this;
	}

	/**
	 * An empty message shows no message line.
	 */
	public DatePickerAlertDialog setMsg(String msg) {
		showMsg = !TextUtils.isEmpty(msg);
		txt_msg.setText(showMsg ? msg : "");
		return this;
	}

	public DatePickerAlertDialog setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}

	public DatePickerAlertDialog setCanceledOnTouchOutside(boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
		return this;
	}

	public DatePickerAlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
		if (showPosBtn) {
			if (TextUtils.isEmpty(text)) {
				btn_pos.setText(context.getResources().getString(R.string.dialog_confirm));
			} else {
				btn_pos.setText(text);
			}
			btn_pos.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Ends a typed entry in the wheel so the listener reads the value shown.
					datePicker.clearFocus();
					if (listener != null) {
						listener.onClick(v);
					}
					dialog.dismiss();
				}
			});
		}
		return this;
	}

	public DatePickerAlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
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
