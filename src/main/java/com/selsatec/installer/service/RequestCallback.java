/*
 * Data request hooks taking the emitter, a method code and a string action; the second overload
 * adds an int request code.
 */
package com.selsatec.installer.service;

import android.content.Context;

import io.reactivex.ObservableEmitter;

public interface RequestCallback {
    void requestData(Context context, ObservableEmitter e, int method, String action);  // 请求数据

    void requestData(Context context, ObservableEmitter e, int method, String action, int requestCode);
}
