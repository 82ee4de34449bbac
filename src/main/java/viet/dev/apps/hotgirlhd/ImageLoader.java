package viet.dev.apps.hotgirlhd;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.WeakHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Loads images (an http(s) URL, a file path, a File or a Uri) into ImageViews: decoded off the
 * main thread at the size of their options, kept in a small memory cache, set on the main thread.
 */
public final class ImageLoader {
    private static final CoroutineTaskRunner runner = new CoroutineTaskRunner();
    /** An eighth of the heap, counted in KB. */
    private static final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 1024 / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap bitmap) {
            return bitmap.getByteCount() / 1024;
        }
    };
    /** The latest request of each view: a recycled view shows only the image asked for last. */
    private static final WeakHashMap<ImageView, String> requests = new WeakHashMap<>();

    private ImageLoader() {
    }

    public static void load(ImageView view, String url, BitmapOptions options) {
        load(view, url, null, options, null);
    }

    public static void loadThumbnail(ImageView view, Object source, Drawable placeholder, Point size) {
        BitmapOptions options = new BitmapOptions();
        options.width = size.x;
        options.height = size.y;
        load(view, source, placeholder, options, null);
    }

    /**
     * Shows placeholder until the image is ready; callback (may be null) hears on the main thread
     * whether it was shown. Options may be null: the image is then decoded at full size.
     */
    public static void load(final ImageView view, Object source, Drawable placeholder, BitmapOptions options,
                            final Function1<Boolean, Unit> callback) {
        final int width = options == null ? 0 : options.width;
        final int height = options == null ? 0 : options.height;
        final int radius = options == null ? 0 : options.radius;
        final String key = source + "@" + width + "x" + height + "r" + radius;
        requests.put(view, key);
        Bitmap cached = source == null ? null : cache.get(key);
        if (cached != null) {
            view.setImageBitmap(cached);
            if (callback != null) callback.invoke(true);
            return;
        }
        view.setImageDrawable(placeholder);
        if (source == null) {
            if (callback != null) callback.invoke(false);
            return;
        }
        final Context context = view.getContext().getApplicationContext();
        runner.executeWith(source, new ParamTask<Object, Bitmap>() {
            @Override
            public Bitmap doInBackground(Object param) {
                Bitmap bitmap = decodeBitmap(context, param, width, height);
                return bitmap != null && radius > 0 ? BitmapScaler.roundCorners(bitmap, radius) : bitmap;
            }

            @Override
            public void onPostExecute(Bitmap bitmap) {
                if (bitmap != null) cache.put(key, bitmap);
                if (!key.equals(requests.get(view))) return;
                requests.remove(view);
                if (bitmap != null) view.setImageBitmap(bitmap);
                if (callback != null) callback.invoke(bitmap != null);
            }
        });
    }

    /**
     * Decodes source on the calling thread, sampled down by powers of two while it stays at least
     * width x height (0 leaves that side free); null when it cannot be read or decoded.
     */
    public static Bitmap decodeBitmap(Context context, Object source, int width, int height) {
        byte[] data;
        try (InputStream in = open(context, source)) {
            if (in == null) return null;
            data = FileUtils.readBytes(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int sample = 1;
        while ((width > 0 || height > 0)
                && (width <= 0 || options.outWidth / (sample * 2) >= width)
                && (height <= 0 || options.outHeight / (sample * 2) >= height)) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    private static InputStream open(Context context, Object source) throws IOException {
        if (source instanceof Uri) return context.getContentResolver().openInputStream((Uri) source);
        if (source instanceof File) return new FileInputStream((File) source);
        String path = String.valueOf(source);
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return FileUtils.loadStream(path, 0, 0, "getBitmap");
        }
        return new FileInputStream(path);
    }
}
