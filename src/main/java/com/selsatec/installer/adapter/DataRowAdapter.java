/*
 * Declares a list adapter type for DataRowBean rows. Its protected constructor lets only
 * subclasses and classes in this package create one, and it hands the base class no context, no
 * layout and no items.
 */
package com.selsatec.installer.adapter;

import android.content.Context;

import com.selsatec.installer.base.adapter.BaseListAdapter;
import com.selsatec.installer.base.adapter.ViewHolder2;
import com.selsatec.installer.entity.DataRowBean;

import java.util.List;

public class DataRowAdapter extends BaseListAdapter<DataRowBean> {

    protected DataRowAdapter() {
        super((Context) null, 0, (List<DataRowBean>) null);
    }

    @Override
    protected void convert(ViewHolder2 holder, DataRowBean item) {
        throw new AbstractMethodError();
    }
}
