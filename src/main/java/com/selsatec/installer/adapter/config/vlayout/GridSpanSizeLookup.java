/*
 * Gives the vlayout grid the column span of each row by mapping the global adapter position to an
 * index within this section and asking the CabinetAdapter whether that index fills the whole row.
 */
package com.selsatec.installer.adapter.config.vlayout;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;

class GridSpanSizeLookup extends GridLayoutHelper.SpanSizeLookup {
    final CabinetAdapter adapter;
    final GridLayoutHelper helper;

    GridSpanSizeLookup(CabinetAdapter adapter, GridLayoutHelper helper) {
        this.adapter = adapter;
        this.helper = helper;
    }

    /**
     * Example: a section starting at 4, position 7 and spanOffset 0 asks about index 3. A true
     * answer takes every column; otherwise the row takes one.
     */
    @Override
    public int getSpanSize(int position) {
        /* 根据规则判定当前项是占满整行 或者占用1格空间 */
        if (adapter.shouldSpanFull(position - getStartPosition() - adapter.spanOffset)) {
            return helper.getSpanCount();
        } else {
            return 1;
        }
    }
}
