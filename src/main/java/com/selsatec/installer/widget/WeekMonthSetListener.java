/*
 * Handles the month picked for a TimePickerViewWeek, running only once per instance. A month later
 * than the current GMT+8 month becomes the first seven characters of DateUtils.today(); otherwise
 * it becomes year-MM from the zero-based month + 1. It writes picker.selectedTime, shows it with
 * format style 3, and calls refreshRange and notifyTimeChanged.
 */
package com.selsatec.installer.widget;

import android.app.DatePickerDialog;
import android.text.format.Time;
import android.widget.DatePicker;
import android.widget.TextView;

import com.selsatec.installer.util.DateUtils;
import com.selsatec.installer.util.ResourceUtils;

class WeekMonthSetListener implements DatePickerDialog.OnDateSetListener {
  final TextView textView;
  final TimePickerViewWeek picker;
  boolean handled;

  WeekMonthSetListener(TimePickerViewWeek picker, TextView tv) {
    this.picker = picker;
    this.textView = tv;
    this.handled = false;
  }

  @Override
  public void onDateSet(DatePicker view, int year, int month, int day) {
    if (!handled) {
      handled = true;
      Time now = new Time("GMT+8");
      now.setToNow();
      int nowYear = now.year;
      int nowMonth = now.month;
      if (nowYear < year || nowYear == year && nowMonth < month) {
        picker.selectedTime = DateUtils.today().substring(0, 7);
      } else if (month > 8) {
        picker.selectedTime = year + "-" + (month + 1);
      } else {
        picker.selectedTime = year + "-0" + (month + 1);
      }

      textView.setText(ResourceUtils.getInstance(picker.context).formatDate(picker.selectedTime, 3));

      picker.refreshRange();
      picker.notifyTimeChanged();
    }
  }
}
