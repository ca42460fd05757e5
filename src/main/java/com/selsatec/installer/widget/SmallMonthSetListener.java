/*
 * Handles the month picked for a TimePickerViewSmall, running only once per instance. A month
 * later than the current GMT+8 month becomes the first seven characters of DateUtils.today();
 * otherwise it becomes year-MM. It writes picker.fixedTime, shows it with format style 3, and
 * refreshes and notifies the picker.
 */
package com.selsatec.installer.widget;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.format.Time;
import android.widget.DatePicker;
import android.widget.TextView;

import com.selsatec.installer.util.DateUtils;
import com.selsatec.installer.util.ResourceUtils;

class SmallMonthSetListener implements DatePickerDialog.OnDateSetListener {
    final TextView textView;
    final TimePickerViewSmall picker;
    final Context context;
    boolean handled;

    SmallMonthSetListener(TimePickerViewSmall picker, TextView tv, Context context) {
        this.picker = picker;
        this.textView = tv;
        this.context = context;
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
            // && binds tighter than ||, so this is a later year, or the same year with a later
            // zero-based month.
            if (nowYear < year || nowYear == year && nowMonth < month) {
                picker.fixedTime = DateUtils.today().substring(0, 7);
            } else if (month > 8) {
                picker.fixedTime = year + "-" + (month + 1);
            } else {
                picker.fixedTime = year + "-0" + (month + 1);
            }

            textView.setText(ResourceUtils.getInstance(context).formatDate(picker.fixedTime, 3));

            picker.refreshTimeRange();
            picker.notifyTimeChanged();
        }
    }
}
