package com.selsatec.installer.adapter.config.vlayout.swipe;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jm.swipe_lib.SwipeLayout;

/**
 * Row holder for a group entry whose swipe container is the swipe_lib SwipeLayout, so it cannot
 * stand in for CabinetHolder, which uses the daimajia type.
 */
public class GroupHolder extends com.selsatec.installer.base.holder.common.ValueItemHolder{
    public View rootView;
    public TextView nameText;
    public ImageView arrowIcon;
    public RelativeLayout container;
    public SwipeLayout swipeLayout;
    
    public GroupHolder(View rootView){
        super(rootView);
        this.rootView = rootView;
        // Each cast throws ClassCastException if the view with that id is of another type; a
        // missing id leaves the field null.
        nameText = (TextView) rootView.findViewById(2131297229);
        arrowIcon = (ImageView) rootView.findViewById(2131296482);
        container = (RelativeLayout) rootView.findViewById(2131296868);
        swipeLayout = (SwipeLayout) rootView.findViewById(2131297059);
    }
}
