/*
 * Forwards a tap on a threshold row's third level container to the adapter's ItemActionListener as
 * action 2, with that container, the fixed value 1 and the row's ThresholdBean.
 */
package com.selsatec.installer.adapter.config.vlayout;

import android.view.View;

import com.selsatec.installer.entity.ThresholdBean;

class LevelThirdClickListener implements View.OnClickListener {
    final ThresholdLevelAdapter group;
    final ThresholdLevelAdapter.ThresholdLevelViewHolder holder;
    final ThresholdBean entity;

    LevelThirdClickListener(ThresholdLevelAdapter group, ThresholdLevelAdapter.ThresholdLevelViewHolder holder,
                            ThresholdBean item) {
        this.group = group;
        this.holder = holder;
        entity = item;
    }

    @Override
    public void onClick(View view) {
        if(null != group.listener) {
            // Nothing happens without a listener. The 1 is the level for which
            // ThresholdLevelAdapter highlights level3View.
            group.listener.onItemAction(2, holder.level3Container, 1, entity);
        }
    }
}
