/*
 * Click handler for a row's main layout. It reports event code 1, with position and bean, to the
 * adapter's ItemEventListener if one is set at tap time; nickname taps use code 2.
 */
package com.selsatec.installer.menutree;

import android.view.View;

import com.selsatec.installer.entity.treenode.menu.MenuBeanTree;

class RowClickListener implements View.OnClickListener {

    final MenuTreeAdapter adapter;
    final int position;
    final MenuBeanTree tree;

    RowClickListener(MenuTreeAdapter adapter, int position, MenuBeanTree tree) {
        this.adapter = adapter;
        this.position = position;
        this.tree = tree;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener2 != null) {
            adapter.listener2.onItemEvent(1, position, tree);
        }
    }
}
