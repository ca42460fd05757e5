/*
 * Observer for the result of a menu change request. If the activity is finishing, or the bean is
 * null, it only hides loading; the null case also shows the timeout toast. A non-zero result shows
 * the post-error text followed by desc. On result 0 it applies the change locally according to
 * operation, refreshes the adapter and shows the success toast.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;
import android.text.TextUtils;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.entity.ResultJsonBean;
import com.selsatec.installer.entity.treenode.menu.MenuBeanTree;
import com.selsatec.installer.entity.treenode.menu.MenuBeanTreeSuper;
import com.selsatec.installer.util.Logger;

class MenuOperationCallback extends BaseObserver<ResultJsonBean> {
        final MenuSettingActivity activity;
        final Context context;
        /**
         * Chooses the local update: 1 changes the enabled state, 2 changes the nickname, and any
         * other value only shows the success toast.
         */
        final int operation;
        final MenuBeanTree tree;
        /**
         * Enabled state applied under operation 1. Only the value 1 copies the menu's name into
         * its nickname.
         */
        final int enable;
        /**
         * New nickname applied under operation 2.
         */
        final String nickName;

        MenuOperationCallback(MenuSettingActivity activity, Context context, int operation,
                              MenuBeanTree tree, int enable, String nickName) {
            this.activity = activity;
            this.context = context;
            this.operation = operation;
            this.tree = tree;
            this.enable = enable;
            this.nickName = nickName;
        }

        @Override
        public void onResult(ResultJsonBean resultJsonBean) {
            if (activity.isFinishing()) {
                activity.hideLoading();
                return;
            }
            if (resultJsonBean == null) {
                activity.showToast(context.getString(R.string.network_error_timeout_prompt), "");
                activity.hideLoading();
                return;
            }
            int result = resultJsonBean.result;
            Logger.logInfo(Logger.getCallerTag(), "---response result = " + result);
            if (result != 0) {
                activity.hideLoading();
                String errorInfo = context.getString(R.string.setting_my_user_msg_post_error);
                // desc is appended with no separator, so a null desc adds the literal text "null"
                // to the message.
                errorInfo += resultJsonBean.desc;
                String message = String.valueOf(errorInfo);
                activity.showToast(message, "");
            } else {
                switch (operation) {
                    case 1:
                        if (tree != null) {
                            tree.setEnable(enable);
                            // enable 1 resets the nickname to the menu's own name; any other
                            // value, such as 0, clears it to "".
                            if (enable == 1) {
                                tree.setNickName(tree.getName());
                            } else {
                                tree.setNickName("");
                            }
                        }
                        // The adapter is refreshed even when tree is null.
                        if (activity.adapter != null) {
                            activity.adapter.notifyDataSetChanged();
                        }
                        break;
                    case 2:
                        if (tree != null) {
                            tree.setNickName(nickName);
                        }
                        if (activity.adapter != null) {
                            activity.adapter.notifyDataSetChanged();
                        }
                        // The same nickname is copied into the matching entry of menuTrees. An
                        // entry matches when its pid and id strings equal the tree's parent and
                        // code: parent 5 and code 12 match pid "5" and id "12". Only the first
                        // match is updated.
                        if (tree != null) {
                            long pid = tree.getParent();
                            long id = tree.getCode();
                            int count = activity.menuTrees == null ? 0 : activity.menuTrees.size();
                            if (count > 0) {
                                for (MenuBeanTreeSuper mbts : activity.menuTrees) {
                                    if (mbts == null) {
                                        continue;
                                    }
                                    String pid_temp = mbts.getPid();
                                    String id_temp = mbts.getId();
                                    if (!TextUtils.isEmpty(pid_temp) && !TextUtils.isEmpty(id_temp)
                                            && pid_temp.equals(pid + "")
                                            && id_temp.equals(id + "")) {
                                        MenuBeanTree mTree = mbts.getmMenuBeanTree();
                                        if (mTree != null) {
                                            mTree.setNickName(nickName);
                                        }
                                        break;
                                    }
                                }
                                // The delayed reload runs whenever menuTrees has at least one
                                // entry, whether or not a match was found. A null or empty list
                                // skips it.
                                activity.loadMenusDelayed(operation);
                            }
                        }
                        break;
                    default:
                        break;
                }
                // The success toast appears for every operation value once the result is 0.
                String message = String.valueOf(context.getString(R.string.setting_my_user_msg_post_success));
                activity.showToast(message, "");
            }
            // Reached after both the error branch and the success branch.
            activity.hideLoading();
        }
    }
