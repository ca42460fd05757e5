/*
 * Backs an expandable list in which each group row is a project and each child row is one of its
 * stations. Stations come from a parallel list of lists indexed by group position. Rows are
 * inflated once and reused through holders kept in the view tag. Each bind rewrites the texts and
 * installs fresh listener objects that carry that bind's positions and beans. Those listeners read
 * this adapter's callback fields and lists at tap time, which is why those fields are
 * package-visible. setData swaps both lists and refreshes the list; every callback and the icon
 * binder may stay null.
 */
package com.selsatec.installer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.ProjectBean;
import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.util.Logger;
import com.jm.swipe_lib.SwipeLayout;

import java.util.ArrayList;
import java.util.List;

public class ProjectStationExpandableAdapter extends BaseExpandableListAdapter {
    private Context context;
    private LayoutInflater inflater;

    /**
     * stationLists.get(i) holds the stations of projects.get(i); the group and child action
     * listeners pass this whole list on.
     */
    List<List<StationBean>> stationLists = new ArrayList<>();
    /**
     * The constructor and setData store the caller's list itself, so later changes to it appear
     * after the next refresh.
     */
    List<ProjectBean> projects = new ArrayList<>();

    /**
     * Read by the listener classes at tap time; while a field is null, that kind of event is
     * dropped.
     */
    ItemLongClickListener itemLongClickListener = null;
    ChildActionListener actionListener = null;
    ItemClickListener itemClickListener = null;
    /**
     * When set, it draws the station icon on each child bind; otherwise the icon keeps its
     * inflated or previously bound state.
     */
    private StationViewBinder stationViewBinder = null;

    public ProjectStationExpandableAdapter(Context context,
                                           List<ProjectBean> projects,
                                           List<List<StationBean>> stations) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.projects = projects;
        this.stationLists = stations;
    }

    /**
     * IDs are plain positions (see getGroupId and getChildId), so after a refresh an ID refers to
     * whatever item now sits at that position.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public int getGroupCount() {
        // A null project list gives an empty list of groups.
        if (projects == null) {
            return 0;
        }
        return projects.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Any of these gives 0 children: a group beyond the project list, a null or too-short
        // station list, or a null inner list. The two lists may therefore differ in length here;
        // for example, 3 projects with 2 station lists give group 2 no children.
        if (groupPosition >= projects.size())
            return 0;
        if (stationLists == null)
            return 0;
        if (stationLists.size() > 0) {
            if (groupPosition >= stationLists.size())
                return 0;
            List<StationBean> stations = stationLists.get(groupPosition);
            if (stations == null)
                return 0;
            if (stations.size() > 0)
                return stations.size();
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Unlike the counts, these lookups do no bounds checks, so positions must lie within the
        // reported counts.
        return projects.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return stationLists.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child IDs repeat across groups: child 0 of every group has ID 0.
        return childPosition;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        GroupViewHolder holder;
        View view = null;
        // A holder is built only for a freshly inflated view; a recycled view must come from this
        // method, because its tag is cast to GroupViewHolder.
        if (convertView == null) {
            holder = new GroupViewHolder();
            // Passing the parent with attachToRoot false applies the parent's layout params
            // without adding the view, which the list does itself.
            view = inflater.inflate(R.layout.item_expandlist_group, parent, false);
            holder.icon = (ImageView) view.findViewById(R.id.iv_expandlist_group);
            holder.projectName = (TextView) view.findViewById(R.id.tv_element_group_title);
            holder.address = (TextView) view.findViewById(R.id.tv_element_group_info);
            holder.swipeLayout = (SwipeLayout) view.findViewById(R.id.swipeDeleteGroup);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (GroupViewHolder) view.getTag();
        }
        // Everything from here runs on every bind, so a recycled view gets this group's texts and
        // listeners rather than those of the row it last showed.
        ProjectBean project = projects.get(groupPosition);
        holder.projectName.setText(project.getProjectName());
        holder.address.setText(project.getAddress());
        // A tap on the content area goes to ProjectClickListener and a long press to
        // GroupLongClickListener, both carrying the expanded state seen at this bind.
        holder.swipeLayout.getContentView().setOnClickListener(new ProjectClickListener(this, groupPosition, isExpanded));
        holder.swipeLayout.getContentView().setOnLongClickListener(new GroupLongClickListener(this, groupPosition, isExpanded, project));
        // Logs each group bind, with -1 in the child position slot.
        Logger.logError(Logger.getCallerTag(), "groupPosition=" + groupPosition + ";childPosition=" + -1);

        View actionView = holder.swipeLayout.getDeleteView();
        // The swipe action panel is set to GONE on every bind.
        actionView.setVisibility(View.GONE);
        TextView btnEdit = (TextView) actionView.findViewById(R.id.btn_edit);
        TextView btnAdd = (TextView) actionView.findViewById(R.id.btn_add);
        TextView btnDel = (TextView) actionView.findViewById(R.id.btn_del);
        // Only the edit label is set in code; the add and delete labels come from the layout.
        btnEdit.setText(context.getString(R.string.tv_modifyproject));
        // Edit reports action 0 with the project bound here, while add (action 2) and delete
        // (action 1) re-read the project from the list at tap time.
        btnEdit.setOnClickListener(new GroupFirstActionClickListener(this, groupPosition, project));
        btnAdd.setOnClickListener(new GroupSecondActionClickListener(this, groupPosition));
        btnDel.setOnClickListener(new GroupThirdActionClickListener(this, groupPosition));
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        View convertViewInside;
        View contentView;
        // Same holder reuse as in getGroupView: the tag of a recycled view is cast to
        // ChildViewHolder.
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertViewInside = inflater.inflate(R.layout.item_project_station, parent, false);
            holder.icon = (ImageView) convertViewInside.findViewById(R.id.iv_element_station);
            holder.stationName = (TextView) convertViewInside.findViewById(R.id.tv_stationname);
            holder.createTime = (TextView) convertViewInside.findViewById(R.id.tv_element_station_createtime);
            holder.stationAddress = (TextView) convertViewInside.findViewById(R.id.tv_stationaddr);
            holder.stationId = (TextView) convertViewInside.findViewById(R.id.tv_element_station_id);
            holder.swipeLayout = (SwipeLayout) convertViewInside.findViewById(R.id.swipeDelete);
            convertViewInside.setTag(holder);
        } else {
            convertViewInside = convertView;
            holder = (ChildViewHolder) convertViewInside.getTag();
        }
        // ExpandableListView asks only for children within getChildrenCount, which keeps this
        // lookup within both lists.
        StationBean station = stationLists.get(groupPosition).get(childPosition);
        holder.stationName.setText(station.getStationName());
        holder.stationAddress.setText(station.getStationAddress());
        holder.createTime.setText(station.getCreateTime());
        holder.stationId.setText(station.getStationID());
        // Without a binder the icon keeps whatever the layout or an earlier bind left in it.
        if (stationViewBinder != null) {
            stationViewBinder.bindStationView(station, holder.icon);
        }

        contentView = holder.swipeLayout.getContentView();
        LinearLayout dragContainer = (LinearLayout) contentView.findViewById(R.id.drag_container);
        // The drag container is hidden on each bind.
        dragContainer.setVisibility(View.GONE);
        // Both the click and the long-press listener receive this method's isExpanded argument and
        // pass it on as childExpanded.
        contentView.setOnClickListener(new ChildClickListener(this, groupPosition, childPosition, isExpanded, station));
        holder.swipeLayout.getContentView().setOnLongClickListener(new ChildLongClickListener(this, groupPosition, childPosition, isExpanded, station));
        View actionView = holder.swipeLayout.getDeleteView();
        actionView.setVisibility(View.GONE);
        TextView btnEdit = (TextView) actionView.findViewById(R.id.btn_station_edit);
        TextView btnDel = (TextView) actionView.findViewById(R.id.btn_station_del);
        // Station edit reports action 2 and delete reports action 1, both with type 2.
        btnEdit.setOnClickListener(new ChildFirstActionClickListener(this, groupPosition, childPosition, station));
        btnDel.setOnClickListener(new ChildSecondActionClickListener(this, groupPosition, childPosition, station));
        return convertViewInside;
    }

    /**
     * Keeps the caller's lists and refreshes. The lists should line up by index, though
     * getChildrenCount tolerates a shorter or null station list.
     */
    public void setData(List<ProjectBean> projects, List<List<StationBean>> stations) {
        this.projects = projects;
        this.stationLists = stations;
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemLongClickListener(ItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    public void setActionListener(ChildActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setStationViewBinder(StationViewBinder binder) {
        this.stationViewBinder = binder;
    }

    // type is 1 for a project (group) row and 2 for a station (child) row
    public interface ItemClickListener {
        void onItemClick(
                int type, int groupPosition, boolean groupExpanded, ProjectBean projectBean,
                int childPosition, boolean childExpanded, StationBean stationBean
        );
    }

    /**
     * Takes the same arguments as ItemClickListener; group rows pass child position -1,
     * childExpanded false and a null station.
     */
    public interface ItemLongClickListener {
        void onItemLongClick(
                int type, int groupPosition, boolean groupExpanded, ProjectBean projectBean,
                int childPosition, boolean childExpanded, StationBean stationBean
        );
    }

    /**
     * type is 1 for a project row and 2 for a station row. Group buttons send 0 for edit, 2 for
     * add and 1 for delete; station buttons send 2 for edit and 1 for delete. Group actions pass
     * child position -1 and a null station.
     */
    public interface ChildActionListener {
        void onChildAction(int type, int action,
                           int groupPosition, List<ProjectBean> projects, ProjectBean project,
                           int childPosition, List<List<StationBean>> stations, StationBean station);
    }

    /**
     * Called on each child bind while set, with the station and its icon view.
     */
    public interface StationViewBinder {
        void bindStationView(StationBean bean, View iconView);
    }

    /**
     * Child-row views cached in the row's tag, so reuse skips findViewById.
     */
    private class ChildViewHolder {
        private ImageView icon;
        private TextView stationName;
        private TextView createTime;
        private TextView stationAddress;
        private TextView stationId;
        private SwipeLayout swipeLayout;
    }

    private class GroupViewHolder {
        private ImageView icon;
        private TextView projectName;
        private TextView address;
        private SwipeLayout swipeLayout;
    }
}
