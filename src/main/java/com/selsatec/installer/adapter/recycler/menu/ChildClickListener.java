/*
 * Handles a click on a child menu row by storing the child's code, as a string, in the adapter's
 * selectedCode and then calling the adapter's listener when one is set.
 */
package com.selsatec.installer.adapter.recycler.menu;

import android.view.View;

import com.selsatec.installer.entity.MenuBean;

class ChildClickListener implements View.OnClickListener{
  ChildViewHolder holder;
  MenuBean.Child child;
  MenuAdapter adapter;

  ChildClickListener(MenuAdapter adapter, MenuBean.Child child,ChildViewHolder holder){
    this.adapter = adapter;
    this.child = child;
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    //选中状态Id
    adapter.selectedCode = ""+child.code;

    //listener
    if(adapter.listener!=null){
      adapter.listener.onItemAction(2,holder.container,1,child);
    }
  }
}
