/*
 * Static, stateless helpers: both scale methods derive the missing side from the source's aspect
 * ratio, and roundCorners paints the source through a shader into a new bitmap.
 */
package viet.dev.apps.hotgirlhd;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * Scales bitmaps keeping their aspect ratio, and rounds their corners.
 */
public final class BitmapScaler {
    private BitmapScaler() {
    }

    public static Bitmap scaleToHeight(Bitmap bitmap, int height) {
        // The 1f forces float division, so 400x300 scaled to height 150 gives round(400*150/300) =
        // 200; Math.max keeps at least 1 pixel, which createScaledBitmap requires.
        int width = Math.max(1, Math.round(bitmap.getWidth() * height * 1f / bitmap.getHeight()));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static Bitmap scaleToWidth(Bitmap bitmap, int width) {
        int height = Math.max(1, Math.round(bitmap.getHeight() * width * 1f / bitmap.getWidth()));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** A copy of bitmap whose corners are cut to the given radius, transparent outside. */
    public static Bitmap roundCorners(Bitmap bitmap, int radius) {
        Bitmap rounded = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader fills the round rect with the source's pixels, while corners outside it stay
        // transparent in the fresh ARGB_8888 bitmap.
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(rounded).drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        return rounded;
    }
}
