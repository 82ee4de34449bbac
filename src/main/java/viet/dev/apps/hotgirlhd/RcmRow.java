package viet.dev.apps.hotgirlhd;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * One video of a video album, a row of tblDataVideoRcm, or an ad placeholder (isAd) in a page of
 * videos. The address of the video is url (its host) + server (its folder) + its file name; the
 * thumbnail's is built the same way from the thumb columns.
 */
public class RcmRow implements Serializable {
    public int id;
    public int idAlbum;
    public String idData;
    public int indexData;
    /** isDLed: 1 once the video is saved. */
    public int saved;
    /** indexDLed: the video's place among the saved videos. */
    public int position;
    /** saveByPremium: 1 when it was saved while premium. */
    public int premium;
    public int type;
    public int verData;
    public int idDb;
    public int typeUrl;
    public String server;
    public String name;
    public String extension;
    public String url;
    public String serverThumb;
    public String nameThumb;
    public String extensionThumb;
    public String urlThumb;
    public int width;
    public int height;
    public int length;
    public int duration;
    /** 0 not saved, 1 saved, 2 saved while premium. */
    public int downloadState;
    public String videoUrl;
    public String thumbUrl;
    public boolean isAd;
    public int adPosition;

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
        // Built from server, name and extension as they are now, so those go in before url. url
        // "h/", server "v/", name "a" and extension "mp4" give "h/v/a.mp4".
        this.videoUrl = DatabaseManager.emptyIfNull(url) + DatabaseManager.emptyIfNull(server) + getFileName();
    }

    public void setNameThumb(String nameThumb) {
        this.nameThumb = nameThumb;
    }

    public void setUrlThumb(String urlThumb) {
        this.urlThumb = urlThumb;
        // The same rule applies: serverThumb, nameThumb and extensionThumb go in before urlThumb.
        this.thumbUrl = DatabaseManager.emptyIfNull(urlThumb) + DatabaseManager.emptyIfNull(serverThumb)
                + fileName(nameThumb, extensionThumb);
    }

    /**
     * saved 1 with premium 1 gives 2, saved 1 otherwise gives 1, and any other saved gives 0.
     * These match downloadState.
     */
    public int resolveDownloadState() {
        if (saved != 1) {
            return 0;
        }
        return premium == 1 ? 2 : 1;
    }

    public boolean isDownloaded() {
        return saved == 1;
    }

    /**
     * The name the video is downloaded and saved under, e.g. "clip" and "mp4" give "clip.mp4".
     */
    public String getFileName() {
        return fileName(name, extension);
    }

    private static String fileName(String name, String extension) {
        // An empty or null extension adds no dot, so "clip" and null give "clip".
        return DatabaseManager.emptyIfNull(name) + (TextUtils.isEmpty(extension) ? "" : "." + extension);
    }
}
