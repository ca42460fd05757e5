/*
 * Holds the views of one top-level group row of the menu list, looked up from the menu_item
 * layout. Unlike child and grandson rows, these keep the layout's own padding and background at
 * creation. The adapter then sets the background, icons, texts and a GroupClickListener on
 * container at bind.
 */
package com.selsatec.installer.adapter.recycler.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsatec.installer.R;
import com.selsatec.installer.base.vlayout.delegate.BaseViewHolder2;

public class GroupViewHolder extends BaseViewHolder2 {
  public ImageView leftIcon;//icon
  public ImageView arrowIcon;//箭头
  public TextView nameText;//名字
  public TextView nickText;//昵称
  public LinearLayout container;//item容器
  public View itemView;
  public GroupViewHolder(View itemView){
    super(itemView);
    this.itemView = itemView;
    leftIcon = (ImageView) itemView.findViewById(R.id.item_left_icon);
    arrowIcon = (ImageView) itemView.findViewById(R.id.item_right_icon);
    nameText = (TextView) itemView.findViewById(R.id.item_name_text);
    nickText = (TextView) itemView.findViewById(R.id.item_none_text);
    container = (LinearLayout) itemView.findViewById(R.id.item_click_layout);
  }
}
