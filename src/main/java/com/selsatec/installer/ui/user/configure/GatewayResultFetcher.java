/*
 * Observable source that makes no request of its own. On subscription it emits one ResultJsonBean
 * with result 0 and the post-success text, then completes. Only if building or emitting that bean
 * throws does the catch emit a bean with result -1100 and the timeout prompt.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.ResultJsonBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class GatewayResultFetcher implements ObservableOnSubscribe<ResultJsonBean> {
        final GatewayCabinetModuleActivity activity;
        final Context context;

        GatewayResultFetcher(GatewayCabinetModuleActivity activity, Context context) {
            this.activity = activity;
            this.context = context;
        }

        @Override
        public void subscribe(ObservableEmitter<ResultJsonBean> emitter) {
            try {
                ResultJsonBean resultBean = new ResultJsonBean();
                // 0 is the value that the result callbacks in this package treat as success.
                resultBean.result = 0;
                resultBean.desc = context.getString(R.string.setting_my_user_msg_post_success);
                emitter.onNext(resultBean);
                emitter.onComplete();
            } catch (Exception e) {
                e.printStackTrace();
                ResultJsonBean resultBean = new ResultJsonBean();
                // This fallback uses -1100, unlike the -1112 that the error mappers use.
                resultBean.result = -1100;
                resultBean.desc = context.getString(R.string.network_error_timeout_prompt);
                emitter.onNext(resultBean);
                emitter.onComplete();
            }
        }
    }
