/*
 * Handles taps in the project "more" dialog for ProjectEditActivity: button1 submits the project,
 * and button3 opens DataModificationActivity so the project ID can be edited. The stored context
 * supplies the strings and serves as the intent's source.
 */
package com.selsatec.installer.ui.user.manager;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selsatec.installer.R;
import com.selsatec.installer.ui.user.DataModificationActivity;

import mivania.libdialog.dialog.MoreDialog;

class ProjectMoreDialogListener implements MoreDialog.MoreDialogListener {

    final ProjectEditActivity activity;
    final Context context;

    ProjectMoreDialogListener(ProjectEditActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onClick(View v) {

        // Ids other than button1 and button3 fall through and do nothing.
        switch (v.getId()) {
            case R.id.button1:
                activity.submitProject();
                break;
            case R.id.button3:
                activity.showToast(context.getString(R.string.text_project_modify_id_tips), "");
                Intent intent = new Intent();
                // CLEAR_TOP returns to an existing DataModificationActivity instead of stacking
                // another one; the editor receives type 2002, a title, and the ID text currently
                // shown in projectIdView.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setClass(context, DataModificationActivity.class);
                intent.putExtra("type", 2002);
                intent.putExtra("title", "I D (1-999)");
                intent.putExtra("content", activity.projectIdView.getText().toString());
                activity.startActivity(intent);
                break;
        }
    }
}
