/*
 * Observer for the station's threshold and price response. If the activity is finishing, or the
 * bean is null, it dismisses the loading dialog; the null case also shows the timeout toast. A
 * non-zero result goes to showFetchError. On result 0 it stores the bean's electric-price list on
 * the activity, pushes it to priceGridAdapter, and gives peakValleyAdapter a fixed one-item list.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.entity.MainFragmentBean;
import com.selsatec.installer.entity.ThresholdBean;
import com.selsatec.installer.util.Logger;

import java.util.ArrayList;
import java.util.List;

class StationThresholdCallback extends BaseObserver<ThresholdBean> {
        final StationSettingActivity activity;
        final Context context;

        StationThresholdCallback(StationSettingActivity activity, Context context) {
            this.activity = activity;
            this.context = context;
        }

        @Override
        public void onResult(ThresholdBean thresholdBean) {
            if (activity.isFinishing()) {
                activity.dismissLoadingDialog();
                return;
            }
            if (thresholdBean == null) {
                activity.showToast(context.getString(R.string.network_error_timeout_prompt), "");
                activity.dismissLoadingDialog();
                return;
            }
            int result = thresholdBean.result;
            Logger.logInfo(Logger.getCallerTag(), "---response result = " + result);
            if (result != 0) {
                // The result code, the context and 0 are handed to the activity, and the dialog is
                // dismissed afterwards.
                activity.showFetchError(result, context, 0);
                activity.dismissLoadingDialog();
            } else {

                if (activity.priceGridAdapter != null) {
                    // thresholdBeans is replaced only when priceGridAdapter exists. With a null
                    // adapter, the activity keeps its previous list.
                    activity.thresholdBeans = thresholdBean.getmListElectricPrice();
                    activity.priceGridAdapter.updateThresholds(activity.thresholdBeans);
                }

                if (activity.peakValleyAdapter != null) {
                    // The peak-valley adapter receives one MainFragmentBean built from 24, 0 and a
                    // fixed label. None of these values come from the response.
                    List<MainFragmentBean> mList = new ArrayList<>();
                    MainFragmentBean mBeanTemp = new MainFragmentBean(24, 0, "谷平峰电价");
                    mList.add(mBeanTemp);
                    activity.peakValleyAdapter.updateBeans(mList);
                }
                // The dialog is dismissed even when both adapters are null.
                activity.dismissLoadingDialog();
            }
        }
    }
