/*
 * Binds UserBean items into swipeable rows showing pet name, user ID and active state, with a
 * swipe area holding a group button and an edit button. The constructor's type picks which
 * StationCallbacks slot receives updates. Type 1 registers UserEventHandlerOne as the alert
 * callback, type 2 registers UserEventHandlerTwo as the module callback, and other values register
 * nothing. The edit listener stores the tapped user in selectedUser, which those handlers then
 * update or remove, and setData keeps users pointing at the list that new users go into.
 */
package com.selsatec.installer.adapter3;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsatec.installer.R;
import com.selsatec.installer.base.adapter.BaseListAdapter;
import com.selsatec.installer.base.adapter.ViewHolder2;
import com.selsatec.installer.entity.UserBean;
import com.selsatec.installer.push.StationCallbacks;
import com.jm.swipe_lib.SwipeLayout;

import java.util.List;

import mivania.libdialog.widget.shapeimageview.RoundedImageView;

public class UserAdapter extends BaseListAdapter<UserBean> {
    /**
     * Null until an edit button is tapped; the handlers skip update and delete results while it is
     * null.
     */
    UserBean selectedUser = null;
    /**
     * Null until setData runs; while null, new-user results are dropped.
     */
    List<UserBean> users = null;
    /**
     * Also read by UserEditClickListener to choose the type extra it sends.
     */
    int type = 1;

    /**
     * <br> 功    能：构造函数
     **/
    public UserAdapter(Context context, int layoutId, List<UserBean> listDatas, int type) {
        super(context, layoutId, listDatas);
        this.type = type;
        if (type == 1) {
            StationCallbacks.getInstance().setAlertCallback(new UserEventHandlerOne(this));
        } else if (type == 2) {
            StationCallbacks.getInstance().setModuleCallback(new UserEventHandlerTwo(this));
        }
    }

    @Override
    protected void convert(final ViewHolder2 helper, UserBean item) {
        RoundedImageView rivThumb = (RoundedImageView) helper.getView(R.id.riv_thumb);
        TextView mNameTv = (TextView) helper.getView(R.id.tv_name);
        TextView mIDTv = (TextView) helper.getView(R.id.tv_id);
        TextView mTypeTv = (TextView) helper.getView(R.id.tv_level);
        ImageView mOK = (ImageView) helper.getView(R.id.img_ok);
        // The check mark is not shown in this list.
        mOK.setVisibility(View.INVISIBLE);

        SwipeLayout mSwipeLayout = (SwipeLayout) helper.getView(R.id.sl_view);
        mSwipeLayout.getContentView().setOnClickListener(new UserContentClickListener(UserAdapter.this));
        mSwipeLayout.getContentView().setOnLongClickListener(new UserContentLongClickListener(UserAdapter.this));

        View mView = mSwipeLayout.getDeleteView();
        TextView firstButton = (TextView) mView.findViewById(R.id.first);
        TextView secondButton = (TextView) mView.findViewById(R.id.second);
        TextView thirdButton = (TextView) mView.findViewById(R.id.third);
        // 按钮1
        firstButton.setText(context.getString(R.string.device_auth));
        firstButton.setOnClickListener(new UserGroupClickListener(UserAdapter.this, item));
        // 按钮2---不显示了
        secondButton.setVisibility(View.GONE);
        // 按钮3
        thirdButton.setOnClickListener(new UserEditClickListener(UserAdapter.this, item));
        mNameTv.setText(item.getPetName());
        mIDTv.setText(item.getUserID());
        // State 1 shows the active label; any other value shows the inactive one.
        mTypeTv.setText(item.getState() == 1 ? context.getString(R.string.active_state) : context.getString(R.string.no_active_state));
    }

    @Override
    public void setData(List<UserBean> list) {
        super.setData(list);
        // Keeps the same list reference, so UserEventHandlerOne's insert at index 0 reaches the
        // shown data again through setData.
        this.users = list;
    }
}
