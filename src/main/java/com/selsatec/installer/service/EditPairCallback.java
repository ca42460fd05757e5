/*
 * Edit hook receiving a string action and error, the EditText and a boolean; DialogFactory's
 * server-settings dialog takes it.
 */
package com.selsatec.installer.service;

import android.content.Context;
import android.widget.EditText;

public  interface EditPairCallback  {
    void handleEditPair(Context context, String action, String error, EditText editText,
                        boolean ok);      // 处理Edit控件记录事件
}
