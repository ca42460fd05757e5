/*
 * Time-picker hooks that deliver a TimePickerViewSmall.TimePickedEntity with an int, plus a plain
 * request notice. notifyTimePicked and confirmTimePicked have identical parameters and differ only
 * by name.
 */
package com.selsatec.installer.service;

import android.content.Context;

import com.selsatec.installer.widget.TimePickerViewSmall;

import io.reactivex.ObservableEmitter;

public interface TimePickerCallback {
    void notifyTimePicked(Context context, ObservableEmitter e, int method, String action, TimePickerViewSmall.TimePickedEntity ok, int cancel); //通知时间已经选取好了

    /**
     * Adds titleId and title2Id, the same pair of ints that the third createAlertDialog overload
     * takes.
     */
    void notifyTimePickedRange(Context context, ObservableEmitter e, int method, String action, TimePickerViewSmall.TimePickedEntity ok, int cancel, int titleId,int title2Id);   //通知选择器选择的时间范围

    void confirmTimePicked(Context context, ObservableEmitter e, int method, String action, TimePickerViewSmall.TimePickedEntity ok, int cancel);   //确认选择的时间

    void notifyRequest(Context context, ObservableEmitter e, int method, String action);  // 通知请求事件
}
