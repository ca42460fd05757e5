/*
 * Shows a list of ProjectBean rows as one vlayout DelegateAdapter section. Each row displays the
 * project name on a selected or unselected background. A tap goes to ProjectClickListener and a
 * long press to ProjectLongClickListener, which reach back through this adapter's listener and
 * context. The list is held by reference: setProjects swaps it and reports the row-count change,
 * while replaceProjects copies new items into the list already held.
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

public class ProjectAdapter extends DelegateAdapter.Adapter<ProjectAdapter.ProjectViewHolder> {

	private int offset = 0;
	private List<ProjectBean> projects = null;	//绑定的数据
	private RecyclerView.LayoutParams layoutParams = null;
	private LayoutHelper layoutHelper = null;
	Context context = null;
	ItemActionListener listener;
	/**
	 * Supplies full-width LayoutParams 300 pixels tall as the default.
	 */
	public ProjectAdapter(Context context, LayoutHelper layoutHelper, int offset, List<ProjectBean> stations){
		this(context, layoutHelper, offset, new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300), stations);
	}
	/**
	 * Keeps stations by reference as the project list.
	 */
	public ProjectAdapter(Context context, LayoutHelper layoutHelper, int offset, @NonNull RecyclerView.LayoutParams layoutParams, List<ProjectBean> stations){
		this.context = context;
		this.layoutHelper = layoutHelper;
		this.layoutParams = layoutParams;
		this.projects = stations;
	}
	@Override
	public int getItemCount() {
		return projects == null ? 0 : projects.size();
	}

	@Override
	public LayoutHelper onCreateLayoutHelper() {
		return layoutHelper;
	}

	@Override
	public void onBindViewHolder(ProjectViewHolder holder, int position) {
		ProjectBean bean = null;
		// An out-of-range position or a null entry hides the row with GONE instead of throwing; a
		// later valid bind makes it visible again.
		if (projects != null && position >= 0 && position < projects.size()) {
			bean = projects.get(position);
		}

		if (bean == null) {
			holder.rootView.setVisibility(View.GONE);
			return;
		}
		holder.rootView.setVisibility(View.VISIBLE);
		String projectName = bean.getProjectName();
		// Keeps only the part before the first & when the split gives two or more parts, so
		// "Site&A" shows "Site".
		if (!TextUtils.isEmpty(projectName) && projectName.contains("&")) {
			String[] names = projectName.split("&");
			if (names != null && names.length >= 2) {
				projectName = names[0];
			}
		}
		holder.nameText.setText(projectName);
		
		// isSelect 1 gets the selected background; any other value gets the unselected one.
		if (bean.getIsSelect() != 1) {
			holder.rootView.setBackgroundResource(R.drawable.item_unselected_bg);
			holder.nameText.setTextColor(context.getResources().getColor(R.color.color_222222));
		} else {
			holder.rootView.setBackgroundResource(R.drawable.item_selected_bg);
			holder.nameText.setTextColor(context.getResources().getColor(R.color.color_222222));
		}

		// Each bind makes fresh listeners carrying this bind's position and bean.
		holder.rootView.setOnClickListener(new ProjectClickListener(this, position, holder, bean));
		holder.rootView.setOnLongClickListener(new ProjectLongClickListener(this, bean));
	}
	
	/**
	 * Copies into the held list rather than adopting the caller's, and reports a full removal then
	 * a full insertion: 3 old rows and 5 new give notifyItemRangeRemoved(0, 3) then
	 * notifyItemRangeInserted(0, 5).
	 */
	public void replaceProjects(List<ProjectBean> projects){
		if(projects != null){
			if(this.projects != null){
				int preSize = this.projects.size();
				this.projects.clear();
				notifyItemRangeRemoved(0, preSize);
				this.projects.addAll(projects);
				notifyItemRangeInserted(0, projects.size());
			}else{
				// With no list held yet, a new ArrayList is made, so this path never writes into
				// the caller's list.
				this.projects = new ArrayList<ProjectBean>();
				this.projects.addAll(projects);
				notifyItemRangeInserted(0, projects.size());
			}
		}else{
			// A null argument empties the held list and reports its rows as removed; the list
			// object itself is kept.
			if(this.projects != null){
				int preSize = this.projects.size();
				this.projects.clear();
				notifyItemRangeRemoved(0, preSize);
			}
		}
	}
	@Override
	public ProjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ProjectViewHolder(LayoutInflater.from(context).inflate(R.layout.item_project, parent, false));
	}
	protected class ProjectViewHolder extends RecyclerView.ViewHolder {
		public View rootView;
		public ImageView icon = null;
		public TextView nameText = null;
		public ProjectViewHolder(View view) {
			super(view);
			rootView = view;
			icon = (ImageView) view.findViewById(R.id.project_icon);
			nameText = (TextView) view.findViewById(R.id.project_name_text);
		}
	}
	/**
	 * Stores the listener that ProjectClickListener reports taps to; while it is null, taps do
	 * nothing.
	 */
	public void setListener(ItemActionListener listener){
		this.listener = listener;
	}

	/**
	 * Keeps the caller's list by reference. Rows shared with the old list are reported as changed,
	 * and a size difference as rows inserted or removed at the end. A full refresh is requested
	 * only when the new list is empty or null. Exceptions are printed and swallowed.
	 */
	public void setProjects(List<ProjectBean> projects){
		int preSize = 0,
			size = 0;
		preSize = this.projects == null ? 0 : this.projects.size();
		try{
			this.projects = projects;
			size = (projects == null ? 0 : projects.size());
			RowCountNotifier.notifyResized(this, preSize, size);
			if(size < 1)
				notifyDataSetChanged();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
