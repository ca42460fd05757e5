/*
 * Shows a loading dialog built from one layout that holds three indicator views, keeping visible
 * only the one picked by the type code (1, 2 or 3). Each constructor sets the cancel behaviour and
 * then calls init. init finds all three views, shows and starts the picked one, and stops and
 * hides the other two. show restarts the picked view each time the dialog appears, and onStop
 * stops all three.
 */
package mivania.libdialog.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import mivania.libdialog.R;

/**
 * 加载动画对话框
 */
public class LoadProgressDialog extends Dialog {

    /**
     * All three views come from the same inflated layout, whatever the type, so each one may be
     * non-null even when it is hidden.
     */
    private LoadClassicView loadClassicView = null;
    private LoadMaterialView progressWheel = null;
    private ProgressWheel progressWheel3 = null;
    /**
     * Static, so every instance shares these colours; setMaterialProgressWheelColor changes only
     * the views of one dialog, not these values.
     */
    private static int barColor = Color.parseColor("#00b0f0");
    private static int transparent = Color.parseColor("#00000000");
    private static int rimColor = Color.parseColor("#d9d9d9");

    //1代表ClassicView
    //2代表MaterialView
    //3代表ProgressWheel
    private int dialogType = 1;


    /**
     * Defaults: a touch outside does not close the dialog, but back can still cancel it.
     */
    public LoadProgressDialog(Context context, int type) {
        super(context, R.style.PerfectDialog);
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        this.dialogType = type;
        init(type);
    }

    public LoadProgressDialog(Context context, int type, boolean canceledOnTouchOutside, boolean cancelAble) {
        super(context, R.style.PerfectDialog);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        setCancelable(cancelAble);
        this.dialogType = type;
        init(type);
    }

    /**
     * Runs once, from a constructor; the chosen view is started here and again in show.
     */
    private void init(int type) {
        View view = View.inflate(getContext(), R.layout.dialog_load_classic_layout, null);
        setContentView(view);
        loadClassicView = (LoadClassicView) view.findViewById(R.id.dialogLoadView);
        progressWheel = (LoadMaterialView) view.findViewById(R.id.dialogLoadView2);
        // The bar colour is set on the Material view for every type, even when that view ends up
        // hidden.
        progressWheel.setBarColor(barColor);
        progressWheel3 = (ProgressWheel) view.findViewById(R.id.dialogLoadView3);
        // A type other than 1, 2 or 3 matches no case, so no view is started or hidden and each
        // keeps the visibility the layout gives it.
        switch (type) {
            case 1:
                if (loadClassicView != null) {
                    loadClassicView.setVisibility(View.VISIBLE);
                    loadClassicView.startLoad();
                }
                if (progressWheel3 != null) {
                    progressWheel3.stopSpinning();
                    progressWheel3.setVisibility(View.GONE);
                }
                if (progressWheel != null) {
                    progressWheel.stopSpinning();
                    progressWheel.setVisibility(View.GONE);
                }
                break;
            case 2:
                if (progressWheel != null) {
                    progressWheel.setVisibility(View.VISIBLE);
                    progressWheel.spin();
                }
                if (progressWheel3 != null) {
                    progressWheel3.stopSpinning();
                    progressWheel3.setVisibility(View.GONE);
                }
                if (loadClassicView != null) {
                    loadClassicView.finishLoad();
                    loadClassicView.setVisibility(View.GONE);
                }
                break;
            case 3:
                if (progressWheel3 != null) {
                    // The circle and contour are made transparent, so only the rim and the moving
                    // bar are drawn.
                    progressWheel3.setCircleColor(transparent);
                    progressWheel3.setContourColor(transparent);
                    progressWheel3.setBarColor(barColor);
                    // Sizes are given in dp and converted, so on a screen with density 2.0 the bar
                    // is 8 px wide and 120 px long.
                    progressWheel3.setBarWidth(pxFromDp(getContext(), 4));
                    progressWheel3.setRimColor(rimColor);
                    progressWheel3.setRimWidth(pxFromDp(getContext(), 4));
                    progressWheel3.setBarLength(pxFromDp(getContext(), 60));
                    progressWheel3.setSpinSpeed(4);
                    progressWheel3.setDelayMillis(3);
                    progressWheel3.startSpinning();
                    progressWheel3.setVisibility(View.VISIBLE);
                }
                if (loadClassicView != null) {
                    loadClassicView.finishLoad();
                    loadClassicView.setVisibility(View.GONE);
                }
                if (progressWheel != null) {
                    progressWheel.stopSpinning();
                    progressWheel.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Truncates rather than rounds: 4 dp at density 1.33 gives 5.32, which becomes 5 px.
     */
    private int pxFromDp(final Context context, final float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale);
    }


    /**
     * Stops all three views whatever the type, so a stopped view stays idle until show starts it
     * again.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (loadClassicView != null)
            loadClassicView.finishLoad();
        if (progressWheel != null)
            progressWheel.stopSpinning();
        if (progressWheel3 != null)
            progressWheel3.stopSpinning();
    }

    /**
     * Recolours only the two wheel views; the classic view is left as it is.
     */
    public void setMaterialProgressWheelColor(int color) {
        if (progressWheel != null)
            progressWheel.setBarColor(color);
        if (progressWheel3 != null)
            progressWheel3.setBarColor(color);
    }

    @Override
    public void show() {
        super.show();
        // Restarts the view that onStop stopped, so a dialog shown again after closing animates
        // again; unknown types start nothing.
        switch (dialogType) {
            case 1:
                if (loadClassicView != null) {
                    loadClassicView.startLoad();
                }
                break;
            case 2:
                if (progressWheel != null) {
                    progressWheel.spin();
                }
                break;
            case 3:
                if (progressWheel3 != null) {
                    progressWheel3.startSpinning();
                }
                break;
        }
    }
}
