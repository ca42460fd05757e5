/*
 * Error and result hooks sharing the context, emitter, method code and string action. The result
 * overloads optionally add a credit value, or a role with a backStyle int.
 */
package com.selsatec.installer.service;

import android.content.Context;

import io.reactivex.ObservableEmitter;

public interface ResultCallback {
    void reportError(Context context, ObservableEmitter e, int method, String action);  // 上报错误消息

    void reportResult(Context context, ObservableEmitter e, int method, String action); //上报结果

    void reportResult(Context context, ObservableEmitter e, int method, String action, int credit);  //上报结果

    void reportResult(Context context, ObservableEmitter e, int method, String action, String role, int backStyle);   //上报结果

    /**
     * The only overload with an int action. It carries many same-typed String fields by position,
     * so swapping two arguments still compiles.
     */
    void reportResult(Context context, ObservableEmitter e, int method, int action, String code, String error, String status, int account, String balance, String nickName, String head, String birthdate, String userGuid);  // 上报结果
}
