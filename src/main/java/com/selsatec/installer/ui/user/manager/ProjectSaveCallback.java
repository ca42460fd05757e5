/*
 * Handles the server's reply to a project save made from SaveClickListener. A finishing activity
 * only has its loading hidden, and a null reply shows the network error. A result code of 0 writes
 * the project to ProjectDbHelper and notifies listeners according to functionType, then swaps in
 * the new project, locks the submit button and starts a one-second delayed task. Any other code
 * shows the save failure text followed by the reply's desc.
 */
package com.selsatec.installer.ui.user.manager;

import android.content.Context;

import com.selsatec.installer.adapter.ItemEventListener;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.dao.ProjectDbHelper;
import com.selsatec.installer.entity.ProjectBean;
import com.selsatec.installer.entity.ResultJsonBean;
import com.selsatec.installer.push.StationCallbacks;
import com.selsatec.installer.push.StationHandlers;
import com.selsatec.installer.util.Logger;

class ProjectSaveCallback extends BaseObserver<ResultJsonBean> {
    final SaveClickListener owner;
    final Context context;
    final ProjectBean project;
    final ProjectBean newProject;

    ProjectSaveCallback(SaveClickListener owner, Context context, ProjectBean project, ProjectBean newProject) {
        this.owner = owner;
        this.context = context;
        this.project = project;
        this.newProject = newProject;
    }

    @Override
    public void onSuccess(ResultJsonBean result) {
        // No database write or notification happens for a finishing activity.
        if (owner.activity.isFinishing()) {
            owner.activity.hideLoading();
            return;
        }
        if (result == null) {
            owner.activity.showMessage(context.getString(mivania.libdialog.R.string.network_error), "");
            owner.activity.hideLoading();
            return;
        }
        // A failed request reaches here as ResultErrorFunction's value, with code -1112 and desc
        // set to the network error text; it takes the else branch below.
        int code = result.result;
        Logger.logInfo(Logger.getCallerTag(), "---response result = " + code);

        if (code == 0) {
            owner.activity.showMessage(context.getString(mivania.libdialog.R.string.installer_save_success), "");

            StationCallbacks.CabinetCallback cabinetCallback = StationCallbacks.getInstance().getCabinetCallback();
            StationCallbacks.HeatCallback heatCallback = StationCallbacks.getInstance().getHeatCallback();
            ItemEventListener itemListener = StationHandlers.getModuleHandler();
            // Types 1 and 3 call save, while 2 and 4 call updateProject with 2 or 0 as the first
            // argument. Cabinet listeners get types 1 and 2 and heat listeners get 3 and 4, with 6
            // for saves and 7 for updates. Any other functionType skips this block but still runs
            // the success steps after it.
            switch (owner.activity.functionType) {
                case 1 :
                    // The database and the module handler receive project, while the station
                    // callbacks receive newProject.
                    ProjectDbHelper.getInstance(context).save(project);
                    if (cabinetCallback != null) {
                        cabinetCallback.onResult(7003, 7003, 6, newProject);
                    }
                    if (itemListener != null) {
                        itemListener.onItemEvent(0, 100, project);
                    }
                    break;
                case 2 :
                    // The update targets the stored row that has project's uId.
                    ProjectDbHelper.getInstance(context).updateProject(2, project.getuId(), project);
                    if (cabinetCallback != null) {
                        cabinetCallback.onResult(7003, 7003, 7, newProject);
                    }
                    if (itemListener != null) {
                        itemListener.onItemEvent(1, 100, project);
                    }
                    break;
                case 3 :
                    ProjectDbHelper.getInstance(context).save(project);
                    if (heatCallback != null) {
                        heatCallback.onResult(7003, 7003, 6, newProject);
                    }
                    if (itemListener != null) {
                        itemListener.onItemEvent(3, 100, project);
                    }
                    break;
                case 4 :
                    ProjectDbHelper.getInstance(context).updateProject(0, project.getuId(), project);
                    if (heatCallback != null) {
                        heatCallback.onResult(7003, 7003, 7, newProject);
                    }
                    if (itemListener != null) {
                        itemListener.onItemEvent(4, 100, project);
                    }
                    break;
            }

            // From here on the activity works with newProject in place of the one it was editing.
            owner.activity.project = newProject;
            // The button is disabled, dimmed to half opacity and stripped of its listener, so a
            // second save cannot be sent.
            owner.activity.submitButton.setEnabled(false);
            owner.activity.submitButton.setAlpha(0.5f);
            owner.activity.submitButton.setOnClickListener(null);

            owner.activity.runDelayedTask(1000L);
        } else {
            String desc = result.desc;
            // With the -1112 value from ResultErrorFunction, this shows the save-failure text
            // directly followed by the network error text.
            owner.activity.showMessage(context.getString(mivania.libdialog.R.string.installer_save_fail) + desc, "");
        }

        // Reached on both the success and the failure path; only the two early returns above hide
        // the loading themselves.
        owner.activity.hideLoading();
    }
}
