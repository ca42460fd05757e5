/*
 * Click handler that MenuAdapter sets on the container of every bound grandson row; it keeps only
 * the adapter reference.
 */
package com.selsatec.installer.adapter.recycler.menu;

import android.view.View;

class GrandsonClickListener implements View.OnClickListener{

  MenuAdapter adapter;

  GrandsonClickListener(MenuAdapter adapter){
    this.adapter = adapter;
  }

  @Override
  public void onClick(View v) {

  }

}
