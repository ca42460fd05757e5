/*
 * Applies a successful node change to the tree already on screen without reloading it from the
 * server. Action 1 changes the enable flag. Disabling clears the nickname and disables child rows
 * whose codes fall in a range taken from the node code's digits, while enabling restores the
 * nickname to the node's name. Action 2 sets the new nickname on the node and on the adapter row
 * whose pid and id match the node's parent and code. A null reply or a nonzero result shows a
 * failure toast, and every path dismisses the loading indicator.
 */
package com.selsatec.installer.ui.user.configure.menu;

import android.content.Context;
import android.text.TextUtils;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.entity.ResultJsonBean;
import com.selsatec.installer.entity.treenode.menu.MenuBeanTree;
import com.selsatec.installer.entity.treenode.menu.MenuBeanTreeSuper;
import com.selsatec.installer.ui.user.configure.MenuOptionActivity;
import com.selsatec.installer.util.Logger;
import com.selsatec.installer.util.NetworkUtils;

import java.util.Iterator;
import java.util.List;

class TreeNicknameCallback extends BaseObserver<ResultJsonBean> {

    final MenuTreeFragment fragment;
    final Context context;
    final int action;
    final MenuBeanTree tree;
    final int enable;
    final String nickName;

    TreeNicknameCallback(MenuTreeFragment fragment, Context context, int action, MenuBeanTree tree, int enable, String nickName) {
        this.fragment = fragment;
        this.context = context;
        this.action = action;
        this.tree = tree;
        this.enable = enable;
        this.nickName = nickName;
    }

    @Override
    public void onResult(ResultJsonBean response) {
        // The toasts cast the host activity to MenuOptionActivity, so nothing is shown once it is
        // gone or finishing or the fragment is detached.
        if (this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing()) {
            if (this.fragment.isDetached()) {
                this.fragment.dismissLoading();
            } else {
                String message;
                if (response == null) {
                    message = this.context.getString(R.string.error_in_parsing_data);
                    ((MenuOptionActivity)this.fragment.getActivity()).showToast(message, "");
                    this.fragment.dismissLoading();
                } else {
                    int result = response.result;
                    Logger.logInfo(Logger.getCallerTag(), "---response result = " + result);
                    if (result != 0) {
                        this.fragment.dismissLoading();
                        message = this.context.getString(R.string.fail_description) + response.desc;
                        message = String.valueOf(message);
                        ((MenuOptionActivity)this.fragment.getActivity()).showToast(message, "");
                    } else {
                        // items stays null when there is no adapter, and the size check below then
                        // treats it as an empty list, so no child is changed.
                        List items = null;
                        MenuBeanTreeSuper treeSuper;
                        switch(this.action) {
                            case 1:
                                if (this.tree != null) {
                                    this.tree.setEnable((long)this.enable);
                                    // Any enable value other than 1 counts as disabling.
                                    if (this.enable != 1) {
                                        this.tree.setNickName("");
                                        if (this.fragment.adapter != null) {
                                            items = this.fragment.adapter.getItems();
                                        }

                                        this.tree.getParent();
                                        long code = this.tree.getCode();
                                        int size = items == null ? 0 : items.size();
                                        if (size > 0) {
                                            // Disable the child items whose codes fall within the range of the disabled code.
                                            Iterator iterator = items.iterator();
                                            // The range end starts at the node's code and is
                                            // widened once, by 99 or by 999, the first time a
                                            // branch needs it; the two flags stop later iterations
                                            // from widening it again.
                                            long rangeEnd = code;
                                            boolean twoDigitRangeSet = false;
                                            boolean threeDigitRangeSet = false;

                                            while(iterator.hasNext()) {
                                                treeSuper = (MenuBeanTreeSuper)iterator.next();
                                                if (treeSuper != null) {
                                                    MenuBeanTree child = treeSuper.getmMenuBeanTree();
                                                    if (child != null) {
                                                        child.getParent();
                                                        long childCode = child.getCode();
                                                        // Both segments come from the disabled node's code,
                                                        // not the child's, so every iteration gets the same
                                                        // values: index 6 to 7 gives two digits and index 5
                                                        // to 7 gives three, which needs a code of at least
                                                        // eight digits. For example, code 12345600 gives
                                                        // data "00" and dataFirst "600".
                                                        String codeText = String.valueOf(code);
                                                        String data = codeText.substring(6, 8);
                                                        String dataFirst = codeText.substring(5, 8);
                                                        Logger.logInfo(Logger.getCallerTag(), "--打印截取字符测试-->data=" + data + "-->dataFirst=" + dataFirst);
                                                        // Non-numeric segments skip the child, leaving its
                                                        // state unchanged.
                                                        if (!TextUtils.isEmpty(data) && NetworkUtils.getInstance(this.context).isNumeric(data)) {
                                                            // For a code such as 12345678 the two-digit segment
                                                            // "78" is positive, so only the first child row with
                                                            // a node is compared by exact code, and the break
                                                            // then leaves the whole loop.
                                                            if (Integer.parseInt(data) > 0) {
                                                                if (code == childCode) {
                                                                    child.setEnable(0L);
                                                                    child.setNickName("");
                                                                }
                                                                break;
                                                            }

                                                            if (!TextUtils.isEmpty(dataFirst) && NetworkUtils.getInstance(this.context).isNumeric(dataFirst)) {
                                                                // With data "00" and a positive three-digit segment,
                                                                // such as 12345600, the range is 12345600 to
                                                                // 12345699, and every child in it, including the
                                                                // node itself, is disabled and loses its nickname.
                                                                if (Integer.parseInt(dataFirst) > 0) {
                                                                    if (!twoDigitRangeSet) {
                                                                        rangeEnd += 99L;
                                                                        twoDigitRangeSet = true;
                                                                    }

                                                                    if (childCode >= code && childCode <= rangeEnd) {
                                                                        child.setEnable(0L);
                                                                        child.setNickName("");
                                                                    }
                                                                } else {
                                                                    // With a three-digit segment of 0, such as code
                                                                    // 12340000, the range becomes 12340000 to 12340999.
                                                                    if (!threeDigitRangeSet) {
                                                                        rangeEnd += 999L;
                                                                        threeDigitRangeSet = true;
                                                                    }

                                                                    if (childCode >= code && childCode <= rangeEnd) {
                                                                        child.setEnable(0L);
                                                                        child.setNickName("");
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        // Re-enabling uses the node's name as its nickname and
                                        // leaves the child rows as they are.
                                        this.tree.setNickName(this.tree.getName());
                                        this.fragment.dismissLoading();
                                    }
                                }

                                // A single refresh covers the node and every child changed in the
                                // loop.
                                if (this.fragment.adapter != null) {
                                    this.fragment.adapter.notifyDataSetChanged();
                                }

                                this.fragment.dismissLoading();
                                break;
                            case 2:
                                if (this.tree != null) {
                                    // The nickname is set on the node this callback was given, and
                                    // the matching adapter row is searched next so that the node
                                    // it holds gets the nickname as well.
                                    this.tree.setNickName(this.nickName);
                                }

                                if (this.fragment.adapter != null) {
                                    this.fragment.adapter.notifyDataSetChanged();
                                }

                                if (this.tree != null) {
                                    long parent = this.tree.getParent();
                                    long code = this.tree.getCode();
                                    if (this.fragment.adapter != null) {
                                        items = this.fragment.adapter.getItems();
                                    }

                                    int size = items == null ? 0 : items.size();
                                    if (size > 0) {
                                        Iterator iterator = items.iterator();

                                        while(iterator.hasNext()) {
                                            treeSuper = (MenuBeanTreeSuper)iterator.next();
                                            if (treeSuper != null) {
                                                String pid = treeSuper.getPid();
                                                String id = treeSuper.getId();
                                                // A row matches when both its pid and its id equal
                                                // the node's parent and code as text, for example
                                                // pid "1200" and id "1201" for parent 1200 and code
                                                // 1201; the search stops at the first match.
                                                if (!TextUtils.isEmpty(pid) && !TextUtils.isEmpty(id) && pid.equals("" + parent) && id.equals("" + code)) {
                                                    MenuBeanTree matched = treeSuper.getmMenuBeanTree();
                                                    if (matched != null) {
                                                        matched.setNickName(this.nickName);
                                                    }
                                                    break;
                                                }
                                            }
                                        }

                                        if (this.fragment.adapter != null) {
                                            this.fragment.adapter.notifyDataSetChanged();
                                        }
                                    }
                                }

                                this.fragment.dismissLoading();
                                break;
                            default:
                                break;
                        }

                        // The success toast is shown for any action value, including values the
                        // switch ignores.
                        message = this.context.getString(R.string.toast_operation_show_success);
                        message = String.valueOf(message);
                        ((MenuOptionActivity)this.fragment.getActivity()).showToast(message, "");
                    }
                }
            }
        } else {
            // When the activity is gone or finishing, the reply is dropped and only the loading
            // indicator is dismissed.
            this.fragment.dismissLoading();
        }
    }
}
