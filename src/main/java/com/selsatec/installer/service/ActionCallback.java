/*
 * Single-method callback that receives only a Context; DialogFactory passes it to its plain alert,
 * countdown and scroll dialogs.
 */
package com.selsatec.installer.service;

import android.content.Context;

public interface ActionCallback {
    void performAction(Context context); //执行具体动作
}
