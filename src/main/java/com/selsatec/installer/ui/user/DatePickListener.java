/*
 * Writes the date picked in a DatePickerDialog into a TextView as year-MM-dd. A date later than
 * today, with today taken in GMT+8, is replaced by DateUtils.today().
 */
package com.selsatec.installer.ui.user;

import android.app.DatePickerDialog;
import android.text.format.Time;
import android.widget.DatePicker;
import android.widget.TextView;

import com.selsatec.installer.util.DateUtils;

class DatePickListener implements DatePickerDialog.OnDateSetListener {
	final UserInfoActivity activity;
	final TextView dateView;

	DatePickListener(UserInfoActivity activity, TextView dateView) {
		this.activity = activity;
		this.dateView = dateView;
	}

	@Override
	public void onDateSet (DatePicker datePicker, int year, int month, int day) {
		Time time = new Time("GMT+8");
		time.setToNow();
		int tyear = time.year;
		int tmonth = time.month;
		int tday = time.monthDay;

		// Compares year, then month, then day; both DatePicker and Time count months from zero, so
		// the two sides line up.
		if(tyear < year || tyear == year && tmonth < month || tyear == year && tmonth == month && tday < day) {
			dateView.setText(DateUtils.today());
		} else {
			// month is zero-based, so month > 8 covers the last three months, which need no
			// leading zero; e.g. year 2023, month 2, day 5 ends in the last branch as 2023-03-05.
			if(month > 8 && day > 9) {
				String text = year + "-" + (month + 1) + "-" + day;
				dateView.setText(text);
			} else if(month < 9 && day > 9) {
				String text = year + "-0" + (month + 1) + "-" + day;
				dateView.setText(text);
			} else if(month > 8 && day < 10) {
				String text = year + "-" + (month + 1) + "-0" + day;
				dateView.setText(text);
			} else if(month < 9 && day < 10) {
				String text = year + "-0" + (month + 1) + "-0" + day;
				dateView.setText(text);
			}
		}
	}

}
