/*
 * Handles the transformer query code on the activity. On 0 it hides the query button, reloads the
 * transformers from TransformerParser, appends one tab title and one online-transformer icon per
 * non-null transformer, then calls setupPager. On any other code it shows the query button.
 */
package com.selsatec.installer.ui.operation;

import android.view.View;

import com.selsatec.installer.R;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.entity.TransformerBean;
import com.selsatec.installer.e.base.TransformerParser;

class PowerQualityListObserver extends BaseObserver<Integer> {

	final PowerQualityActivity owner;

	PowerQualityListObserver(PowerQualityActivity a) {
		super();
		owner = a;
	}

	@Override
	public void onResult(Integer value) {
		// A finishing activity returns here without dismissing the progress dialog.
		if(owner.isFinishing()) return;
		if(value == 0) {
			if (owner.queryButton!= null) owner.queryButton.setVisibility(View.GONE);
			owner.transformerBeans = TransformerParser.getInstance().getTransformers();
			if(owner.transformerBeans != null && owner.transformerBeans.size() > 0) {
				for(int i = 0 ; i < owner.transformerBeans.size() ; i ++) {
					TransformerBean buffer = owner.transformerBeans.get(i);
					// Skipping null entries before either append keeps titles and icons paired one
					// to one.
					if(buffer == null) continue;
					String transformerName = buffer.getName();
					buffer.getType();
					owner.tabTitles.add(transformerName);
					// One tab icon per title; setupPager builds no pager without icons.
					owner.tabIcons.add(R.drawable.device_transformer_online);
				}
			}
			owner.setupPager();
		} else {
			if(owner.queryButton != null) owner.queryButton.setVisibility(View.VISIBLE);
		}
		// Reached on both the success and failure codes.
		owner.dismissProgress();
	}
}
