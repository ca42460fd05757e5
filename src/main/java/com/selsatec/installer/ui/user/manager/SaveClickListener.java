/*
 * Validates and submits the project edit form of ProjectEditActivity. The name and number must be
 * non-empty and the network must be available. functionType then decides the project type, group
 * ID, service project ID and area ID: types 1 and 2 give project type 2, types 3 and 4 give type
 * 0. Types 1 and 3 expand numbers shorter than four characters with the area code and date. A
 * database bean and a request bean are built, ProjectSaveSubscriber runs on the io scheduler,
 * errors pass through ResultErrorFunction, and ProjectSaveCallback gets the result on the main
 * thread.
 */
package com.selsatec.installer.ui.user.manager;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.ProjectBean;
import com.selsatec.installer.util.DateUtils;
import com.selsatec.installer.util.NetworkUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

class SaveClickListener implements View.OnClickListener {
    final ProjectEditActivity activity;

    SaveClickListener(ProjectEditActivity context) {
        activity = context;
    }

    @Override
    public void onClick(View view) {
        String date;
        final Context context = this.activity.getApplicationContext();
        String shortName = this.activity.nameView.getText().toString();
        String shortID = this.activity.projectIdView.getText().toString();
        // Both empty checks come before showLoading, so these early returns need no hideLoading.
        if (TextUtils.isEmpty(shortName)) {
            this.activity.showMessage(context.getString(R.string.name_cannot_be_empty), "");
            return;
        }
        if (TextUtils.isEmpty(shortID)) {
            this.activity.showMessage(context.getString(R.string.the_number_cannot_be_empty), "");
            return;
        }
        this.activity.showLoading();
        // From here on, every early return must call hideLoading, because loading is already
        // showing.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            this.activity.showMessage(context.getString(R.string.network_invailable), "");
            this.activity.hideLoading();
            return;
        }
        String address = this.activity.addressView.getText().toString();
        String comment = this.activity.commentView.getText().toString();
        // The area ID starts from the edited project, or is empty for a new one; types 1 and 3
        // then overwrite it with 440306.
        String areaID = (this.activity.project == null) ? "" : this.activity.project.getAreaID();
        if (this.activity.functionType == 1 || this.activity.functionType == 3)
            areaID = "440306";
        // A comma-separated area ID keeps only its last element, e.g. "a,b,c" becomes "c".
        if ((this.activity.functionType == 1 || this.activity.functionType == 3) &&
                !TextUtils.isEmpty(areaID) && areaID.contains(",")) {
            String[] strings = areaID.split(",");
            areaID = strings[strings.length - 1];
        }
        // Types 1 and 2 give project type 2 and any other value gives 0; the type later picks the
        // "group" or "project" prefix of the request ID.
        int projectType = (this.activity.functionType == 1 || this.activity.functionType == 2) ? 2 : 0;
        // These are defaults for the group and service IDs; the switch overwrites them for types 1
        // to 4, and any other value keeps them.
        String groupID = (this.activity.functionType == 1 || this.activity.functionType == 2) ? shortID : ((this.activity.project == null) ? "" : this.activity.project.getProjectID());
        String serviceProjectID = (this.activity.functionType == 1 || this.activity.functionType == 2) ?
                shortID : shortID;
        int areaLength;
        String newPrefix, updateSaveProjectID;
        // Short project numbers are zero-padded to three digits and prefixed with the area code and date
        switch (this.activity.functionType) {
            // For type 1, a number of one or two characters is padded to three, e.g. "7" becomes
            // "007" and then areaID plus compact date plus "007"; a three-character number is used
            // as it is. The group ID is then set to the generated ID.
            case 1:
                areaLength = 4;
                if (!TextUtils.isEmpty(shortID) && shortID.length() < areaLength) {
                    date = areaID + DateUtils.formatCompactDate(new Date());
                    updateSaveProjectID = shortID;
                    int length = updateSaveProjectID.length();
                    switch (length) {
                        case 1:
                            newPrefix = "00";
                            updateSaveProjectID = newPrefix + updateSaveProjectID;
                            break;
                        case 2:
                            newPrefix = "0";
                            updateSaveProjectID = newPrefix + updateSaveProjectID;
                            break;
                    }
                    serviceProjectID = String.valueOf(date + updateSaveProjectID);
                }
                groupID = serviceProjectID;
                break;
            // Type 2 uses the typed number unchanged for both IDs.
            case 2:
                groupID = shortID;
                serviceProjectID = shortID;
                break;
            // Type 3 keeps the edited project's ID as its group and builds the service ID the same
            // way as type 1.
            case 3:
                groupID = (this.activity.project == null) ? "" : this.activity.project.getProjectID();
                areaLength = 4;
                if (!TextUtils.isEmpty(shortID) && shortID.length() < areaLength) {
                    date = areaID + DateUtils.formatCompactDate(new Date());
                    updateSaveProjectID = shortID;
                    int length = updateSaveProjectID.length();
                    switch (length) {
                        case 1:
                            newPrefix = "00";
                            updateSaveProjectID = newPrefix + updateSaveProjectID;
                            break;
                        case 2:
                            newPrefix = "0";
                            updateSaveProjectID = newPrefix + updateSaveProjectID;
                            break;
                    }
                    serviceProjectID = String.valueOf(date + updateSaveProjectID);
                }
                break;
            // Type 4 only sets the group ID; the service ID stays the typed number.
            case 4:
                groupID = (this.activity.project == null) ? "" : this.activity.project.getProjectID();
                break;
        }
        // The group ID is empty, e.g., for type 3 or 4 when no project is being edited.
        if (TextUtils.isEmpty(groupID)) {
            this.activity.showMessage("读取集团编号失败!", "");
            this.activity.hideLoading();
            return;
        }
        if (TextUtils.isEmpty(serviceProjectID)) {
            this.activity.showMessage("读取项目编号失败!", "");
            this.activity.hideLoading();
            return;
        }
        if (TextUtils.isEmpty(areaID)) {
            this.activity.showMessage("读取区域编号失败!", "");
            this.activity.hideLoading();
            return;
        }
        // The database bean takes its creation time from the edited project, or an empty string
        // for a new one.
        final ProjectBean projectDBBean = new ProjectBean(groupID, areaID, serviceProjectID, shortName, (this.activity.project == null) ? "" : this.activity.project.getCreateTime(), projectType, address, comment);
        // The request ID is the service ID with a "group" prefix for type 2, otherwise a "project"
        // prefix, e.g. 12 gives "group12" or "project12".
        String serviceProjectID2 = (projectType == 2) ? String.valueOf("group" + serviceProjectID) : String.valueOf("project" + serviceProjectID);
        // For a new project the request bean gets an empty creator, authority -1, the current time
        // as authorized time, reserve 0 and 0 as the last argument.
        final ProjectBean projectReqBean = new ProjectBean(serviceProjectID2, groupID, areaID, serviceProjectID, shortName, (this.activity.project == null) ? "" : this.activity.project.getCreateTime(), projectType, address, comment, (this.activity.project == null) ? "" : this.activity.project.getCreator(), (this.activity.project == null) ? -1 : this.activity.project.getAuthority(), (this.activity.project == null) ? DateUtils.nowDateTime() : this.activity.project.getAuthorizedTime(), (this.activity.project == null) ? 0 : this.activity.project.getReserve(), 0);
        // The save runs on the io scheduler, off the UI thread; onErrorReturn turns an error into
        // a result value, so ProjectSaveCallback receives it through onResult on the main thread.
        Observable.create(new ProjectSaveSubscriber(this, shortName, groupID, serviceProjectID, areaID, projectType, address, comment, context))
                .onErrorReturn(new ResultErrorFunction(this, context))
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProjectSaveCallback(this, context, projectReqBean, projectDBBean));
    }
}
