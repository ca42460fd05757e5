/*
 * Handles the day picked for a TimePickerViewWeek in the same way as the small full-date listener.
 * A date after today in GMT+8 becomes DateUtils.today(); otherwise it becomes zero-padded
 * year-MM-dd. The result goes to picker.selectedTime and is shown with format style 1 using the
 * picker's own context, and then refreshRange and notifyTimeChanged are called.
 */
package com.selsatec.installer.widget;

import android.app.DatePickerDialog;
import android.text.format.Time;
import android.widget.DatePicker;
import android.widget.TextView;

import com.selsatec.installer.util.DateUtils;
import com.selsatec.installer.util.ResourceUtils;

class WeekDateSetListener implements DatePickerDialog.OnDateSetListener {

	final TextView textView;
	final TimePickerViewWeek picker;
	boolean handled;

	WeekDateSetListener(TimePickerViewWeek picker, TextView tv) {
		this.picker = picker;
		this.textView = tv;
		this.handled = false;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		if (handled) {
			return;
		}

		// Later calls on this instance are ignored once this flag is set.
		handled = true;

		Time now = new Time("GMT+8");
		now.setToNow();
		int nowYear = now.year;
		int nowMonth = now.month;
		int nowDay = now.monthDay;

		if (nowYear < year) {// 选取时间大于当前年
			picker.selectedTime = DateUtils.today();
		} else if (nowYear == year && nowMonth < month) {// 选取时间在当前年，但月份大于当前月份
			picker.selectedTime = DateUtils.today();
		} else if (nowYear == year && nowMonth == month && nowDay < day) {
			// 选取时间在当前年月，但日大于当前日
			picker.selectedTime = DateUtils.today();
		} else {
			// Zero-based month gets +1 and values below ten get a leading zero; for example month
			// 11 with day 3 gives year-12-03.
			if (month <= 8 && day > 9) {
				picker.selectedTime = year + "-0" + (month + 1) + "-" + day;
			} else if (month > 8 && day > 9) {
				picker.selectedTime = year + "-" + (month + 1) + "-" + day;
			} else if (month <= 8 && day <= 9) {
				picker.selectedTime = year + "-0" + (month + 1) + "-0" + day;
			} else if (month > 8 && day <= 9) {
				picker.selectedTime = year + "-" + (month + 1) + "-0" + day;
			}
		}
		textView.setText(ResourceUtils.getInstance(picker.context).
				formatDate(picker.selectedTime, 1));

		picker.refreshRange();
		picker.notifyTimeChanged();
	}

}
