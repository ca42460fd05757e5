/*
 * Connects the pull-to-refresh layout of ModuleConfigActivity to its data. A load-more gesture is
 * finished at once without loading anything, and a refresh stamps the header with the current time
 * and reloads the configuration items.
 */
package com.selsatec.installer.ui.user.configure;

import com.selsatec.installer.util.DateUtils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

class ModuleRefreshListener extends RefreshListenerAdapter {
		ModuleConfigActivity activity;
		ModuleRefreshListener(ModuleConfigActivity activity) {
			this.activity = activity;
		}
		@Override
		public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
			super.onLoadMore(refreshLayout);
			if(refreshLayout != null){
				refreshLayout.finishLoadmore();
			}
		}
		@Override
		public void onRefresh(TwinklingRefreshLayout refreshLayout) {
			super.onRefresh(refreshLayout);
			if(refreshLayout != null){
				refreshLayout.setHeaderLayoutTextViewTime(DateUtils.nowDateTime());
			}
			
			// loadConfigItems is called even when refreshLayout is null.
			activity.loadConfigItems();
		}
	}
