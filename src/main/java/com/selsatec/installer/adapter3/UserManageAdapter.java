/*
 * Binds users into management rows showing nickname, ID, an authority label and a
 * gradual-authority label. Three tap targets report to UserManageActionListener: the main row as
 * operation 1, the second row as 2, and the arrow text as 3 or 4 depending on functionType.
 * functionType is fixed by the constructor. Unlike the other list adapters here, each click
 * listener stores the row position at bind time instead of asking the holder when tapped.
 */
package com.selsatec.installer.adapter3;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsatec.installer.R;
import com.selsatec.installer.base.adapter.BaseListAdapter;
import com.selsatec.installer.base.adapter.ViewHolder2;
import com.selsatec.installer.entity.UserBean;

import java.util.List;

import mivania.libdialog.widget.shapeimageview.RoundedImageView;

public class UserManageAdapter extends BaseListAdapter<UserBean> {
    public interface UserManageActionListener {
        public <T> void onAction( int operate, int position, T data );
    }

    /**
     * Read by UserRowToggleClickListener at tap time; 2 or 4 yields operation 3, and any other
     * value yields 4.
     */
    int functionType = 2;
    private UserBean selectedUser = null;
    private List<UserBean> users = null;

    /**
     * Null until setActionListener is called; while null, every tap is ignored.
     */
    UserManageActionListener actionListener = null;

    public UserManageAdapter( Context context, int layoutId, List<UserBean> data, int type ) {
        super( context, layoutId, data );
        functionType = type;
    }

    @Override protected void convert( ViewHolder2 viewHolder, UserBean data ) {
        RoundedImageView icon = (RoundedImageView) viewHolder.getView( R.id.item_icon_iv );
        TextView nameTv = (TextView) viewHolder.getView( R.id.user_manage_item_name_tv );
        TextView idTv = (TextView) viewHolder.getView( R.id.user_manage_item_id_tv );
        TextView authorityTv = (TextView) viewHolder.getView( R.id.user_manage_item_authority_tv );
        TextView graduallyTv = (TextView) viewHolder.getView( R.id.user_manage_item_gradually_tv );
        TextView arrowIv = (TextView) viewHolder.getView( R.id.user_manage_item_arrow_tv );
        RelativeLayout row = (RelativeLayout) viewHolder.getView( R.id.item_use_manage_ll );
        RelativeLayout second_row = (RelativeLayout) viewHolder.getView( R.id.item_user_manage_second_rl );

        nameTv.setText( data.getPetName( ) );
        idTv.setText( data.getUserID( ) );
        authorityTv.setText( data.getAdministrationAuthority( ) == 0 ? context.getString( R.string.title_authority_user_tip ) : context.getString( R.string.title_authority_user_permissions ) );
        // Each label is chosen by a test for 0: 0 picks the first string, and any other value
        // picks the second.
        graduallyTv.setText( data.getAdministrationAuthorityGradually( ) == 0 ? context.getString( R.string.title_page_gradually_user_is_none ) : context.getString( R.string.title_page_gradually_user_is_administration ) );

        // Fixed at bind time, so if rows shift without a rebind, taps report the index the row had
        // when it was bound.
        final int index = viewHolder.getPosition( );
        row.setOnClickListener( new UserRowClickListener( this, index, data ) );
        second_row.setOnClickListener( new UserRowSecondClickListener( this, index, data ) );
        arrowIv.setOnClickListener( new UserRowToggleClickListener( this, index, data ) );
    }

    @Override public void setData( List<UserBean> data ) {
        super.setData( data );
        this.users = data;
    }

    public void setActionListener( UserManageActionListener onActionListener ) {
        this.actionListener = onActionListener;
    }
}
