/*
 * Applies the answer to a project or group field edit. It stops if the activity is finishing, and
 * shows a toast for a null result or a nonzero code. On success, it writes the new text into the
 * matching view and ProjectBean field for attribute 1003 (name), 1006 (address) or 1007 (comment),
 * then saves the project through ProjectDbHelper. The loading indicator is hidden on every path
 * past the finishing check.
 */
package com.selsatec.installer.ui.user.manager;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.dao.ProjectDbHelper;
import com.selsatec.installer.push.StationHandlers;
import com.selsatec.installer.entity.ResultJsonBean;

class ProjectUpdateObserver extends BaseObserver<ResultJsonBean> {

    final ProjectEditActivity activity;
    final Context context;
    final int type;
    final String text;

    ProjectUpdateObserver(ProjectEditActivity activity, Context context, int type, String text) {
        this.activity = activity;
        this.context = context;
        this.type = type;
        this.text = text;
    }

    @Override
    public void onResult(ResultJsonBean result) {
        if (activity.dismissIfFinishing()) {
            return;
        }
        // Returns early because the rest reads result fields; hideLoading is repeated here for
        // that reason.
        if (result == null) {
            activity.showToast(context.getString(R.string.error_in_parsing_data), "");
            activity.hideLoading();
            return;
        }
        if (result.result != 0) {
            activity.showToast(context.getString(R.string.fail_description) + " " + result.desc, "");
        } else {
            String projectId = activity.project == null ? "" : activity.project.getProjectID();
            String id = "group" + projectId;
            switch (type) {
                case 1003: {
                    activity.nameView.setText(text);
                    if (activity.project != null) {
                        activity.project.setProjectName(text);
                    }
                    // Only a name change notifies the module handler, with event 1 for function
                    // type 2 or 4 otherwise, plus 100 and the project.
                    com.selsatec.installer.adapter.ItemEventListener moduleHandler = StationHandlers.getModuleHandler();
                    if (moduleHandler != null) {
                        moduleHandler.onItemEvent(activity.functionType == 2 ? 1 : 4,
                            100, activity.project);
                    }
                    // Example: with function type 2 and project ID 42, the key is group42 in table
                    // 2; with type 3 it is project42 in table 0.
                    id = activity.functionType == 2 ? "group" + projectId : "project" + projectId;
                    int table = activity.functionType == 2 ? 2 : 0;
                    // The saved bean may be null when there is no current project; the view has
                    // still been updated.
                    ProjectDbHelper.getInstance(context).updateProject(table, id, activity.project);
                    break;
                }
                case 1006: {
                    activity.addressView.setText(text);
                    if (activity.project != null) {
                        activity.project.setAddress(text);
                    }
                    id = activity.functionType == 2 ? "group" + projectId : "project" + projectId;
                    int table = activity.functionType == 2 ? 2 : 0;
                    ProjectDbHelper.getInstance(context).updateProject(table, id, activity.project);
                    break;
                }
                case 1007: {
                    activity.commentView.setText(text);
                    if (activity.project != null) {
                        activity.project.setComment(text);
                    }
                    id = activity.functionType == 2 ? "group" + projectId : "project" + projectId;
                    int table = activity.functionType == 2 ? 2 : 0;
                    ProjectDbHelper.getInstance(context).updateProject(table, id, activity.project);
                    break;
                }
            }
            // Attribute types other than 1003, 1006 and 1007 skip the view and store updates but
            // still show success.
            activity.showToast(context.getString(R.string.toast_operation_show_success), "");
        }
        activity.hideLoading();
    }
}
