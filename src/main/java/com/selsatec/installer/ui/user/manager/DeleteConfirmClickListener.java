/*
 * Confirm handler for the delete dialog in project editing. On button3 it counts the children of
 * the current item in the local store. If any exist, it shows a hint and stops; otherwise it calls
 * activity.updateProject. Function types 1 and 2 count projects through ProjectDbHelper, and types
 * 3 and 4 count stations through StationManager. Other buttons are ignored.
 */
package com.selsatec.installer.ui.user.manager;

import android.content.Context;
import android.view.View;

import com.selsatec.installer.R;
import com.selsatec.installer.dao.ProjectDbHelper;
import com.selsatec.installer.dao.StationManager;

import mivania.libdialog.dialog.MoreDialog;

class DeleteConfirmClickListener implements MoreDialog.MoreDialogListener {

    final ProjectEditActivity activity;
    final Context context;

    DeleteConfirmClickListener(ProjectEditActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button3: {
                // With no current project, the empty ID is used for the count.
                String projectId = activity.project == null ? "" : activity.project.getProjectID();
                // The default message asks the user to delete the group's projects first; types 3
                // and 4 replace it with the station version.
                String missMsg = "当前集团下存在项目,请先删除所有项目后再删除集团!";
                // For any other function type, count stays 0, so updateProject is reached without
                // a check.
                long count = 0;
                switch (activity.functionType) {
                    case 1:
                    case 2: {
                        count = ProjectDbHelper.getInstance(context).countByUId(projectId);
                        break;
                    }
                    case 3:
                    case 4: {
                        count = StationManager.getInstance(context).countByKey(projectId);
                        missMsg = "当前项目下存在站点,请先删除所有站点后再删除项目!";
                        break;
                    }
                }
                if (count > 0) {
                    activity.showMessage(context.getString(R.string.dialog_hint), missMsg);
                    return;
                }
                activity.updateProject();
                break;
            }
        }
    }
}
