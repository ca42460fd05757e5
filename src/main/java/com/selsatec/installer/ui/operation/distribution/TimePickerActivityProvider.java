/*
 * Supplies MDCommonActivity as the Activity that TimePickerViewWeek requests through its
 * ActivityProvider interface.
 */
package com.selsatec.installer.ui.operation.distribution;

import android.app.Activity;

import com.selsatec.installer.widget.TimePickerViewWeek;

class TimePickerActivityProvider implements TimePickerViewWeek.ActivityProvider {
  final MDCommonActivity activity;

  TimePickerActivityProvider(MDCommonActivity activity) {
    this.activity = activity;
  }

  @Override
  public Activity getActivity() {
    return activity;
  }
}
