/*
 * Binds users into authority rows showing nickname, ID and an authority label. Taps become
 * numbered actions sent through UserActionListener: the row sends 1, the authority text 2, the
 * operation text 3 and the fourth text 4. The constructor keeps the initial list in users and
 * registers a UserEventListener as the data callback, which updates authorities in that list or
 * appends to it. setData keeps users pointing at the newest list.
 */
package com.selsatec.installer.adapter3;

import android.content.Context;
import android.widget.TextView;

import com.selsatec.installer.R;
import com.selsatec.installer.base.adapter.BaseListAdapter;
import com.selsatec.installer.base.adapter.ViewHolder2;
import com.selsatec.installer.entity.UserBean;
import com.selsatec.installer.push.StationCallbacks;

import java.util.List;

import mivania.libdialog.widget.shapeimageview.RoundedImageView;
import mivania.libdialog.widget.shapeimageview.ShaderImageView;

public class UserListAdapter extends BaseListAdapter<UserBean> {
    public interface UserActionListener {
        public <T> void onAction( int operate, int position, T data );
    }

    /**
     * Null until setActionListener is called; while null, every tap on these rows is ignored.
     */
    UserActionListener actionListener = null;
    List<UserBean> users = null;
    private int mode = 2;

    public UserListAdapter( Context context, int layoutId, List<UserBean> data ) {
        super( context, layoutId, data );
        // Kept here as well as in the base class, so the data callback can find users before any
        // setData call.
        users = data;

        // Each new adapter registers a listener bound to itself.
        StationCallbacks.getInstance( ).setDataCallback( new UserEventListener( this ) );
    }

    @Override protected void convert( ViewHolder2 viewHolder, UserBean data ) {
        ShaderImageView icon = (RoundedImageView) viewHolder.getView( R.id.grant_item_icon_iv );
        TextView nameTv = (TextView) viewHolder.getView( R.id.grant_item_name_tv );
        TextView idTv = (TextView) viewHolder.getView( R.id.item_id_tv );
        TextView authorityTv = (TextView) viewHolder.getView( R.id.grant_item_authority_1_tv );
        TextView operationTv = (TextView) viewHolder.getView( R.id.grant_item_operation_second_tv );
        TextView fourShow = (TextView) viewHolder.getView( R.id.grant_item_four_tv );

        nameTv.setText( data.getPetName( ) );
        idTv.setText( data.getUserID( ) );
        // An authority of 0 shows the tip text; any other value shows the permissions text.
        authorityTv.setText( data.getAdministrationAuthority( ) == 0 ? context.getString( R.string.title_authority_user_tip ) : context.getString( R.string.title_authority_user_permissions ) );
        icon.setImageResource( R.drawable.icon_account_default );

        // Listeners are recreated on every bind, so each captures the user now shown in the reused
        // row.
        viewHolder.getConvertView( ).setOnClickListener( new UserActionOneClickListener( this, viewHolder, data ) );
        authorityTv.setOnClickListener( new UserActionTwoClickListener( this, viewHolder, data ) );
        operationTv.setOnClickListener( new UserActionThreeClickListener( this, viewHolder, data ) );
        fourShow.setOnClickListener( new UserActionFourClickListener( this, viewHolder, data ) );
    }

    @Override public void setData( List<UserBean> data ) {
        super.setData( data );
        this.users = data;
    }

    public void setActionListener( UserActionListener onActionListener ) {
        this.actionListener = onActionListener;
    }

}
