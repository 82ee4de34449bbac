package viet.dev.apps.hotgirlhd;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of fragment_video_rcm: the album bar and list, the video grid and its empty view.
 */
public final class FragmentVideoRcmBinding implements RootBinding {
    public final View rootView;
    public final View albumHeader;
    public final TextView albumTitle;
    public final ImageView arrowIcon;
    public final ListView albumList;
    public final RecyclerView videoList;
    public final View emptyView;

    private FragmentVideoRcmBinding(View rootView) {
        this.rootView = rootView;
        albumHeader = rootView.findViewById(R.id.albumHeader);
        albumTitle = rootView.findViewById(R.id.albumTitle);
        arrowIcon = rootView.findViewById(R.id.arrowIcon);
        albumList = rootView.findViewById(R.id.albumList);
        videoList = rootView.findViewById(R.id.videoList);
        emptyView = rootView.findViewById(R.id.emptyView);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentVideoRcmBinding bind(View rootView) {
        return new FragmentVideoRcmBinding(rootView);
    }
}
