/*
 * Draws one row per ProjectBean in a vlayout section. Binding cuts the name at the first '&',
 * chooses the background from the select flag, and attaches a tap listener that reports to
 * itemClickListener and a long-press listener that opens ProjectEditActivity. refreshProjects
 * keeps the caller's list and hands old and new sizes to RowCountNotifier. setProjects instead
 * copies into the held list and posts remove-then-insert notices.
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
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.selsatec.installer.adapter.ItemActionListener;
import com.selsatec.installer.entity.ProjectBean;

import java.util.ArrayList;
import java.util.List;

import mivania.libdialog.R;

public class ProjectAdapter2 extends DelegateAdapter.Adapter<ProjectAdapter2.ProjectViewHolder> {

    ItemActionListener itemClickListener;

    private int viewType = 0 ;

    private List<ProjectBean> projects = null ;

    private RecyclerView.LayoutParams layoutParams=null ;

    private LayoutHelper layoutHelper=null ;

    Context context = null ;

    public ProjectAdapter2(Context context, LayoutHelper layoutHelper, int count, List<ProjectBean> projects) {
        // Uses full-width layout params with a fixed 300-pixel height.
        this(context, layoutHelper, count, new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300), projects);
    }

    public ProjectAdapter2(Context context, LayoutHelper layoutHelper, int count, @NonNull RecyclerView.LayoutParams layoutParams, List<ProjectBean> projects) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.layoutParams=layoutParams;
        this.projects = projects ;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return this.projects == null ? 0 : this.projects.size();
    }

    @Override
    public ProjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProjectViewHolder(LayoutInflater.from(this.context).inflate(R.layout.adapter_project_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ProjectViewHolder holder, int position) {
        ProjectBean project = null ;

        // An out-of-range position or a null entry leaves project null, and the row is hidden with
        // GONE; the next bind with data makes it visible again.
        if (this.projects != null && position >= 0 && position < this.projects.size()) {
            project = this.projects.get(position) ;
        }

        if (project == null) {
            holder.rootView.setVisibility(View.GONE) ;
            return;
        }
        holder.rootView.setVisibility(View.VISIBLE) ;

        String projectName = project.getProjectName();

        // keep only the part before '&' as the display name
        if (!TextUtils.isEmpty(projectName) && projectName.contains("&")) {
            // For example "North Hall&42" shows "North Hall" and "&42" shows an empty name, while
            // "North Hall&" splits into one piece, so the full text with its '&' is kept.
            String[] names = projectName.split("&");
            if (names != null && names.length >= 2) {
                projectName = names[0] ;
            }
        }

        holder.nameView.setText(projectName);

        // Only 1 counts as selected; both branches set the same text colour, so selection shows
        // through the background alone.
        if (project.getIsSelect() == 1) {
            holder.rootView.setBackgroundResource(R.drawable.selector_project_background);
            holder.nameView.setTextColor(this.context.getResources().getColor(R.color.color_222222));
        } else {
            holder.rootView.setBackgroundResource(R.drawable.shape_default);
            holder.nameView.setTextColor(this.context.getResources().getColor(R.color.color_222222));
        }

        // Both listeners are rebuilt on every bind, capturing this position and project.
        holder.rootView.setOnClickListener(new ProjectClickListener2(this, position, holder, project));
        holder.rootView.setOnLongClickListener(new ProjectLongClickListener2(this, project));
    }

    /**
     * Keeps the caller's list by reference, reports the rows both lists share as changed and any
     * size difference as rows inserted or removed at the end. A null or empty list triggers a full
     * refresh. Exceptions are printed and swallowed.
     */
    public void refreshProjects(List<ProjectBean> projects) {
        // Read before the field is replaced, so the notifier gets the old size.
        int count = 0 ;
        if (this.projects != null) {
            count = this.projects.size() ;
        }

        try {
            this.projects = projects;

            int newCount = 0 ;
            if (projects != null) {
                newCount = projects.size() ;
            }

            // For example 5 old and 3 new projects passes 5 and 3, together with this adapter.
            RowCountNotifier.notifyResized(this, count, newCount);

            if (newCount < 1) {
                // A null or empty list forces a full redraw after the notifier call.
                this.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace() ;
        }
    }

    /**
     * Copies into the held list, posting a removal of all old rows followed by an insertion of all
     * new rows at 0; a null argument only empties the held list.
     */
    public void setProjects(List<ProjectBean> projects) {
        if (projects != null) {
            if (this.projects != null) {
                int count = this.projects.size();
                // Clears in place, which empties the caller's own list when it came from the
                // constructor or refreshProjects.
                this.projects.clear();
                notifyItemRangeRemoved(0, count);
                this.projects.addAll(projects);
                notifyItemRangeInserted(0, projects.size());
            } else {
                // addAll copies the element references, so later changes to the caller's list do
                // not reach this one.
                this.projects = new ArrayList<>();
                this.projects.addAll(projects);
                notifyItemRangeInserted(0, projects.size());
            }
        } else {
            if (this.projects != null) {
                int count = this.projects.size();
                this.projects.clear();
                notifyItemRangeRemoved(0, count);
            }
        }
    }

    /**
     * Caches the row's child views once per inflated row.
     */
    protected class ProjectViewHolder extends RecyclerView.ViewHolder {
        public View rootView = null ;
        public ImageView iconView = null ;
        public TextView nameView = null ;
        public TextView subtitleView = null ;
        public ProjectViewHolder(View rootView) {
            super(rootView);
            this.rootView=rootView ;
            this.iconView = rootView.findViewById(R.id.image_view_house);
            this.nameView = rootView.findViewById(R.id.text_view_project_name);
            this.subtitleView = rootView.findViewById(R.id.text_view_project_center);
        }
    }

    /**
     * Read by ProjectClickListener2 at click time, so it may be set after binding.
     */
    public void setItemClickListener(ItemActionListener listener) {
        this.itemClickListener = listener;
    }

}
