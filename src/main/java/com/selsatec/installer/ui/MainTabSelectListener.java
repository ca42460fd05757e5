/*
 * Reacts to bottom tab changes. When the activity is attached to a MainActivity and the button
 * group has a selection, it switches the fragment, marks the tab selected and notifies the
 * listener registered for position 0, 1 or 2. Otherwise it resets the application. The selection
 * state is logged in both cases.
 */
package com.selsatec.installer.ui;

import com.selsatec.installer.EApplication;
import com.selsatec.installer.util.Logger;
import com.selsatec.installer.widget.ButtonGroup;

/**
 * Tab选择监听
 */
class MainTabSelectListener implements ButtonGroup.OnSelectionListener {

    final BaseActivity activity;

    MainTabSelectListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectionChanged(int intValue, int position) {
        if (null != activity.attachedActivity &&
                activity.attachedActivity instanceof MainActivity) {
            // getSelectionPosition returning -1 means no selection; then nothing is switched and
            // no listener is called.
            if (activity.buttonGroup.getSelectionPosition() != -1) {
                activity.switchFragment(position, intValue);
                activity.buttonGroup.selectPosition(position);
                // Each position has its own optional listener; positions above 2 switch the
                // fragment but notify none.
                switch (position) {
                    case 0:
                        if (activity.pageChangeListener != null) {
                            activity.pageChangeListener.onTabSelected(position);
                        }
                        break;

                    case 1:
                        if (activity.titleChangeListener != null) {
                            activity.titleChangeListener.onTabSelected(position);
                        }
                        break;

                    case 2:
                        if (activity.tabChangeListener != null) {
                            activity.tabChangeListener.onTabSelected(position);
                        }
                        break;
                }
            }
        } else {
            // Reached when attachedActivity is null or not a MainActivity; the cast below throws
            // ClassCastException if the current activity is not a MainActivity.
            EApplication app = EApplication.getInstance();
            app.reset();
            MainActivity tempActivity = (MainActivity) app.getCurrentActivity();
        }
        // Logs after either branch; intValue is labelled position and position is labelled
        // curPosition in the message.
        Logger.logError(Logger.getCallerTag(), "---------222-------btnGroup.getSelectionPosition()=" + activity.buttonGroup.getSelectionPosition()
                + "---position=" + intValue + "---curPosition=" + position);
    }
}
