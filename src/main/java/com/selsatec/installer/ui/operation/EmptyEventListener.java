/*
 * A ComCallback that ignores every result. AlertMessageFragment installs it in StationCallbacks,
 * so results sent through that callback are dropped.
 */
package com.selsatec.installer.ui.operation;

import com.selsatec.installer.push.StationCallbacks;

class EmptyEventListener implements StationCallbacks.ComCallback {

    final AlertMessageFragment fragment;

    EmptyEventListener(AlertMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public <T> void onResult(int dataType, int dataIndex, int noteType, T body, int op_result, String desc) {
    }
}
