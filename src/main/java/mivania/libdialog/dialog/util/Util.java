/*
 * Holds two static dp/pixel conversions that read the density of the given context; the private
 * constructor keeps the class from being instantiated.
 */
package mivania.libdialog.dialog.util;

import android.content.Context;

/**
 * Unit conversions shared by the dialogs of this library.
 */
public class Util {

    private Util() {
    }

    /**
     * Converts dp to whole pixels for the screen density of the context, rounding to the nearest
     * pixel: 12 dp at density 2.75 gives 33 px.
     */
    public static int dip2px(Context context, int dip) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dip * scale + 0.5f);
    }

    /**
     * Converts pixels back to dp, rounding to the nearest dp.
     */
    public static int px2dip(Context context, float px) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // 33 px at density 2.75 is exactly 12 dp; adding 0.5 gives 12.5, which truncates back to
        // 12 dp.
        return (int) (px / scale + 0.5f);
    }
}
