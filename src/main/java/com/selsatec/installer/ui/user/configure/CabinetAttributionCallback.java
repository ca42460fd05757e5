/*
 * Handles the server's answer to an attribution-sign check for CabinetConfigActivity. On result 0,
 * if the current cabinet has a gateway id, it searches CabinetParser's cabinet list for a cabinet
 * on the same gateway with a matching sign and shows a dialog if one is found. If the sign is
 * accepted, it is stored on the cabinet and its list item is updated, unless operationType is 0,
 * in which case command 1201 is sent with the sign. A non-zero result shows the server's
 * description, and every path ends with hideLoading.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;
import android.text.TextUtils;

import com.selsatec.installer.R;
import com.selsatec.installer.e.base.CabinetParser;
import com.selsatec.installer.entity.CabinetBean;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.util.Logger;

import java.util.List;

/**
 * 单元/机柜基本信息设置页面
 * 单元/机柜--校验归属标识后的服务器的响应回调接口
 */
class CabinetAttributionCallback extends BaseObserver<CabinetBean> {
    final CabinetConfigActivity activity;
    final Context context;
    /**
     * The sign under check. It is applied or sent only when no duplicate is found.
     */
    final String attributionSign;
    /**
     * Passed through unchanged to updateItemValue and sendCommand.
     */
    final int type;

    CabinetAttributionCallback(CabinetConfigActivity activity, Context context,
                               String attributionSign, int type) {
        this.activity = activity;
        this.context = context;
        this.attributionSign = attributionSign;
        this.type = type;
    }

    @Override
    public void onResult(CabinetBean t) {
        // For a finishing activity, nothing happens except closing the loading indicator.
        if (activity.isFinishing()) {
            activity.hideLoading();
            return;
        }
        if (t == null) {
            activity.showToast(context.getString(R.string.error_in_parsing_data), "");
            activity.hideLoading();
            return;
        }
        if (t.result == 0) {
            String currentGid = null;
            if (activity.cabinet != null) {
                currentGid = activity.cabinet.getGatewayId();
            }
            // With no gateway id there is nothing to compare against. The sign is accepted at
            // once, whatever operationType is, and no command is sent.
            if (TextUtils.isEmpty(currentGid)) {
                if (activity.cabinet != null) {
                    activity.cabinet.setAttributionSign(attributionSign);
                }
                activity.updateItemValue(attributionSign, type);
                activity.hideLoading();
                return;
            }
            // 检查同一网关下是否已存在相同的归属标识
            boolean isRepeat = false;
            List<CabinetBean> cabinets = CabinetParser.getInstance().getCabinets10();
            // A null cabinet list counts as empty, so the loop is skipped and the sign is
            // accepted.
            final int size = cabinets == null ? 0 : cabinets.size();
            if (size > 0) {
                for (CabinetBean cabinet : cabinets) {
                    if (cabinet != null) {
                        String mGatewayId = cabinet.getGatewayId();
                        String cabinetNumber = cabinet.getCabinetNumber();
                        if (!TextUtils.isEmpty(mGatewayId) && !TextUtils.isEmpty(currentGid)) {
                            if (mGatewayId.equals(currentGid)) {
                                String mAttributionSign2 = cabinet.getAttributionSign();
                                // On the same gateway, a cabinet is skipped when it has no sign,
                                // or when both signs are present and differ. A match, or an empty
                                // new sign, counts as a duplicate.
                                if (TextUtils.isEmpty(mAttributionSign2)) {
                                    continue;
                                }
                                if (!TextUtils.isEmpty(attributionSign) && !TextUtils.isEmpty(mAttributionSign2)) {
                                    if (!attributionSign.equals(mAttributionSign2)) {
                                        continue;
                                    }
                                }
                                isRepeat = true;
                                Logger.logInfo(Logger.getCallerTag(),
                                        "--打印调式归属标识-->mAttributionSign=" + attributionSign
                                                + "-->mAttributionSign2=" + mAttributionSign2
                                                + "-->mGatewayId=" + mGatewayId
                                                + "-->mGid=" + currentGid
                                                + "-->number=" + cabinetNumber);
                                String message = "";
                                activity.showDialog(message, "该归属标识已存在!");
                                // The first duplicate ends the search, so only one dialog appears.
                                break;
                            }
                        }
                    }
                }
            }
            if (!isRepeat) {
                // An operationType of 0 sends the sign through sendCommand with 1201 and 1105
                // instead of updating the cabinet. Any other value updates the cabinet and its
                // list item right away.
                if (activity.operationType != 0) {
                    if (activity.cabinet != null) {
                        activity.cabinet.setAttributionSign(attributionSign);
                    }
                    activity.updateItemValue(attributionSign, type);
                } else {
                    String message = "" + attributionSign;
                    activity.sendCommand(1201, type, 1105, "", message, null, null);
                }
            }
            activity.hideLoading();
        } else {
            String message = context.getString(R.string.fail_description);
            // The server's desc is appended to the failure prefix text.
            String bResultDiesc = message + t.desc;
            activity.showDialog("", bResultDiesc);
            activity.hideLoading();
        }
    }
}
