/*
 * Reads activity.listView only when it runs, so it can be posted before the list exists. A null
 * listView makes the run do nothing.
 */
package com.selsatec.installer.ui.user.configure;

/**
     * 结束菜单列表的下拉刷新状态
     */
    class MenuRefreshRunnable implements Runnable {
        final MenuSettingActivity activity;

        MenuRefreshRunnable(MenuSettingActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            if (activity.listView != null) {
                activity.listView.onRefreshComplete();
            }
        }
    }
