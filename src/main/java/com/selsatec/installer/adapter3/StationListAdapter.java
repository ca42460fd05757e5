/*
 * Binds StationBean items into plain rows showing station name, project ID and an authority label,
 * and forwards three kinds of taps to one OperationListener. A tap on the whole row reports action
 * 1, a tap on the authority label reports action 2, and a tap on the edit label reports action 3.
 * Each report carries the row position and the bound station. Unlike StationAdapter it registers
 * no callbacks and keeps no selection; the caller decides what each action does.
 */
package com.selsatec.installer.adapter3;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selsatec.installer.R;
import com.selsatec.installer.base.adapter.BaseListAdapter;
import com.selsatec.installer.base.adapter.ViewHolder2;
import com.selsatec.installer.entity.StationBean;

import java.util.List;

import mivania.libdialog.widget.shapeimageview.RoundedImageView;

public class StationListAdapter extends BaseListAdapter<StationBean> {
    /**
     * Null until setOperationListener is called; while null, taps report nothing.
     */
    OperationListener listener = null;

    /**
     * <br> 功    能：构造函数
     **/
    public StationListAdapter(Context context, int layoutId, List<StationBean> listDatas) {
        super(context, layoutId, listDatas);
    }

    @Override
    protected void convert(final ViewHolder2 helper, final StationBean station) {
        RoundedImageView rivThumb = (RoundedImageView) helper.getView(R.id.img_station);
        TextView mNameTv = (TextView) helper.getView(R.id.tv_station_name);
        TextView mIDTv = (TextView) helper.getView(R.id.tv_id);
        TextView mTypeTv = (TextView) helper.getView(R.id.tv_auth);
        TextView mEditTv = (TextView) helper.getView(R.id.tv_edite);
        mNameTv.setText(station.getStationName());
        mIDTv.setText(station.getProjectID());
        // Authority 0 shows R.string.gly; any other value shows R.string.yg.
        mTypeTv.setText(station.getAuthority() == 0 ? context.getString(R.string.gly) : context.getString(R.string.yg));
        rivThumb.setImageResource(R.mipmap.ic_station);

        // 设置监听事件
        final View itemView = helper.getConvertView();
        // New listeners are made on each bind so every tap reports the station currently bound to
        // that view.
        itemView.setOnClickListener(new StationListItemClickListener(StationListAdapter.this, helper, station));
        mTypeTv.setOnClickListener(new StationListSecondClickListener(StationListAdapter.this, helper, station));
        mEditTv.setOnClickListener(new StationListThirdClickListener(StationListAdapter.this, helper, station));
    }


    /**
     * <br> 功    能：Item 事件监听【可是使用接口实现事件监听】
     **/

    public void setOperationListener(OperationListener operationListener) {
        this.listener = operationListener;
    }

    /**
     * Callers receive the action code (1 row, 2 authority label, 3 edit label), the holder's
     * position at tap time, and the StationBean as t.
     */
    public interface OperationListener {
        /**
         * @param position:当前点击事件的位置
         */
        <T> void onOperation(int action, int position, T t);
    }
}
