/*
 * Bottom-anchored dialog that lists stations and reports the one tapped, configured in builder
 * style. The constructor keeps the default display for sizing. build inflates the layout and
 * creates the Android Dialog. setData supplies the list, the row layout id and the selection
 * listener. show binds the list through StationAdapter and then displays it. Taps on a row go to
 * StationItemClickListener, which reports the station and dismisses. The cancel button goes to
 * DialogDismissListener. Because build creates the views and the Dialog, it must come before
 * setTitle, the cancel setters and show.
 */
package com.selsatec.installer.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selsatec.installer.R;
import com.selsatec.installer.base.adapter.BaseListAdapter;
import com.selsatec.installer.base.adapter.ViewHolder2;
import com.selsatec.installer.entity.StationBean;

import java.util.ArrayList;
import java.util.List;

public class StationDialog {

    private Context         context;
    /**
     * Package-visible so the two listener classes can dismiss it; it stays null until build runs.
     */
    Dialog                  dialog;
    private Display         display;

    private TextView        titleView, cancelButton;
    private boolean         titleShown             = false;

    /**
     * StationItemClickListener reads this list by tapped position, so it has to match the list the
     * adapter was given at show.
     */
    List<StationBean>       stations               = null;
    private ArrayList<StationBean> sortedStations  = null;
    private ListView        stationListView        = null;

    StationSelectedListener stationListener        = null;
    private int             layoutId               = 0;

    private String          cityName;
    private double          latitude               = 0.0, longitude = 0.0;
    /**
     * Drives row appearance in StationAdapter. -1 shows the second location icon with left-aligned
     * names. setData sets it to 1, which hides both icons and centres the names.
     */
    private int selectedIndex = -1;

    public StationDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Runs on every show, so each show builds a fresh adapter. With a null or empty list no
     * adapter or item listener is attached, and the list keeps whatever it had before.
     */
    private void populateStations() {
        if (stations != null && stations.size() > 0) {
            // Eight or more stations cap the list height at half the display height, for example
            // 960 px on a 1920 px tall display. Shorter lists keep the height from the layout.
            if (stations.size() >= 8) {
                LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) stationListView.getLayoutParams();
                para.height = (display.getHeight() / 2);
                stationListView.setLayoutParams(para);
            }
            StationAdapter adapter = new StationAdapter(context, layoutId,stations);
            stationListView.setAdapter(adapter);
            stationListView.setOnItemClickListener(new StationItemClickListener(this));
        }
    }

    public StationDialog build() {
        View view = View.inflate(context, R.layout.mivania_station_dialog_view, null);
        // The minimum width is the full display width, so the sheet spans the screen.
        view.setMinimumWidth(display.getWidth());

        titleView = (TextView) view.findViewById(R.id.dialog_title);
        stationListView = (ListView) view.findViewById(R.id.station_list);
        cancelButton = (TextView) view.findViewById(R.id.station_cancel);
        cancelButton.setOnClickListener(new DialogDismissListener(this));

        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Left and bottom gravity with zero x and y offsets pins the dialog to the bottom-left
        // corner of the screen.
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        return this;
    }

    /**
     * Calls the Dialog directly, so it throws if build has not run yet.
     */
    public StationDialog setTouchOutsideCancelable(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        populateStations();
        dialog.show();
    }

    /**
     * Touches titleView, which exists only after build.
     */
    public StationDialog setTitle(String title) {
        titleShown = true;
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
        return this;
    }

    public StationDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * Only stores the values. Nothing is bound to the list until show calls populateStations.
     */
    public StationDialog setData(List<StationBean> stations, int layoutId,
            double latitude, double longitude, String cityName,
            StationSelectedListener stationListener) {
        this.stations = stations;
        this.layoutId = layoutId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.cityName = cityName;
        this.stationListener = stationListener;
        selectedIndex = 1;
        return this;
    }

    public interface StationSelectedListener {

        public void onStationSelected(StationBean station);

    }

    private class StationAdapter extends BaseListAdapter<StationBean> {

        public StationAdapter(Context context, int itemLayoutId, List<StationBean> data) {
            super(context, itemLayoutId, data);
        }

        @Override
        protected void convert(ViewHolder2 holder, StationBean item) {
            // A row layout id of zero or below leaves the row view untouched.
            if(itemLayoutId==-1 || itemLayoutId<=0){

            }
            else {
                TextView tv_name = (TextView) holder.getView(R.id.station_name);
                tv_name.setText(item.getStationName());

                if (selectedIndex == -1) {
                    ImageView im_image = (ImageView) holder.getView(R.id.station_location);
                    im_image.setVisibility(View.GONE);
                    ImageView im_image1 = (ImageView) holder.getView(R.id.station_location_1);
                    im_image1.setVisibility(View.VISIBLE);
                    tv_name.setGravity(Gravity.LEFT);
                } else {
                    ((ImageView) holder.getView(R.id.station_location)).setVisibility(View.GONE);
                    ((ImageView) holder.getView(R.id.station_location_1)).setVisibility(View.GONE);
                    // The non-negative branch hides both location icons and centres the name
                    // through the holder helper.
                    holder.setGravity(R.id.station_name, Gravity.CENTER);
                }
            }
        }
    }

}
