/*
 * Binds station projects into swipeable rows and routes their taps. A tap on the content opens the
 * station authorization screen, a long press only closes open swipe rows, and the revealed buttons
 * open account authorization or the edit screen. The constructor registers a ProjectEventListener
 * as the heat callback. That listener inserts into projects and edits or removes selectedProject,
 * so these two fields are the state the callback and the row buttons share.
 */
package com.selsatec.installer.adapter3;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selsatec.installer.R;
import com.selsatec.installer.base.adapter.BaseListAdapter;
import com.selsatec.installer.base.adapter.ViewHolder2;
import com.selsatec.installer.entity.ProjectBean;
import com.selsatec.installer.push.StationCallbacks;
import com.jm.swipe_lib.SwipeLayout;

import java.util.List;

import mivania.libdialog.widget.shapeimageview.RoundedImageView;
import mivania.libdialog.widget.shapeimageview.ShaderImageView;

public class ProjectStationAdapter extends BaseListAdapter<ProjectBean> {
    /**
     * Written by ProjectStationEditClickListener; ProjectEventListener later edits or removes this
     * exact object.
     */
    ProjectBean selectedProject = null;
    /**
     * Null until setData runs. While it is null, projects added through the heat callback are
     * dropped.
     */
    List<ProjectBean> projects = null;

    public ProjectStationAdapter( Context context, int layoutId, List<ProjectBean> projects ) {
        super( context, layoutId, projects );

        // Each new adapter registers a listener bound to itself.
        StationCallbacks.getInstance( ).setHeatCallback( new ProjectEventListener( this ) );
    }

    @Override protected void convert( ViewHolder2 viewHolder, ProjectBean bean ) {
        ShaderImageView icon = (RoundedImageView) viewHolder.getView( R.id.item_icon_iv );
        TextView nameTv = (TextView) viewHolder.getView( R.id.project_leaf_item_name_tv );
        TextView idTv = (TextView) viewHolder.getView( R.id.item_id_tv );
        TextView desTv = (TextView) viewHolder.getView( R.id.project_leaf_item_des_tv );

        // INVISIBLE hides the description but keeps its space, so the row height does not change.
        desTv.setVisibility( View.INVISIBLE );
        nameTv.setText( bean.getProjectName( ) );
        idTv.setText( bean.getProjectID( ) );
        icon.setImageResource( R.drawable.item_project_station );

        SwipeLayout layout = (SwipeLayout) viewHolder.getView( R.id.project_leaf_item_swipe_layout );

        layout.getContentView( ).setOnClickListener( new ProjectAuthStationClickListener( this, bean ) );
        layout.getContentView( ).setOnLongClickListener( new ProjectStationLongClickListener( this ) );

        View v = layout.getDeleteView( );
        TextView auth_tv = (TextView) v.findViewById( R.id.item_project_operator_view_normal );
        TextView remove_tv = (TextView) v.findViewById( R.id.item_project_operator_view_destroy );
        TextView switch_tv = (TextView) v.findViewById( R.id.item_project_operator_view_change );

        auth_tv.setText( context.getString( R.string.title_authority_grant ) );
        // GONE takes the remove button out of the layout, leaving only the grant and change
        // buttons.
        remove_tv.setVisibility( View.GONE );


        auth_tv.setOnClickListener( new ProjectStationAccountClickListener( this, bean ) );
        switch_tv.setOnClickListener( new ProjectStationEditClickListener( this, bean ) );
    }

    @Override public void setData( List<ProjectBean> projects ) {
        super.setData( projects );
        this.projects = projects;
    }
}
