/*
 * Abstract RecyclerView row holder that only passes the row view to its superclass, leaving every
 * view lookup to the subclasses.
 */
package com.selsatec.installer.base.vlayout.delegate;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Row holder of {@link BaseDelegateAdapter}; the subclasses look up their own views.
 */
public abstract class BaseViewHolder2 extends RecyclerView.ViewHolder {

    public BaseViewHolder2(View itemView) {
        super(itemView);
    }
}
