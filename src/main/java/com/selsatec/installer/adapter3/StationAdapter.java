/*
 * Binds StationBean items into swipeable rows showing name, ID and active state, with a swipe area
 * holding an authority button and an edit button. Building the adapter registers a
 * StationEventHandler as the StationCallbacks capacity callback, and that handler later edits the
 * stations list and selectedStation kept here. The edit listener records the tapped station in
 * selectedStation before opening the editor, so later update or delete results know which row to
 * change. setData keeps stations pointing at the list passed in, so inserts land in the list being
 * shown.
 */
package com.selsatec.installer.adapter3;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsatec.installer.R;
import com.selsatec.installer.base.adapter.BaseListAdapter;
import com.selsatec.installer.base.adapter.ViewHolder2;
import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.push.StationCallbacks;
import com.jm.swipe_lib.SwipeLayout;

import java.util.List;

import mivania.libdialog.widget.shapeimageview.RoundedImageView;

public class StationAdapter extends BaseListAdapter<StationBean> {
    /**
     * Set by StationEditClickListener; while it is null, update and delete results are ignored by
     * StationEventHandler.
     */
    StationBean selectedStation = null;
    /**
     * Null until setData is first called; until then new-station results are dropped.
     */
    List<StationBean> stations = null;

    /**
     * <br> 功    能：构造函数
     **/
    public StationAdapter(Context context, int layoutId, List<StationBean> listDatas) {
        super(context, layoutId, listDatas);
        // Registers the handler so station results reaching StationCallbacks are applied to this
        // adapter.
        StationCallbacks.getInstance().setCapacityCallback(new StationEventHandler(this));
    }

    @Override
    protected void convert(final ViewHolder2 helper, StationBean item) {
        RoundedImageView rivThumb = (RoundedImageView) helper.getView(R.id.riv_thumb);
        TextView mNameTv = (TextView) helper.getView(R.id.tv_name);
        TextView mIDTv = (TextView) helper.getView(R.id.tv_id);
        TextView mTypeTv = (TextView) helper.getView(R.id.tv_level);
        ImageView mOK = (ImageView) helper.getView(R.id.img_ok);
        // The check mark is not shown in this list.
        mOK.setVisibility(View.INVISIBLE);
        mNameTv.setText(item.getStationName());
        mIDTv.setText(item.getStationID());
        // 0:非活动；1：活动
        mTypeTv.setText(item.getStationState() == 1 ? context.getString(R.string.active_state) : context.getString(R.string.no_active_state));
        rivThumb.setImageResource(R.mipmap.ic_station);

        SwipeLayout mSwipeLayout = (SwipeLayout) helper.getView(R.id.sl_view);
        // Tapping or long-pressing the row body only closes the open swipe menu.
        mSwipeLayout.getContentView().setOnClickListener(new StationContentClickListener(StationAdapter.this));
        mSwipeLayout.getContentView().setOnLongClickListener(new StationContentLongClickListener(StationAdapter.this));
        View mView = mSwipeLayout.getDeleteView();
        TextView firstButton = (TextView) mView.findViewById(R.id.first);
        TextView secondButton = (TextView) mView.findViewById(R.id.second);
        TextView thirdButton = (TextView) mView.findViewById(R.id.third);
        // 按钮1
        firstButton.setText(context.getString(R.string.device_auth));
        // The listener captures this row's bean, so the tap acts on the station bound at the time.
        firstButton.setOnClickListener(new StationAuthClickListener(StationAdapter.this, item));

        // 按钮2--隐藏
        secondButton.setVisibility(View.GONE);

        // 按钮3
        thirdButton.setOnClickListener(new StationEditClickListener(StationAdapter.this, item));
    }

    @Override
    public void setData(List<StationBean> list) {
        super.setData(list);
        // stations holds the same reference that was passed in, and StationEventHandler adds to it
        // and passes it back here.
        this.stations = list;
    }

}
