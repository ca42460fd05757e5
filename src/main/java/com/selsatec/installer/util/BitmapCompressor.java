/*
 * Reduces size in two stages: a proportional downscale to fit a pixel box, then repeated JPEG
 * encoding at falling quality until the bytes fit a size limit.
 */
package com.selsatec.installer.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * Shrinks photos before they are stored or uploaded.
 */
public class BitmapCompressor {
    /** JPEG quality is lowered in these steps, down to this floor. */
    private static final int QUALITY_STEP = 10;
    /**
     * Starting at 100 with steps of 10, the qualities tried are 100, 90 and so on down to 10, so
     * there are at most ten encodes.
     */
    private static final int MIN_QUALITY = 10;

    private BitmapCompressor() {
    }

    /**
     * Scales the bitmap down (keeping its aspect ratio) to fit maxWidth x maxHeight pixels, then
     * lowers the JPEG quality until the encoded size is at most maxSizeKb, and returns the decoded
     * result. A bitmap already within both limits comes back as the scaled copy; null gives null.
     */
    public static Bitmap compressToSize(Bitmap bitmap, float maxWidth, float maxHeight, int maxSizeKb) {
        if (bitmap == null) {
            return null;
        }
        Bitmap scaled = bitmap;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The smaller ratio is the tighter limit; for example, 4000x3000 into 1280x1280 gives
        // min(0.32, 0.4267) = 0.32, so the result is 1280x960.
        float ratio = Math.min(maxWidth / width, maxHeight / height);
        // A ratio of 1 or more means the image already fits, so it is never scaled up.
        if (ratio < 1.0f) {
            int newWidth = Math.max(1, Math.round(width * ratio));
            int newHeight = Math.max(1, Math.round(height * ratio));
            scaled = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        scaled.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // out.size()/1024 is integer division, so up to 1023 bytes past the limit still pass; with
        // a 200 KB limit, 205823 bytes counts as 200. Quality 10 is the last one tried, even if
        // the result is still too large.
        while (out.size() / 1024 > maxSizeKb && quality > MIN_QUALITY) {
            quality -= QUALITY_STEP;
            out.reset();
            scaled.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        // Quality 100 means the first encode already fit, so the bitmap comes back without a
        // decode round trip or JPEG loss.
        if (quality == 100) {
            return scaled;
        }
        byte[] data = out.toByteArray();
        Bitmap result = BitmapFactory.decodeByteArray(data, 0, data.length);
        // If decoding fails, the scaled bitmap is returned instead.
        return result != null ? result : scaled;
    }
}
