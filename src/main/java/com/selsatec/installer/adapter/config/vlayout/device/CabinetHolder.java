/*
 * View holder for a cabinet group row that looks up the name text, expand arrow, clickable
 * container and swipe layout once, so DeviceAdapter can bind them without calling findViewById
 * again.
 */
package com.selsatec.installer.adapter.config.vlayout.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.selsatec.installer.R;
import com.selsatec.installer.base.vlayout.delegate.BaseViewHolder2;

public class CabinetHolder extends BaseViewHolder2 {
    public View rootView;
    public TextView nameText;
    public ImageView arrowIcon;
    public RelativeLayout container;
    public SwipeLayout swipeLayout;
    
    public CabinetHolder(View rootView){
        super(rootView);
        this.rootView = rootView;
        nameText = (TextView) rootView.findViewById(R.id.name_text_2);
        arrowIcon = (ImageView) rootView.findViewById(R.id.arrow_icon);
        container = (RelativeLayout) rootView.findViewById(R.id.container);
        // swipe_layout_3 is the id DeviceAdapter reports for view type 0, so the swipe manager
        // finds this layout.
        swipeLayout = (SwipeLayout) rootView.findViewById(R.id.swipe_layout_3);
    }
}
