/*
 * Click handler for a row's nickname text. At tap time it reports event code 2, with the row
 * position and its bean, to the adapter's ItemEventListener if one is set.
 */
package com.selsatec.installer.menutree;

import android.view.View;

import com.selsatec.installer.entity.treenode.menu.MenuBeanTree;

class NickClickListener implements View.OnClickListener {

    final MenuTreeAdapter adapter;
    final int position;
    final MenuBeanTree tree;

    NickClickListener(MenuTreeAdapter adapter, int position, MenuBeanTree tree) {
        this.adapter = adapter;
        this.position = position;
        this.tree = tree;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener2 != null) {
            adapter.listener2.onItemEvent(2, position, tree);
        }
    }
}
