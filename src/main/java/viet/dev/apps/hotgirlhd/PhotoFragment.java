package viet.dev.apps.hotgirlhd;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * The photo pager: the current album's photos (with the detail ads placed between them), opened at
 * a position of the grid. Back returns to the grid at the photo shown; the save button
 * downloads the full image and opens the preview.
 */
public class PhotoFragment extends DetailPagerFragment<PhotoItem> implements PhotoListCallback {
    /** The photos as the grid shows them; the pager's pages are the photos with the detail ads. */
    public ArrayList<PhotoItem> photos;

    /**
     * With a saved state, its position wins over index and its photo count is kept. Without one
     * the count is 0, so onViewCreated does not reload a saved number of photos.
     */
    public static PhotoFragment newInstance(Bundle state, int index) {
        PhotoFragment fragment = new PhotoFragment();
        Bundle args = new Bundle();
        args.putInt("extraCurrentPosition", state != null ? state.getInt("extraCurrentPosition", index) : index);
        args.putInt("extraNumPhoto", state != null ? state.getInt("extraNumPhoto") : 0);
        fragment.setArguments(args);
        return fragment;
    }

    public static PhotoFragment newInstanceFromState(Bundle state) {
        // Index 0 is used only when the state holds no position.
        return newInstance(state, 0);
    }

    @Override
    public int getPageId() {
        return 1;
    }

    @Override
    public String getScreenName() {
        return "DetailPhoto";
    }

    @Override
    public void inflateLayout(LayoutInflater inflater, ViewGroup container) {
        // With attachToRoot true, inflate returns bottomPanel itself, so the save button is looked
        // up inside the whole panel.
        View actions = inflater.inflate(R.layout.layout_photo_actions, binding.bottomPanel, true);
        setOnClick(actions.findViewById(R.id.btnSave), this::onSaveClick);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The pager the framework brings back on recreation waits: MainActivity's
        // onRestoreInstanceState puts a new one in its place.
        if (savedInstanceState != null) {
            return;
        }
        int index = getArguments().getInt("extraCurrentPosition");
        int albumId = activity.getAlbumStore().getCurrentAlbum().id;
        photos = activity.getAlbumStore().getPhotos();
        // A recreated activity has no photos loaded yet: as many as were saved are loaded again and
        // the pager reopens at this index; without a saved number the grid loads them at this index.
        if (photos == null || index >= photos.size()) {
            if (getArguments().getInt("extraNumPhoto") > 0) {
                activity.reloadPhotoList(this, null, getArguments().getInt("extraNumPhoto"), index, 0, false);
            } else {
                activity.showPhotoPosition(index);
            }
            return;
        }
        // The second list holds the photos with the detail ads; without it the pages are the plain
        // photos.
        ArrayList<PhotoItem> pages = activity.getAlbumStore().getSecondList(albumId);
        if (pages == null || pages.isEmpty()) {
            pages = photos;
        }
        setupLayout();
        // Ads placed ahead of the photo push its page back, so its place is looked up among the
        // pages. indexOf gives -1 when the photo is not among them.
        adapter.setItemsAndSelect(pages, pages.indexOf(photos.get(index)));
    }

    @Override
    public Object getImageSource(boolean hq, PhotoItem item) {
        if (item.isAd) {
            return null;
        }
        // Without hq this is the thumbnail, which applyUrl fills with the full url when the photo
        // has none of its own.
        return hq ? item.url : item.thumbnail;
    }

    @Override
    public boolean isSpecialItem(PhotoItem item) {
        return item.isAd;
    }

    @Override
    public int getItemKey(PhotoItem item) {
        return item.adPosition;
    }

    @Override
    public void onPageSelected(int position) {
        Analytics.logEvent(new AnalyticsEvent("PhotoActions", isSpecialItem(adapter.getItem(position)) ? "ViewAd" : "ViewPhoto"));
    }

    /** The grid position of the photo shown, or of the photo before it on an ad page. */
    public int getPhotoIndex() {
        // Walks back to the nearest real photo. Example: pages [p0, ad, p1] with page 1 shown give
        // 0. With no photo before the current page, the result is 0.
        for (int position = getCurrentPosition(); position >= 0; position--) {
            int index = photos.indexOf(adapter.getItem(position));
            if (index >= 0) {
                return index;
            }
        }
        return 0;
    }

    public Bundle saveState() {
        Bundle bundle = new Bundle();
        // Saved as a grid index, not a pager position, because newInstance and onViewCreated read
        // it as an index into photos.
        bundle.putInt("extraCurrentPosition", getPhotoIndex());
        return bundle;
    }

    /** Closes the full-size preview first; otherwise goes back to the grid. */
    @Override
    public boolean handleBack() {
        // A true from super means the preview did not take back, so the grid is shown; the result
        // is false either way.
        if (super.handleBack()) {
            onBackRequested();
        }
        return false;
    }

    @Override
    public void onBackRequested() {
        activity.showPhotoPosition(getPhotoIndex());
    }

    /** The saved photos are loaded again: a new pager opens at the saved index. */
    @Override
    public void onPageLoaded(LoadResult result, int position, int offset) {
        // The reload can finish after this fragment has left; nothing is replaced then.
        if (isAdded()) {
            // Replaced rather than filled in place, since onViewCreated returned before setting up
            // this pager's layout.
            activity.replaceFragment(newInstance(null, position));
        }
    }

    /**
     * Only the reload's first page matters to the pager; the grid's other callbacks are ignored.
     */
    @Override
    public void onDownloadComplete(LoadResult result) {
    }

    @Override
    public void onLoaded(LoadResult result) {
    }

    @Override
    public void onNewPhotosLoaded(LoadResult result) {
    }

    @Override
    public void setLoading(boolean loading) {
    }

    @Override
    public void onLoadCancelled() {
    }

    @Override
    public void onItemUpdated(int position) {
    }

    private void onSaveClick(View view) {
        PhotoItem item = adapter.getItem(getCurrentPosition());
        // Ad pages have nothing to save, so the button does nothing there.
        if (!item.isAd) {
            activity.downloadAndPreview(item);
        }
    }
}
