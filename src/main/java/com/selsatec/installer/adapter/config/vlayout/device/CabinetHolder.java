package com.selsatec.installer.adapter.config.vlayout.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.selsatec.installer.base.vlayout.delegate.BaseViewHolder2;

/**
 * Cabinet row holder using the daimajia SwipeLayout, the type the adapter's swipe manager works
 * with.
 */
public class CabinetHolder extends BaseViewHolder2 {
    public View rootView;
    public TextView nameText;
    public ImageView arrowIcon;
    public RelativeLayout container;
    public SwipeLayout swipeLayout;
    
    public CabinetHolder(View rootView){
        super(rootView);
        this.rootView = rootView;
        nameText = (TextView) rootView.findViewById(2131297229);
        arrowIcon = (ImageView) rootView.findViewById(2131296482);
        container = (RelativeLayout) rootView.findViewById(2131296868);
        // This id must equal what getSwipeLayoutResourceId returns for view type 0, or the manager
        // cannot find the swipe layout.
        swipeLayout = (SwipeLayout) rootView.findViewById(2131297060);
    }
}
