/*
 * Observer that rebuilds the gateway cabinet tree once a ResultJsonBean arrives. If the activity
 * is finishing, it only dismisses loading; a null bean or a non-zero result shows a toast instead.
 * On success it does not read cabinets from the bean. It takes the activity's cabinetList, resets
 * each cabinet to collapsed and unselected, and expands and selects only the cabinet whose number
 * equals targetCabinetNumber, attaching that cabinet's meters as children. It then refills
 * cabinetTreeAdapter and stores the list back on the activity.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;
import android.text.TextUtils;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.entity.CabinetBean;
import com.selsatec.installer.entity.ElectricBean;
import com.selsatec.installer.entity.ResultJsonBean;
import com.selsatec.installer.util.Logger;

import java.util.List;

/**
     * 获取网关机柜的回调
     */
    class GatewayCabinetCallback3 extends BaseObserver<ResultJsonBean> {
        final GatewayCabinetModuleActivity activity;
        final Context context;
        /**
         * Number of the cabinet to expand after the refresh. A null or empty value means that no
         * cabinet is expanded.
         */
        final String targetCabinetNumber;

        GatewayCabinetCallback3(GatewayCabinetModuleActivity activity, Context context, String targetCabinetNumber) {
            this.activity = activity;
            this.context = context;
            this.targetCabinetNumber = targetCabinetNumber;
        }


        @Override
        public void onResult(ResultJsonBean resultJsonBean) {
            if (activity.isFinishing()) {
                activity.dismissLoading();
                return;
            }
            if (resultJsonBean == null) {
                activity.showToast(context.getString(R.string.network_error_timeout_prompt), "");
                activity.dismissLoading();
                return;
            }
            List<CabinetBean> mCurrentCabinetBeanList = null;
            // A non-zero result joins the post-error text and desc with one space between them,
            // for example "<error text> timeout" when desc is "timeout".
            if (resultJsonBean.result != 0) {
                String errorInfo = context.getString(R.string.setting_my_user_msg_post_error) + " " + resultJsonBean.desc;
                activity.showToast(errorInfo, "");
                activity.dismissLoading();
            } else {
                mCurrentCabinetBeanList = activity.cabinetList;
                activity.cabinetTreeAdapter.clear();
                List<?> list = activity.cabinetTreeAdapter.getData();
                // The removal range uses the size that getData reports after clear. A null list
                // counts as 0.
                int gCount = list == null ? 0 : list.size();
                activity.cabinetTreeAdapter.notifyItemRangeRemoved(0, gCount);

                // A null cabinetList gives 0, which skips the loop entirely.
                gCount = mCurrentCabinetBeanList == null ? 0 : mCurrentCabinetBeanList.size();
                if (gCount > 0) {
                    List<ElectricBean> eleLst = null;
                    for (CabinetBean mGroup : mCurrentCabinetBeanList) {
                        if (mGroup == null) {
                            continue;
                        }
                        // Each cabinet is reset first. id 0 marks cabinets, against id 1 for
                        // meters further down, and sid takes the cabinet number.
                        mGroup.isExpand = false;
                        mGroup.setSelected(false);
                        mGroup.id = 0;
                        mGroup.sid = mGroup.getCabinetNumber();

                        String selectedCabinetNumber = mGroup.getCabinetNumber();
                        // A match needs both numbers to be non-empty and equal: target "C2"
                        // expands only cabinet "C2". If several cabinets share that number, each
                        // of them is expanded.
                        if (!TextUtils.isEmpty(targetCabinetNumber) && !TextUtils.isEmpty(selectedCabinetNumber)
                                && selectedCabinetNumber.equals(targetCabinetNumber)) {
                            eleLst = mGroup.getmElectricBeanList();
                            mGroup.isExpand = true;
                            mGroup.setSelected(true);
                            // A matched cabinet with no meters, or a null meter list, is still
                            // expanded and selected but gets no children.
                            int cCount = eleLst == null ? 0 : eleLst.size();
                            if (cCount > 0) {
                                // Existing sub-items are cleared before the loop below adds them
                                // again, so the children come only from this pass.
                                mGroup.clearSubItems();
                                mGroup.setmElectricBeanList(eleLst);
                                //添加子级;
                                for (ElectricBean mChild : eleLst) {
                                    if (mChild == null) {
                                        continue;
                                    }
                                    mChild.isExpand = false;
                                    mChild.id = 1;
                                    // sid is built from the meter's serial number and address
                                    // combined with +, then turned into a String.
                                    mChild.sid = String.valueOf(mChild.getElectricSerialNum() + mChild.getElectricAddress());
                                    //添加子级
                                    Logger.logInfo(Logger.getCallerTag(), "-->打印添加子级时的mGroup=" + mGroup.uniqueId + "-->mChild=" + mChild.uniqueId + "-->mGroup.sid=" + mGroup.sid + "-->mChild.sid=" + mChild.sid);
                                    // Each meter gets a reference to its parent cabinet before it
                                    // is added as a sub-item.
                                    mChild.setmCabinetBean(mGroup);//电表添加父机柜
                                    mGroup.addSubItem(mChild);
                                }
                            }
                            Logger.logInfo(Logger.getCallerTag(), "--网关切换后--for循环外面--刷新的个数--->" + "cCount=" + cCount + "-->gCount=" + gCount);
                        } else {
                            // Cabinets that do not match stay collapsed and keep any sub-items
                            // they already had.
                            mGroup.isExpand = false;
                        }
                        // Every non-null cabinet is added, matched or not. Null entries are
                        // skipped here but remain in the list given to setData.
                        activity.cabinetTreeAdapter.addItem(mGroup);
                    }
                }
                // setData then installs the same list, which is null when cabinetList was null,
                // and notifyDataSetChanged redraws the whole tree.
                activity.cabinetTreeAdapter.setData(mCurrentCabinetBeanList);
                activity.cabinetTreeAdapter.notifyDataSetChanged();
                activity.cabinetList = mCurrentCabinetBeanList;
            }
            // Reached after both the error branch and the success branch.
            activity.dismissLoading();
        }
    }
