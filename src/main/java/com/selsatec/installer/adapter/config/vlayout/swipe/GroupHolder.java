/*
 * View holder for a group row that uses the same name, arrow and container ids as CabinetHolder,
 * but extends ValueItemHolder and takes its swipe layout as the com.jm.swipe_lib type found under
 * swipe_layout_2.
 */
package com.selsatec.installer.adapter.config.vlayout.swipe;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jm.swipe_lib.SwipeLayout;
import com.selsatec.installer.R;

public class GroupHolder extends com.selsatec.installer.base.holder.common.ValueItemHolder{
    public View rootView;
    public TextView nameText;
    public ImageView arrowIcon;
    public RelativeLayout container;
    public SwipeLayout swipeLayout;
    
    public GroupHolder(View rootView){
        super(rootView);
        this.rootView = rootView;
        nameText = (TextView) rootView.findViewById(R.id.name_text_2);
        arrowIcon = (ImageView) rootView.findViewById(R.id.arrow_icon);
        container = (RelativeLayout) rootView.findViewById(R.id.container);
        swipeLayout = (SwipeLayout) rootView.findViewById(R.id.swipe_layout_2);
    }
}
