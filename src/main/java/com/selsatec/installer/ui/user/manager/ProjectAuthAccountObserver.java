/*
 * Applies a page of account results to ProjectAuthAccountActivity. A finishing activity or a null
 * reply stops early after hiding the loading view, and a non-zero result shows a toast with the
 * description. On success, page 1 clears the activity's users before appending the new list, while
 * later pages only append. The adapter is always given the whole accumulated list.
 */
package com.selsatec.installer.ui.user.manager;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.entity.UserBean;
import com.selsatec.installer.util.Logger;

import java.util.List;

class ProjectAuthAccountObserver
		extends BaseObserver<UserBean> {
	
	final ProjectAuthAccountActivity activity;
	final Context                    context;
	
	ProjectAuthAccountObserver(final ProjectAuthAccountActivity activity, final Context context) {
		this.activity = activity;
		this.context = context;
	}
	
	@Override
	public void onResponse(final UserBean bean) {
		if (activity.isFinishing()) {
			// 隐藏加载动画
			activity.dismissLoading();
			return;
		}
		if (bean == null) {
			// toast提示
			activity.showToast(context.getString(R.string.error_in_parsing_data), "");
			// 隐藏加载动画
			activity.dismissLoading();
			return;
		}
		int result = bean.result;
		Logger.logInfo(Logger.getCallerTag(), "---response result = " + result);
		if (result != 0) {
			// toast提示
			activity.showToast(context.getString(R.string.fail_description) + bean.desc, "");
		} else {
			List<UserBean> list = bean.getmList();
			if (activity.page == 1) {
				// 清空列表
				activity.clearUsers();
				if (list != null && activity.users != null) {
					activity.users.addAll(list);
				}
			} else {
				if (list != null && activity.users != null) {
					activity.users.addAll(list);
				}
			}
			// size() >= 0 holds for every list, so any non-null list updates the adapter and
			// advances the page. A null list updates the adapter only on page 1, where it shows
			// the cleared users.
			if (list != null && list.size() >= 0) {
				activity.adapter.setData(activity.users);
				activity.page++;
			} else if (activity.page == 1) {
				activity.adapter.setData(activity.users);
			}
			// An empty list shows the no-more-data toast; the second branch runs only when list is
			// null, and it shows the read-failure toast.
			if (list != null && list.size() == 0) {
				activity.showToast(context.getString(R.string.no_more_data), "");
			} else if (list == null || list.size() <= 0) {
				activity.showToast(context.getString(R.string.read_data_fail), "");
			}
		}
		// 隐藏加载动画
		activity.dismissLoading();
	}
	
}
