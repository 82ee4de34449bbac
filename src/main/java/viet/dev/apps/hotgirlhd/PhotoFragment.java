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
public class PhotoFragment extends DetailPagerFragment<PhotoItem> {
    /** The photos as the grid shows them; the pager's pages are the photos with the detail ads. */
    public ArrayList<PhotoItem> photos;

    public static PhotoFragment newInstance(Bundle state, int index) {
        PhotoFragment fragment = new PhotoFragment();
        Bundle args = new Bundle();
        args.putInt("extraCurrentPosition", state != null ? state.getInt("extraCurrentPosition", index) : index);
        fragment.setArguments(args);
        return fragment;
    }

    public static PhotoFragment newInstanceFromState(Bundle state) {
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
        View actions = inflater.inflate(R.layout.layout_photo_actions, binding.bottomPanel, true);
        setOnClick(actions.findViewById(R.id.btnSave), this::onSaveClick);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int index = getArguments().getInt("extraCurrentPosition");
        int albumId = activity.getAlbumStore().getCurrentAlbum().id;
        photos = activity.getAlbumStore().getPhotos();
        // A recreated activity has no photos loaded yet: the grid loads them again at this index.
        if (photos == null || index >= photos.size()) {
            activity.showPhotoPosition(index);
            return;
        }
        ArrayList<PhotoItem> pages = activity.getAlbumStore().getSecondList(albumId);
        if (pages == null || pages.isEmpty()) {
            pages = photos;
        }
        setupLayout();
        adapter.setItemsAndSelect(pages, pages.indexOf(photos.get(index)));
    }

    @Override
    public Object getImageSource(boolean hq, PhotoItem item) {
        if (item.isAd) {
            return null;
        }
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
        bundle.putInt("extraCurrentPosition", getPhotoIndex());
        return bundle;
    }

    /** Closes the full-size preview first; otherwise goes back to the grid. */
    @Override
    public boolean handleBack() {
        if (super.handleBack()) {
            onBackRequested();
        }
        return false;
    }

    @Override
    public void onBackRequested() {
        activity.showPhotoPosition(getPhotoIndex());
    }

    private void onSaveClick(View view) {
        PhotoItem item = adapter.getItem(getCurrentPosition());
        if (!item.isAd) {
            activity.downloadAndPreview(item);
        }
    }
}
