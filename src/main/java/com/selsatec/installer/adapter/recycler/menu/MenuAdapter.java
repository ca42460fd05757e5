/*
 * Drives a three-level menu list inside a vlayout delegate adapter, with view types 0, 1 and 2 for
 * group, child and grandson rows. All three are inflated from the same menu_item layout and told
 * apart by indentation and background. onCreateViewHolder picks the holder and padding by type,
 * and onBindViewHolder fills the texts, the icons and a border chosen by the row's enable flag,
 * then attaches a fresh click listener. The click listeners write into the package-private
 * selectedCode and call listener, so those fields are state shared with them. refresh swaps the
 * data and notifies every row.
 */
package com.selsatec.installer.adapter.recycler.menu;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.selsatec.installer.R;
import com.selsatec.installer.adapter.ItemActionListener;
import com.selsatec.installer.base.adapter.entity.BaseBean;
import com.selsatec.installer.base.vlayout.delegate.BaseDelegateAdapter;
import com.selsatec.installer.base.vlayout.delegate.BaseViewHolder2;
import com.selsatec.installer.entity.MenuBean;
import com.selsatec.installer.util.Logger;

import java.util.List;

/** 菜单列表adapter：父布局、子布局、孙布局三种类型 */
public class MenuAdapter extends BaseDelegateAdapter {

  protected Context context = null;
  /**
   * onCreateLayoutHelper returns this as it is, so the caller's helper decides how vlayout
   * arranges these rows.
   */
  protected LinearLayoutHelper layoutHelper = null;

  //条目点击事件监听
  ItemActionListener listener = null;

  private List<MenuBean> menus = null;

  //选中的id
  String selectedCode = "";

  public MenuAdapter(Context context, LinearLayoutHelper layoutHelper, List<MenuBean> menus){
    this.context = context;
    this.layoutHelper = layoutHelper;
    //***
    this.menus = menus;
  }

  //***
  @Override
  public LayoutHelper onCreateLayoutHelper() {
    return layoutHelper;
  }

  //***
  @NonNull
  @Override
  public BaseViewHolder2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Stays null for any viewType other than 0, 1 or 2, and that null is what gets returned.
    BaseViewHolder2 viewHolder = null;

    //父布局padding
    int xPadding = (int) context.getResources().getDimension(mivania.libdialog.R.dimen.x35);
    int yPadding  = (int) context.getResources().getDimension(mivania.libdialog.R.dimen.x8);

    switch (viewType){
      case 0://父布局
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_item,parent,false);
        viewHolder = new GroupViewHolder(view);
        break;
      case 1://子布局
        View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_item,parent,false);
        ChildViewHolder childHolder = new ChildViewHolder(view1);
        viewHolder = childHolder;

        // On every bind that passes the null and type checks, this creation-time background is
        // replaced by a group border chosen by the enable flag.
        childHolder.container.setBackgroundResource(R.drawable.menu_child_bg_border);
        childHolder.container.setPadding(xPadding,yPadding*2,0,yPadding*2);
        break;
      case 2://孙布局(左边距为子布局的两倍)
        View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_item,parent,false);
        GrandsonViewHolder grandsonHolder = new GrandsonViewHolder(view2);
        viewHolder = grandsonHolder;
        grandsonHolder.container.setBackgroundResource(R.drawable.menu_child_bg_border);
        // Doubling xPadding indents grandsons one step further than children.
        grandsonHolder.container.setPadding(2*xPadding,yPadding*2,0,yPadding*2);
        break;
    }
    return viewHolder;
  }

  //***
  @Override
  public void onBindViewHolder(@NonNull BaseViewHolder2 holder, int position) {
    // getItem and getItemViewType come from the base adapter. The type read here must match the
    // one the holder was created with, because each case casts holder to that type's class.
    BaseBean bean = getItem(position);
    int viewType = getItemViewType(position);
    switch (viewType){
      case 0://父布局
        MenuBean parent = (MenuBean) bean;
        GroupViewHolder viewHolder = (GroupViewHolder)holder;
        // Casting a null bean succeeds, so this check still catches empty positions and blanks
        // both texts.
        if(parent==null){
          viewHolder.nameText.setText("");
          viewHolder.nickText.setText("");
          return;
        }
        //名字
        String name_p = (TextUtils.isEmpty(parent.name)?"":parent.name);
        viewHolder.nameText.setText(name_p);

        //nick
        String nick_p = (TextUtils.isEmpty(parent.nickName)?"":parent.nickName);
        viewHolder.nickText.setText(nick_p);

        //左 - icon
        viewHolder.leftIcon.setImageResource(R.drawable.icon_left);
        //右 - 箭头
        viewHolder.arrowIcon.setImageResource((parent.isExpand)?R.drawable.right_arrow_down:R.drawable.right_arrow_normal);
        //enable: 1 开启配置
        boolean cfg = parent.enable == 1 ;
        // An enable value of exactly 1 gets menu_group_bg_border; any other value, such as 0 or a
        // negative, gets the blue border variant.
        if(cfg){//开启配置
          viewHolder.container.setBackgroundResource(R.drawable.menu_group_bg_border);
        }else{//关闭配置
          viewHolder.container.setBackgroundResource(R.drawable.menu_group_bg_blue_border);
        }

        // A new listener on each bind replaces the one left on a recycled holder.
        viewHolder.container.setOnClickListener(new GroupClickListener(this));
        break;
      case 1://子布局
        ChildViewHolder childViewHolder = (ChildViewHolder) holder;
        if(bean==null){
          childViewHolder.nameText.setText("");
          childViewHolder.nickText.setText("");
          return;
        }
        // A non-null bean of another class at a type-1 position is shown as an empty row instead
        // of being cast.
        if(!(bean instanceof MenuBean.Child)){//不是子布局
          childViewHolder.nameText.setText("");
          childViewHolder.nickText.setText("");
          return;
        }
        MenuBean.Child sub_p = (MenuBean.Child)bean;
        //名字
        String name_sub = (TextUtils.isEmpty(sub_p.name)?"":sub_p.name);
        childViewHolder.nameText.setText(String.valueOf(name_sub));

        //nick
        String nick_sub = (TextUtils.isEmpty(sub_p.nickName)?"":sub_p.nickName);
        childViewHolder.nickText.setText(String.valueOf(nick_sub));

        //左 - icon
        childViewHolder.leftIcon.setImageResource(R.drawable.default_loading);
        //右 - 箭头
        childViewHolder.arrowIcon.setImageResource((sub_p.isExpand)?R.drawable.right_arrow_down:R.drawable.right_arrow_normal);

        //enable: 1 开启配置
        boolean cfgSub = sub_p.enable == 1 ;
        if(cfgSub){//开启配置
          childViewHolder.container.setBackgroundResource(R.drawable.menu_group_bg_border);
        }else{//关闭配置
          childViewHolder.container.setBackgroundResource(R.drawable.menu_group_bg_blue_border);
        }

        //点击子布局通知展开
        childViewHolder.container.setOnClickListener(new ChildClickListener(this,sub_p,childViewHolder));
        break;
      case 2://孙布局
        GrandsonViewHolder sunViewHolder = (GrandsonViewHolder) holder;

        if(bean==null){
          sunViewHolder.nameText.setText("");
          sunViewHolder.nickText.setText("");
          return;
        }
        // Same guard as for child rows, here against MenuBean.Child.Grandson.
        if(!(bean instanceof MenuBean.Child.Grandson)){//不是孙布局
          sunViewHolder.nameText.setText("");
          sunViewHolder.nickText.setText("");
          return;
        }

        MenuBean.Child.Grandson sun_p = (MenuBean.Child.Grandson)bean;

        //名字
        String name = (TextUtils.isEmpty(sun_p.name)?"":sun_p.name);
        sunViewHolder.nameText.setText(name);

        //nick
        String nick = (TextUtils.isEmpty(sun_p.nickName)?"":sun_p.nickName);
        sunViewHolder.nickText.setText(nick);

        //enable: 1 开启配置
        boolean cfg_sun = sun_p.enable == 1 ;
        if(cfg_sun){//开启配置
          sunViewHolder.container.setBackgroundResource(R.drawable.menu_group_bg_border);
        }else{//关闭配置
          sunViewHolder.container.setBackgroundResource(R.drawable.menu_group_bg_blue_border);
        }

        // Clicks here go to GrandsonClickListener, whose onClick body is empty, so grandson clicks
        // leave selectedCode and listener untouched.
        sunViewHolder.container.setOnClickListener(new GrandsonClickListener(this));
        break;
    }
  }

  /*****************************刷新全部条目***/
  public void refresh(List<MenuBean> src){
    // The rows are rebuilt from src (null keeps them, as in setData). The loop then notifies each
    // position from getItemCount().
    menus = src;
    setData(src);
    int countMenu = (menus!=null)?menus.size():0;
    try{
      // The logged count equals the number of notifyItemChanged calls; for an item count of 3, the
      // loop notifies positions 0, 1 and 2.
      int refreshCount = this.getItemCount();
      Logger.logInfo(Logger.getCallerTag(),"--刷新的个数--->count="+refreshCount);
      for(int i=0;i<refreshCount;i++){
        Logger.logInfo(Logger.getCallerTag(),"--for循环里面--刷新的个数--->count="+refreshCount);
        // Each position is rebound in place through onBindViewHolder, which redraws the arrows and
        // borders from the current beans.
        notifyItemChanged(i);
      }
    }catch (Exception e){
      // Any exception from counting or notifying ends the loop early. It is logged with count -1
      // before and after the stack trace, and refresh then returns normally.
      Logger.logInfo(Logger.getCallerTag(),"--for循环外面--刷新的个数--->count="+-1);
      e.printStackTrace();
      Logger.logInfo(Logger.getCallerTag(),"--for循环外面--刷新的个数--->count="+-1);
    }
  }
}
