/*
 * Builds a dialog with a countdown whose confirm button starts disabled and half transparent and
 * is enabled only when the embedded TimerTextView reports that time is over through onTimeOver.
 * Call the constructor first, then build(), and only then the setters and show(): build inflates
 * the views, starts the timer, registers operationListener on the EventBus and creates the Dialog,
 * and setMessage, setTitle, setConfirmButton and setCancelable all dereference what build created.
 * dismiss() unregisters the listener under the same action string used in build.
 */
package com.selsatec.installer.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsatec.installer.service.event.EventBus;
import com.selsatec.installer.service.event.EventListener;

import mivania.libdialog.R;
import mivania.libdialog.dialog.monindicator.MonIndicator;
import com.selsatec.installer.widget.TimerTextView;

public class CountdownDialog implements TimerTextView.runTimeOverListener {
    Context context;
    private Dialog dialog;
    private Display display;
    TextView titleView;
    TextView confirmButton;
    MonIndicator indicator;
    private TimerTextView countdownView;
    private TextView messageView;
    private long[] timeValues = {0, 0, 0, 11};
    /**
     * Mirrors the last flag passed to onTimeOver, whether true or false.
     */
    boolean timeOver = false;
    ActionListener listener = null;
    private TextView tipView= null;
    int state = -1;

    /**
     * Created once per dialog with a reference back to it; the same instance is registered in
     * build and unregistered in dismiss.
     */
    private EventListener operationListener = new TelecontrolCallback(this);


    public CountdownDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    @Override
    public void onTimeOver(boolean isOver) {
        if (isOver) {
            if (countdownView.isRun()) {
                countdownView.stopRun();
            }
            if (confirmButton != null) {
                confirmButton.setEnabled(true);
                confirmButton.setAlpha(1.0f);
            }
            if (indicator != null)
                indicator.setVisibility(View.GONE);
        }
        timeOver = isOver;
    }

    /**
     * A null or empty message falls back to the library's default prompt string; messageView
     * exists only after build.
     */
    public CountdownDialog setMessage(String message) {
        if (TextUtils.isEmpty(message)) {
            messageView.setText(context.getResources().getString(R.string.prompt_default_dialog));
        } else {
            messageView.setText(message);
        }
        return this;
    }

    public void show() {
        reserved();
        dialog.show();
    }

    /**
     * Steps run in this order: inflate, bind views, lock the confirm button, tint the indicator,
     * start the timer, register the event listener, then wrap the view in a Dialog.
     */
    public CountdownDialog build() {
        View view = View.inflate(context, R.layout.dialog_countdown, null);
        messageView = (TextView) view.findViewById(R.id.tv_msg);
        countdownView = (TimerTextView) view.findViewById(R.id.tv_countdown);
        countdownView.setRunTimeOverLister(this);
        tipView = view.findViewById(R.id.tv_action_tip);
        indicator = view.findViewById(R.id.btn_indicator);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        confirmButton = (TextView) view.findViewById(R.id.btn_confirm);
        // The button stays disabled and at 0.5 alpha until onTimeOver(true) re-enables it.
        confirmButton.setEnabled(false);
        confirmButton.setAlpha(0.5f);

        indicator.setColors(new int[]{context.getResources().getColor(R.color.color_ababab),
                context.getResources().getColor(R.color.color_ababab),
                context.getResources().getColor(R.color.color_ababab)});

        countdownView.setTimes(timeValues);
        // setTimes is applied once unconditionally and again just before beginRun; the timer is
        // started only if it is not already running.
        if (!countdownView.isRun()) {
            countdownView.setTimes(timeValues);
            countdownView.beginRun();
        }

        registerOperationListener(operationListener);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.lly_content);
        // Content width is 85% of the display width, e.g. 1080 px gives (int) 918.0 = 918 px, with
        // height wrapping the content.
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams((int) (display.getWidth() * 0.85), LinearLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public void dismiss() {
        try {
            // The dialog is closed only when the context is an Activity that is not finishing;
            // with any other context it stays open. The listener is unregistered in either case,
            // and any exception is printed rather than thrown.
            if (dialog != null && context != null && context instanceof Activity && !((Activity) context).isFinishing()) {
                dialog.dismiss();
            }
            unregisterOperationListener(operationListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void unregisterOperationListener(EventListener operationListener) {
        EventBus.getInstance().unregister("ontech.smart.cloud.system.dialog.telecontrol.operation", operationListener);
    }

    public CountdownDialog setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public CountdownDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * An empty label falls back to the cancel string; the caller's click listener is wrapped
     * together with this dialog in a DelegatingClickListener.
     */
    public CountdownDialog setConfirmButton(String value, View.OnClickListener onClickListener) {
        if (TextUtils.isEmpty(value)) {
            confirmButton.setText(context.getResources().getString(R.string.cancel));
        } else {
            confirmButton.setText(value);
        }
        confirmButton.setOnClickListener(new DelegatingClickListener(this, onClickListener));
        return this;
    }

    public void registerOperationListener(EventListener operationListener) {
        EventBus.getInstance().register("ontech.smart.cloud.system.dialog.telecontrol.operation", operationListener);
    }

    public static interface ActionListener {
        void onResult(boolean calloutEvent, final int state);
    }

    /**
     * Stores the callback in listener.
     */
    public void setListener(ActionListener treatmentDialog) {
        listener = treatmentDialog;
    }

    // Called right before the dialog is shown; does nothing.
    private void reserved() {

    }

}
