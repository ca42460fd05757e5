/*
 * Binds leaf projects into swipeable rows and routes their taps. A tap on the content opens the
 * authorization screen, and a long press only closes open swipe rows. The revealed buttons open
 * account authorization or the edit screen, and the remove button is hidden. The constructor
 * registers a cabinet callback in the StationCallbacks singleton built around this adapter. The
 * projects field mirrors the last list given to setData, and selectedProject is filled in by the
 * edit action.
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

public class ProjectLeafAdapter extends BaseListAdapter<ProjectBean> {
    /**
     * Holds the project whose change button was last tapped; ProjectEditClickListener writes it.
     */
    ProjectBean selectedProject = null;
    /**
     * Null until setData runs, because the constructor's list is passed only to the base class.
     */
    List<ProjectBean> projects = null;

    public ProjectLeafAdapter( Context context, int layoutId, List<ProjectBean> projects ) {
        super( context, layoutId, projects );

        // Each new adapter registers a handler bound to itself.
        StationCallbacks.getInstance( ).setCabinetCallback( new ProjectEventHandler( this ) );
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
        icon.setImageResource( R.drawable.item_project_leaf );

        // The swipe layout splits the row into a content view, which takes taps, and a delete
        // view, which holds the revealed buttons.
        SwipeLayout layout = (SwipeLayout) viewHolder.getView( R.id.project_leaf_item_swipe_layout );

        layout.getContentView( ).setOnClickListener( new ProjectAuthLeafClickListener( this, bean ) );
        layout.getContentView( ).setOnLongClickListener( new ProjectLeafLongClickListener( this ) );

        View v = layout.getDeleteView( );
        TextView auth_tv = (TextView) v.findViewById( R.id.item_project_operator_view_normal );
        TextView remove_tv = (TextView) v.findViewById( R.id.item_project_operator_view_destroy );
        TextView switch_tv = (TextView) v.findViewById( R.id.item_project_operator_view_change );

        auth_tv.setText( context.getString( R.string.title_authority_grant ) );
        // GONE takes the remove button out of the layout, leaving only the grant and change
        // buttons.
        remove_tv.setVisibility( View.GONE );

        auth_tv.setOnClickListener( new ProjectAuthAccountClickListener( this, bean ) );
        switch_tv.setOnClickListener( new ProjectEditClickListener( this, bean ) );
    }

    @Override public void setData( List<ProjectBean> projects ) {
        super.setData( projects );
        this.projects = projects;
    }
}
