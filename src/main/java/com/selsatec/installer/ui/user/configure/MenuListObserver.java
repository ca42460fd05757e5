/*
 * Turns the menu reply into a three-level tree for the activity's adapter. A non-zero result
 * toasts the fail prefix with the server's desc. On success, groups, children (second) and
 * grandsons (third) get level ids 0, 1 and 2, and each child and grandson is linked to its parent
 * and added as its sub-item. Each group is expanded, the list replaces the adapter data and is
 * kept on the activity, then each row is collapsed.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.base.adapter.entity.BaseBean;
import com.selsatec.installer.entity.MenuBean;
import com.selsatec.installer.entity.MenuBean.Child;
import com.selsatec.installer.entity.MenuBean.Child.Grandson;
import com.selsatec.installer.util.Logger;

import java.util.List;

class MenuListObserver extends BaseObserver<MenuBean> {
    final MenuConfigureActivity activity;
    final Context context;

    MenuListObserver(MenuConfigureActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onSuccess(MenuBean bean) {
        if (activity.isFinishing()) {
            activity.hideLoading();
            return;
        }
        if (bean == null) {
            activity.showToast(context.getString(R.string.service_request_error), "");
            activity.hideLoading();
            return;
        }
        int result = bean.result;
        Logger.logInfo(Logger.getCallerTag(), "---response result = " + result);
        // The error text uses bean.desc as sent by the server, with the fail prefix and a fixed
        // label, not the ResourceUtils lookup the other observers use.
        if (result != 0) {
            activity.hideLoading();
            String errorMsg = context.getString(R.string.submit_data_success_fail) + bean.desc;
            errorMsg = "获取用户分项" + errorMsg;
            activity.showToast(errorMsg, "");
        } else {
            int gCount = 0;
            List<MenuBean> gList = bean.root;
            // A null root leaves gCount at 0, which skips the tree building, and setData below
            // then receives that null list.
            if (gList != null) {
                gCount = gList.size();
            }
            if (gCount > 0) {//第一层父类
                MenuBean mGroup;
                int cCount = 0;
                for (int i = 0; i < gList.size(); i++) {
                    mGroup = gList.get(i);
                    if (mGroup != null) {
                        mGroup.isExpand = true;
                        // id records depth, 0 here, 1 for children and 2 for grandsons; sid is
                        // code as text, so code 12 gives "12".
                        mGroup.id = 0;
                        mGroup.sid = mGroup.code + "";
                        // A group with code 0 gets no children attached, yet it is still expanded
                        // below.
                        if (mGroup.code != 0) {
                            Child mChild;
                            List<Child> cList = mGroup.second;
                            mGroup.isExpand = true;
                            cCount = 0;
                            if (cList != null) {
                                cCount = cList.size();
                            }
                            if (cCount > 0) {//第二层子类
                                // Sub-items are cleared before children are re-added, so loading
                                // the same beans twice does not double them; setmChildList keeps
                                // the raw list, null entries included.
                                mGroup.clearSubItems();
                                mGroup.setmChildList(cList);
                                for (int j = 0; j < cCount; j++) {
                                    mChild = cList.get(j);
                                    // Null entries are skipped, so a group with cCount 3 and one
                                    // null child ends up with two sub-items.
                                    if (mChild != null) {
                                        mChild.isExpand = true;
                                        mChild.id = 1;
                                        mChild.sid = "" + mChild.code;
                                        Logger.logInfo(Logger.getCallerTag(), "-->打印添加子级时的mGroup=" + mGroup.uniqueId + "-->mChild=" + mChild.uniqueId + "-->mGroup.sid=" + mGroup.sid + "-->mChild.sid=" + mChild.sid + "-->cCount=" + cCount);
                                        mChild.setmParentMenuBean(mGroup);
                                        mGroup.addSubItem(mChild);
                                        long mPID = mChild.code;
                                        Logger.logInfo(Logger.getCallerTag(), "-->打印添加子级时的mChild------>mPID=" + mPID);
                                        // A child whose code is 0 neither stores its third list
                                        // nor gets grandson sub-items.
                                        if (mPID != 0) {
                                            mChild.isExpand = true;
                                            List<Grandson> gsList = mChild.third;
                                            // Stored before the size check, so a child whose third
                                            // list is empty keeps it; when grandsons exist it is
                                            // cleared and stored again.
                                            mChild.setmList(gsList);
                                            int stationCount = 0;
                                            if (gsList != null) {
                                                stationCount = gsList.size();
                                            }
                                            if (stationCount > 0) { //第三层Grandson为站点列表信息
                                                Logger.logInfo(Logger.getCallerTag(), "-->打印添加站点列表测试的mChild------>mPID=" + mPID + "-->stationCount=" + stationCount);
                                                mChild.clearSubItems();
                                                mChild.setmList(gsList);
                                                Grandson mGson;
                                                for (int k = 0; k < stationCount; k++) {
                                                    mGson = gsList.get(k);
                                                    // Null grandsons are skipped; every other one links
                                                    // back to its child and joins its sub-items.
                                                    if (mGson != null) {
                                                        mGson.id = 2;
                                                        mGson.sid = "" + mGson.code;

                                                        mGson.isExpand = true;
                                                        mGson.setmChild(mChild);
                                                        mChild.addSubItem(mGson);
                                                    }
                                                }
                                            }
                                        }

                                    }
                                }
                            }
                            Logger.logInfo(Logger.getCallerTag(), "--网关切换后--for循环外面--刷新的个数--->cCount=" + cCount + "-->gCount=" + gCount);
                        }
                        // Reached for every non-null group, including those with code 0 or no
                        // children.
                        activity.adapter.expand(mGroup);
                    }
                }
            }
            // The adapter is given the list and refreshed before the collapse pass, which reads
            // the rows back through getData.
            activity.adapter.setData(gList);
            activity.adapter.notifyDataSetChanged();
            activity.menuList = gList;
            List<BaseBean> mList = activity.adapter.getData();
            int count = 0;
            if (mList != null) {
                count = mList.size();
            }
            // 默认全部收起
            if (count > 0) {
                BaseBean mBase;
                for (int j = 0; j < mList.size(); j++) {
                    mBase = mList.get(j);
                    if (mBase != null) {
                        mBase.isExpand = false;
                        activity.adapter.collapse(mBase);
                        activity.adapter.setData((List<BaseBean>) null);
                    }
                }

            }
        }
        activity.hideLoading();
    }
}
