/*
 * Turns a cabinet list reply into the gateway cabinet page. It keeps only the cabinets whose
 * gateway id matches the one saved in UserStorage and stores them in the activity's cabinetList.
 * It hands that list to the flat cabinet adapter and rebuilds the expandable tree adapter, with
 * each cabinet as a group and its electric modules as children. The early returns dismiss the
 * loading indicator themselves; the other paths dismiss it at the end.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;
import android.text.TextUtils;

import com.selsatec.installer.R;
import com.selsatec.installer.storage.UserStorage;
import com.selsatec.installer.entity.CabinetBean;
import com.selsatec.installer.entity.ElectricBean;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.util.Logger;

import java.util.ArrayList;
import java.util.List;

class GatewayCabinetCallback2 extends BaseObserver<CabinetBean> {
    final GatewayCabinetModuleActivity activity;
    final Context context;

    GatewayCabinetCallback2(GatewayCabinetModuleActivity activity, Context context){
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onSuccess(CabinetBean cabinetBean) {
        if (activity.isFinishing()) {
            activity.dismissLoading();
            return;
        }
        if (null == cabinetBean) {
            activity.showMessage(context.getString(R.string.error_in_parsing_data), "");
            activity.dismissLoading();
            return;
        }
        int errCode = cabinetBean.result;
        if (errCode == 0) {
            List<CabinetBean> gwList = cabinetBean.getmListAll();
            List<CabinetBean> listAll = new ArrayList<>();
            String gwId = UserStorage.getInstance(context).getGatewayId();
            if (null != gwList && gwList.size() > 0) {
                for (CabinetBean cabinet : gwList) {
                    if (null != cabinet) {
                        String gwIds = cabinet.getGatewayId();
                        // A cabinet is kept only when both ids are non-empty and equal, so an
                        // empty stored gateway id or a null gwList gives an empty list and empties
                        // the page.
                        if (!TextUtils.isEmpty(gwId) && !TextUtils.isEmpty(gwIds) && gwIds.equals(gwId)) {
                            listAll.add(cabinet);
                        }
                    }
                }
            }
            activity.cabinetList = listAll;
            //封装一个类，用来刷新柜子的列表
            CabinetBean cabinetB = new CabinetBean();
            cabinetB.setmList(activity.cabinetList);
            if (null != activity.cabinetAdapter) {
                activity.cabinetAdapter.updateCabinets(cabinetB);
            }
            //清除掉之前的数据
            activity.cabinetTreeAdapter.clear();
            int childCount = 0;
            if (null != activity.cabinetTreeAdapter.getData()) {
                childCount = activity.cabinetTreeAdapter.getData().size();
            }
            activity.cabinetTreeAdapter.notifyItemRangeRemoved(0, childCount);
            int groupCount = listAll.size();
            if (groupCount > 0) {
                for (CabinetBean bean : listAll) {
                    if (null != bean) {
                        // Each kept cabinet is reset to a collapsed, unselected group row with id
                        // 0 and its cabinet number as sid, and every group shares the same
                        // filtered list through setmList.
                        bean.isExpand = false;
                        bean.id = 0;//0代表父级
                        bean.setSelected(false);
                        bean.sid = bean.getCabinetNumber();
                        bean.setmList(listAll);
                        String groupId = bean.getGatewayId();
                        if (!TextUtils.isEmpty(groupId)) {
                            List<ElectricBean> list = bean.getmElectricBeanList();
                            int childcount = null == list ? 0 : list.size();
                            Logger.logInfo(Logger.getCallerTag(),"--打印测试--" +
                                    "归属所关联的模块数量--->childCount=" + childcount + "-->groupCount=" + groupCount + "-->groupId=" + bean.sid);
                            // Null children are skipped; each other module becomes a child row
                            // with id 1, a back link to its group and a sid joining serial number
                            // and address with "=", e.g. serial A100 and address 3 give "A100=3".
                            if (childcount > 0) {
                                for (ElectricBean child : list) {
                                    if (null != child) {
                                        child.id = 1;//1代表子级
                                        child.sid = String.valueOf(child.getElectricSerialNum() + "=" + child.getElectricAddress());
                                        Logger.logInfo(Logger.getCallerTag(),"-->打印添加子级时的mGroup=" + bean.uniqueId
                                                + "-->mChild=" + child.uniqueId + "-->mGroup.sid=" + bean.sid + "-->mChild.sid=" + child.sid);
                                        child.setmCabinetBean(bean);
                                        bean.addSubItem(child);
                                    }
                                }
                            }
                            // The group is added even when it has no modules, so such cabinets
                            // still show as empty groups.
                            activity.cabinetTreeAdapter.addData(bean);
                            Logger.logInfo(Logger.getCallerTag(),"--网关切换后--for循环外面--刷新的个数--->childCount="+childcount+"-->groupCount="+groupCount);
                        }
                    }
                }
            }
            // The tree adapter gets the unfiltered gwList here, while its rows hold only the
            // filtered cabinets.
            activity.cabinetTreeAdapter.setCabinets(gwList);
            activity.cabinetTreeAdapter.notifyDataSetChanged();
        } else {
            // A non-zero result shows the failure text with the server's desc appended.
            activity.showMessage(context.getString(R.string.fail_description) + cabinetBean.desc, "");
        }
        activity.dismissLoading();
    }
}
