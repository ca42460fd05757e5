/*
 * Paints the drawable through a BitmapShader set on one paint, then lets a subclass draw a shape
 * with that paint, so only the shape shows the image. onDraw gets a bitmap for the current
 * drawable and builds the shader's local matrix from the drawable's intrinsic size, the ImageView
 * image matrix and the padding. It then hands the content bounds to drawShape. A drawable that is
 * not a BitmapDrawable is drawn into a bitmap this class owns, kept until the drawable changes or
 * the view is detached. A BitmapDrawable's own bitmap is used as it is and never recycled here.
 */
package mivania.libdialog.widget.shapeimageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Base of the shaped image views: the image is painted through a BitmapShader, placed as the
 * ImageView's scale type places it, and only inside the shape that the subclass draws in
 * {@link #drawShape(Canvas, Paint, RectF)}. Images that are not bitmaps are first drawn into a
 * bitmap.
 */
public abstract class ShaderImageView extends ImageView {

    private final Paint shaderPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Matrix shaderMatrix = new Matrix();
    private final RectF contentRect = new RectF();

    /**
     * cachedOwned is true only for a bitmap this class created, the only kind releaseCache
     * recycles.
     */
    private Drawable cachedDrawable;
    private Bitmap cachedBitmap;
    private boolean cachedOwned;

    public ShaderImageView(Context context) {
        super(context);
    }

    public ShaderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShaderImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Draws the shape the image shows through, in bounds (the view without its padding).
     */
    protected abstract void drawShape(Canvas canvas, Paint paint, RectF bounds);

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (drawable == null || contentWidth <= 0 || contentHeight <= 0) {
            // With no image or no room to draw, ImageView draws as usual.
            super.onDraw(canvas);
            return;
        }
        Bitmap bitmap = getBitmap(drawable, contentWidth, contentHeight);
        if (bitmap == null) {
            // Drawing into a bitmap ran out of memory, so ImageView draws as usual.
            super.onDraw(canvas);
            return;
        }
        int dw = drawable.getIntrinsicWidth();
        int dh = drawable.getIntrinsicHeight();
        shaderMatrix.reset();
        // Without an intrinsic size, the bitmap was drawn at content size and only gets the
        // padding shift. Example: a 200x200 bitmap whose drawable reports 100x100 is first scaled
        // by 0.5, so the image matrix then works in drawable units.
        if (dw > 0 && dh > 0) {
            // The bitmap stands where the drawable stands: scaled to its intrinsic size, then
            // moved by the image matrix of the scale type.
            shaderMatrix.setScale(dw / (float) bitmap.getWidth(), dh / (float) bitmap.getHeight());
            shaderMatrix.postConcat(getImageMatrix());
        }
        // The image matrix is in content coordinates while this canvas covers the whole view, so
        // padding is added last.
        shaderMatrix.postTranslate(getPaddingLeft(), getPaddingTop());
        // CLAMP repeats the edge pixels over any part of the shape the image does not cover.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(shaderMatrix);
        shaderPaint.setShader(shader);
        contentRect.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + contentWidth,
                getPaddingTop() + contentHeight);
        drawShape(canvas, shaderPaint, contentRect);
    }

    private Bitmap getBitmap(Drawable drawable, int contentWidth, int contentHeight) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // With no intrinsic size, the drawable is drawn at the content size.
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : contentWidth;
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : contentHeight;
        // Reused only for the same drawable at the same size; any change draws again.
        if (drawable == cachedDrawable && cachedBitmap != null
                && cachedBitmap.getWidth() == width && cachedBitmap.getHeight() == height) {
            return cachedBitmap;
        }
        releaseCache();
        try {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Bounds are put back after drawing, so the drawable keeps the place ImageView gave
            // it.
            android.graphics.Rect oldBounds = drawable.copyBounds();
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
            drawable.setBounds(oldBounds);
            cachedDrawable = drawable;
            cachedBitmap = bitmap;
            cachedOwned = true;
            return bitmap;
        } catch (OutOfMemoryError e) {
            // Null makes onDraw fall back to ImageView drawing; the old cache has already been
            // released.
            return null;
        }
    }

    private void releaseCache() {
        if (cachedOwned && cachedBitmap != null) {
            cachedBitmap.recycle();
        }
        cachedBitmap = null;
        cachedDrawable = null;
        cachedOwned = false;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The cached bitmap belongs to the old drawable, so it is released on every image change.
        releaseCache();
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        releaseCache();
        super.onDetachedFromWindow();
    }
}
