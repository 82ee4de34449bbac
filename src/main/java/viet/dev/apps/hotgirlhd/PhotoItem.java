package viet.dev.apps.hotgirlhd;

import android.text.TextUtils;

/**
 * One photo of an album, a row of tblPhoto, or an ad placeholder (isAd) in a page of photos.
 */
public class PhotoItem {
    public int id;
    public String idPhoto;
    public int indexPhoto;
    public int isFav;
    public int idFav;
    public int isDLed;
    public int type;
    public int verData;
    public int idDb;
    public int posDL;
    public String name;
    public int idAlbumRcm;
    public String server;
    public int typeUrl;
    public String url;
    public String nameThumb;
    public String urlThumb;
    public String nameO;
    public String urlO;
    public int widthO;
    public int heightO;
    public int width;
    public int height;
    // The column values as stored; url and thumbnail hold the addresses built from them.
    public String storedUrl;
    public String storedUrlThumb;
    public String storedUrlO;
    public String thumbnail;
    public boolean isAd;
    public int adPosition;

    /**
     * With typeUrl 1 the stored url is the whole address; otherwise it is the host that server,
     * the photo's path, is appended to. A photo without its own thumbnail shows the photo itself.
     */
    public void applyUrl(String storedUrl) {
        // Example: typeUrl 1 with stored "h/p.jpg" gives "h/p.jpg"; otherwise stored "h/" plus
        // server "p.jpg" gives "h/p.jpg".
        this.url = DatabaseManager.emptyIfNull(storedUrl) + (typeUrl == 1 ? "" : DatabaseManager.emptyIfNull(server));
        // Call applyUrlThumb first: it always overwrites thumbnail, so this fallback to url holds
        // only if it runs after.
        if (TextUtils.isEmpty(thumbnail)) {
            thumbnail = url;
        }
    }

    public void applyUrlThumb(String storedUrlThumb) {
        // Overwrites every time, with an empty string when both parts yield nothing.
        this.thumbnail = DatabaseManager.emptyIfNull(storedUrlThumb) + DatabaseManager.emptyIfNull(nameThumb);
    }

    /**
     * The name the photo is saved under: its id, as a JPEG.
     */
    public String getFileName() {
        // An idPhoto of null gives "null.jpg".
        return idPhoto + ".jpg";
    }
}
