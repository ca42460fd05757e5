/*
 * Reads the display metrics of the given context each time a value is asked for, so both sizes
 * follow the current screen; the spacing is derived from the radius.
 */
package mivania.libdialog.dialog.monindicator;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Default sizes for {@link MonIndicator}, derived from the screen so the three circles look the
 * same on every density: the radius is 1/80 of the shorter screen side and the gap between two
 * circles 1/3 of a diameter.
 */
public class ParamsCreator {

    private final Context context;

    public ParamsCreator(Context context) {
        this.context = context;
    }

    private int getShortSide() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.min(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * With a 1080 px wide screen this gives 13 px. Never less than 2 px.
     */
    public int getDefaultCircleRadius() {
        return Math.max(2, getShortSide() / 80);
    }

    /**
     * With a 1080 px wide screen this gives 8 px (13*2/3).
     */
    public int getDefaultCircleSpacing() {
        // Integer division truncates: a radius of 2 gives 4 / 3 = 1, and the max keeps the gap at
        // 1 px or more.
        return Math.max(1, getDefaultCircleRadius() * 2 / 3);
    }
}
