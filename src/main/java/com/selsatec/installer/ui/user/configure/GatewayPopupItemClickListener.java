/*
 * Reacts to a pick in a list popup on the gateway configuration screen. pageType chooses the
 * field: 202 is the electrical type, taken from the item name, and 203 is the protocol version.
 * createType chooses how the value is applied. With createType 9 the picked value is mapped
 * through VersionHelper and sent right away as a command carrying the number as text. With
 * createType 4 it is stored in gatewayBean and shown in the text view, and the confirm button is
 * enabled only if the gateway now differs from its initial values. Nothing happens when
 * gatewayBean is null, or for any other pageType or createType.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.selsatec.installer.entity.GatewayBean;
import com.selsatec.installer.ui.user.configure.version.VersionHelper;

import mivania.libdialog.popupwindow.ListPopupWindow;
import mivania.libdialog.popupwindow.PopupBean;

class GatewayPopupItemClickListener implements ListPopupWindow.PopuWindowItemClickCallBack {
    final GatewayConfigureActivity activity;
    final GatewayBean gatewayBean;
    final int pageType;
    final Context context;

    GatewayPopupItemClickListener(GatewayConfigureActivity activity, GatewayBean gatewayBean, int pageType, Context context) {
        this.activity = activity;
        this.gatewayBean = gatewayBean;
        this.pageType = pageType;
        this.context = context;
    }

    @Override
    public <T> void popuWindowItemCallBack(PopupBean popupBean, TextView textView, int i, T t) {
        // The item's display name drives case 202 and the createType 9 path of case 203; the
        // createType 4 path of case 203 uses the item id instead.
        String userName = popupBean.getuName();
        if (gatewayBean != null) {
            switch (pageType) {
                case 202: {
                    if (activity.createType == 9) {
                        // 重新映射功能值.
                        int deviceElecType = VersionHelper.hasNetworkFour(userName);
                        StringBuilder sb = new StringBuilder();
                        sb.append(deviceElecType);
                        String jsonString = sb.toString();
                        activity.sendCommand(1201, 1053, "", jsonString);
                    } else if (activity.createType == 4) {
                        // 重新映射功能值.
                        int deviceElecType = VersionHelper.hasNetworkFour(userName);
                        // The new type goes into gatewayBean, but the comparison below reads
                        // activity.gateway; only when both refer to the same object does
                        // elecTypeEqual see the new value.
                        gatewayBean.setDeviceElecType(deviceElecType);
                        if (textView != null) {
                            textView.setText(userName);
                        }
                        // Without a gateway this is 0, but the button then keeps its state,
                        // because the check below needs the gateway.
                        int oldElecType = activity.gateway == null ? 0 : activity.gateway.getDeviceElecTypeInit();
                        // A field counts as unchanged when it equals its initial value; an empty
                        // or null current serial or name also counts as unchanged.
                        if (activity.gateway != null) {
                            // 如果初始值相等，并且其他值没有被修改，则确定按钮不可点击.
                            boolean snEqual = TextUtils.isEmpty(activity.gateway.getDeviceSerialNum()) ||
                                    activity.gateway.getDeviceSerialNum().equals(activity.gateway.getDeviceSerialNumInit());
                            boolean nameEqual = TextUtils.isEmpty(activity.gateway.getDeviceName()) ||
                                    activity.gateway.getDeviceName().equals(activity.gateway.getDeviceNameInit());
                            boolean elecTypeEqual = activity.gateway.getDeviceElecType() == activity.gateway.getDeviceElecTypeInit();
                            boolean protocolVersionEqual = activity.gateway.getProtocolVersion() == activity.gateway.getProtocolVersionInit();
                            boolean valueEqual = snEqual && nameEqual && elecTypeEqual && protocolVersionEqual;
                            // Example: initial type 2, picked type 2, and serial, name, type and
                            // version all equal to their initial values; the button is disabled
                            // and dimmed to alpha 0.5. Any difference enables it at full alpha.
                            if (oldElecType == deviceElecType && valueEqual) {
                                activity.confirmButton.setEnabled(false);
                                activity.confirmButton.setAlpha(0.5f);
                            } else {
                                activity.confirmButton.setEnabled(true);
                                activity.confirmButton.setAlpha(1f);
                            }
                        }
                    }
                    break;
                }
                case 203: {
                    // Mirrors case 202, but maps the name with hasNetworkTwo and sends it with
                    // 1052.
                    if (activity.createType == 9) {
                        // 重新映射功能值.
                        int protocolVersion = VersionHelper.hasNetworkTwo(userName);
                        StringBuilder sb = new StringBuilder();
                        sb.append(protocolVersion);
                        String jsonString = sb.toString();
                        activity.sendCommand(1201, 1052, "", jsonString);
                    } else if (activity.createType == 4) {
                        // Here the version is the popup item id itself, not a value mapped from
                        // the name.
                        int protocolVersion = popupBean.getItemId();
                        gatewayBean.setProtocolVersion(protocolVersion);
                        // The text view shows the version name looked up for that id, not the
                        // popup text.
                        String displayVersion = VersionHelper.getVersionName(context, protocolVersion);
                        if (textView != null) {
                            textView.setText(displayVersion);
                        }
                        int oldVersion = activity.gateway == null ? 0 : activity.gateway.getProtocolVersionInit();
                        if (activity.gateway != null) {
                            // 如果初始值相等，并且其他值没有被修改，则确定按钮不可点击.
                            boolean snEqual = TextUtils.isEmpty(activity.gateway.getDeviceSerialNum()) ||
                                    activity.gateway.getDeviceSerialNum().equals(activity.gateway.getDeviceSerialNumInit());
                            boolean nameEqual = TextUtils.isEmpty(activity.gateway.getDeviceName()) ||
                                    activity.gateway.getDeviceName().equals(activity.gateway.getDeviceNameInit());
                            boolean elecTypeEqual = activity.gateway.getDeviceElecType() == activity.gateway.getDeviceElecTypeInit();
                            boolean protocolVersionEqual = activity.gateway.getProtocolVersion() == activity.gateway.getProtocolVersionInit();
                            boolean valueEqual = snEqual && nameEqual && elecTypeEqual && protocolVersionEqual;
                            // The picked id is compared directly with the initial version,
                            // together with the full unchanged check.
                            if (oldVersion == popupBean.getItemId() && valueEqual) {
                                activity.confirmButton.setEnabled(false);
                                activity.confirmButton.setAlpha(0.5f);
                            } else {
                                activity.confirmButton.setEnabled(true);
                                activity.confirmButton.setAlpha(1f);
                            }
                        }
                    }
                    break;
                }
            }
        }
    }
}
