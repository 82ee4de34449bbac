/*
 * Abstract fragment that pages through items of type T in a ViewPager2, adding a blurred
 * background, a thumbnail strip for the current page, a zoomable full-screen preview and
 * interleaved ad pages. onCreateView creates the binding and lets the subclass inflate its layout.
 * setupLayout must run after that: it sizes the pager, registers the page callback and creates the
 * adapter. On each page selection the adapter switches the panels between ad and content mode, and
 * loadBitmap decodes, scales and blurs the page image off the main thread, dropping results for
 * pages no longer current. The adapter carries ad state (pendingPosition, requestedKey,
 * selectedKey) across binds and calls to notifyPageChanged.
 */
package viet.dev.apps.hotgirlhd;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import kotlin.Unit;
import kotlinx.coroutines.Job;

import java.util.ArrayList;

public abstract class DetailPagerFragment<T> extends BaseFragment {
    public DetailBinding binding;

    public ThumbnailAdapter adapter;

    /**
     * mainSize is the pager page size and thumbSize the strip thumbnail size; both stay null until
     * setupLayout runs.
     */
    public Point mainSize, thumbSize;

    /**
     * Latest background bitmap job; loadBitmap cancels it before starting another, so only the
     * newest selection's decode can finish.
     */
    public Job loadTask = null;

    /**
     * Black drawable for the full-screen preview, created lazily by getPlaceholder; it is separate
     * from the adapter's own placeholder.
     */
    public ColorDrawable placeholder;

    /**
     * hq is true for the full-screen preview and false for pages and the background; a null return
     * means the item has no image, and each caller then skips loading.
     */
    public abstract Object getImageSource(boolean hq, T item);

    public abstract void onPageSelected(int position);


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DetailBinding.inflate(inflater, container, false);
        // Runs after the binding exists, so subclasses can reach binding views while inflating
        // their own layout.
        inflateLayout(inflater, container);

        setOnClick(binding.backButton, this::onBackClick);

        return binding.getRoot();
    }

    public abstract void inflateLayout(LayoutInflater inflater, ViewGroup container);

    public void onItemBound(T item, int position) {
    }

    public void onDataLoaded() {
    }

    public void onDetailShown() {
    }

    public void onFirstItemReady(T firstItem) {
    }

    public void setupLayout() {
        mainSize = new Point();
        thumbSize = new Point();
        try {
            // A failed init is only logged; the size reads below then use whatever state
            // ScreenMetrics already holds.
            ScreenMetrics.getInstance().init(activity);
        } catch (Throwable e) {
            e.printStackTrace();
        }


        int windowH = ScreenMetrics.getInstance().getScreenHeight(activity);

        Point imageSize = ScreenMetrics.getInstance().getScreenSize(activity);

        // Page height is the screen height minus the status bar, the header and the bottom bar;
        // the width keeps the screen's aspect ratio.
        mainSize.y = windowH - ScreenMetrics.getInstance().getStatusBarHeight(activity) - getResources().getDimensionPixelSize(R.dimen.detail_header_h) - getResources().getDimensionPixelSize(R.dimen.detail_bottom_h);
        mainSize.x = Math.round(imageSize.x * mainSize.y * 1f / imageSize.y);
        // Example: a 1080x2340 screen leaving 2000 px of height gives a width of
        // round(1080*2000/2340)=923 and a side gap of (1080-923)/2=78.
        int offsetX = (imageSize.x - mainSize.x) / 2;

        binding.pager.getLayoutParams().height = mainSize.y;
        // Continuing the example, PaddingHelper receives round(78*0.8)=62 and 78.
        PaddingHelper.setPadding(binding.pager, Math.round(offsetX * 0.8f), offsetX);

        thumbSize.y = getResources().getDimensionPixelSize(R.dimen.detail_thumb_s);
        // The thumbnail width follows the same screen aspect ratio at the thumbnail height.
        thumbSize.x = Math.round(imageSize.x * thumbSize.y * 1f / imageSize.y);
        binding.pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                try {

                    // Order per selection: the subclass hook, then panel switching and ad handling
                    // in onPageBound, then the background load; errors are logged so paging keeps
                    // working.
                    DetailPagerFragment.this.onPageSelected(position);
                    adapter.onPageBound(position);
                    final Object imageInfo = getImageSource(false, adapter.getItem(position));
                    // Items without an image source get no background, and the previous
                    // bitmap stays shown.
                    if (imageInfo != null)
                        loadBitmap(imageInfo, position);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });

        setOnClick(binding.thumbStrip.getRoot(), this::onThumbStripClick);
        setOnClick(binding.preview.closeButton, this::onPreviewCloseClick);


        // The page callback reads adapter, which is assigned here together with the pager's
        // adapter, before there are pages to select.
        adapter = new ThumbnailAdapter();
        binding.pager.setAdapter(adapter);
    }

    private void onPreviewCloseClick(View v) {
        updateDetailVisibility(true);
    }

    private void onThumbStripClick(View v) {
        updateDetailVisibility(false);
    }

    /**
     * Key used to look up ads for an item; the default gives every item key 0.
     */
    public int getItemKey(T item) {
        return 0;
    }

    /**
     * Items for which this returns true become ad pages (view type 1); the default makes none.
     */
    public boolean isSpecialItem(T item) {
        return false;
    }

    @Override
    public boolean isDetailEnabled() {
        return true;
    }

    /**
     * Pager adapter that renders image items as thumbnails and special items as ad pages.
     */
    public class ThumbnailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public ArrayList<T> items;

        /**
         * currentAd is the primary ad on the current ad page and is null when a requested or
         * secondary ad is shown; loadedAd is whatever ad view was last added, and it gets onShown
         * whenever an ad page is selected.
         */
        public AdItem currentAd = null, loadedAd = null;
        /**
         * pendingPosition marks an ad page that may be rebound, or -1 for none; requestedKey, from
         * onPageReady, is used by the next ad bind and then cleared; selectedKey is the key last
         * passed to canMoveFromTo.
         */
        public int pendingPosition = -1, requestedKey = -1, selectedKey = -1;

        public final ColorDrawable placeholder;
        public ThumbnailAdapter() {
            items = new ArrayList<>();
            placeholder = new ColorDrawable(ContextCompat.getColor(activity, R.color.photo_placeholder));
        }

        public void addItems(ArrayList<T> newItems) {
            try {

                // Null or empty input leaves the adapter unchanged.
                if (newItems == null || newItems.isEmpty()) {
                    return;
                }

                int total = getItemCount();
                // The first batch goes through setItemsAndSelect, which resets state, jumps to
                // page 0 and fires onFirstItemReady. Later batches only append, so 10 existing
                // plus 5 new items notifies positions 10 to 14.
                if (total == 0) {
                    setItemsAndSelect(newItems, 0);

                } else {
                    items.addAll(newItems);
                    notifyItemRangeInserted(total, getItemCount() - total);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public T getItem(int position) {
            return items.get(position);
        }

        @Override
        public int getItemViewType(int position) {
            if (isSpecialItem(getItem(position)))
                return 1;
            return 0;
        }

        private void onThumbnailClick(View v) {
            updateDetailVisibility(false);
        }

        public void onPageBound(int position) {
            try {
                if (isSpecialItem(getItem(position))) {

                    if (isDetailEnabled())
                        setAdMode(true);

                    binding.headerPanel.setVisibility(View.GONE);
                    binding.bottomPanel.setVisibility(View.GONE);
                    binding.thumbStrip.getRoot().setVisibility(View.GONE);
                    binding.adPanel.setVisibility(View.VISIBLE);

                    onDetailShown();

                    // While this ad page is still pending, an expired ad, whether shown or cached
                    // under the item's key, forces a rebind so bindAdItem fetches another.
                    if (pendingPosition == position) {
                        if (currentAd != null) {
                            if (currentAd.isExpired()) {
                                notifyItemChanged(position);
                            }
                        } else {
                            AdItem ad = AdManager.getInstance().getLoaded(3, getItemKey(getItem(position)));
                            if (ad != null && ad.isExpired()) {
                                notifyItemChanged(position);
                            }
                        }
                    }

                    if (loadedAd != null) {
                        loadedAd.onShown();
                    }


                } else {
                    if (isDetailEnabled())
                        setAdMode(false);
                    // Content panels are restored only when the header is not showing, which is
                    // the case after leaving an ad page.
                    if (!binding.headerPanel.isShown()) {
                        binding.headerPanel.setVisibility(View.VISIBLE);

                        binding.adPanel.setVisibility(View.GONE);
                        binding.bottomPanel.setVisibility(View.VISIBLE);
                        binding.thumbStrip.getRoot().setVisibility(View.VISIBLE);
                    }

                    onItemBound(getItem(position), position);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }

        /**
         * Acts only when an ad page is pending. If the given key differs from that page's own key,
         * the key is saved so the rebind first tries the ad loaded for it. The page is then
         * rebound and stops being pending.
         */
        public void onPageReady(int key) {
            try {

                if (pendingPosition == -1)
                    return;
                if (isSpecialItem(getItem(pendingPosition))) {

                    // remember the key so the next bind shows the ad loaded for it
                    if (getItemKey(getItem(pendingPosition)) != key) {
                        requestedKey = key;
                    }
                    notifyItemChanged(pendingPosition);
                    pendingPosition = -1;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            if (viewType == 1) {
                return new AdViewHolder(AdHeaderBinding.inflate(LayoutInflater.from(activity), parent, false));
            }
            BindingViewHolder holder = new ThumbnailViewHolder(ThumbnailBinding.inflate(LayoutInflater.from(activity), parent, false));
            // Tapping a page image opens the full-screen preview.
            setOnClick(((ThumbnailBinding) holder.binding).imageView, this::onThumbnailClick);

            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            if (holder.getItemViewType() == 1) {
                bindAdItem((AdViewHolder) holder, position);
            } else {
                bindThumbnail((ThumbnailViewHolder) holder, position);
            }

        }

        /**
         * Tries the ad loaded for requestedKey, then the primary ad, then the secondary ad, and
         * finally shows the placeholder. Each path sets pendingPosition, currentAd and loadedAd,
         * which onPageBound and onPageReady later read.
         */
        public final void bindAdItem(AdViewHolder holder, int position) {

            try {

                ((AdHeaderBinding) holder.binding).adContainer.removeAllViews();

                // an ad requested for a specific key takes precedence
                int requested = requestedKey;
                // Clearing the key before the lookup means it steers exactly one bind, even if no
                // ad is found for it.
                requestedKey = -1;
                if (requested != -1) {
                    final AdItem ad = AdManager.getInstance().getLoaded(3, requested);
                    if (ad != null) {
                        View v = ad.getView(activity);
                        if (v != null) {
                            ((AdHeaderBinding) holder.binding).placeholderView.setVisibility(View.GONE);
                            ((AdHeaderBinding) holder.binding).adContainer.addView(v);
                            pendingPosition = -1;
                            loadedAd = ad;
                            currentAd = null;


                            return;
                        }
                    }
                }


                // The previous key and the new one are passed to canMoveFromTo, which decides
                // whether the first ad is enabled.
                int key = selectedKey;
                // selectedKey is updated before canMoveFromTo gets the old and new keys; on the
                // first bind the old key is -1.
                selectedKey = getItemKey(getItem(position));

                boolean firstAdEnabled = AdConfigManager.getInstance().canMoveFromTo(key, selectedKey);

                AdItem ad = AdManager.getInstance().getPrimary(3, getItemKey(getItem(position)), firstAdEnabled);
                if (ad != null) {
                    View v = ad.getView(activity);
                    if (v != null) {
                        ((AdHeaderBinding) holder.binding).placeholderView.setVisibility(View.GONE);
                        ((AdHeaderBinding) holder.binding).adContainer.addView(v);
                        // A primary ad that has already expired is not kept pending; a live one
                        // is, so an expiry check in onPageBound or a key from onPageReady can
                        // replace it later.
                        pendingPosition = ad.isExpired() ? -1 : position;
                        currentAd = ad;
                        loadedAd = ad;

                        return;
                    }
                }
                currentAd = null;
                ad = AdManager.getInstance().getSecondary(3, getItemKey(getItem(position)), firstAdEnabled);
                if (ad != null) {
                    View v = ad.getView(activity);
                    if (v != null) {
                        ((AdHeaderBinding) holder.binding).placeholderView.setVisibility(View.GONE);
                        ((AdHeaderBinding) holder.binding).adContainer.addView(v);
                        // A secondary ad keeps the page pending only if it is refreshable.
                        pendingPosition = ad.refreshable ? position : -1;
                        loadedAd = ad;
                        return;
                    }
                }
                // With no ad to show, the page stays pending so onPageReady can rebind it once an
                // ad is available.
                pendingPosition = position;
                loadedAd = null;

                ((AdHeaderBinding) holder.binding).placeholderView.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public final void bindThumbnail(ThumbnailViewHolder holder, int position) {
            try {
                final Object imageInfo = getImageSource(false, getItem(position));
                // Pages use the low-quality source sized to mainSize; items without a source show
                // the adapter's placeholder color.
                if (imageInfo != null)
                    ImageLoader.loadThumbnail(((ThumbnailBinding) holder.binding).imageView, imageInfo, placeholder, mainSize);
                else {
                    ((ThumbnailBinding) holder.binding).imageView.setImageDrawable(placeholder);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        @Override
        public int getItemCount() {
            return items != null ? items.size() : 0;
        }

        public void replaceItems(ArrayList<T> newItems) {
            try {
                // The caller's list is copied, so later changes to it do not reach the adapter; a
                // null list throws inside the try, leaving items empty and onDataLoaded uncalled.
                items = new ArrayList<>();
                items.addAll(newItems);
                onDataLoaded();
                // Old positions no longer match the new list, so any pending ad page is forgotten.
                pendingPosition = -1;
                notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        public void setItemsAndSelect(ArrayList<T> newItems, int position) {

            try {
                replaceItems(newItems);
                // Jumps without animation; onFirstItemReady fires only for position 0.
                binding.pager.setCurrentItem(position, false);

                if (position == 0)
                    onFirstItemReady(getItem(position));

            } catch (Throwable e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Returns false when it handled back by closing an open preview, and true when the caller
     * should handle back itself.
     */
    public boolean handleBack() {
        try {
            if (binding.preview.previewRoot.isShown()) {
                updateDetailVisibility(true);
                return false;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return true;
    }



    /**
     * Only a successful load swaps the spinner for the photo; after a failure the progress bar
     * stays visible.
     */
    private Unit onLoadResult(Boolean success) {
        try {
            if (success) {
                binding.preview.photoView.setVisibility(View.VISIBLE);
                binding.preview.progressBar.setVisibility(View.GONE);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * true returns to the pager and releases the preview bitmap; false opens the preview with the
     * current item's high-quality source, and does nothing if that source is null.
     */
    public final void updateDetailVisibility(boolean show) {

        try {
            if (show) {
                binding.contentPanel.setVisibility(View.VISIBLE);
                binding.preview.previewRoot.setVisibility(View.GONE);
                binding.preview.photoView.setImageBitmap(null);
                binding.preview.photoView.setVisibility(View.GONE);
            }
            else {

                Object imageInfo = getImageSource(true, adapter.getItem(binding.pager.getCurrentItem()));
                if (imageInfo == null) {
                    return;
                }
                binding.contentPanel.setVisibility(View.GONE);
                binding.preview.previewRoot.setVisibility(View.VISIBLE);
                binding.preview.progressBar.setVisibility(View.VISIBLE);

                // Resets the zoom so a newly opened image does not keep the previous zoom level.
                binding.preview.photoView.resetZoom();

                ImageLoader.load(binding.preview.photoView, imageInfo, getPlaceholder(), null, this::onLoadResult);
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getToolbarHeight() {
        return 0;
    }

    private void onBackClick(View v) {
        onBackRequested();
    }

    public void notifyPageChanged(int key) {
        try {

            // adapter is null until setupLayout runs, so earlier calls have no effect.
            if (adapter != null) {
                adapter.onPageReady(key);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }



    public void loadBitmap(Object imageUrl, int position) {

        try {
            // Cancelling the previous job keeps a slower, older decode from overwriting the
            // background of a newer page.
            if (loadTask != null)
                loadTask.cancel(null);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        try {
            loadTask = runAsync(new BitmapRequest(imageUrl, position), new ParamTask<BitmapRequest, BitmapResult>() {


                @Override
                public BitmapResult doInBackground(BitmapRequest request) {

                    try {

                        if (request != null) {
                            // Decoding targets the thumbnail height, and the steps below shrink
                            // the bitmap to fit a square with that side.
                            Bitmap bmp = ImageLoader.decodeBitmap(activity, request.getSource(), 0, thumbSize.y);

                            if (bmp != null) {

                                if (bmp.getHeight() > thumbSize.y) {
                                    bmp = BitmapScaler.scaleToHeight(bmp, thumbSize.y);

                                }

                                if (bmp.getWidth() > thumbSize.y) {
                                   bmp = BitmapScaler.scaleToWidth(bmp, thumbSize.y);
                                }

                                BitmapOptions options = new BitmapOptions();
                                // The blur radius is half the thumbnail height, for example 100
                                // for a height of 200.
                                options.radius = thumbSize.y / 2;
                                options.width = bmp.getWidth();
                                options.height = bmp.getHeight();

                                // Example: thumbSize 92x200 and a 150x200 bitmap give blurWidth
                                // round(92*200/200)=92, blurPadding max((150-92)/2,0)=29 and
                                // originalPadding (200-150)/2=25.
                                int blurWidth = Math.round(thumbSize.x * bmp.getHeight() * 1f / thumbSize.y);

                                int blurPadding = Math.max((bmp.getWidth() - blurWidth) / 2, 0);

                                int originalPadding = (thumbSize.y - bmp.getWidth()) / 2;


                                return new BitmapResult(bmp, BlurEffect.blur(activity, bmp, options), request.getPosition(), blurWidth, bmp.getHeight(), blurPadding, originalPadding);

                            }

                        }
                    } catch (Throwable ex) {
                        ex.printStackTrace();
                    }
                    return null;
                }

                @Override
                public void onPostExecute(BitmapResult result) {
                    try {
                        // Results for a failed decode, or for a page that is no longer current,
                        // are dropped.
                        if (result != null && result.getThumb() != null && result.getPosition() == binding.pager.getCurrentItem()) {

                            binding.preview.backgroundImage.setImageBitmap(result.getBackground());
                            binding.thumbStrip.thumbImage.setImageBitmap(result.getThumb());

                            binding.thumbStrip.frame.getLayoutParams().width = result.getFrameWidth();
                            binding.thumbStrip.frame.getLayoutParams().height = result.getHeight();
                            binding.thumbStrip.leftShade.getLayoutParams().width = result.getShadeWidth();
                            binding.thumbStrip.leftShade.getLayoutParams().height = result.getHeight();
                            ((ViewGroup.MarginLayoutParams) binding.thumbStrip.leftShade.getLayoutParams()).leftMargin = result.getShadeMargin();
                            binding.thumbStrip.rightShade.getLayoutParams().width = result.getShadeWidth();
                            binding.thumbStrip.rightShade.getLayoutParams().height = result.getHeight();
                            ((ViewGroup.MarginLayoutParams) binding.thumbStrip.rightShade.getLayoutParams()).rightMargin = result.getShadeMargin();

                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Creates the drawable on first use and reuses it afterwards.
     */
    public final ColorDrawable getPlaceholder() {

        if (placeholder == null) {
            placeholder = new ColorDrawable(ContextCompat.getColor(activity, R.color.black));
        }
        return placeholder;
    }

    public int getCurrentPosition() {
        try {
            // Before onCreateView the binding is null; the exception is logged and 0 is returned.
            return binding.pager.getCurrentItem();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


}
