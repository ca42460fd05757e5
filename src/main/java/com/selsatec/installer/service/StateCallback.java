/*
 * State hooks for state, cancellation and failure, each taking the context, emitter, method code
 * and a string action. The last overload switches to an int action plus a string.
 */
package com.selsatec.installer.service;

import android.content.Context;

import io.reactivex.ObservableEmitter;

public interface StateCallback {
    void reportState(Context context, ObservableEmitter e, int method, String action);  // 上报状态

    void reportCancelled(Context context, ObservableEmitter e, int method, String action); // 上报取消情况

    /**
     * Has the same signature as ReportCallback.reportFailure, so one method can implement both
     * interfaces.
     */
    void reportFailure(Context context, ObservableEmitter e, int method, String action); // 上报失败消息

    void reportState(Context context, ObservableEmitter e, int method, int action, String ok); //上报状态
}
