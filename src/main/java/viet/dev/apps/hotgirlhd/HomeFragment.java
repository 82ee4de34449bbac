/*
 * Hosts one child list fragment in frameLayout and swaps it between a video recommendation list
 * and a photo list, following the activity's isTabVideoRcm flag. onViewCreated binds the views,
 * takes any saved child state from the arguments, shows the child and wires the toggle and
 * settings buttons. The toggle flips the flag on the activity and rebuilds the child. The child is
 * kept in currentFragment so refresh, loading, album and saved-state calls can be forwarded to it,
 * and most methods print exceptions instead of throwing them.
 */
package viet.dev.apps.hotgirlhd;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import viet.dev.apps.hotgirlhd.activities.SettingActivity;

/**
 * Home screen hosting either a video or a photo child fragment, chosen by the activity's
 * isTabVideoRcm flag.
 */
public class HomeFragment extends BaseFragment {
    public HomeBinding binding;
    /**
     * Null until showFragment succeeds, and reset to null when showFragment fails; every
     * forwarding method checks it first.
     */
    public RefreshListener currentFragment;

    public static HomeFragment newInstance(Bundle bundle) {
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public String getScreenName() {
        return "Home";
    }

    @Override
    public boolean shouldShowToolbar() {
        return true;
    }

    @Override
    public int getLayoutTheme() {
        return 0;
    }

    public void refreshContent() {
        try {
            // In video mode the child is not refreshed here; only the photo child gets
            // refreshContent. updateView does the opposite.
            if (activity.isTabVideoRcm) {
                return;
            }
            if (currentFragment != null) {
                currentFragment.refreshContent();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPageState(int state) {
        try {
            if (currentFragment != null) {
                // Any nonzero state turns loading on and only 0 turns it off; for example, state 2
                // calls setLoading(true).
                currentFragment.setLoading(state != 0);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // When isResumeBlocked is true, the trace pair is skipped.
            if (isResumeBlocked()) {
                return;
            }
            activity.startTrace("Home.onResume");
            activity.stopTrace("Home.onResume");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Bundle saveState() {
        try {
            Bundle bundle = new Bundle();
            if (currentFragment != null) {
                // The child's state goes under EXTRA_LIST_PHOTO, the key onViewCreated reads back
                // from the arguments. With no child, the returned bundle is empty.
                bundle.putBundle("EXTRA_LIST_PHOTO", currentFragment.getSavedState());
            }
            return bundle;
        } catch (Exception e) {
            e.printStackTrace();
            // If building the state fails, callers get null rather than an empty bundle.
            return null;
        }
    }

    public final boolean isListEmpty() {
        try {
            // Only the video store's albums are counted. A failure counts as empty, so the toggle
            // is hidden rather than shown.
            return activity.getVideoStore().getAlbums().isEmpty();
        } catch (Throwable e) {
            e.printStackTrace();
            return true;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.binding = HomeBinding.bind(view);
        Bundle bundle = null;
        if (getArguments() != null && getArguments().containsKey("EXTRA_LIST_PHOTO")) {
            bundle = getArguments().getBundle("EXTRA_LIST_PHOTO");
            // Removing the saved state after reading it means it is restored once; a later view
            // creation on the same arguments starts the child without it.
            getArguments().remove("EXTRA_LIST_PHOTO");
        }

        // The mode toggle is shown only when there are video albums.
        binding.toggleLayout.setVisibility(isListEmpty() ? View.GONE : View.VISIBLE);

        // Passing false keeps this first display out of the analytics event.
        showFragment(bundle, false);

        setOnClick(binding.toggleLayout, this::onLibraryClick);
        setOnClick(binding.settingsButton, this::onSettingsClick);
        // The activity is told only after the child is shown and both click handlers are set.
        activity.onHomeReady();
    }

    public final void showFragment(Bundle bundle, boolean isClicked) {
        try {
            // The flag is read once, so the child type, both icons and the label all describe the
            // same mode.
            boolean isVideoMode = activity.isTabVideoRcm;

            if (isVideoMode) {
                VideoRcmFragment fragment = VideoRcmFragment.newInstance(bundle);
                currentFragment = fragment;
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.frameLayout, fragment)
                        .commit();

            } else {
                PhotoListFragment fragment = PhotoListFragment.newInstance(bundle);
                currentFragment = fragment;
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.frameLayout, fragment)
                        .commit();
            }
            // In video mode the left icon is a back arrow and the right is the photo library. In
            // photo mode they are the video library and a forward arrow.
            binding.leftIcon.setImageResource(isVideoMode ?

                    R.drawable.ic_arrow_left_black_24 :
                    R.drawable.ic_video_library_black_24);
            binding.rightIcon.setImageResource(isVideoMode ?
                    R.drawable.ic_photo_library_black_24 :
                    R.drawable.ic_arrow_right_black_24);

            binding.tabLabel.setText(isVideoMode ? R.string.tab_photos : R.string.tab_videos);
            if (isClicked) {
                // Logged only for user toggles, and it names the mode just entered.
                Analytics.logEvent("ClickHomeRcm", false, true,
                        new AnalyticsEvent("OtherActions",
                                isVideoMode ? "Video" : "Photo")
                );
            }
        } catch (Throwable e) {
            e.printStackTrace();
            // Clearing currentFragment after a failure makes the forwarding methods skip the child
            // instead of reaching one whose setup failed.
            currentFragment = null;

        }
    }

    private void onLibraryClick(View view) {
        try {
            IntersAdManager.getInstance().showAd(activity);
            // The flag must flip before showFragment, which reads it; in the other order the same
            // mode would be rebuilt. The null bundle starts the new child with no saved state.
            activity.toggleTabVideoRcm();
            showFragment(null, true);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void onSettingsClick(View view) {
        try {
            startActivity(new Intent(activity, SettingActivity.class));
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    public void updateView() {
        try {
            binding.toggleLayout.setVisibility(isListEmpty() ? View.GONE : View.VISIBLE);

            // Only the video child is refreshed here; refreshContent covers the photo child.
            if (activity.isTabVideoRcm) {
                if (currentFragment != null) {
                    currentFragment.refreshContent();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * New albums arrived: the toggle shows once there are video albums, and the list's album
     * choice follows them.
     */
    public void onAlbumsLoaded() {
        updateView();
        if (currentFragment != null) {
            currentFragment.onAlbumsLoaded();
        }
    }

    /**
     * Forwards to onRefresh on the child; without a child this does nothing.
     */
    public void onRefresh() {
        try {
            if (currentFragment != null) {
                currentFragment.onRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
