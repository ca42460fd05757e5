/*
 * Event listener that turns a remote-control result event into updates on a CountdownDialog. It
 * reads the action and its Bundle, stores the "isSuccess" code in the panel's state, and then
 * branches on it. Success (1) always re-enables confirm, hides the indicator, reports (true, 1)
 * and schedules a dismiss. Codes 0 and -1 change the panel's text and buttons only once the
 * panel's timeOver flag is set, but always report to the panel's listener. Any other code reports
 * -2.
 */
package com.selsatec.installer.widget;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.selsatec.installer.R;
import com.selsatec.installer.service.event.EventListener;
import com.selsatec.installer.service.event.message.EventMessage;

class TelecontrolCallback extends EventListener {

    final CountdownDialog panel;

    TelecontrolCallback(CountdownDialog panel) {
        this.panel = panel;
    }

    @Override
    public void onEvent(EventMessage eventMessage) {

        String action = eventMessage.getAction();
        Bundle data = eventMessage.getData();

        // Other actions, and events without a Bundle, are ignored.
        if (action.equals("ontech.smart.cloud.system.dialog.telecontrol.operation")&&data!=null) {
            // Bundle.getInt returns 0 when the key is missing, so an event without "isSuccess"
            // takes the 0 branch.
            panel.state = data.getInt("isSuccess");
            switch (panel.state) {
                case 0: {
                    // Before the countdown has ended, the UI is left alone, and the listener gets
                    // false as its first argument.
                    if(panel.timeOver) {
                        panel.titleView.setText(panel.context.getString(R.string.telecontrol_confirm_0));
                        panel.confirmButton.setEnabled(true);
                        panel.confirmButton.setAlpha(1F);
                        if(panel.indicator!=null)
                        panel.indicator.setVisibility(View.GONE);
                    }
                    if(panel.listener!=null)
                    panel.listener.onResult(panel.timeOver, 0);
                    break;
                }
                case 1: {
                    panel.titleView.setText(panel.context.getString(R.string.telecontrol_confirm_1));
                    panel.confirmButton.setEnabled(true);
                    panel.confirmButton.setAlpha(1F);
                    if(panel.indicator!=null)
                    panel.indicator.setVisibility(View.GONE);
                    if(panel.listener!=null)
                    panel.listener.onResult(true, 1);
                    // The Handler is bound to the main looper, so the dismiss runs on the UI
                    // thread 2000 ms later, even if this event arrived elsewhere.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new DismissRunnable(this),2000);
                    break;
                }
                case -1:{
                    if(panel.timeOver) {
                        panel.titleView.setText(panel.context.getString(R.string.telecontrol_confirm_f1));
                        panel.confirmButton.setEnabled(true);
                        panel.confirmButton.setAlpha(1F);
                        if (panel.indicator != null)
                        panel.indicator.setVisibility(View.GONE);
                    }
                    if(panel.listener!=null)
                    panel.listener.onResult(panel.timeOver, -1);
                    break;
                }
                // Unknown codes update the title and indicator after time-out, but leave the
                // confirm button's enabled state and alpha unchanged.
                default:{
                    if(panel.timeOver) {
                        panel.titleView.setText(panel.context.getString(R.string.telecontrol_confirm_0));
                        if(panel.indicator!=null)
                        panel.indicator.setVisibility(View.GONE);
                    }
                    if(panel.listener!=null)
                    panel.listener.onResult(panel.timeOver, -2);
                }

            }
        }
    }
}
