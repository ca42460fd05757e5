/*
 * Row click handler made by BaseTreeAdapter.getView. It passes the stored row view, node and
 * position to the adapter's ItemClickListener, read at tap time, so a listener set later still
 * applies.
 */
package com.selsatec.installer.menutree;

import android.view.View;

import com.selsatec.installer.entity.treenode.menu.MenuBeanTreeSuper;

class NodeClickListener implements View.OnClickListener {

    final BaseTreeAdapter adapter;
    final View view;
    final MenuBeanTreeSuper node;
    final int position;

    NodeClickListener(BaseTreeAdapter adapter, View view, MenuBeanTreeSuper node, int position) {
        this.adapter = adapter;
        this.view = view;
        this.node = node;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(view, node, position);
        }
    }
}
