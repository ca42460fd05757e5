/*
 * Binds each ProjectBean into a row showing its name, ID, authority label and an icon chosen by
 * node type, and wires three tap targets. Each tap is reported through OnActionListener as an
 * operation code, together with the row position and the project, so the hosting screen decides
 * what it means. The row reports 1, the authority text 2 and the operation text 3. The listener is
 * kept in a package-visible field that the click listener classes read at tap time, so it can be
 * set after rows are bound.
 */
package com.selsatec.installer.adapter3;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsatec.installer.R;
import com.selsatec.installer.base.adapter.BaseListAdapter;
import com.selsatec.installer.base.adapter.ViewHolder2;
import com.selsatec.installer.entity.ProjectBean;

import java.util.List;

import mivania.libdialog.widget.shapeimageview.RoundedImageView;
import mivania.libdialog.widget.shapeimageview.ShaderImageView;

public class ProjectAuthAdapter extends BaseListAdapter<ProjectBean> {
    public interface OnActionListener {
        public <T> void onAction( int operate, int position, T data );
    }

    /**
     * Stays null until setActionListener is called; while null, every tap on these rows is
     * ignored.
     */
    OnActionListener actionListener = null;

    public ProjectAuthAdapter( Context context, int layoutId, List<ProjectBean> projects ) {
        super( context, layoutId, projects );
    }

    @Override protected void convert( ViewHolder2 viewHolder, ProjectBean data ) {
        ShaderImageView icon = (RoundedImageView) viewHolder.getView( R.id.grant_item_icon_iv );
        TextView nameTv = (TextView) viewHolder.getView( R.id.grant_item_name_tv );
        TextView idTv = (TextView) viewHolder.getView( R.id.item_id_tv );
        TextView authorityTv = (TextView) viewHolder.getView( R.id.grant_item_authority_1_tv );
        TextView operationTv = (TextView) viewHolder.getView( R.id.grant_item_operation_second_tv );
        ImageView fourShow = (ImageView) viewHolder.getView( R.id.grant_item_four_iv );

        // Set on every bind, so the image shows whatever state the reused row view held before.
        fourShow.setVisibility( View.VISIBLE );

        nameTv.setText( data.getProjectName( ) );
        idTv.setText( data.getProjectID( ) );
        // An authority of 0 gets the tip text; any other value gets the permissions text.
        authorityTv.setText( data.getAuthority( ) == 0 ? context.getString( R.string.title_authority_user_tip ) : context.getString( R.string.title_authority_user_permissions ) );
        // Node 2 selects the leaf icon; every other node value shows the station icon.
        icon.setImageResource( data.getNode( ) == 2 ? R.drawable.item_project_leaf : R.drawable.item_project_station );

        // New listeners are built on each bind so they capture the project now shown in this
        // reused row.
        viewHolder.getConvertView( ).setOnClickListener( new ProjectActionOneClickListener( this, viewHolder, data ) );
        authorityTv.setOnClickListener( new ProjectActionTwoClickListener( this, viewHolder, data ) );
        operationTv.setOnClickListener( new ProjectActionThreeClickListener( this, viewHolder, data ) );
    }

    public void setActionListener( OnActionListener onActionListener ) {
        this.actionListener = onActionListener;
    }
}
