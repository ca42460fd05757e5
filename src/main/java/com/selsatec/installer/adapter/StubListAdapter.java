/*
 * Provides a protected no-argument base that passes a null context, layout 0 and a null list;
 * binding any row throws AbstractMethodError. Marker is an empty nested interface.
 */
package com.selsatec.installer.adapter;

import com.selsatec.installer.base.adapter.BaseListAdapter;
import com.selsatec.installer.base.adapter.ViewHolder2;

/**
 * 占位列表适配器
 */
public class StubListAdapter extends BaseListAdapter<Object> {
    protected StubListAdapter() {
        super(null, 0, null);
    }
    protected void convert(ViewHolder2 helper, Object item) {
        throw new AbstractMethodError();
    }
    public static interface Marker {}
}
