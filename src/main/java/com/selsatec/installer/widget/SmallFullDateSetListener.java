/*
 * Handles the day picked for a TimePickerViewSmall. A date later than today in the GMT+8 zone is
 * replaced by DateUtils.today(); otherwise it is formatted as year-MM-dd. The result is stored in
 * picker.fixedTime, shown in the TextView with format style 1, and then the picker is told to
 * refresh its range and notify listeners.
 */
package com.selsatec.installer.widget;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.format.Time;
import android.widget.DatePicker;
import android.widget.TextView;

import com.selsatec.installer.util.DateUtils;
import com.selsatec.installer.util.ResourceUtils;

class SmallFullDateSetListener implements DatePickerDialog.OnDateSetListener {

	final TextView textView;
	final TimePickerViewSmall picker;
	final Context context;

	/**
	 * Set on the first call; every later call on the same instance returns at once, so each pick
	 * needs a new listener.
	 */
	boolean handled;

	SmallFullDateSetListener(TimePickerViewSmall picker, TextView tv,
			Context context) {
		this.picker = picker;
		this.textView = tv;
		this.context = context;
		this.handled = false;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		if (handled) {
			return;
		}
		handled = true;

		Time now = new Time("GMT+8");
		now.setToNow();
		int nowYear = now.year;
		int nowMonth = now.month;
		int nowDay = now.monthDay;

		// The year, month and day checks together reject any date after today.
		if (nowYear < year) {// 选取时间大于当前年
			picker.fixedTime = DateUtils.today();
		} else if (nowYear == year && nowMonth < month) {// 选取时间在当前年，但月份大于当前月份
			picker.fixedTime = DateUtils.today();
		} else if (nowYear == year && nowMonth == month && nowDay < day) {
			// 选取时间在当前年月，但日大于当前日
			picker.fixedTime = DateUtils.today();
		} else {
			// month is zero-based, so month + 1 is written, and month <= 8 means a single digit
			// that needs a leading zero; for example month 2 with day 5 gives year-03-05.
			if (month <= 8 && day > 9) {
				picker.fixedTime = year + "-0" + (month + 1) + "-" + day;
			} else if (month > 8 && day > 9) {
				picker.fixedTime = year + "-" + (month + 1) + "-" + day;
			} else if (month <= 8 && day <= 9) {
				picker.fixedTime = year + "-0" + (month + 1) + "-0" + day;
			} else if (month > 8 && day <= 9) {
				picker.fixedTime = year + "-" + (month + 1) + "-0" + day;
			}
		}
		textView.setText(
				ResourceUtils.getInstance(context).formatDate(picker.fixedTime, 1));

		picker.refreshTimeRange();
		picker.notifyTimeChanged();
	}

}
