/*
 * Applies the reply to one module configuration change made on ModuleConfigActivity. type names
 * the changed setting and is mapped to the item number that updateItemValue refreshes. Type 4 also
 * recalculates which items show an image, type 1 renames the device in the database, and type 9
 * clears names on other rows. After every successful reply, the cabinet handler receives
 * operationId with the updated moduleConfig, and then the success dialog appears.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;
import android.text.TextUtils;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.dao.ElectricDbHelper;
import com.selsatec.installer.entity.ResultJsonBean;
import com.selsatec.installer.entity.stationconfig.ConfigItemBean;
import com.selsatec.installer.adapter.ItemEventListener;
import com.selsatec.installer.push.StationHandlers;
import com.selsatec.installer.util.NetworkUtils;

class ModuleConfigResultObserver2 extends BaseObserver<ResultJsonBean> {
    final ModuleConfigActivity activity;
    final Context context;
    /**
     * type selects a switch case, and the case number is not the item number. For example, type 7
     * updates item 11 and type 11 updates item 7.
     */
    final int type;
    /**
     * busi is passed to every updateItemValue call, compared with item name IDs in case 9, and
     * stored on moduleConfig before the final handler event.
     */
    final String value, busi;
    /**
     * operationId becomes the first argument of the cabinet handler event sent after a successful
     * reply.
     */
    final int operationId;

    ModuleConfigResultObserver2(ModuleConfigActivity activity, Context context, int type, String value, String busi, int operationId) {
        this.activity = activity;
        this.context = context;
        this.type = type;
        this.value = value;
        this.busi = busi;
        this.operationId = operationId;
    }

    @Override
    public void onResponse(ResultJsonBean resultBean) {
        // When checkFinishing returns true, handling ends before any item or dialog is touched.
        if (activity.checkFinishing()) {
            return;
        }
        if (resultBean == null) {
            activity.showMessageDialog(context.getString(R.string.data_exception), "");
            activity.dismissLoading();
            return;
        }
        int result = resultBean.result;
        if (result != 0) {
            String desc = resultBean.desc;
            // On failure the items stay unchanged, and control falls through to dismissLoading.
            activity.showMessageDialog(context.getString(R.string.configure_failed) + " " + desc, "");
        } else {
            switch (type) {
                case 1:
                    activity.updateItemValue(value, 1, busi);
                    //传递给Handler
                    ItemEventListener configureHandler = StationHandlers.getCabinetHandler();
                    // The electricBean rename and the database write both sit inside this check,
                    // so without a cabinet handler neither happens. The name comes from
                    // moduleConfig when it is present, and otherwise the device keeps its current
                    // name. The database row is found by serial number and address.
                    if (configureHandler != null) {
                        if (activity.electricBean != null) {
                            String userSubMeteringName = activity.moduleConfig == null
                                    ? activity.electricBean.getUserSubMeteringName()
                                    : activity.moduleConfig.getName();
                            activity.electricBean.setUserSubMeteringName(userSubMeteringName);
                            String serialNum = activity.electricBean.getElectricSerialNum();
                            int address = activity.electricBean.getElectricAddress();
                            //更新数据库设备名称信息
                            ElectricDbHelper.getInstance(context).updateUserSubMeteringName(
                                    activity.electricBean.getUserSubMeteringName(), serialNum, address);
                        }
                        // Event 37, 37 is sent even when electricBean is null.
                        configureHandler.onItemEvent(37, 37, activity.electricBean);
                    }
                    break;
                case 4:
                    activity.updateItemValue(value, 4, busi);
                    //根据设备供电方式更新下面设备的设置内容
                    int power = 0;
                    // A value that fails isNumeric leaves power at 0, which falls to the last else
                    // branch.
                    if (NetworkUtils.getInstance(context).isNumeric(value)) {
                        power = Integer.parseInt(value);
                    }
                    // When configItems is null or empty, every loop is skipped, but the adapter is
                    // still notified below.
                    int totalCount = activity.configItems == null ? 0 : activity.configItems.size();
                    // Only items numbered 5, 6 and 11 change, with 0 set where an image is shown
                    // and -1 where it is not. Power 2 hides 5 and 6, and shows 11 only for device
                    // types 46 or 47. For example, power "2" with device type 46 gives 5 and 6 the
                    // value -1 and 11 the value 0.
                    if (power == 2) {
                        if (totalCount > 0) {
                            for (ConfigItemBean item : activity.configItems) {
                                if (item != null) {
                                    int number = item.getNumber();
                                    //判断显示数字还是图片
                                    switch (number) {
                                        case 5:
                                        case 6:
                                            item.setImageVisiableFlag(-1);
                                            break;
                                        case 11:
                                            //根据设备类型决定是否显示图片
                                            int deviceType = 0;
                                            if (activity.moduleConfig != null) {
                                                deviceType = activity.moduleConfig.getElectricDeviceType();
                                            }
                                            if (deviceType == 46 || deviceType == 47) {
                                                //显示图片
                                                item.setImageVisiableFlag(0);
                                            } else {
                                                //不显示图片
                                                item.setImageVisiableFlag(-1);
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }
                        }
                    } else if (power == 1) {
                        // Power 1 always shows item 11, and shows 5 and 6 only when the device
                        // type is 37.
                        if (totalCount > 0) {
                            for (ConfigItemBean item : activity.configItems) {
                                if (item != null) {
                                    int number = item.getNumber();
                                    //判断显示数字还是图片
                                    switch (number) {
                                        case 5:
                                        case 6:
                                            //根据设备类型决定是否显示图片
                                            int deviceType = 0;
                                            if (activity.moduleConfig != null) {
                                                deviceType = activity.moduleConfig.getElectricDeviceType();
                                            }
                                            if (deviceType == 37) {
                                                //显示图片
                                                item.setImageVisiableFlag(0);
                                            } else {
                                                //不显示图片
                                                item.setImageVisiableFlag(-1);
                                            }
                                            break;
                                        case 11:
                                            //显示图片
                                            item.setImageVisiableFlag(0);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }
                        }
                    } else if (power == 7) {
                        // Power 7 shows items 5 and 6 and hides 11, regardless of device type.
                        if (totalCount > 0) {
                            for (ConfigItemBean item : activity.configItems) {
                                if (item != null) {
                                    int number = item.getNumber();
                                    //判断显示数字还是图片
                                    switch (number) {
                                        case 5:
                                        case 6:
                                            //显示图片
                                            item.setImageVisiableFlag(0);
                                            break;
                                        case 11:
                                            //不显示图片
                                            item.setImageVisiableFlag(-1);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }
                        }
                    } else {
                        // Any other power, including the fallback 0, shows all three items.
                        if (totalCount > 0) {
                            for (ConfigItemBean item : activity.configItems) {
                                if (item != null) {
                                    int number = item.getNumber();
                                    //判断显示数字还是图片
                                    switch (number) {
                                        case 5:
                                        case 6:
                                        case 11:
                                            //显示图片
                                            item.setImageVisiableFlag(0);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }
                        }
                    }
                    if (activity.adapter != null) {
                        // The adapter is told to redraw so that the new image flags take effect.
                        activity.adapter.notifyDataSetChanged();
                    }
                    break;
                case 5:
                    // The cases from here only refresh a single item. Types 8 and 14 both update
                    // item 12.
                    activity.updateItemValue(value, 5, busi);
                    break;
                case 6:
                    activity.updateItemValue(value, 6, busi);
                    break;
                case 7:
                    activity.updateItemValue(value, 11, busi);
                    break;
                case 8:
                    activity.updateItemValue(value, 12, busi);
                    break;
                case 9:
                    // Type 9 updates item 21, then clears the right-hand name of each item
                    // numbered 22, skipping an item whose nameId equals busi.
                    activity.updateItemValue(value, 21, busi);
                    //清空不详名称
                    int itemCount = activity.configItems == null ? 0 : activity.configItems.size();
                    if (itemCount > 0) {
                        for (ConfigItemBean item : activity.configItems) {
                            if (item != null) {
                                int number = item.getNumber();
                                String nameId = item.getNameId();
                                // A match needs both nameId and busi to be non-empty. If busi is
                                // empty, every item numbered 22 is cleared.
                                if (!TextUtils.isEmpty(nameId) && !TextUtils.isEmpty(busi) && nameId.equals(busi)) {
                                    continue;
                                }

                                if (number == 22) {
                                    item.setNameRight("");
                                }
                            }
                        }

                        if (activity.adapter != null) {
                            // setData runs only when configItems has at least one entry.
                            activity.adapter.setData(activity.configItems);
                        }
                    }
                    break;
                case 10:
                    activity.updateItemValue(value, 22, busi);
                    break;
                case 11:
                    activity.updateItemValue(value, 7, busi);
                    break;
                case 12:
                    activity.updateItemValue(value, 9, busi);
                    break;
                case 13:
                    activity.updateItemValue(value, 10, busi);
                    break;
                case 14:
                    activity.updateItemValue(value, 12, busi);
                    break;
                case 15:
                    activity.updateItemValue(value, 8, busi);
                    break;
                case 21:
                    activity.updateItemValue(value, 23, busi);
                    break;
                case 22:
                    activity.updateItemValue(value, 25, busi);
                    break;
                case 23:
                    activity.updateItemValue(value, 26, busi);
                    break;
                // Unknown types update no item, but they still reach the handler event and the
                // success dialog.
                default:
                    break;
            }

            //传递给Handler，通知设备配置项目发生变化
            ItemEventListener cabinetHandler = StationHandlers.getCabinetHandler();
            // Runs after every successful type, including type 1, which has already sent its own
            // event. busi is stored on moduleConfig only when a cabinet handler exists.
            if (cabinetHandler != null) {
                if (activity.moduleConfig != null) {
                    activity.moduleConfig.setBusi(busi);
                }
                // The second argument is always 1, and moduleConfig may be null here.
                cabinetHandler.onItemEvent(operationId, 1, activity.moduleConfig);
            }

            activity.showMessageDialog(context.getString(R.string.configure_success_message), "");
        }
        // Reached after both the failure branch and the success branch.
        activity.dismissLoading();
    }
}
