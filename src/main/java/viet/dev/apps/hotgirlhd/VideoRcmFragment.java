/*
 * Drives the recommended-video screen from the activity's video store. onViewCreated binds the
 * views, builds the grid adapter and reads any saved position from the arguments. It then sets up
 * the album list and calls loadPhotos, which either fills the grid from the store or asks the
 * activity to fetch. Fetch results come back through the callback methods, which fill, append to
 * or clear the grid and show or hide the empty view. saveState writes the first visible position
 * and its pixel offset under the keys onViewCreated reads. Most handlers print and swallow
 * exceptions, so a failure leaves the screen as it was.
 */
package viet.dev.apps.hotgirlhd;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Fragment showing recommended videos in a grid that loads the next page when scrolled to the end,
 * with a list of albums to choose from.
 */
public class VideoRcmFragment extends BaseFragment implements RefreshListener, VideoListCallback {

    /**
     * View binding for this fragment's layout; it is set in onViewCreated, so the scroll listener,
     * adapters and callbacks reach views only after that.
     */
    public FragmentVideoRcmBinding binding;
    /**
     * Null until onViewCreated builds it; callbacks that may arrive earlier check for null before
     * using it.
     */
    public RcmPhotoAdapter photoAdapter;
    /**
     * Built in setupViews around the store's album list; onAlbumsLoaded and expandList use it
     * without a null check, inside their catch blocks.
     */
    public AlbumListAdapter albumAdapter;
    /**
     * True while a next-page request is in flight, so scrolling to the end does not fire a second
     * request; onVideosLoaded sets it back to false.
     */
    public boolean isLoading;
    /**
     * Scroll position kept when data had to be requested, used by refreshContent once the
     * requested videos are in the store.
     */
    public int pendingPosition;
    /**
     * Pixel offset of the first visible item, saved together with pendingPosition when loadPhotos
     * has to request the first page.
     */
    public int pendingOffset;
    /**
     * All four animations are loaded in setupViews: the rotation pair turns the arrow icon and the
     * slide pair moves the album list in and out.
     */
    public Animation rotateForwardAnim;
    public Animation rotateBackAnim;
    public Animation slideOutAnim;
    public Animation slideInAnim;

    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Only a settled scroll is checked, and not while this fragment or the store is
            // already loading, so one fling leads to at most one page request.
            if (!isLoading && newState == RecyclerView.SCROLL_STATE_IDLE) {
                try {
                    if (activity.getVideoStore().loading)
                        return;
                    GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                    // Index just past the last attached row. First visible 18 plus 6 attached
                    // children gives 24, so with 24 items the end is reached and a page is
                    // requested, while 30 items would not trigger.
                    int currentItemCount = layoutManager.findFirstVisibleItemPosition() + recyclerView.getChildCount();
                    int totalItemCount = photoAdapter.getItemCount();
                    // Requires at least one item, so an empty grid never asks for a next page from
                    // here.
                    if (totalItemCount > 0 && currentItemCount >= totalItemCount) {
                        requestNextPage();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    // ==================== Lifecycle ====================

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_rcm;
    }

    @Override
    public boolean isReusable() {
        return true;
    }

    /**
     * Arguments are attached only when non-null, so a fragment built with null starts at the top
     * of the grid.
     */
    public static VideoRcmFragment newInstance(Bundle args) {
        VideoRcmFragment fragment = new VideoRcmFragment();
        if (args != null) {
            // Arguments may carry a saved position and offset that onViewCreated reads back once.
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = FragmentVideoRcmBinding.bind(view);

        // The adapter is created here, after binding is assigned. Its span size lookup goes to the
        // object returned by setupRecyclerView, which also receives scrollListener.
        RecyclerAdapterBase.setupRecyclerView(activity, binding.videoList, scrollListener)
                .setSpanSizeLookup((photoAdapter = new RcmPhotoAdapter()).getSpanSizeLookup());
        binding.videoList.setAdapter(photoAdapter);

        int startPosition = 0;
        int startOffset = 0;
        // The offset is read only when a position key is present; a lone offset key stays in the
        // arguments and is ignored.
        if (getArguments() != null && getArguments().containsKey("extraCurrentPosition")) {
            startPosition = getArguments().getInt("extraCurrentPosition");
            getArguments().remove("extraCurrentPosition");
            if (getArguments().containsKey("extraCurrentOffset")) {
                startOffset = getArguments().getInt("extraCurrentOffset");
                getArguments().remove("extraCurrentOffset");
            }
        }

        // setupViews runs first, so the store's albums are prepared before loadPhotos queries its
        // videos.
        setupViews();
        loadPhotos(startPosition, startOffset, false);

    }

    // ==================== Data Loading ====================

    public final void requestNextPage() {
        try {
            if (isLoading)
                return;
            // Set before the state check so repeated idle events see it. An unsafe activity state
            // clears it again so a later scroll can retry; otherwise onVideosLoaded or setLoading
            // clears it.
            isLoading = true;
            if (activity.isStateUnsafe()) {
                isLoading = false;
                return;
            }
            activity.loadNextVideos(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadPhotos(int position, int offset, boolean forceRefresh) {
        try {
            // There are three cases. If the store has videos, the grid is filled at position and
            // offset whatever forceRefresh says. If it has none and forceRefresh is set,
            // loadVideos fetches with this fragment as callback. Otherwise the place is remembered
            // for refreshContent and loadFirstVideos is called with the string VideoRcm.
            if (activity.getVideoStore().getVideoCount() > 0) {
                photoAdapter.setData(
                        activity.getVideoStore().getVideos(), position, offset);
            } else if (forceRefresh) {
                activity.loadVideos(this);
            } else {
                pendingPosition = position;
                pendingOffset = offset;
                activity.loadFirstVideos("VideoRcm");
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    // ==================== RefreshListener ====================

    @Override
    public void setLoading(boolean loading) {
        // Lets the activity set or clear the same guard that the scroll listener and
        // requestNextPage read.
        isLoading = loading;
    }

    /**
     * Loads the first page of the selected album again.
     */
    @Override
    public void onRefresh() {
        loadPhotos(0, 0, true);
    }

    @Override
    public void onVideosLoaded(ArrayList<RcmRow> photos) {
        try {
            if (photos != null && !photos.isEmpty()) {
                if (photoAdapter != null) {
                    photoAdapter.appendData(photos);
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        // Cleared after the append even when the list was null or empty or appending threw, so the
        // next scroll to the end can request again.
        isLoading = false;
    }

    @Override
    public void onVideoChanged(int position) {
        // Redraws only the item at position, and does nothing before the adapter exists.
        try {
            if (photoAdapter != null) {
                photoAdapter.updateItem(position);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void onAlbumsLoaded() {
        try {
            // Captured before setAlbums replaces the list. Only the first arrival of albums into
            // an empty list reloads the first page and updates the title; later arrivals just
            // refresh the list.
            boolean wasEmpty = albumAdapter.getCount() <= 0;
            albumAdapter.setAlbums(activity.getVideoStore().getAlbums());
            if (wasEmpty && albumAdapter.getCount() > 0) {
                loadPhotos(0, 0, true);
                VideoAlbum currentAlbum = activity.getVideoStore().getSelectedAlbum();
                binding.albumTitle.setText(currentAlbum.title);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void refreshContent() {
        try {
            // A grid that already has items is left as it is. If the store has videos but the
            // adapter is not built yet, control falls through to showing the empty view.
            if (photoAdapter != null && photoAdapter.getItemCount() > 0) {
                return;
            }
            if (activity.getVideoStore().getVideoCount() > 0) {
                if (photoAdapter != null) {
                    photoAdapter.setData(
                            activity.getVideoStore().getVideos(), pendingPosition, pendingOffset);
                    return;
                }
            }
            binding.emptyView.setVisibility(View.VISIBLE);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void onPageLoaded(ArrayList<RcmRow> photos, int position, int offset) {
        try {
            // Rebuilds the grid from the store's whole video list at the given place. An empty
            // store clears the grid and shows the empty view, which onItemsAvailable hides again.
            if (activity.getVideoStore().getVideoCount() > 0) {
                if (photoAdapter != null) {
                    photoAdapter.setData(
                            activity.getVideoStore().getVideos(), position, offset);
                }
            } else {
                if (photoAdapter != null) {
                    photoAdapter.clearData();
                }
                binding.emptyView.setVisibility(View.VISIBLE);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    // ==================== State ====================

    @Override
    public Bundle getSavedState() {
        return saveState();
    }

    public Bundle saveState() {
        try {
            int position = 0;
            int offset = 0;
            // findFirstVisibleItemPosition returns -1 when no row is attached. The offset is how
            // far the first row's top sits below the padding: top 40 with padding 16 gives 24, and
            // a row partly scrolled off gives a negative value such as -30.
            position = ((GridLayoutManager) binding.videoList.getLayoutManager()).findFirstVisibleItemPosition();
            try {
                View firstChild = binding.videoList.getChildAt(0);
                if (firstChild != null) {
                    offset = firstChild.getTop() - binding.videoList.getPaddingTop();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Bundle bundle = new Bundle();
            bundle.putInt("extraCurrentPosition", position);
            bundle.putInt("extraCurrentOffset", offset);
            return bundle;
        } catch (Exception e) {
            e.printStackTrace();
            // Null when saving fails, for example when binding has not been set yet.
            return null;
        }
    }

    public void collapseList() {
        // The list stays visible until slideOutAnim ends; its listener in setupViews then sets the
        // list to GONE.
        binding.albumList.startAnimation(slideOutAnim);
        binding.arrowIcon.startAnimation(rotateBackAnim);
    }

    public void expandList() {
        try {
            // The adapter gets a fresh copy of the albums only when the store reports new ones.
            if (activity.getVideoStore().hasNewAlbums()) {
                albumAdapter.setAlbums(activity.getVideoStore().getAlbums());
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        binding.arrowIcon.startAnimation(rotateForwardAnim);
        binding.albumList.setVisibility(View.VISIBLE);
        binding.albumList.startAnimation(slideInAnim);

        // Logged on every expansion, whether it comes from the header or from selecting an album.
        Analytics.logEvent("expandListRcm");
    }

    // ==================== UI Setup ====================

    public final void setupViews() {
        try {
            // Albums are prepared in the store before the adapter takes the store's list.
            activity.getVideoStore().prepareAlbums();
            albumAdapter = new AlbumListAdapter(activity.getVideoStore().getAlbums());
            binding.albumList.setAdapter(albumAdapter);
            binding.albumList.setOnItemClickListener((parent, view, position, id) -> onAlbumSelected(parent, view, position, id));

            slideInAnim = AnimationUtils.loadAnimation(activity, R.anim.top_in);
            slideOutAnim = AnimationUtils.loadAnimation(activity, R.anim.list_rcm_photo_top_out);
            rotateForwardAnim = AnimationUtils.loadAnimation(activity, R.anim.rotation_45);
            rotateBackAnim = AnimationUtils.loadAnimation(activity, R.anim.rotation_reset_45);

            slideOutAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    try {
                        binding.albumList.setVisibility(View.GONE);
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            setOnClick(binding.albumHeader, view -> onExpandClick(view));

            // With no selected album the method returns here, leaving the title unchanged until
            // onAlbumsLoaded or a selection sets it.
            VideoAlbum currentAlbum = activity.getVideoStore().findSelectedAlbum();
            if (currentAlbum == null)
                return;
            binding.albumTitle.setText(currentAlbum.title);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    private void onExpandClick(View v) {
        toggleList();
    }

    private void onAlbumSelected(AdapterView<?> adapterView, View view, int position, long id) {
        try {
            toggleList();
            // The list is toggled first in every case. The grid reloads only when a different
            // album is picked or the grid is empty, and an unsafe activity state leaves index
            // untouched.
            if (activity.getVideoStore().index != position || photoAdapter.getItemCount() == 0) {
                if (activity.isStateUnsafe()) {
                    return;
                }
                activity.getVideoStore().index = position;
                loadPhotos(0, 0, true);
                VideoAlbum currentAlbum = activity.getVideoStore().getSelectedAlbum();
                binding.albumTitle.setText(currentAlbum.title);

                // Label example: position 0 gives SelectAlbum_DL, while album id 12 version 3 at
                // another position gives SelectAlbum_12_v3.
                Analytics.log(new AnalyticsEvent("VideoRcmActions",
                        "SelectAlbum_" + (position != 0 ? currentAlbum.id + "_v" + currentAlbum.version : "DL")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void toggleList() {
        try {
            // isListShown falls back to false on error, so a failure there leads to expandList.
            if (isListShown()) {
                collapseList();
            } else {
                expandList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final boolean isListShown() {
        try {
            // View.isShown is true only when the list and every ancestor are visible and the list
            // is attached to a window.
            return binding.albumList.isShown();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    // ==================== Adapters ====================

    public class RcmPhotoAdapter extends RecyclerAdapterBase<RcmRow> {

        public RcmPhotoAdapter() {
            // Reads the outer binding, so the adapter can only be built after onViewCreated has bound the
            // view.
            super(VideoRcmFragment.this.activity, VideoRcmFragment.this.binding.videoList, false, false);
        }

        private void onPhotoClicked(BindingViewHolder holder, View view) {
            try {
                if (VideoRcmFragment.this.activity.isStateUnsafe()) {
                    return;
                }
                // Position is read at click time rather than when the holder is created, so it
                // follows rebinding; the row is stamped with it before openVideoDetail.
                int position = holder.getAdapterPosition();
                RcmRow photo = getItemAt(position);
                photo.position = position;
                VideoRcmFragment.this.activity.openVideoDetail(photo);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindPhoto((BindingViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against parent for its layout params but not attached, as RecyclerView adds
            // the item view itself.
            RcmItemBinding itemBinding = RcmItemBinding.inflate(
                    LayoutInflater.from(VideoRcmFragment.this.activity), parent, false);
            BindingViewHolder holder = new BindingViewHolder(itemBinding);
            // The click listener is set once per holder, when it is created, not on every bind.
            VideoRcmFragment.this.setOnClick(
                    ((RcmItemBinding) holder.binding).thumbnail,
                    view -> onPhotoClicked(holder, view));
            return holder;
        }

        public final void bindPhoto(BindingViewHolder holder, int position) {
            try {
                RcmItemBinding itemBinding = (RcmItemBinding) holder.binding;
                RcmRow photo = getItemAt(position);
                ImageLoader.load(itemBinding.thumbnail, photo.thumbUrl, imageOptions);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemViewType(RcmRow item) {
            // View type comes from each row's type field, and rows flagged isAd count as wide.
            return item.type;
        }

        @Override
        public boolean isWide(RcmRow item) {
            return item.isAd;
        }

        @Override
        public void onItemsAvailable() {
            VideoRcmFragment.this.binding.emptyView.setVisibility(View.GONE);
        }
    }

    public class AlbumListAdapter extends BaseAdapter {
        public ArrayList<VideoAlbum> albums;

        public AlbumListAdapter(ArrayList<VideoAlbum> a) {
            albums = a;
        }

        public void setAlbums(ArrayList<VideoAlbum> a) {
            // Replaces the list with a copy and then tells the list view to redraw; the
            // constructor, by contrast, keeps the caller's list itself.
            albums = new ArrayList<>(a);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list counts as zero albums.
            return albums != null ? albums.size() : 0;
        }

        @Override
        public VideoAlbum getItem(int position) {
            return albums.get(position);
        }

        @Override
        public long getItemId(int position) {
            // IDs are offset by one, so the first album has ID 1.
            return position + 1;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                // The recycled view is reused when given; the item layout's root is treated as a
                // TextView.
                view = LayoutInflater.from(activity)
                        .inflate(R.layout.item_list_rcm_photo, parent, false);
            }
            ((TextView) view).setText(getItem(position).title);
            return view;
        }
    }
}
