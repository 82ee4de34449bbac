package viet.dev.apps.hotgirlhd;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Makes a blurred copy of a bitmap at the size and corner radius of its options.
 */
public final class BlurEffect {
    /** The blur is worked out on a copy this many times smaller, then scaled back up. */
    private static final int SCALE = 4;
    /**
     * The radius in dp on screen. It is divided by SCALE because the blur runs on the smaller
     * copy.
     */
    private static final float RADIUS_DP = 12f;

    private BlurEffect() {
    }

    public static Bitmap blur(Context context, Bitmap bitmap, BitmapOptions options) {
        // Sizes under SCALE would give 0, which createScaledBitmap rejects, so the small copy is
        // at least 1 pixel.
        int width = Math.max(1, options.width / SCALE);
        int height = Math.max(1, options.height / SCALE);
        // Example: at density 3 this is 3 * 12 / 4 = 9 pixels on the small copy, which is about 36
        // on the full one.
        int radius = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density * RADIUS_DP / SCALE));
        int[] pixels = new int[width * height];
        Bitmap.createScaledBitmap(bitmap, width, height, true).getPixels(pixels, 0, width, 0, 0, width, height);
        // A box blur across the rows, then down the columns.
        for (int y = 0; y < height; y++) {
            boxBlur(pixels, y * width, 1, width, radius);
        }
        for (int x = 0; x < width; x++) {
            boxBlur(pixels, x, width, height, radius);
        }
        Bitmap small = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        Bitmap blurred = Bitmap.createScaledBitmap(small, Math.max(1, options.width), Math.max(1, options.height), true);
        return options.radius > 0 ? BitmapScaler.roundCorners(blurred, options.radius) : blurred;
    }

    /** Averages each of count pixels (from start, step apart) with its neighbours within radius. */
    private static void boxBlur(int[] pixels, int start, int step, int count, int radius) {
        // Copied first so each average reads unblurred values, not ones already written in this
        // pass.
        int[] line = new int[count];
        for (int i = 0; i < count; i++) {
            line[i] = pixels[start + i * step];
        }
        for (int i = 0; i < count; i++) {
            int from = Math.max(0, i - radius);
            int to = Math.min(count - 1, i + radius);
            int a = 0, r = 0, g = 0, b = 0;
            for (int j = from; j <= to; j++) {
                int color = line[j];
                // >>> keeps alpha unsigned; >> would turn alpha above 127 negative. Sums over 2 *
                // radius + 1 values of at most 255 stay within int.
                a += color >>> 24;
                r += (color >> 16) & 0xff;
                g += (color >> 8) & 0xff;
                b += color & 0xff;
            }
            int n = to - from + 1;
            // Integer division rounds each channel down. Windows near the ends are shorter, so n
            // counts only the pixels actually summed.
            pixels[start + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
        }
    }
}
