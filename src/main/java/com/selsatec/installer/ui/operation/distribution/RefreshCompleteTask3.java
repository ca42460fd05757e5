/*
 * Posted task that ends the transformer screen's pull-to-refresh animation, doing nothing while
 * its listView is null.
 */
package com.selsatec.installer.ui.operation.distribution;

/**
 * 下拉刷新动画完成
 **/
class RefreshCompleteTask3 implements Runnable{
    final MDTransformerActivity activity;

    RefreshCompleteTask3(MDTransformerActivity activity){
        this.activity = activity;
    }

    @Override
    public void run(){
        if(activity.listView != null){
            activity.listView.onRefreshComplete();
        }
    }
}
