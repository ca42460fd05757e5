/*
 * Binds ProjectBean items into rows whose background marks one highlighted project, and forwards
 * clicks and long clicks to an OperationListener. Before any choice, the row at position 0 is
 * highlighted by default; after that, the highlight follows the bean whose selected flag
 * selectProject set. selectedPosition acts as a flag that a choice exists. selectedIds records the
 * key of the highlighted row so later rebinds of that row keep its colour. ProjectClickListener
 * calls selectProject and then reports action 1; ProjectLongClickListener reports action 2 without
 * changing the selection.
 */
package com.selsatec.installer.project.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsatec.installer.R;
import com.selsatec.installer.base.adapter.BaseListAdapter;
import com.selsatec.installer.base.adapter.ViewHolder2;
import com.selsatec.installer.entity.ProjectBean;

import java.util.ArrayList;
import java.util.List;

public class ProjectAdapter extends BaseListAdapter<ProjectBean> {
    /**
     * Null until setOperationListener is called; a click still selects, but nothing is reported.
     */
    OperationListener itemListener = null;
    /**
     * -1 means no choice yet; it becomes 1 on the first bind of position 0 or in selectProject,
     * and this class does not set it back to -1.
     */
    private int selectedPosition = -1;
    /**
     * Holds at most one key, because every add is preceded by a clear: the highlighted project's
     * ID, or "-99" when that ID is empty.
     */
    private List<String> selectedIds = new ArrayList<>();

    /**
     * <br> 功    能：构造函数
     **/
    public ProjectAdapter(Context context, int layoutId, List<ProjectBean> listDatas) {
        super(context, layoutId, listDatas);
    }

    @Override
    protected void convert(final ViewHolder2 helper, ProjectBean item) {
        // Captured at bind time and stored in both listeners, so the reported position is the one
        // at the last bind.
        int mCurrentPosition = helper.getPosition();
        ImageView mBuildingThumb = (ImageView) helper.getView(R.id.SpaceThumb);
        TextView mFirstTv = (TextView) helper.getView(R.id.PrimaryText);
        LinearLayout mContainer = (LinearLayout) helper.getView(R.id.BackGround);
        mBuildingThumb.setImageResource(R.mipmap.location_icon_b);
        mFirstTv.setText(item.getProjectName());

        String projectID = item.getProjectID();
        boolean isSelected = item.isSelected();

        // Once a choice exists, the bean's selected flag decides; a selected row replaces the
        // stored key with its own.
        if (selectedPosition != -1) {
            if (isSelected) {
                mContainer.setBackgroundResource(R.drawable.tab_select_bg_1);
                if (null != selectedIds && selectedIds.size() > 0) {
                    selectedIds.clear();
                }
                if (null != selectedIds) {
                    selectedIds.add(TextUtils.isEmpty(projectID) ? "-99" : projectID);
                }
            } else {
                mContainer.setBackgroundResource(R.drawable.tab_select_bg_0);
            }
        } else {
            // On first display with no choice, position 0 is the default highlight and its key is
            // stored, though its bean's selected flag is not set.
            if (mCurrentPosition == 0) {
                mContainer.setBackgroundResource(R.drawable.tab_select_bg_1);
                selectedPosition = 1;

                if (null != selectedIds && selectedIds.size() > 0) {
                    selectedIds.clear();
                }
                if (null != selectedIds) {
                    selectedIds.add(TextUtils.isEmpty(projectID) ? "-99" : projectID);
                }
            } else {
                mContainer.setBackgroundResource(R.drawable.tab_select_bg_0);
            }
        }

        // This block sets the final colour: since selectedIds holds at most one key, a row is
        // highlighted only when its key is that entry. This keeps row 0 highlighted on later
        // rebinds after the default, when its flag is false. Projects with empty IDs all map to
        // "-99" and so share one key.
        if (null != selectedIds && selectedIds.contains((TextUtils.isEmpty(projectID) ? "-99" : projectID))) {
            if (selectedIds.size() == 1) {
                mContainer.setBackgroundResource(R.drawable.tab_select_bg_1);
            } else {
                mContainer.setBackgroundResource(R.drawable.tab_select_bg_0);
            }
        } else {
            mContainer.setBackgroundResource(R.drawable.tab_select_bg_0);
        }

        // 设置监听事件
        final View itemView = helper.getConvertView();
        itemView.setOnClickListener(new ProjectClickListener(ProjectAdapter.this, item, mCurrentPosition));
        itemView.setOnLongClickListener(new ProjectLongClickListener(ProjectAdapter.this, mCurrentPosition, item));
    }


    void selectProject(ProjectBean bean) {
        // Clearing every bean's flag first leaves bean as the only flagged project among items.
        if (null != items && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                ProjectBean projectBean = items.get(i);
                if (null != projectBean) {
                    projectBean.setSelected(false);
                }
            }
        }
        if (null != bean) {
            bean.setSelected(true);
        }
        // The old key is dropped here and re-added when the selected row rebinds during
        // notifyDataSetChanged.
        if (null != selectedIds && selectedIds.size() > 0) {
            selectedIds.clear();
        }

        // Setting 1 makes convert follow the beans' selected flags instead of the position-0
        // default.
        selectedPosition = 1;
        notifyDataSetChanged();
    }

    /**
     * <br> 功    能：Item 事件监听【可是使用接口实现事件监听】
     **/

    public void setOperationListener(OperationListener operationListener) {
        this.itemListener = operationListener;
    }

    /**
     * action is 1 for a click and 2 for a long click; position is the position at bind time.
     */
    public interface OperationListener {
        /**
         * @param position:当前点击事件的位置
         */
        void onOperation(int action, int position, ProjectBean bean);
    }
}
