/*
 * Completion hooks that receive the RxJava ObservableEmitter with a method code. The overloads
 * differ in payload: one takes a string action plus JSON text, the other an int action with title,
 * message and code.
 */
package com.selsatec.installer.service;

import android.content.Context;

import io.reactivex.ObservableEmitter;

public interface CompletionCallback {
    void reportCompletion(Context context, ObservableEmitter e, int method, String action, String improvedJson); // 上报完成情况

    void reportCompletion(Context context, ObservableEmitter e, int method, int action, String title, String message, int code); // 上报完成情况
}
