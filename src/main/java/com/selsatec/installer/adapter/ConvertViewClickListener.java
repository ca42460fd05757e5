/*
 * Shows a short toast with fixed text in the owning gateway adapter's context when the row's
 * content area is tapped; it does nothing else.
 */
package com.selsatec.installer.adapter;

import android.view.View;
import android.widget.Toast;

class ConvertViewClickListener implements View.OnClickListener {
    final GatewayAdapter owner;

    ConvertViewClickListener(GatewayAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(owner.context, "convertView内容区域----", Toast.LENGTH_SHORT).show();
    }
}
