/*
 * Long-press handler for meter rows that closes the row's swipe menu at the stored position and
 * returns true, consuming the press so no click follows it.
 */
package com.selsatec.installer.adapter.config.vlayout.device;

import android.view.View;

    class ItemLongClickListener implements View.OnLongClickListener {
        final DeviceAdapter adapter;
        final int position;

        ItemLongClickListener(DeviceAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public boolean onLongClick(View v) {
            //关闭被点击view的item
            adapter.closeItem(position);
            return true;
        }
    }
