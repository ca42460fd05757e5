/*
 * Wraps a DatePicker whose bounds and start day are set by setDatePickerDatas, converting between
 * the caller's 1-based months and the picker's 0-based ones in setDate and getDatePickerData. The
 * base class calls beforePositiveClick ahead of the positive listener, which is what lets that
 * listener read a settled value.
 */
package mivania.libdialog.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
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
public class DatePickerAlertDialog extends BuilderDialog<DatePickerAlertDialog> {
	private TextView txt_title;
	private TextView txt_msg;
	private DatePicker datePicker;

	private boolean showMsg = false;

	public DatePickerAlertDialog(Context context, boolean showPosBtn, boolean showNegBtn) {
		super(context, showPosBtn, showNegBtn);
	}

	@Override
	protected void setContentLayout() {
		// The title always shows, with the hint text set in builder() unless setTitle replaced it;
		// the message line shows only when setMsg got text.
		txt_title.setVisibility(View.VISIBLE);
		txt_msg.setVisibility(showMsg ? View.VISIBLE : View.GONE);
	}

	@Override
	protected DatePickerAlertDialog self() {
		return this;
	}

	@Override
	protected void beforePositiveClick() {
		// Ends a typed entry in the wheel so the listener reads the value shown.
		datePicker.clearFocus();
	}

	public DatePickerAlertDialog builder() {
		View view = buildDialog(R.layout.view_alertdialog_datepicker, R.id.ll_alert_dialog_inner, 0.85);

		txt_title = (TextView) view.findViewById(R.id.txt_title);
		txt_title.setText(context.getResources().getString(R.string.dialog_hint));
		txt_msg = (TextView) view.findViewById(R.id.txt_msg);
		txt_msg.setVisibility(View.GONE);
		datePicker = (DatePicker) view.findViewById(R.id.date_picker_view);

		return this;
	}

	/**
	 * Puts the wheel on today and keeps it between 1900-01-01 and today.
	 */
	public DatePickerAlertDialog setDatePickerDatas() {
		Calendar today = Calendar.getInstance();
		Calendar first = Calendar.getInstance();
		// clear() zeroes the time fields too, so the lower bound is midnight at the start of that
		// day rather than the current time of day.
		first.clear();
		first.set(1900, Calendar.JANUARY, 1);
		datePicker.setMinDate(first.getTimeInMillis());
		datePicker.setMaxDate(today.getTimeInMillis());
		// Bounds are set before updateDate, so the day moved to already lies inside them.
		datePicker.updateDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH),
				today.get(Calendar.DAY_OF_MONTH));
		return this;
	}

	/**
	 * Moves the wheel to a day; month is 1 to 12.
	 */
	public DatePickerAlertDialog setDate(int year, int month, int day) {
		// E.g. setDate(1990, 3, 7) passes month index 2, which the picker shows as March.
		datePicker.updateDate(year, month - 1, day);
		return this;
	}

	/**
	 * The chosen day as "yyyy-MM-dd", e.g. "1990-03-07".
	 */
	public String getDatePickerData() {
		// Locale.US keeps the digits ASCII whatever the device locale; getMonth() is 0-based,
		// hence the + 1.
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
}
