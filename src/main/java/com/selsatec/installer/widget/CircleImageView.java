/*
 * Draws the view's drawable cropped to a circle. onDraw turns the drawable into a bitmap once per
 * drawable object. On every draw it builds a shader whose matrix scales and centres that bitmap
 * over the circle, then paints only the circle. ImageView's own drawing is never called, so
 * scaleType, tint and background drawing from the parent's onDraw do not apply.
 */
package com.selsatec.installer.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that shows its picture cropped to a circle (avatars). The picture is scaled to fill
 * the largest circle that fits the content area and centred, like CENTER_CROP.
 */
public class CircleImageView extends ImageView {
    /**
     * Anti-aliasing smooths the circle's edge, and bitmap filtering smooths the scaled picture.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Matrix shaderMatrix = new Matrix();
    /**
     * Compared by identity with getDrawable, so toBitmap runs again only when a different drawable
     * object is set.
     */
    private Drawable shaderSource;
    private Bitmap bitmap;

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // A view with no drawable, or no room inside its padding, draws nothing here.
        if (drawable == null || contentWidth <= 0 || contentHeight <= 0) {
            return;
        }
        if (drawable != this.shaderSource) {
            this.shaderSource = drawable;
            this.bitmap = toBitmap(drawable);
        }
        if (this.bitmap == null) {
            return;
        }
        // The circle is the largest square that fits, centred in the content area: a 200x100 view
        // without padding gives diameter 100, left 50 and top 0.
        float diameter = Math.min(contentWidth, contentHeight);
        float left = getPaddingLeft() + (contentWidth - diameter) / 2f;
        float top = getPaddingTop() + (contentHeight - diameter) / 2f;

        // The larger of the two scales makes the bitmap cover the whole square. A 400x200 bitmap
        // scales by max(0.25, 0.5) = 0.5 to 200x100, so dx = 50 + (100 - 200) / 2 = 0 and dy = 0,
        // and the middle 100x100 lands under the circle.
        float scale = Math.max(diameter / this.bitmap.getWidth(), diameter / this.bitmap.getHeight());
        float dx = left + (diameter - this.bitmap.getWidth() * scale) / 2f;
        float dy = top + (diameter - this.bitmap.getHeight() * scale) / 2f;
        this.shaderMatrix.setScale(scale, scale);
        this.shaderMatrix.postTranslate(dx, dy);
        // CLAMP repeats the edge pixels beyond the bitmap, but the cover scale already leaves no
        // gap inside the circle.
        BitmapShader shader = new BitmapShader(this.bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(this.shaderMatrix);
        this.paint.setShader(shader);

        float radius = diameter / 2f;
        canvas.drawCircle(left + radius, top + radius, radius, this.paint);
    }

    /** The drawable's bitmap, or the drawable rendered into a new one (1x1 for a plain colour). */
    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            Bitmap source = ((BitmapDrawable) drawable).getBitmap();
            if (source != null) {
                return source;
            }
        }
        // A colour has no intrinsic size, so a single pixel is enough, and the shader scales it
        // over the whole circle.
        int width = drawable instanceof ColorDrawable ? 1 : drawable.getIntrinsicWidth();
        int height = drawable instanceof ColorDrawable ? 1 : drawable.getIntrinsicHeight();
        // Drawables without an intrinsic size report -1, which ends in null, and then nothing is
        // drawn.
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return result;
    }
}
