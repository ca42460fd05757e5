/*
 * Click handler for group rows: clearing the adapter's selectedCode drops any child selection that
 * a ChildClickListener recorded.
 */
package com.selsatec.installer.adapter.recycler.menu;

import android.view.View;

class GroupClickListener implements View.OnClickListener{

  MenuAdapter adapter;

  GroupClickListener(MenuAdapter adapter){
    this.adapter = adapter;
  }

  @Override
  public void onClick(View v) {
    adapter.selectedCode = "";//重置
  }
}
