/*
 * Converts any throwable from the module request into a ResultJsonBean with result -1112 and desc
 * remote_read_failed. An observer that tests result == 0, such as ModuleConfigResultObserver,
 * therefore takes its failure branch and shows operation_failed followed by the remote_read_failed
 * text.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.ResultJsonBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class ModuleResultErrorMapper implements Function<Throwable, ResultJsonBean> {
        
        ModuleConfigActivity activity;
        Context              context;
        
        ModuleResultErrorMapper(ModuleConfigActivity activity, Context context) {
            this.activity = activity;
            this.context = context;
        }
        
        @Override
        public ResultJsonBean apply(@NonNull Throwable throwable) {
            ResultJsonBean resultJsonBean = new ResultJsonBean();
            resultJsonBean.result = -1112;
            resultJsonBean.desc = context.getString(R.string.remote_read_failed);
            return resultJsonBean;
        }
    }
