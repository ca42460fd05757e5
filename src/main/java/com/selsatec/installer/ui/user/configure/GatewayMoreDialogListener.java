package com.selsatec.installer.ui.user.configure;

import android.view.View;

import com.selsatec.installer.R;

import mivania.libdialog.dialog.MoreDialog;

/**
 * 更多对话框列表项点击响应事件实现类
 */
class GatewayMoreDialogListener implements MoreDialog.MoreDialogListener {
    final GatewayConfigureActivity activity;

    GatewayMoreDialogListener(GatewayConfigureActivity activity) {
        this.activity = activity;
    }

    /**
     * Routes more-dialog item taps by view id; the single item deregisters the gateway through
     * the activity.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        switch (viewId) {
            case R.id.button1:
                break;
            case R.id.button3: //注销网关
                activity.cancelProjectOrDevice();
                break;
        }
    }
}
