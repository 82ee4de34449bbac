package viet.dev.apps.hotgirlhd;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

/**
 * The preview of a saved image, shown as the wallpaper would crop it to the screen, with the
 * buttons that set it as wallpaper for the home screen, the lock screen or both. Back returns to
 * the screen it was opened from.
 */
public class PreviewFragment extends BaseFragment {
    public ImageView ivPreview;

    /**
     * state is the saved state of the screen the preview was opened from (the photo pager for
     * type 1), type that screen's type code and uri the saved image.
     */
    public static PreviewFragment newPreviewInstance(Bundle state, int type, Uri uri) {
        Bundle bundle = new Bundle();
        bundle.putBundle("extraFromState", state);
        bundle.putInt("extraFromType", type);
        bundle.putParcelable("extraUri", uri);
        return newInstance(bundle);
    }

    public static PreviewFragment newInstance(Bundle bundle) {
        PreviewFragment fragment = new PreviewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_preview;
    }

    @Override
    public int getPageId() {
        return 9;
    }

    @Override
    public String getScreenName() {
        return "PreviewPhoto";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ivPreview = view.findViewById(R.id.ivPreview);
        ImageLoader.load(ivPreview, getUri(), null, null, null);
        setOnClick(view.findViewById(R.id.btnBack), v -> handleBack());
        setOnClick(view.findViewById(R.id.btnSetHome), v -> setWallpaper(WallpaperTarget.HOME_SCREEN));
        setOnClick(view.findViewById(R.id.btnSetLock), v -> setWallpaper(WallpaperTarget.LOCK_SCREEN));
        setOnClick(view.findViewById(R.id.btnSetBoth), v -> setWallpaper(WallpaperTarget.BOTH));
    }

    public Uri getUri() {
        return getArguments().getParcelable("extraUri");
    }

    /**
     * The part of the image that the preview shows, centred and scaled to fill the view; null (the
     * whole image) before the view is laid out.
     */
    public CropRect getVisibleCrop() {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // Reads only the image size, not its pixels. If the file cannot be decoded, outWidth is
        // not positive and null is returned below.
        BitmapFactory.decodeFile(getUri().getPath(), bounds);
        // Before the view is laid out nothing is cropped: the whole image is used.
        if (bounds.outWidth <= 0 || ivPreview.getWidth() <= 0) {
            return null;
        }
        // The larger of the two ratios fills the view on both sides and crops the overflow. A
        // 2000x1000 image in a 1000x1000 view gives scale max(0.5, 1) = 1, so the crop is
        // 1000x1000 at left 500, top 0.
        float scale = Math.max(ivPreview.getWidth() * 1f / bounds.outWidth, ivPreview.getHeight() * 1f / bounds.outHeight);
        int width = Math.round(ivPreview.getWidth() / scale);
        int height = Math.round(ivPreview.getHeight() / scale);
        // Halving the overflow centres the crop. Integer division drops an odd leftover pixel.
        int left = (bounds.outWidth - width) / 2;
        int top = (bounds.outHeight - height) / 2;
        return new CropRect(left, top, left + width, top + height);
    }

    public void setWallpaper(WallpaperTarget target) {
        // The crop is worked out at the press, so it follows the view's current size.
        activity.setWallpaper(getUri(), target, getVisibleCrop());
    }

    public Bundle saveState() {
        // A copy of the arguments, so changes to the returned bundle do not reach this fragment.
        return new Bundle(getArguments());
    }

    public void handleBack() {
        // Reopens the earlier screen from the state and type that newPreviewInstance stored.
        activity.showFragmentFromState(getArguments().getBundle("extraFromState"), getArguments().getInt("extraFromType"));
    }
}
