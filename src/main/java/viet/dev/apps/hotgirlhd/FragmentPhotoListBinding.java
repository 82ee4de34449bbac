package viet.dev.apps.hotgirlhd;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Views of fragment_list_photo: the album bar and list, the photo grid and the daily button.
 */
public final class FragmentPhotoListBinding implements RootBinding {
    public final View rootView;
    public final View optionalView;
    public final View btnAlbum;
    public final TextView tvAlbumName;
    public final ImageView ivArrow;
    public final ListView lvAlbums;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView rvPhotos;
    public final View layoutDaily;
    public final View btnDaily;
    public final TextView tvDaily;

    private FragmentPhotoListBinding(View rootView) {
        this.rootView = rootView;
        optionalView = rootView.findViewById(R.id.optionalView);
        btnAlbum = rootView.findViewById(R.id.btnAlbum);
        tvAlbumName = rootView.findViewById(R.id.tvAlbumName);
        ivArrow = rootView.findViewById(R.id.ivArrow);
        lvAlbums = rootView.findViewById(R.id.lvAlbums);
        swipeRefresh = rootView.findViewById(R.id.swipeRefresh);
        rvPhotos = rootView.findViewById(R.id.rvPhotos);
        layoutDaily = rootView.findViewById(R.id.layoutDaily);
        btnDaily = rootView.findViewById(R.id.btnDaily);
        tvDaily = rootView.findViewById(R.id.tvDaily);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentPhotoListBinding bind(View rootView) {
        return new FragmentPhotoListBinding(rootView);
    }
}
