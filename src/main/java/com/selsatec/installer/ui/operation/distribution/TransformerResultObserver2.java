/*
 * Observes the transformer password check on the activity: code 0 loads the secondary data, and
 * other codes show a failure toast with the mapped error text.
 */
package com.selsatec.installer.ui.operation.distribution;

import com.selsatec.installer.util.ResourceUtils;
import com.handmark.pulltorefresh.library.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class TransformerResultObserver2 implements Observer<Integer>{
    final MDTransformerActivity activity;

    TransformerResultObserver2(MDTransformerActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d){

    }

    @Override
    public void onNext(Integer integer){
        // If the activity is finishing, onNext returns before dismissing progress; onError and
        // onComplete still dismiss it.
        if(activity.isFinishing()){
            return;
        }
        if(integer == 0){//成功
            activity.loadSecondaryData();
        }else{
            activity.showToast(activity.context.getString(R.string.common_operation_failed) + ResourceUtils.getInstance(activity.context)
                    .getErrorMessage(activity.context, integer), "");
        }
        activity.dismissProgress();
    }

    @Override
    public void onError(Throwable e){
        activity.dismissProgress();
        if(e != null){
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(){
        activity.dismissProgress();
    }
}
