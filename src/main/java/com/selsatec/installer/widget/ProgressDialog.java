/*
 * Dialog that shows either a progress bar with percentage text (showProgress true) or a spinning
 * load view. In progress mode the constructor registers a ProgressReceiver on the EventBus under
 * the progress action; that receiver updates progressBar and progressText and calls dismiss at the
 * end, and dismiss unregisters it. onCreate fills in the layout, so progressBar and progressText
 * exist only after the dialog has been created. dismiss also drops the Activity reference.
 */
package com.selsatec.installer.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selsatec.installer.EApplication;
import com.selsatec.installer.service.event.EventBus;
import com.selsatec.installer.service.event.EventListener;

import mivania.libdialog.R;
import mivania.libdialog.dialog.LoadClassicView;

/**
 * 进度条对话框
 */
public class ProgressDialog extends Dialog {
    private Activity activity;
    TextView progressText;
    ProgressBar progressBar;
    String title;// 进度条上显示的文字
    private boolean showProgress = false;// 是否显示 进度条
    private LoadClassicView loadView;// 圆形旋转进度条
    // 加载Key
    private String key;
    private boolean cancelable;
    private boolean cancelOnTouch;

    /**
     * Holds this dialog, so events can reach progressBar, progressText and title; it is registered
     * only when showProgress is true.
     */
    private EventListener progressListener = new ProgressReceiver(this);

    public ProgressDialog(Activity activity, boolean cancelable, boolean cancelOnTouch, boolean showProgress, String key,
                          String title) {
        super(activity, R.style.AlertDialogStyle);
        this.activity = activity;
        this.cancelable = cancelable;
        this.cancelOnTouch = cancelOnTouch;
        this.key = key;
        this.title = title;
        this.showProgress = showProgress;
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelOnTouch);
        // Registration happens at construction rather than at show, so progress events are
        // received from then on.
        if (showProgress) {
            registerProgressListener(progressListener);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The spinning view is finished only in the non-progress mode, and only if loadView has
        // been set.
        if (!showProgress) {// 如果显示进度条 就不用结束这个旋转的加载了
            LoadClassicView loadingView = loadView;
            if (loadingView != null) {
                loadingView.finishLoad();
            }
        }
        if (showProgress) {
            unregisterProgressListener(progressListener);
        }
        // Releases the Activity so that the dismissed dialog no longer keeps it referenced.
        if (activity != null) {
            activity = null;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature has to be requested before content is added, which is why this comes
        // before super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        View progressView = View.inflate(EApplication.getAppContext(), R.layout.progress_dialog, null);
        setContentView(progressView);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        if (showProgress) {
            LinearLayout llyParent = (LinearLayout) progressView.findViewById(R.id.lly_progress);
            llyParent.setVisibility(View.VISIBLE);
            progressText = (TextView) progressView.findViewById(R.id.tv_progress);
            // Starting text is the title, two spaces, then "1%"; later updates from
            // ProgressReceiver use a different format.
            progressText.setText(title + "  " + "1" + "%");
            progressBar = (ProgressBar) progressView.findViewById(R.id.progress);
            WindowManager wm = (WindowManager) EApplication.getAppContext().getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            // Progress area is 75% of the display width, e.g. 1080 px gives 810 px.
            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
                    (int) (display.getWidth() * 0.75),
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            lp2.gravity = Gravity.CENTER;
            // This second assignment replaces the first, so only CENTER_VERTICAL is applied.
            lp2.gravity = Gravity.CENTER_VERTICAL;
            llyParent.setLayoutParams(lp2);
        }
    }


    public void registerProgressListener(EventListener listener) {
        EventBus.getInstance().register("ontech.smart.cloud.system.dialog.progress", listener);
    }


    public void unregisterProgressListener(EventListener listener) {
        EventBus.getInstance().unregister("ontech.smart.cloud.system.dialog.progress", listener);
    }

}
