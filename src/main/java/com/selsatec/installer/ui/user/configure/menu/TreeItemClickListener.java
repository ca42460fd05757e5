/*
 * Routes item events from the menu tree to actions on MenuTreeFragment. Event 1 toggles a node's
 * enable state and event 2 opens DataModificationActivity to edit the nickname of an enabled node.
 * Events 4001 and 4501 take a renamed node and send its new nickname. Each case ignores data that
 * is null or not a MenuBeanTree, and any other event does nothing.
 */
package com.selsatec.installer.ui.user.configure.menu;

import android.content.Context;
import android.content.Intent;

import com.selsatec.installer.adapter.ItemEventListener;
import com.selsatec.installer.entity.treenode.menu.MenuBeanTree;
import com.selsatec.installer.ui.user.DataModificationActivity;

class TreeItemClickListener implements ItemEventListener {

    final MenuTreeFragment fragment;

    TreeItemClickListener(MenuTreeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public <T> void onItemEvent(int event, int position, T data) {
        switch(event) {
            case 1:
                if (data == null) {
                    return;
                }

                if (!(data instanceof MenuBeanTree)) {
                    return;
                }

                MenuBeanTree switchedTree = (MenuBeanTree)data;
                // The clicked position and the current scroll distance are stored on the fragment
                // before the request starts.
                this.fragment.page = position;
                this.fragment.distanceHeight = this.fragment.getScrollDistance();
                // A node whose enable is 1 is sent with 0 and any other value is sent with 1, so a
                // node with enable 0 calls loadChildren(1, 1, "", node).
                if (switchedTree.getEnable() == 1L) {
                    this.fragment.loadChildren(event, 0, "", switchedTree);
                } else {
                    this.fragment.loadChildren(event, 1, "", switchedTree);
                }
                break;
            case 2:
                if (data == null) {
                    return;
                }

                if (!(data instanceof MenuBeanTree)) {
                    return;
                }

                MenuBeanTree editedTree = (MenuBeanTree)data;
                // Only enabled nodes can be renamed; a click on a disabled one is ignored.
                if (editedTree.getEnable() != 1L) {
                    return;
                }

                this.fragment.page = position;
                String currentNickName = editedTree.getNickName();
                Context applicationContext = this.fragment.getApplicationContext();
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setClass(applicationContext, DataModificationActivity.class);
                // Tab position 0 tags the edit as type 4001 and other tabs as 4501, the same
                // values this listener handles below as rename events.
                intent.putExtra("type", this.fragment.position == 0 ? 4001 : 4501);
                intent.putExtra("title", "别名");
                intent.putExtra("content", currentNickName);
                intent.putExtra("MenuBeanTree", editedTree);
                this.fragment.startActivity(intent);
                break;
            case 4001:
            case 4501:
                if (data == null) {
                    return;
                }

                if (!(data instanceof MenuBeanTree)) {
                    return;
                }

                MenuBeanTree renamedTree = (MenuBeanTree)data;
                String newNickName = renamedTree.getNickName();
                // Both tab codes are sent as action 2 with flag 0, using the nickname already set
                // on the node passed in.
                this.fragment.loadChildren(2, 0, newNickName, renamedTree);
        }

    }
}
