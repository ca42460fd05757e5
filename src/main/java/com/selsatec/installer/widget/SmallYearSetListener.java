/*
 * Handles the year picked for a TimePickerViewSmall, running only once per instance, and ignores
 * month and day. A year after the current GMT+8 year becomes the first four characters of
 * DateUtils.today(); otherwise it is the picked year as a string. It writes picker.fixedTime,
 * shows it with format style 4, and refreshes and notifies the picker.
 */
package com.selsatec.installer.widget;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.format.Time;
import android.widget.DatePicker;
import android.widget.TextView;

import com.selsatec.installer.util.DateUtils;
import com.selsatec.installer.util.ResourceUtils;

class SmallYearSetListener implements DatePickerDialog.OnDateSetListener {
    final TextView textView;
    final TimePickerViewSmall picker;
    final Context context;
    boolean handled;

    SmallYearSetListener(TimePickerViewSmall picker, TextView tv, Context context) {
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
            if (nowYear < year) {
                picker.fixedTime = DateUtils.today().substring(0, 4);
            } else {
                // Appending "" turns the int year into its decimal string.
                picker.fixedTime = year + "";
            }

            textView.setText(ResourceUtils.getInstance(context).formatDate(picker.fixedTime, 4));

            picker.refreshTimeRange();
            picker.notifyTimeChanged();
        }
    }
}
