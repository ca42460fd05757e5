/*
 * Hands the transformer screen's activity to the week time picker through its ActivityProvider
 * callback, returning the instance given to the constructor.
 */
package com.selsatec.installer.ui.operation.distribution;

import android.app.Activity;

import com.selsatec.installer.widget.TimePickerViewWeek;

/**
 * 获取activity,供选择器时间用
 **/
class ActivityProvider implements TimePickerViewWeek.ActivityProvider{
    final MDTransformerActivity activity;

    ActivityProvider(MDTransformerActivity activity){
        this.activity = activity;
    }

    @Override
    public Activity getActivity(){
        return activity;
    }
}
