/*
 * Handles the server reply to a user subentry configuration request made from
 * StationSettingActivity. On a zero result it repeats the change in the local SubentryNameManager
 * store, rereads the adapter's list from that store and shows a success dialog. On any other
 * result it shows a failure dialog. The action code given to the constructor decides whether the
 * bean is saved, renamed or deleted locally, so the local store changes only after the server has
 * accepted the change. Every path dismisses the loading dialog.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.dao.SubentryNameManager;
import com.selsatec.installer.entity.ResultJsonBean;
import com.selsatec.installer.entity.stationconfig.SubentryNameBean;
import com.selsatec.installer.util.Logger;

import java.util.List;

class SubentryConfigCallback extends BaseObserver<ResultJsonBean> {

    final StationSettingActivity activity;
    final Context context;
    final int action;
    final SubentryNameBean bean;

    SubentryConfigCallback(StationSettingActivity activity, Context context, int action, SubentryNameBean bean) {
        this.activity = activity;
        this.context = context;
        this.action = action;
        this.bean = bean;
    }

    @Override
    public void onResult(ResultJsonBean response) {
        // When the activity is finishing, only the loading dialog is dismissed: no dialog is shown
        // and the store is not touched.
        if (this.activity.isFinishing()) {
            this.activity.dismissLoadingDialog();
        } else if (response == null) {
            this.activity.showMessageDialog(this.context.getString(R.string.error_in_parsing_data), "");
            this.activity.dismissLoadingDialog();
        } else {
            int result = response.result;
            Logger.logInfo(Logger.getCallerTag(), "---response result = " + result);
            // Any nonzero result is a failure, and the dialog text ends with the server's desc
            // after the fail prefix.
            if (result != 0) {
                this.activity.dismissLoadingDialog();
                String message = this.context.getString(R.string.fail_description) + response.desc;
                String text = String.valueOf("配置用户分项" + message);
                this.activity.showMessageDialog(text, "");
            } else {
                String key;
                switch(this.action) {
                    // Action 2050 stores the bean as a new entry, 2051 renames it by uid, item id
                    // and type, and 2052 deletes it; any other action changes nothing locally but
                    // still reports success.
                    case 2050:
                        SubentryNameManager.getInstance(this.context).saveSubentryName(this.bean);
                        break;
                    case 2051:
                        SubentryNameManager.getInstance(this.context).updateItemName(this.bean.getItemName(), this.bean.getUid(), this.bean.getItemId(), this.bean.getItemType());
                        break;
                    case 2052:
                        // The delete key is "itemuser" joined with the item id, so item id 7 gives
                        // "itemuser7", used together with the item type.
                        key = "itemuser" + this.bean.getItemId();
                        SubentryNameManager.getInstance(this.context).deleteSubentryNames(key, this.bean.getItemType());
                        break;
                    default:
                        break;
                }

                if (this.activity.userSubentryAdapter != null) {
                    // The list is reread from the store with argument 3 instead of being patched,
                    // so it shows whichever change ran above; the refresh is skipped if the
                    // activity has no adapter yet.
                    List<SubentryNameBean> names = SubentryNameManager.getInstance(this.context).getSubentryNames(3);
                    this.activity.userSubentryAdapter.setItems(names);
                    this.activity.userSubentryAdapter.notifyDataSetChanged();
                }

                this.activity.dismissLoadingDialog();
                this.activity.showMessageDialog("配置用户分项成功!", "");
            }
        }
    }
}
