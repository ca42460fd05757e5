/*
 * Status hooks for emitter-based flows, overloaded on which of code, request code, result code,
 * tag and thread id they carry. Every overload uses a string action except the last, which takes
 * an int action.
 */
package com.selsatec.installer.service;

import android.content.Context;

import io.reactivex.ObservableEmitter;

public interface StatusCallback {

    void reportStatus(Context context, ObservableEmitter e, int method, String action, String code); // 上报状态信息

    void reportStatus(Context context, ObservableEmitter e, int method, String action, String code, int requestCode); // 上报状态信息

    <T> void reportStatus(Context context, ObservableEmitter e, int method, String action, String code, int requestCode, T tag, int ok);  //上报状态信息

    /**
     * The only reportStatus overload without a code string; it differs from the one below by that
     * single missing String.
     */
    void reportStatus(Context context, ObservableEmitter e, int method, String action,   int requestCode, int resultCode);

    void reportStatus(Context context, ObservableEmitter e, int method, String action, String code, int requestCode, int resultCode);

    /**
     * reportCancel and reportUpdate share the parameter list of the reportStatus above and are
     * told apart only by method name.
     */
    void reportCancel(Context context, ObservableEmitter e, int method, String action, String code, int requestCode, int resultCode); // 取消处理

    void reportUpdate(Context context, ObservableEmitter e, int method, String action, String code, int requestCode, int resultCode); // 更新处理

    void reportStatus(Context context, ObservableEmitter e, int method, int action, String code, String hint, int requestCode, int ok, int cancel, int threadId); // 上报状态信息
}
