/*
 * Shows the current album's photos in a paged grid, with a collapsible album picker above it and a
 * daily download button. onViewCreated binds the views and must run before anything that touches
 * binding: it creates the grid adapter, restores a saved position from the arguments, builds the
 * album list in setupViews and then calls loadPhotos. Photos come from the activity's album store.
 * The activity's load methods report back through the callback methods here, which push the
 * store's photos into photoAdapter and then clear the shared loading flag. While that flag is set,
 * the scroll listener, item taps, requestLoad and requestMore do nothing, so paging requests do
 * not overlap.
 */
package viet.dev.apps.hotgirlhd;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

public class PhotoListFragment extends BaseFragment implements PhotoListCallback, RefreshListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * The four animations are created in setupViews; showList and hideList use them, so those need
     * setupViews to have run first.
     */
    public Animation listSlideIn;
    public Animation listSlideOut;
    public Animation rotateIn;
    public Animation rotateOut;
    public AlbumAdapter albumAdapter;
    public PhotoAdapter photoAdapter;
    /**
     * Set through setLoading and reset to false at the end of every load callback, even when
     * updating the grid throws.
     */
    public boolean loading;
    /**
     * Assigned in onViewCreated; until then the methods that read it fail, and most of them catch
     * and print the exception.
     */
    public FragmentPhotoListBinding binding;

    // Loads the next page once the grid has been scrolled to its end.
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Only the idle scroll state passes, so the check runs once per fling and never on
            // every frame.
            if (loading || newState != RecyclerView.SCROLL_STATE_IDLE) {
                return;
            }
            try {
                // Two paging paths: while the current album is not fully loaded, reaching the end
                // fetches the next page via requestLoad; once it is loaded, more are fetched
                // through requestMore only when getNewerPhotoLimit is positive.
                if (!activity.getAlbumStore().isCurrentLoaded()) {
                    // The end of the visible range is the first visible position plus the child
                    // count; for example, first visible 40 with 20 children gives 60, which
                    // triggers a load when the adapter holds 60 items. An empty grid gives -1 + 0,
                    // and the > 0 test keeps that from matching an item count of 0.
                    int visibleEnd = ((GridLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() + recyclerView.getChildCount();
                    int itemCount = photoAdapter.getItemCount();
                    if (visibleEnd > 0 && visibleEnd >= itemCount) {
                        requestLoad();
                    }
                } else if (activity.getAlbumStore().getNewerPhotoLimit(activity.getAlbumStore().getCurrentAlbum()) > 0) {
                    int visibleEnd = ((GridLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() + recyclerView.getChildCount();
                    int itemCount = photoAdapter.getItemCount();
                    if (visibleEnd > 0 && visibleEnd >= itemCount) {
                        requestMore();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Starts the activity's batch download with this fragment as the callback target, then logs
     * the click.
     */
    private void onDailyClick(View view) {
        try {
            this.activity.startBatchDownload(this);
            Analytics.logEvent(new AnalyticsEvent("Actions", "DlDailyClick"));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Nests a saved list state, such as the one saveState returns, under EXTRA_LIST_PHOTO, where
     * onViewCreated reads it back; with a null bundle no arguments are set and the grid opens at
     * the top.
     */
    public static PhotoListFragment newInstance(Bundle bundle) {
        PhotoListFragment fragment = new PhotoListFragment();
        if (bundle != null) {
            Bundle args = new Bundle();
            args.putBundle("EXTRA_LIST_PHOTO", bundle);
            fragment.setArguments(args);
        }
        return fragment;
    }

    /**
     * Records the last visible grid position and the store's photo count, which onViewCreated
     * turns back into a start position and a load size. Returns null when any step throws, for
     * example before binding is set.
     */
    public Bundle saveState() {
        try {
            Bundle b = new Bundle();
            b.putInt("extraCurrentPosition", ((GridLayoutManager) binding.rvPhotos.getLayoutManager()).findLastVisibleItemPosition());
            b.putInt("extraNumPhoto", this.activity.getAlbumStore().getPhotoCount());
            return b;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Runs 500 ms after a pull to refresh. The daily button and the refresh event change only when
     * updateDailyCounts reports a change, but the spinner is stopped in either case unless an
     * earlier call throws.
     */
    private void finishRefresh() {
        try {
            if (activity.getAlbumStore().updateDailyCounts()) {
                updateDailyButton();
                Analytics.logEvent(new AnalyticsEvent("Actions", "UserRefreshData"));
            }
            binding.swipeRefresh.setRefreshing(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onToggleClick(View view) {
        toggleList();
    }

    /**
     * The picker is toggled on every tap. The album is switched only when the tapped row differs
     * from currentIndex and the activity state allows it; the photos then load 100 items from the
     * top as a user action, so loadPhotos does not force the spinner on.
     */
    private void onAlbumSelected(AdapterView<?> parent, View view, int position, long id) {
        try {
            toggleList();
            if (this.activity.getAlbumStore().currentIndex != position) {
                if (this.activity.isStateUnsafe()) {
                    return;
                }

                this.activity.getAlbumStore().setIndex(position);
                loadPhotos(100, 0, 0, true);
                updateDailyButton();
                Album album = this.activity.getAlbumStore().getCurrentAlbum();
                binding.tvAlbumName.setText(album.name);
                Analytics.logSelectEvent(new AnalyticsEvent("PhotoRcmActions", "SelectAlbum_" + album.id + "_v" + album.version));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list_photo;
    }

    /**
     * Grid adapter over PhotoItem: ad items report view type 1 and are marked wide, while every
     * other item is type 0.
     */
    public class PhotoAdapter extends RecyclerAdapterBase<PhotoItem> {
        public PhotoAdapter() {
            // Reads binding.rvPhotos, so it can only be built after binding is assigned in
            // onViewCreated.
            super(PhotoListFragment.this.activity, binding.rvPhotos, false, true);
        }

        private void onItemClick(ModelHolder holder, View view) {
            try {
                if (loading || PhotoListFragment.this.isBusy()) {
                    return;
                }

                // The position is read from the holder when the tap happens, not when the row is
                // bound, so it follows any items inserted or removed since binding.
                openPhoto(holder.getAdapterPosition());
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            this.bindItem((ModelHolder) holder, position);
        }

        @Override
        public int getItemViewType(PhotoItem item) {
            return item.isAd ? 1 : 0;
        }

        @Override
        public boolean isWide(PhotoItem item) {
            return item.isAd;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemPhotoBinding itemPhotoBinding = ItemPhotoBinding.inflate(LayoutInflater.from(activity), parent, false);
            ModelHolder holder = new ModelHolder(itemPhotoBinding);
            // The listener captures the holder, not a position, which lets a reused holder open
            // whatever row it currently shows.
            holder.binding.ivPhoto.setOnClickListener(v -> onItemClick(holder, v));
            return holder;
        }

        public final void bindItem(ModelHolder holder, int position) {
            try {
                PhotoItem item = this.getItemAt(position);
                ImageLoader.load(holder.binding.ivPhoto, item.thumbnail, this.imageOptions);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * While the list is shown, hideList plays the slide-out and hides it; otherwise showList
     * reveals it.
     */
    public void toggleList() {
        try {
            if (this.isListShown()) {
                this.hideList();
            } else {
                this.showList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * If the store already holds photos, they are shown directly at atIndex and offset with no
     * fetch. Otherwise the activity reloads numOfItem items and reports back through the
     * callbacks. The spinner is switched on here only when the load is not a user action.
     */
    public final void loadPhotos(int numOfItem, int atIndex, int offset, boolean userAction) {
        try {
            if (this.activity.getAlbumStore().getPhotoCount() > 0) {
                this.photoAdapter.setData(this.activity.getAlbumStore().getPhotos(), atIndex, offset);
            } else {
                if (!userAction) {
                    binding.swipeRefresh.setRefreshing(true);
                }

                this.activity.reloadPhotoList(this, null, numOfItem, atIndex, offset, userAction);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Expects binding and activity to be ready. It loads the album list into the picker, creates
     * the animations and shows the active album's name.
     */
    public final void setupViews() {
        try {
            binding.optionalView.setVisibility(this.activity.getAlbumStore().isOptionalViewHidden() ? View.GONE : View.VISIBLE);
            this.activity.getAlbumStore().prepareAlbums();
            this.albumAdapter = new AlbumAdapter(this.activity.getAlbumStore().getAlbums());
            binding.lvAlbums.setAdapter(this.albumAdapter);
            binding.lvAlbums.setOnItemClickListener((parent, view, position, id) -> onAlbumSelected(parent, view, position, id));


            this.listSlideIn = AnimationUtils.loadAnimation(this.activity, R.anim.top_in);
            this.listSlideOut = AnimationUtils.loadAnimation(this.activity, R.anim.list_rcm_photo_top_out);

            this.rotateIn = AnimationUtils.loadAnimation(this.activity, R.anim.rotation_45);
            this.rotateOut = AnimationUtils.loadAnimation(this.activity, R.anim.rotation_reset_45);

            // The picker is set to GONE only when the slide-out ends, so it stays visible while
            // the animation plays; isListShown reads that visibility to choose the next toggle.
            this.listSlideOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    try {
                        binding.lvAlbums.setVisibility(View.GONE);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }
            });
            setOnClick(binding.btnAlbum, this::onToggleClick);
            Album album = this.activity.getAlbumStore().getActiveAlbum();
            binding.tvAlbumName.setText(album.name);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * View.isShown is true only when the picker and all of its ancestors are visible. On failure
     * this returns false, so toggleList tries to show the list.
     */
    public final boolean isListShown() {
        try {
            return binding.lvAlbums.isShown();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The adapter is refreshed only when the store reports a changed album list, and a failure
     * there is caught on its own so that the list still opens.
     */
    public final void showList() {
        try {
            if (this.activity.getAlbumStore().isAlbumListChanged()) {
                this.albumAdapter.updateAlbums(this.activity.getAlbumStore().getAlbums());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        binding.ivArrow.startAnimation(this.rotateIn);
        binding.lvAlbums.setVisibility(View.VISIBLE);
        binding.lvAlbums.startAnimation(this.listSlideIn);
        Analytics.logEvent("expandListRcm");
    }

    /**
     * Does not hide the view itself; the listener set in setupViews does that when listSlideOut
     * ends.
     */
    public final void hideList() {
        binding.lvAlbums.startAnimation(this.listSlideOut);
        binding.ivArrow.startAnimation(this.rotateOut);
    }

    /**
     * Replaces the whole grid, starting from the top, with the store's photos and refreshes the
     * daily button; the grid is left unchanged when the store is empty.
     */
    @Override
    public void onDownloadComplete(LoadResult result) {
        try {
            if (this.photoAdapter != null && activity.getAlbumStore().getPhotoCount() > 0) {
                this.photoAdapter.setData(this.activity.getAlbumStore().getPhotos(), 0, 0);
                updateDailyButton();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        loading = false;
    }

    /**
     * Appends only the items carried by the result instead of resetting the grid, so the current
     * scroll position is kept.
     */
    @Override
    public void onNewPhotosLoaded(LoadResult result) {
        try {
            if (result != null && result.hasData() && photoAdapter != null) {
                photoAdapter.appendData(result.getItems(false));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        loading = false;
    }

    @Override
    public void onLoaded(LoadResult result) {
        try {
            if (result != null && result.hasData() && photoAdapter != null) {
                photoAdapter.appendData(result.getItems(false));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        loading = false;
    }

    /**
     * Delays finishRefresh by 500 ms on a Handler created on the calling thread.
     */
    @Override
    public void onRefresh() {
        try {
            new Handler().postDelayed(this::finishRefresh, 500L);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onAlbumsLoaded() {
        try {
            albumAdapter.updateAlbums(activity.getAlbumStore().getAlbums());
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the store's photos at the given position and offset, or empties the grid when the
     * store has none. The spinner is stopped on both the success path and the failure path before
     * loading is cleared.
     */
    @Override
    public void onPageLoaded(LoadResult result, int position, int offset) {
        try {
            if (photoAdapter != null) {
                if (activity.getAlbumStore().getPhotoCount() > 0) {
                    photoAdapter.setData(activity.getAlbumStore().getPhotos(), position, offset);
                } else {
                    photoAdapter.clearData();
                }
            }
            binding.swipeRefresh.setRefreshing(false);
        } catch (Exception e) {
            e.printStackTrace();
            binding.swipeRefresh.setRefreshing(false);
        }

        loading = false;
    }

    /**
     * Shows the album from the start again, loading it when the data manager holds no photos.
     */
    @Override
    public void refreshContent() {
        loadPhotos(100, 0, 0, false);
    }

    @Override
    public void onLoadCancelled() {
    }

    @Override
    public void onItemUpdated(int position) {
        try {
            if (this.photoAdapter != null) {
                this.photoAdapter.updateItem(position);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public Bundle getSavedState() {
        return this.saveState();
    }

    /**
     * Does nothing when activity is null or reports an unsafe state; otherwise the activity opens
     * the photo with a delay.
     */
    public final void openPhoto(int position) {
        try {
            if (this.activity != null && !this.activity.isStateUnsafe()) {
                this.activity.showPhotoAtDelayed(position);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does not set loading itself, so it skips a request only while loading has been set through
     * setLoading.
     */
    public final void requestLoad() {
        try {
            if (this.loading) {
                return;
            }

            if (this.activity.isStateUnsafe()) {
                return;
            }
            activity.loadPhotoListAsync(this, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Album picker adapter. updateAlbums copies the given list, so later changes to the store's
     * list reach the picker only on the next updateAlbums call, while the constructor keeps the
     * list it is given as is.
     */
    public class AlbumAdapter extends BaseAdapter {
        public ArrayList<Album> albums;

        public AlbumAdapter(ArrayList<Album> albums) {
            this.albums = albums;
        }

        @Override
        public Album getItem(int position) {
            return this.albums.get(position);
        }

        public void updateAlbums(ArrayList<Album> list) {
            this.albums = new ArrayList<>(list);
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return this.albums != null ? this.albums.size() : 0;
        }

        @Override
        public long getItemId(int position) {
            // Ids are derived from the position, so they shift whenever the album order changes.
            return position + 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused, and the inflated layout's root is treated as the TextView
            // that shows the album name.
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_list_rcm_photo, parent, false);
            }

            Album album = getItem(position);
            ((TextView) convertView).setText(album.name);
            return convertView;
        }
    }

    /**
     * Uses getOlderPhotoLimit for the current album. A positive count, such as 12, fills
     * btn_dl_daily with 12 and shows the button; a count of zero or less hides it, but only if it
     * is currently shown.
     */
    public final void updateDailyButton() {
        try {
            Album album = activity.getAlbumStore().getCurrentAlbum();
            int count = activity.getAlbumStore().getOlderPhotoLimit(album);
            if (count > 0) {
                binding.tvDaily.setText(getString(R.string.btn_dl_daily, count));
                binding.tvDaily.setSelected(true);
                binding.layoutDaily.setVisibility(View.VISIBLE);
            } else if (binding.layoutDaily.isShown()) {
                binding.layoutDaily.setVisibility(View.GONE);
                binding.tvDaily.setSelected(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        binding = FragmentPhotoListBinding.bind(v);
        // photoAdapter is assigned inside this expression, so its span lookup and the adapter set
        // on the next line are the same instance.
        RecyclerAdapterBase.setupRecyclerView(activity, binding.rvPhotos, scrollListener)
                .setSpanSizeLookup((photoAdapter = new PhotoAdapter()).getSpanSizeLookup());
        binding.rvPhotos.setAdapter(photoAdapter);
        binding.swipeRefresh.setOnRefreshListener(this);
        binding.swipeRefresh.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.CYAN);

        setOnClick(binding.btnDaily, this::onDailyClick);
        updateDailyButton();
        // Restore the list position from the arguments, consuming the keys that were read.
        int position = 0;
        int offset = 0;
        int numPhoto = 0;
        if (getArguments() != null) {
            // Three argument shapes are read. EXTRA_LIST_PHOTO, from newInstance, supplies a photo
            // count and the last visible position; extraCurrentOffset adds an offset to a
            // position; a bare extraCurrentPosition gives only a position. The keys that are read
            // are removed, so a later onViewCreated call on this fragment starts from the top.
            if (getArguments().containsKey("EXTRA_LIST_PHOTO")) {
                Bundle listState = getArguments().getBundle("EXTRA_LIST_PHOTO");
                if (listState != null) {
                    numPhoto = listState.getInt("extraNumPhoto");
                    position = listState.getInt("extraCurrentPosition", 0);
                    getArguments().remove("EXTRA_LIST_PHOTO");
                }
            }else if (getArguments().containsKey("extraCurrentOffset")) {
                position = getArguments().getInt("extraCurrentPosition");
                offset = getArguments().getInt("extraCurrentOffset");
                getArguments().remove("extraCurrentPosition");
                getArguments().remove("extraCurrentOffset");
                // Asks for 100 items past the restored position; for example, position 30 requests
                // 130 items.
                numPhoto = 100 + position;
            } else if (getArguments().containsKey("extraCurrentPosition")) {
                position = getArguments().getInt("extraCurrentPosition");
                getArguments().remove("extraCurrentPosition");
                numPhoto = 100 + position;
            }
        }

        setupViews();
        // Never loads fewer than 100 items; for example, a saved count of 50 at position 45 still
        // loads 100, starting at 45.
        loadPhotos(Math.max(numPhoto, 100), position, offset, false);
    }

    @Override
    public boolean isListScreen() {
        return true;
    }

    /**
     * Synchronized on the fragment and guarded only by loading; the activity decides what remains
     * to be downloaded.
     */
    public final synchronized void requestMore() {
        try {
            if (loading) {
                return;
            }

            activity.startDownloadRemaining(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
