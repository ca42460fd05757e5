/*
 * Clips the image to a rounded rectangle: ShaderImageView builds the image paint and calls
 * drawShape, which here draws the content bounds with both corner radii set to radius.
 */
package mivania.libdialog.widget.shapeimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * An image with rounded corners (the list thumbnails and icons). The corner radius is 8 dp
 * unless {@link #setRadius(int)} sets another one, in pixels.
 */
public class RoundedImageView extends ShaderImageView {

    private static final int DEFAULT_RADIUS_DP = 8;

    private int radius;

    public RoundedImageView(Context context) {
        super(context);
        init();
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Converts dp to pixels, rounded to the nearest pixel. Example: at density 1.33, 8 dp is
        // 10.64, plus 0.5 gives 11.14, truncated to 11.
        radius = (int) (DEFAULT_RADIUS_DP * getResources().getDisplayMetrics().density + 0.5f);
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
        // Only a redraw is needed, since the radius does not change the view's size.
        invalidate();
    }

    @Override
    protected void drawShape(Canvas canvas, Paint paint, RectF bounds) {
        canvas.drawRoundRect(bounds, radius, radius, paint);
    }
}
