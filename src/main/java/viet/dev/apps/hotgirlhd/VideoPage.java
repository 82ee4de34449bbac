package viet.dev.apps.hotgirlhd;

import java.util.ArrayList;

/**
 * A page of a video album: the videos, and the same videos with the list's ad placeholders (null
 * without ads).
 */
public class VideoPage {
    public ArrayList<RcmRow> items;
    /**
     * A placeholder before a video shifts that video's index here compared with items.
     */
    public ArrayList<RcmRow> extraItems;
    /** True once the query ran past the album's last video. */
    public boolean loaded;
}
