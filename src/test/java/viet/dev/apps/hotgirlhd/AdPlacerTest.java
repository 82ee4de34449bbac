/*
 * Checks where the native ad placer puts ads in photo pages built from ten inserted photos.
 * entries writes a page as p for a photo and A plus the ad's number for an ad. The list layout and
 * the interstitial layout follow separate start indexes and counts, and ad numbers go round a ring
 * of three.
 */
package viet.dev.apps.hotgirlhd;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import viet.dev.apps.hotgirlhd.activities.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class AdPlacerTest {

    private static String entries(List<PhotoItem> items) {
        StringBuilder text = new StringBuilder();
        // Photo, photo, ad 0 is written as "p p A0".
        for (PhotoItem item : items) text.append(item.isAd ? "A" + item.adPosition : "p").append(' ');
        return text.toString().trim();
    }

    @Test
    public void photoPagesPlaceNativeAdsWhereThePlacerSays() {
        AdConfigManager.reset();
        AdConfigManager ads = AdConfigManager.getInstance();
        // These settings give the layouts asserted below. In the list an ad comes after the first
        // 2 photos, then after every 3 more. In the interstitial layout an ad comes after the
        // first photo, then after every 4.
        ads.setNativeGridStartIndex(2);
        ads.setNativeGridCount(3);
        ads.setNativeAdCount(3);
        ads.setNativeDetailStartIndex(1);
        ads.setNativeDetailCount(4);
        // Opens the database so the rows inserted below land in tblPhoto.
        DatabaseManager.getInstance();
        for (int i = 1; i <= 10; i++) {
            DatabaseManager.getDatabase().execSQL("INSERT INTO tblPhoto (idAlbumRcm, idPhoto, indexPhoto, type, verData, isDLed)"
                    + " VALUES (1, ?, ?, 0, 1, 1)", new Object[]{"p" + i, i});
        }
        // Built but not created; it is only passed to the page queries.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).get();

        LoadResult first = DatabaseManager.PhotoDao.getPhotoPage(main, 1, 1, 5, 0);
        // Five photos with ad 0 after photo 2 and ad 1 after photo 5.
        assertEquals("p p A0 p p p A1", entries(first.photosWithListAds));
        assertEquals("p A0 p p p p A1", entries(first.photosWithInterstitialAds));

        // The next page gets copies of the first page's lists so placing carries on from where
        // that page ended.
        LoadResult next = DatabaseManager.PhotoDao.getPhotoPageWithAds(main, 1, 1, 5, 5, 0, true,
                new ArrayList<>(first.photosWithListAds), new ArrayList<>(first.photosWithInterstitialAds));
        // Three photos after ad 1 comes ad 2, then the last two photos.
        assertEquals("p p p A2 p p", entries(next.photosWithListAds));
        assertEquals("p p p p A2 p", entries(next.photosWithInterstitialAds));

        // A reloaded first page puts its ads at the same places; their numbers go on round the ring.
        LoadResult reloaded = DatabaseManager.PhotoDao.getPhotoPage(main, 1, 1, 5, 0);
        // The ads take the same places as on the first load, but are numbered 2 then 0, since the
        // ring of three continues after ad 2.
        assertEquals("p p A2 p p p A0", entries(reloaded.photosWithListAds));
        assertEquals("p A2 p p p p A0", entries(reloaded.photosWithInterstitialAds));
    }
}
