/*
 * Handles the version-check reply for the About screen. On success it stores the download
 * directory and apk name that QrCodeGenerator and the download use. On failure it may show a
 * dialog. Loading is hidden on every path.
 */
package com.selsatec.installer.ui.user;

import android.content.Context;
import android.text.TextUtils;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.entity.VersionBean;
import com.selsatec.installer.service.callback.DialogFactory;

class VersionResultHandler extends BaseObserver<VersionBean> {
    final AboutActivity activity;
    final Context context;

    VersionResultHandler(AboutActivity internalActivity, Context internalContext) {
        this.activity = internalActivity;
        this.context = internalContext;
    }

    @Override
    public void onResult(VersionBean versionBean) {
        // A finishing activity only hides loading and ignores the reply.
        if (activity.isFinishing()) {
            activity.hideLoading();
            return;
        }
        // A null reply counts as an internal error.
        if (versionBean == null) {
            activity.showToast(context.getString(R.string.internal_error), "");
            activity.hideLoading();
            return;
        }
        // A non-zero result is a failure. The dialog appears only for a manual check, and
        // checkRequested is reset either way.
        if (versionBean.result != 0) {
            String desc = versionBean.desc;
            // The server's desc is used when present; otherwise the no-upgrade-source text is
            // shown.
            String defMsg = context.getString(R.string.not_found_upgrade_source);
            String msg = TextUtils.isEmpty(desc) ? defMsg : desc;
            if (activity.checkRequested) {
                DialogFactory dialogFactory = new DialogFactory();
                String mode = context.getString(R.string.be_querying_upgrade_info);
                dialogFactory.createScrollDialog(activity, true, false, true, false,
                        mode, context.getString(R.string.close), "", msg, false);
            }
            activity.checkRequested = false;
        } else {
            // These two fields must be set before checkVersionAsync runs, because the QR path is
            // built from them.
            activity.upgradePath = versionBean.directory;
            activity.apkName = versionBean.path;
            // Automatic checks first redraw the QR code with the new download link. Every
            // success then reaches handleVersionResult.
            if (!activity.checkRequested)
                activity.checkVersionAsync(false);
            activity.handleVersionResult(versionBean);
        }
        // This runs for both success and failure; the early returns above hide loading themselves.
        activity.hideLoading();
    }
}
