/*
 * Draws one row per StationBean in a vlayout section, showing each station's name and ID and, when
 * an ImageLoader2 is set, a logo fetched from the picture base URL plus the station path. Each
 * bind attaches six listeners that report row taps and edit, delete, badge and action-area taps
 * and long presses to itemClickListener, told apart by the first argument. setStations copies into
 * the held list with remove-then-insert notices, refreshStations keeps the caller's list and
 * delegates to RowCountNotifier, and updateStation redraws the one row whose station ID matches.
 */
package com.selsatec.installer.adapter.config.vlayout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.selsatec.installer.adapter.ItemActionListener;
import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.manager.SettingKeys;
import com.selsatec.installer.mina.AbsMinaManager;
import com.selsatec.installer.util.Logger;

import java.util.ArrayList;
import java.util.List;

import mivania.libdialog.R;

public class StationAdapter extends DelegateAdapter.Adapter<StationAdapter.StationViewHolder> {

    ItemActionListener itemClickListener;

    private int viewType = 0 ;
    private List<StationBean> stations = null ;

    private RecyclerView.LayoutParams layoutParams=null ;
    private LayoutHelper layoutHelper=null ;
    private Context context = null ;
    private ImageLoader2 imageLoader = null;

    public StationAdapter(Context context, LayoutHelper layoutHelper, int count, List<StationBean> stations) {
        // Uses full-width layout params with a fixed 300-pixel height.
        this(context, layoutHelper, count, new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300), stations);
    }

    public StationAdapter(Context context, LayoutHelper layoutHelper, int count, @NonNull RecyclerView.LayoutParams layoutParams, List<StationBean> stations) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.layoutParams=layoutParams;
        this.stations = stations ;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return (this.stations == null) ? 0 : this.stations.size();
    }

    @Override
    public StationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StationViewHolder(LayoutInflater.from(this.context).inflate(R.layout.adapter_station_item, parent, false));
    }

    @Override
    public void onBindViewHolder(StationViewHolder holder, int position) {
        StationBean station = null ;

        // An out-of-range position or null entry hides the row with GONE instead of binding it.
        if (this.stations != null && position >= 0 && position < this.stations.size()) {
            station = this.stations.get(position) ;
        }

        if (station == null) {
            holder.rootView.setVisibility(View.GONE) ;
            return;
        }
        holder.rootView.setVisibility(View.VISIBLE) ;

        // keep only the part before '&' as the display name
        String stationName = station.getStationName();
        // For example "Pump 1&7" shows "Pump 1".
        if (!TextUtils.isEmpty(stationName) && stationName.contains("&")) {
            String[] names = stationName.split("&");
            if (names != null && names.length >= 2) {
                stationName = names[0] ;
            }
        }

        String stationID = station.getStationID();

        holder.nameView.setText(stationName);
        holder.idView.setText(stationID) ;

        // No image is requested until setImageLoader has supplied a loader.
        if (this.imageLoader != null) {
            String path = station.getStationPath();
            if (!TextUtils.isEmpty(path)) {
                // A path containing neither ".jpg" nor ".png" anywhere gets ".jpg" appended, so
                // "st/12" becomes "st/12.jpg"; an empty path is left as is, and a null one joins
                // the URL as the text "null".
                if (!path.contains(".jpg") && !path.contains(".png")) {
                    path += ".jpg";
                }
            }
            String url = String.valueOf(SettingKeys.getThingsPictureUrl() + path);
            // FIT_XY stretches the image to the view's bounds without keeping its aspect ratio.
            holder.logoView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageLoader.load(holder.logoView, url);
        }

        // All listeners are rebuilt on every bind and capture this position, holder and station;
        // the action listeners pass codes -1 to -5 as the first argument.
        holder.rootView.setOnClickListener(new StationItemClickListener(this, position, holder, station));
        holder.editView.setOnClickListener(new StationAction1ClickListener(this, holder, position, station));
        holder.deleteView.setOnClickListener(new StationAction2ClickListener(this, holder, position, station));
        holder.badgeView.setOnClickListener(new StationAction3ClickListener(this, holder, position, station));
        // actionLayout carries both a tap listener (-5) and a long-press listener (-4).
        holder.actionLayout.setOnClickListener(new StationAction5ClickListener(this, holder, position, station));
        holder.actionLayout.setOnLongClickListener(new StationAction4LongClickListener(this, holder, position, station));
    }

    /**
     * Copies into the held list, posting removal of all old rows before insertion of all new rows
     * at 0, and logs both counts; a null argument only empties the held list.
     */
    public void setStations(List<StationBean> stations) {
        if (stations != null) {
            if (this.stations != null) {
                int count = this.stations.size();
                Logger.logInfo(Logger.getCallerTag(), "--->站点修改删除创建之后--刷新--原来的个数-->count=" + count);
                // Clears in place, which empties the caller's own list when it came from the
                // constructor or refreshStations.
                this.stations.clear();
                notifyItemRangeRemoved(0, count);
                this.stations.addAll(stations);
                notifyItemRangeInserted(0, stations.size());
                Logger.logInfo(Logger.getCallerTag(), "--->站点修改删除创建之后--刷新--现在的个数-->count=" + stations.size());
            } else {
                // addAll copies the element references, so later changes to the caller's list do
                // not reach this one.
                this.stations = new ArrayList<>();
                this.stations.addAll(stations);
                notifyItemRangeInserted(0, stations.size());
            }
        } else {
            if (this.stations != null) {
                int count = this.stations.size();
                this.stations.clear();
                notifyItemRangeRemoved(0, count);
            }
        }
    }

    /**
     * Finds the first row whose station ID equals the given one and posts notifyItemChanged for
     * it; the held list is not changed, so the row redraws from the entry already at that index.
     * Null or empty IDs never match, and a null station or empty list does nothing.
     */
    public void updateStation(StationBean station) {
        try {
            int count = (this.stations == null) ? 0 : this.stations.size();
            if (count > 0) {
                if (station != null) {
                    String uid = station.getStationID();

                    for (int i = 0; i < count; i++) {
                        StationBean station2 = this.stations.get(i);

                        if (station2 != null) {
                            String uid2 = station2.getStationID();

                            if (!TextUtils.isEmpty(uid2) && !TextUtils.isEmpty(uid)) {
                                if (uid.equals(uid2)) {
                                    notifyItemChanged(i);
                                    break ;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace() ;
        }
    }

    /**
     * Keeps the caller's list by reference and reports the rows shared with the previous list as
     * changed and the rest as inserted or removed, or does a full refresh when the list is null or
     * empty. Exceptions are printed and swallowed.
     */
    public void refreshStations(List<StationBean> stations) {
        // Read before the field is replaced, so the notifier gets the old size.
        int count = 0 ;
        if (this.stations != null) {
            count = this.stations.size() ;
        }

        try {
            this.stations = stations;

            int newCount = 0 ;
            if (stations != null) {
                newCount = stations.size() ;
            }

            // For example 2 old and 4 new stations passes 2 and 4 with this adapter.
            RowCountNotifier.notifyResized(this, count, newCount);

            if (newCount < 1) {
                this.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace() ;
        }
    }

    public void setItemClickListener(ItemActionListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Takes effect from the next bind; no notification is posted.
     */
    public void setImageLoader(ImageLoader2 loader) {
        this.imageLoader = loader;
    }

    /**
     * Implemented by the caller to fetch the image at url into target.
     */
    public interface ImageLoader2 {
        void load(ImageView target, String url);
    }

    /**
     * Caches the row's child views once per inflated row.
     */
    protected class StationViewHolder extends RecyclerView.ViewHolder {
        public View rootView = null ;
        public LinearLayout actionLayout = null;
        public ImageView logoView = null ;
        public TextView nameView = null ;
        public TextView idView = null ;
        public TextView pathView = null ;
        public TextView statusView = null;
        public TextView editView = null ;
        public TextView deleteView = null ;
        public TextView badgeView = null;

        public StationViewHolder(View rootView) {
            super(rootView);
            this.rootView=rootView ;
            this.actionLayout = rootView.findViewById(R.id.linear_layout_station_action);
            this.logoView = rootView.findViewById(R.id.image_view_station_icon);
            this.nameView = rootView.findViewById(R.id.text_view_station_name);
            this.idView = rootView.findViewById(R.id.text_view_station_id);
            this.pathView = rootView.findViewById(R.id.text_view_station_category);
            this.editView = rootView.findViewById(R.id.text_view_edit);
            this.deleteView = rootView.findViewById(R.id.text_view_delete);
            this.badgeView = rootView.findViewById(R.id.text_view_badge);

            // The badge is hidden but keeps its space when protocolVersion equals 0x0b; this is
            // checked only when a holder is created, so a later change reaches only new holders.
            if (AbsMinaManager.protocolVersion == 0x0b) {
                this.badgeView.setVisibility(View.INVISIBLE);
            } else {
                this.badgeView.setVisibility(View.VISIBLE);
            }
        }
    }
}
