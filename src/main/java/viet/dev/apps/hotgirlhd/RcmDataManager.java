/*
 * Keeps the recommended-album list, each album's download allowances and the photo lists loaded
 * per album id, and runs a background load that fills the photo database. load starts an
 * AsyncLoader whose fetcher calls selectDownloadBatch to pick albums whose resolved version is
 * behind latestVersion, loadBundleFromCache to get each album's JSON, parseDownloadedData to
 * insert its rows, and onLoadComplete to rebuild the list. A rebuilt list that differs is parked
 * in pendingList and only becomes currentList through prepareAlbums or isAlbumListChanged.
 * Allowances are cached in three maps keyed by album id and mirrored in preferences keyed by the
 * album's prefix.
 */
package viet.dev.apps.hotgirlhd;

import android.app.Activity;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

import viet.dev.apps.hotgirlhd.app.MyApplication;
import viet.dev.apps.hotgirlhd.secrets.SecretUtils;

public class RcmDataManager {
	/**
	 * Photo lists keyed by album id, as passed to putResult and looked up through getCurrentId.
	 */
	public HashMap<Integer, ArrayList<PhotoItem>> itemsByIndex;
	/**
	 * reachedEnd flag from each LoadResult, keyed by album id; isCurrentLoaded treats a missing
	 * entry as true.
	 */
	public HashMap<Integer, Boolean> successMap;
	/**
	 * JSON array of album descriptions read from config; load clears it when needReload is set so
	 * the next parse rereads config.
	 */
	public String cachedPhotoJson;
	public boolean needReload;
	public ArrayList<Album> parsedList = null;
	/**
	 * Built lazily by getAlbums; buildList never returns an empty list, so code that indexes it
	 * after getAlbums always has at least one entry.
	 */
	public ArrayList<Album> currentList = null;
	public int currentId;
	public LoadCallback callback;
	public boolean initialized;
	/**
	 * Set by onLoadComplete when a rebuilt list differs from currentList, and cleared when
	 * prepareAlbums or isAlbumListChanged adopts it.
	 */
	public ArrayList<Album> pendingList = null; // Danh sách mới chờ apply
	/**
	 * Re-entry guard for load; cleared on each early return, in the result callback, and by
	 * selectDownloadBatch when it finds nothing to fetch.
	 */
	public boolean loading;
	public long loadStartTime;
	/**
	 * When true the callback is notified after every load and no follow-up load is chained.
	 */
	public final boolean keepAlive;
	/**
	 * Set by selectDownloadBatch when no album needs a download; load then returns at once until
	 * needReload is set.
	 */
	public boolean noMoreData;
	public AsyncLoader loader;
	/**
	 * Index into currentList; readers reset it to 0 whenever it is out of range.
	 */
	public int currentIndex;
	public HashMap<Integer, ArrayList<PhotoItem>> secondaryItems;
	public HashMap<Integer, ArrayList<PhotoItem>> tertiaryItems;
	/**
	 * Cached undownloaded totals, older-photo allowances and newer-photo allowances per album id,
	 * filled lazily by the three getters below.
	 */
	public HashMap<Integer, Integer> totalDlCounts;
	public HashMap<Integer, Integer> dailyDlCounts;
	public HashMap<Integer, Integer> moreDlCounts;

	public RcmDataManager(boolean keepAlive) {
		this.keepAlive = keepAlive;
		this.parsedList = null;
		this.cachedPhotoJson = null;
		this.currentList = null;
		this.currentId = 0;
		this.pendingList = null;
		this.loading = false;
		this.noMoreData = false;
		this.needReload = false;
		this.loader = null;
		this.currentIndex = 0;
		this.initialized = false;
	}

	public ArrayList<Album> getAlbums() {
		if (this.currentList == null) {
			this.currentList = this.buildList();
		}
		return currentList;
	}

	public final PrefStore getPrefs() {
		return PrefStore.getInstance();
	}

	/**
	 * Looks up the map, then the preference, then album.dlDaily. A positive value is capped so
	 * that it plus the newer allowance fits in the undownloaded total, then saved. Example:
	 * dlDaily 30, total 40, newer 15 gives min(30, 40 - 15) = 25.
	 */
	public int getOlderPhotoLimit(Album album) {
		int result = -1;
		if (this.dailyDlCounts == null || this.dailyDlCounts.isEmpty()) {
			result = -1;
		} else {
			Integer canDL = dailyDlCounts.get(album.id);
			result = (canDL == null) ? -1 : canDL;
		}

		// A cached -1 counts as absent, so such an album is looked up again on every call.
		if (result == -1) {
			try {
				result = getPrefs().getIntOrDefault("pref_num_can_dl_daily" + album.getPrefSuffix(), -1);
				if (result == -1) {
					result = album.dlDaily;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Zero or negative values skip the cap and are not written to preferences, but they
			// are still cached below.
			if (result > 0) {
				int max = getTotalCanDownload(album);
				int more = getNewerPhotoLimit(album);
				if (more > 0) {
					result = result > max - more ? max - more : result;
				} else {
					result = result > max ? max : result;
				}

				getPrefs().putInt("pref_num_can_dl_daily" + album.getPrefSuffix(), result);
			}

			if (this.dailyDlCounts == null) {
				this.dailyDlCounts = new HashMap<Integer, Integer>();
			}

			this.dailyDlCounts.put(album.id, result);
		}
		return result;
	}

	/**
	 * Takes the preference, else album.dlMore, which is saved uncapped when positive; the cached
	 * value is then capped at the total. Example: dlMore 50 and total 40 cache 40 while the
	 * preference keeps 50.
	 */
	public int getNewerPhotoLimit(Album album) {
		int result = -1;
		if (this.moreDlCounts == null || this.moreDlCounts.isEmpty()) {
			result = -1;
		} else {
			Integer canDL = moreDlCounts.get(album.id);
			result = (canDL == null) ? -1 : canDL;
		}

		if (result == -1) {
			try {
				result = getPrefs().getIntOrDefault("pref_num_can_dl_more" + album.getPrefSuffix(), -1);
				if (result == -1) {
					result = album.dlMore;
					if (result > 0) {
						getPrefs().putInt("pref_num_can_dl_more" + album.getPrefSuffix(), result);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (result > 0) {
				int max = getTotalCanDownload(album);
				result = result > max ? max : result;
			}

			if (this.moreDlCounts == null) {
				this.moreDlCounts = new HashMap<Integer, Integer>();
			}

			this.moreDlCounts.put(album.id, result);
		}
		return result;
	}

	/**
	 * A cached 0 is treated as absent, so an album with nothing left is recounted from the
	 * database on every call. The count depends on the album's safe index and the current filter
	 * mode.
	 */
	public final int getTotalCanDownload(Album album) {
		int result = 0;
		if (this.totalDlCounts == null || this.totalDlCounts.isEmpty()) {
			result = 0;
		} else {
			Integer canDL = totalDlCounts.get(album.id);
			result = (canDL == null) ? 0 : canDL;
		}

		if (result == 0) {
			try {
				DatabaseManager.getInstance();
				result = DatabaseManager.PhotoDao.countUndownloaded(album.id, album.getSafeIndex(), MyApplication.getFilterMode());
				if (this.totalDlCounts == null) {
					this.totalDlCounts = new HashMap<Integer, Integer>();
				}
				this.totalDlCounts.put(album.id, result);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		return result;
	}

	/**
	 * While the cached value is empty the config is reread on each call; callers get "" rather
	 * than null.
	 */
	public final String getCachedPhotoJson() {
		if (TextUtils.isEmpty(cachedPhotoJson)) {
			try {
				cachedPhotoJson = getPrefs().getConfigString(PrefKey.ERC_DATA_RCM_PHOTO_JS_ARR);
			} catch (Throwable t) {
				t.printStackTrace();
			}
		}
		return cachedPhotoJson == null ? "" : cachedPhotoJson;
	}

	/**
	 * Uses two preferences per album, name_currentVer and name_isLoadedVer_N. Returns the newest
	 * version whose rows are saved, or -1 when none is. Example: currentVer 3 loaded, latest 5,
	 * database max 3: currentVer becomes 4 and 3 is returned. The next call finds 4 not loaded and
	 * returns 4 - 1 = 3.
	 */
	public final int resolveVersion(Album album) {
		try {
			int currentVer = getPrefs().getInt(album.name + "_currentVer");
			if (getPrefs().getBoolean(album.name + "_isLoadedVer_" + currentVer, false)) {
				if (currentVer >= album.latestVersion) {
					return album.latestVersion;
				} else {
					DatabaseManager.getInstance();
					// When the database already holds latestVersion rows, the preferences are
					// brought up to date and no fetch is needed.
					int serverV = DatabaseManager.PhotoDao.getMaxVersion(album.id);
					if (serverV >= album.latestVersion) {
						getPrefs().putAll(
								new IntPref(album.name + "_currentVer", serverV),
								new BoolPref(album.name + "_isLoadedVer_" + currentVer, true),
								new BoolPref(album.name + "_isLoadedVer_" + serverV, true));
						return album.latestVersion;
					} else {
						getPrefs().putInt(album.name + "_currentVer", serverV + 1);
						return currentVer;
					}
				}
			} else if (currentVer > 0) {
				return currentVer - 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}

	/**
	 * Only changes the index when the config flag is on; callers ensure currentList has more than
	 * one album first.
	 */
	public final void pickRandomIndex() {
		if (getPrefBool(PrefKey.ERC_IS_RANDOM_RCM_BOOL)) {
			currentIndex = new Random().nextInt(currentList.size());
			if (currentIndex >= currentList.size()) {
				currentIndex = 0;
			}
		}
	}

	/**
	 * getAlbums must run before the random pick, since pickRandomIndex reads currentList directly.
	 */
	public void init(Activity activity) {
		AppHelper.init(activity);
		this.getAlbums();
		if (MyApplication.isNetworkAvailable() && this.currentList.size() > 1) {
			this.initialized = true;
			this.pickRandomIndex();
		} else {
			currentIndex = 0;
		}
		this.currentId = this.getCurrentId();
	}

	/**
	 * Adopts pendingList only when it is longer than currentList and every current album matches
	 * the pending album at the same position. Otherwise it returns false and leaves both lists as
	 * they are.
	 */
	public boolean isAlbumListChanged() {
		try {
			if (pendingList != null && currentList != null && pendingList.size() > currentList.size()) {
				for (int i = 0; i < currentList.size(); i++) {
					if (currentList.get(i).differsFrom(pendingList.get(i))) {
						return false;
					}
				}
				currentList = pendingList;
				pendingList = null;
				return true;
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}
		return false;
	}

	/**
	 * Two nulls count as equal; otherwise albums are compared in order, so a reordering counts as
	 * a change.
	 */
	public final boolean isListChanged(ArrayList<Album> oldList, ArrayList<Album> newList) {
		if (oldList == null && newList == null) {
			return false;
		} else if (oldList == null || newList == null) {
			return true;
		} else if (oldList.size() != newList.size()) {
			return true;
		} else {
			for (int i = 0; i < oldList.size(); i++) {
				Album o = oldList.get(i);
				Album n = newList.get(i);
				if (o.differsFrom(n)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Returns the stored reachedEnd flag for the current album, or true when none is stored.
	 */
	public boolean isCurrentLoaded() {
		try {
			if (successMap != null) {
				Boolean result = successMap.get(this.getCurrentId());
				if (result != null) {
					return result.booleanValue();
				}
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}
		return true;
	}

	/**
	 * At most once per interval, tops up each album's older-photo allowance by dlDaily, capped by
	 * maxDaily and by the total minus the newer allowance. Returns true only if the current
	 * album's value changed. Example: 10 + dlDaily 20 = 30, maxDaily 25 gives 25; total 40 and
	 * newer 20 give 20.
	 */
	public boolean updateDailyCounts() {
		Album currentAlbum = getCurrentAlbum();
		boolean isCurrentUpdate = false;
		if (isDailyUpdateDue()) {
			for (Album album : getAlbums()) {
				int canDl = getOlderPhotoLimit(album);
				// maxDaily 0 or less means no ceiling; an album already at its ceiling gets no
				// top-up but is still capped below.
				if (album.maxDaily <= 0 || canDl < album.maxDaily) {
					if (canDl < 0) {
						canDl = 0;
					}
					if (album.dlDaily > 0) {
						canDl += album.dlDaily;
						if (album.maxDaily > 0) {
							canDl = canDl > album.maxDaily ? album.maxDaily : canDl;
						}
					}
				}
				if (canDl > 0) {
					int max = getTotalCanDownload(album);
					int more = getNewerPhotoLimit(album);
					if (more > 0) {
						canDl = canDl > max - more ? max - more : canDl;
					} else {
						canDl = canDl > max ? max : canDl;
					}

					// The earlier getOlderPhotoLimit call in this iteration cached the old value,
					// so this compares against it without another lookup.
					if (canDl != getOlderPhotoLimit(album)) {
						getPrefs().putInt("pref_num_can_dl_daily" + album.getPrefSuffix(), canDl);
						if (this.dailyDlCounts == null) {
							this.dailyDlCounts = new HashMap<Integer, Integer>();
						}
						this.dailyDlCounts.put(album.id, canDl);
						if (album.id == currentAlbum.id) {
							isCurrentUpdate = true;
						}
					}
				}
			}

			// The timestamp and counter are written even when no album changed, which restarts the
			// interval.
			getPrefs().putAll(
					new LongPref("pref_last_time_update_dl_daily", System.currentTimeMillis()),
					new IntPref("pref_count_update_dl_daily", getPrefs().getInt("pref_count_update_dl_daily") + 1));
		}
		return isCurrentUpdate;
	}

	public final boolean isDailyUpdateDue() {
		long lastUpdate = getPrefs().getLong("pref_last_time_update_dl_daily");
		// Config gives hours; 1.5 becomes 1.5 × 3,600,000 = 5,400,000 ms. Zero or negative falls
		// back to 3 hours.
		float interval = getPrefs().getConfigFloat(PrefKey.ERC_INTERVAL_TIME_DL_DAILY_INT) * 60.0F * 60.0F * 1000.0F;
		if (interval <= 0) {
			interval = 3.0F * 60.0F * 60.0F * 1000.0F;
		}
		return (System.currentTimeMillis() - lastUpdate) > interval;
	}

	/**
	 * Returns true when no album list has been parsed or it has at most one album.
	 */
	public boolean isOptionalViewHidden() {
		boolean dataChanged = false;
		if (parsedList == null || parsedList.size() <= 1) {
			dataChanged = true;
		}
		return dataChanged;
	}

	/**
	 * Without keepAlive, the callback fires only when a differing list is waiting in pendingList.
	 */
	public final void notifyCallbackSafely() {
		try {
			if (keepAlive || pendingList != null) {
				if (callback != null) callback.onLoaded();
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	/**
	 * Inserts the bundle's rows for the version stored in name_currentVer inside one transaction,
	 * starting at the count already stored for that version so a retry skips rows saved earlier.
	 * The outcome is recorded as name_isLoadedVer_v, which resolveVersion reads.
	 */
	public boolean parseDownloadedData(final LoadedData bundle) {
		boolean result = false;
		int v = -1;
		try {
			v = getPrefs().getInt(bundle.getName() + "_currentVer");
			JSONArray dataArr = bundle.getActions();

			final int total = dataArr.length();
			DatabaseManager.getInstance();
			int index = DatabaseManager.PhotoDao.countPhotos(v, bundle.getAlbumId());
			final int[] counts = DatabaseManager.PhotoDao.getLastDownloadedIndex(bundle.getAlbumId());
			int nextPhotoIndex = counts[0];
			// When counts[1] is 1 the next index starts one past counts[0]. Example: {7, 1} makes
			// the first preloaded row index 8.
			if (counts[1] == 1) {
				nextPhotoIndex = nextPhotoIndex + 1;
			}

			if (index < total) {
				try {
					JSONObject userJs = bundle.getUrlInfo();
					HashMap<String, String> userMap = null;
					if (userJs != null) {
						try {
							userMap = new HashMap<>();
							Iterator<String> iterator = bundle.getUrlInfo().keys();
							while (iterator.hasNext()) {
								String key = iterator.next();
								userMap.put(key, bundle.getUrlInfo().optString(key));
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					// Photo rows refer to URL prefixes by number through the u, uO and uT keys;
					// hasUserMap skips the lookups when urlInfo gave nothing.
					final boolean hasUserMap = userMap != null && !userMap.isEmpty();
					final boolean hasUpdate = bundle.hasUpdate();
					int currentType = bundle.getDataType();
					// endTransaction runs in finally, and setTransactionSuccessful is reached only
					// after every row, so an exception on any row leaves the transaction unmarked.
					DatabaseManager.beginTransaction();
					SQLiteStatement statement = DatabaseManager.PhotoDao.compileInsertStatement();
					SQLiteStatement updateStatement = null;
					if (hasUpdate) {
						updateStatement = DatabaseManager.PhotoDao.compileUpdateTypeVersion(bundle.getAlbumId());
					}

					JSONObject itemObj;
					for (; index < total; ) {
						itemObj = dataArr.getJSONObject(index);
						PhotoItem item = new PhotoItem();

						//common
						item.type = itemObj.optInt("t", 1);
						item.idDb = itemObj.optInt("db");
						item.verData = itemObj.optInt("v");
						// Rows flagged isUpdate go through the update statement and are not
						// inserted.
						if (hasUpdate && itemObj.optBoolean("isUpdate")) {
							DatabaseManager.PhotoDao.deleteById(item, updateStatement);
						} else {
							// typeData on a row switches the URL type for that row and every row
							// after it, until another row changes it.
							if (itemObj.has("typeData")) {
								int newT = itemObj.optInt("typeData", -1);
								currentType = newT == -1 ? currentType : newT;
							}
							item.idAlbumRcm = bundle.getAlbumId();
							item.typeUrl = currentType;

							//id
							item.idPhoto = itemObj.optString("id");
							//title
							item.name = itemObj.optString("n");
							//size
							item.width = itemObj.optInt("w");
							item.height = itemObj.optInt("h");
							//position
							item.posDL = itemObj.optInt("p");
							if (hasUserMap) {
								int uid = itemObj.optInt("u", -1);
								if (uid != -1) {
									item.url = userMap.get(String.valueOf(uid));
								}
							}

							// Type 1 rows need no server or thumbnail fields; a missing id is
							// replaced by one derived from the database id.
							if (currentType == 1) {
								if (TextUtils.isEmpty(item.idPhoto)) {
									item.idPhoto = "IdPhoto_" + item.idDb;
								}
							} else {
								//url
								item.server = itemObj.optString("s");
								if (!TextUtils.isEmpty(item.nameO = itemObj.optString("nO"))) {
									item.widthO = itemObj.optInt("wO");
									item.heightO = itemObj.optInt("hO");
									if (hasUserMap) {
										int uid = itemObj.optInt("uO", -1);
										if (uid != -1) {
											item.urlO = userMap.get(String.valueOf(uid));
										}
									}
								}//hìn gốc

								item.nameThumb = itemObj.optString("nT");
								if (hasUserMap) {
									int uid = itemObj.optInt("uT", -1);
									if (uid != -1) {
										item.urlThumb = userMap.get(String.valueOf(uid));
									}
								}//thumb
							}

							// Only the first version preloads. Example: preload 3 and next index 8
							// mark rows 0 to 2 downloaded with indexes 8, 9 and 10; later rows and
							// all rows of later versions start at 0 and undownloaded.
							if (v != 0) {
								item.indexPhoto = 0;
								item.isDLed = 0;
							} else {
								if (index < bundle.getPreloadCount()) {
									item.indexPhoto = nextPhotoIndex;
									nextPhotoIndex = nextPhotoIndex + 1;
									item.isDLed = 1;
								} else {
									item.indexPhoto = 0;
									item.isDLed = 0;
								}
							}
							DatabaseManager.PhotoDao.insertPhoto(item, statement);
						}
						++index;
					}
					DatabaseManager.setTransactionSuccessful();
					result = true;
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					DatabaseManager.endTransaction();
				}
			} else {
				// Every row of this version is already stored, so the call counts as a success
				// without opening a transaction.
				result = true;//already saved
			}
			// Stored even when false, so resolveVersion keeps treating this version as not loaded.
			getPrefs().putBoolean(bundle.getName() + "_isLoadedVer_" + v, result);
			// Xóa file dữ liệu đã tải
			if (bundle.getFile() != null) {
				bundle.getFile().delete();
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}
		return result;
	}

	/**
	 * Drops the loader; getLoader creates a new one on the next load.
	 */
	public void release() {
		if (this.loader != null) {
			this.loader.release();
			this.loader = null;
		}
	}

	/**
	 * Ignored while the list is empty. An out-of-range index wraps to 0, and initialized stops
	 * getActiveAlbum from picking a random album later.
	 */
	public void setIndex(int index) {
		if (currentList != null && !currentList.isEmpty()) {
			initialized = true;
			this.currentIndex = index;
			if (this.currentIndex >= currentList.size()) {
				currentIndex = 0;
			}
		}
	}

	/**
	 * The list maps change only when photos is non-null, but the reachedEnd flag is always
	 * recorded.
	 */
	public void putResult(int id, LoadResult loadResult) {
		if (loadResult.photos != null) {
			if (this.itemsByIndex == null) {
				this.itemsByIndex = new HashMap<>();
			}
			this.itemsByIndex.put(id, loadResult.photos);

			if (loadResult.photosWithListAds != null) {
				if (this.secondaryItems == null) {
					this.secondaryItems = new HashMap<>();
				}
				this.secondaryItems.put(id, loadResult.photosWithListAds);
			}

			if (loadResult.photosWithInterstitialAds != null) {
				if (this.tertiaryItems == null) {
					this.tertiaryItems = new HashMap<>();
				}
				this.tertiaryItems.put(id, loadResult.photosWithInterstitialAds);
			}
		}

		if (this.successMap == null) {
			this.successMap = new HashMap<>();
		}

		this.successMap.put(id, loadResult.reachedEnd);
	}

	/**
	 * Subtracts amount from the current album's total in memory only, and from either the newer or
	 * the older allowance in both memory and preferences. Example: total 5 minus 5 caches 0, which
	 * getTotalCanDownload treats as absent and recounts.
	 */
	public void consumeDlCount(int amount, boolean isMore) {
		Album currentAlbum = getCurrentAlbum();
		int newCount = getTotalCanDownload(currentAlbum) - amount;
		if (totalDlCounts == null) {
			totalDlCounts = new HashMap<Integer, Integer>();
		}
		totalDlCounts.put(currentAlbum.id, newCount);
		if (isMore) {
			int moreCount = getNewerPhotoLimit(currentAlbum) - amount;
			getPrefs().putInt("pref_num_can_dl_more" + currentAlbum.getPrefSuffix(), moreCount);
			if (moreDlCounts == null) {
				moreDlCounts = new HashMap<Integer, Integer>();
			}
			moreDlCounts.put(currentAlbum.id, moreCount);
		} else {
			int dailyCount = getOlderPhotoLimit(currentAlbum) - amount;
			getPrefs().putInt("pref_num_can_dl_daily" + currentAlbum.getPrefSuffix(), dailyCount);
			if (dailyDlCounts == null) {
				dailyDlCounts = new HashMap<Integer, Integer>();
			}
			dailyDlCounts.put(currentAlbum.id, dailyCount);
		}
	}

	/**
	 * A null callback keeps the one set earlier, which is how the chained follow-up load still
	 * reports. Calls made while a load is running are dropped.
	 */
	public void load(final String message, final LoadCallback callback) {
		try {
			if (callback != null) {
				this.callback = callback;
			}
			if (loading) return;
			this.loading = true;

			// needReload forces a fresh parse of the config and clears noMoreData so selection
			// runs again.
			if (needReload) {
				cachedPhotoJson = null;
				parsedList = null;
				needReload = false;
				noMoreData = false;
			} else if (noMoreData) {
				loading = false;
				return;
			}

			if (!MyApplication.isNetworkAvailable()) {
				loading = false;
				return;
			}

			loadStartTime = System.currentTimeMillis();

			getLoader().start(new DataFetcher<Album>() {
				@Override
				public ArrayList<Album> selectBatch(String message) {
					return selectDownloadBatch(message);
				}

				@Override
				public boolean saveData(LoadedData bundle) {
					return parseDownloadedData(bundle);
				}

				@Override
				public boolean onComplete(int total, int success, String message, String logEvent) {
					return onLoadComplete(total, success, message, logEvent);
				}

				@Override
				public LoadedData loadData(Album item) {
					return loadBundleFromCache(item);
				}
			}, message, new ResultCallback<Boolean>() {

				@Override
				public void onResult(Boolean hasMore) {
					notifyCallbackSafely();
					// loading must be cleared before the chained load, or that call would return
					// at once.
					loading = false;
					try {
						// Without keepAlive, batches keep chaining while the loader reports more
						// to fetch.
						if (!keepAlive && hasMore != null && hasMore) {
							load("needDLMore", null);
						}
					} catch (Throwable t) {
						t.printStackTrace();
					}
				}
			});
		} catch (Throwable t) {
			t.printStackTrace();
			loading = false;
		}
	}

	/**
	 * Rebuilds the list and parks it when it differs. Returns true only when the new list has
	 * exactly two albums and nothing was pending. Timing and counts are logged, e.g. "DataS:3/4"
	 * plus the message when 3 of 4 succeeded.
	 */
	public final boolean onLoadComplete(int total, int success, String message, String logMsg) {
		boolean dataChanged = false;
		try {
			ArrayList<Album> old = this.currentList;
			ArrayList<Album> nextList = this.buildList();

			if (isListChanged(old, nextList)) {
				dataChanged = nextList.size() == 2 && (this.pendingList == null || this.pendingList.isEmpty());
				this.pendingList = nextList;
			}

			if (success > 0) {
				String mes = "DataS:" + success + "/" + total + message;
				if (!TextUtils.isEmpty(logMsg)) {
					mes += "_Err" + logMsg;
				}
				mes += "-t:" + FileUtils.formatElapsed(this.loadStartTime);
				Analytics.log(new AnalyticsEvent("TimeDLDataRcm", mes));
			} else {
				String mes = "DataF:" + logMsg + "-t:" + FileUtils.formatElapsed(this.loadStartTime);
				Analytics.log(new AnalyticsEvent("TimeDLDataRcm", mes));
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}
		return dataChanged;
	}

	/**
	 * When a list is pending, drops cached photo lists and flags for every album id except -1,
	 * adopts the list and wraps an out-of-range index to 0.
	 */
	public void prepareAlbums() {
		try {
			if (this.pendingList != null) {
				try {
					if (itemsByIndex != null) {
						Iterator<Integer> iterator = itemsByIndex.keySet().iterator();
						while (iterator.hasNext()) {
							Integer id = iterator.next();
							if (id != -1) {
								iterator.remove();
								if (this.secondaryItems != null) {
									this.secondaryItems.remove(id);
								}
								if (this.tertiaryItems != null) {
									this.tertiaryItems.remove(id);
								}
								if (this.successMap != null) {
									this.successMap.remove(id);
								}
							}
						}
					}
				} catch (Throwable t) {
					t.printStackTrace();
				}

				ArrayList<Album> newList = this.pendingList;
				this.currentList = newList;
				this.pendingList = null;
				if (currentIndex >= newList.size()) {
					currentIndex = 0;
				}
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	/**
	 * A hostIndex of -1 means the path is used unchanged; otherwise it is prefixed with that host.
	 * Any exception yields false.
	 */
	public final boolean downloadFile(PhotoFile file, File dir, String fileName) {
		try {
			return FileUtils.download(
					(file.hostIndex == -1 ? "" : AppHelper.getInstance().getHost(file.hostIndex)) + file.path,
					file.checksum, dir, fileName, "dlDataRcmPhotoUrlS");
		} catch (Throwable t) {
			t.printStackTrace();
		}
		return false;
	}

	public ArrayList<PhotoItem> getPhotos(int index) {
		return itemsByIndex == null ? null : itemsByIndex.get(index);
	}

	/**
	 * Reads the tertiary map, and getFirstList reads the secondary one.
	 */
	public ArrayList<PhotoItem> getSecondList(int index) {
		return tertiaryItems == null ? null : tertiaryItems.get(index);
	}

	public ArrayList<PhotoItem> getFirstList(int index) {
		return secondaryItems == null ? null : secondaryItems.get(index);
	}

	/**
	 * Prefers non-empty tertiary items and otherwise falls back to the base items.
	 * getPhotos does the same with secondary items.
	 */
	public ArrayList<PhotoItem> getCurrentItems() {
		if (this.tertiaryItems != null) {
			ArrayList<PhotoItem> tertiaryItems = this.tertiaryItems.get(this.getCurrentId());
			if (tertiaryItems != null && !tertiaryItems.isEmpty()) {
				return tertiaryItems;
			}
		}
		return itemsByIndex == null ? null : itemsByIndex.get(this.getCurrentId());
	}

	public ArrayList<PhotoItem> getPhotos() {
		if (this.secondaryItems != null) {
			ArrayList<PhotoItem> secondaryItems = this.secondaryItems.get(this.getCurrentId());
			if (secondaryItems != null && !secondaryItems.isEmpty()) {
				return secondaryItems;
			}
		}
		return itemsByIndex == null ? null : itemsByIndex.get(this.getCurrentId());
	}

	/**
	 * Any error reading config gives false.
	 */
	public final boolean getPrefBool(PrefKey key) {
		try {
			return getPrefs().getConfigBool(key);
		} catch (Throwable t) {
			t.printStackTrace();
		}
		return false;
	}

	public int getPhotoCount() {
		int result = 0;
		if (itemsByIndex != null) {
			ArrayList<PhotoItem> items = itemsByIndex.get(this.getCurrentId());
			result = items == null ? 0 : items.size();
		}
		return result;
	}

	/**
	 * Falls back to a fresh default album when the lookup throws.
	 */
	public Album getCurrentAlbum() {
		try {
			if (currentIndex >= getAlbums().size()) {
				currentIndex = 0;
			}
			return currentList.get(currentIndex);
		} catch (Throwable t) {
			t.printStackTrace();
		}
		return createDefaultItem();
	}

	public int getCurrentId() {
		try {
			if (currentIndex >= getAlbums().size()) {
				currentIndex = 0;
			}
			return currentList.get(currentIndex).id;
		} catch (Throwable t) {
			t.printStackTrace();
		}
		// 1 is the id returned when the lookup throws.
		return 1;
	}

	/**
	 * Returns an empty-free list: albums are taken only when not temporarily disabled and only
	 * when resolveVersion finds a loaded version, each as a copy carrying that version; if none
	 * qualify, a default album is added.
	 */
	public final ArrayList<Album> buildList() {
		ArrayList<Album> result = new ArrayList<>();
		try {
			if (!AdConfigManager.getInstance().isTmpDisabled()) {
				ArrayList<Album> rawList = parseRemoteList();
				if (rawList != null && !rawList.isEmpty()) {
					int version;
					for (Album item : rawList) {
						version = resolveVersion(item);
						if (version != -1) {
							Album copy = item.clone();
							copy.version = version;
							result.add(copy);
						}
					}
				}
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}
		if (result.isEmpty()) {
			result.add(createDefaultItem());
		}
		return result;
	}

	public final AsyncLoader getLoader() {
		if (loader == null) {
			loader = new AsyncLoader();
		}
		return loader;
	}

	/**
	 * The default album's version comes from the same preferences as any other album.
	 */
	public final Album createDefaultItem() {
		Album defaultAlbum = new Album(0, 0, 0);
		defaultAlbum.version = resolveVersion(defaultAlbum);
		return defaultAlbum;
	}

	/**
	 * Picks a random album only on the first call, and only when the network is up and there is
	 * more than one album.
	 */
	public Album getActiveAlbum() {
		Album past = getCurrentAlbum();
		if (!initialized) {
			initialized = true;
			if (MyApplication.isNetworkAvailable() && getAlbums().size() > 1) {
				pickRandomIndex();
				past = getCurrentAlbum();
				currentId = past.id;
			}
		}
		return past;
	}

	/**
	 * Tries three sources in order: a built-in string for a single album at version 0 whose latest
	 * is 1, the local file name+version.json, then each file listed for this version in
	 * itemsByLevel. Returns null when none yields a non-empty actionAdd array.
	 */
	public final LoadedData loadBundleFromCache(final Album item) {
		try {
			int currentVer = this.getPrefs().getInt(item.name + "_currentVer");
			if (item.isSingle() && currentVer == 0 && item.latestVersion == 1) {
				String jsonStr = SecretUtils.getSharedInstance().resolveNativeString(MyApplication.getAppContext(), true);
				if (!TextUtils.isEmpty(jsonStr)) {
					JSONObject actionsObject = null;
					try {
						actionsObject = new JSONObject(jsonStr);
					} catch (Throwable t) {
						t.printStackTrace();
					}
					if (actionsObject != null) {
						JSONArray dataArr = actionsObject.optJSONArray("actionAdd");
						if (dataArr != null && dataArr.length() > 0) {
							return new LoadedData(item.name, item.id, item.numDf, dataArr, actionsObject.optJSONObject("urlInfo"), actionsObject.optBoolean("hasUpdate2"), actionsObject.optInt("typeData"), "df", currentVer, null);
						}
					}
				}
			}

			File dir = MyApplication.getAppContext().getFilesDir();
			String fileName = item.name + currentVer + ".json";
			File file = new File(dir, fileName);
			// The downloaded flag is set only after a file parsed well, so a file without it is
			// treated as stale and deleted below.
			if (getPrefs().getFlag(item.name + "_isDownloadedVer_" + currentVer) && file.exists()) {
				JSONObject actionsObject = null;
				try {
					actionsObject = FileUtils.readJson(file);
				} catch (Throwable t) {
					t.printStackTrace();
				}
				if (actionsObject != null) {
					JSONArray dataArr = actionsObject.optJSONArray("actionAdd");
					if (dataArr != null && dataArr.length() > 0) {
						return new LoadedData(item.name, item.id, item.numDf, dataArr, actionsObject.optJSONObject("urlInfo"), actionsObject.optBoolean("hasUpdate2"), actionsObject.optInt("typeData"), "rff", currentVer, file);
					}
				}
			} else {
				getPrefs().putBoolean(item.name + "_isDownloadedVer_" + currentVer, false);
				if (file.exists()) {
					file.delete();
				}
				if (item.itemsByLevel != null) {
					ArrayList<PhotoFile> files = item.itemsByLevel.get(currentVer);
					if (files != null && !files.isEmpty()) {
						for (PhotoFile f : files) {
							if (!TextUtils.isEmpty(f.path)) {
								boolean result = downloadFile(f, dir, fileName);
								if (result) {
									if (file.exists()) {
										JSONObject actionsObject = null;
										try {
											actionsObject = FileUtils.readJson(file);
										} catch (Throwable t) {
											t.printStackTrace();
										}
										if (actionsObject != null) {
											JSONArray dataArr = actionsObject.optJSONArray("actionAdd");
											if (dataArr != null && dataArr.length() > 0) {
												getPrefs().putBoolean(item.name + "_isDownloadedVer_" + currentVer, true);
												return new LoadedData(item.name, item.id, item.numDf, dataArr, actionsObject.optJSONObject("urlInfo"), actionsObject.optBoolean("hasUpdate2"), actionsObject.optInt("typeData"), f.source, currentVer, file);
											}
										}
									}
								} else {
									if (file.exists()) {
										file.delete();
									}
								}
								// Logged once per listed file that did not produce data, before
								// the next file is tried.
								Analytics.log(new AnalyticsEvent("DLDataRcm", "F:" + f.source + "-id:" + item.id + "-v:" + currentVer));
							}
						}
					}
				}
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}
		return null;
	}

	/**
	 * The parse is kept until needReload clears it. Entries that are invalid, or that need a newer
	 * app version, are skipped. countLogin is that minimum app version; 0 or less means none.
	 */
	public ArrayList<Album> parseRemoteList() {
		try {
			if (parsedList == null) {
				String cachedJsonArr = this.getCachedPhotoJson();
				if (!TextUtils.isEmpty(cachedJsonArr)) {
					JSONArray json = new JSONArray(cachedJsonArr);
					// An empty array leaves parsedList null, so the config is parsed again on the
					// next call.
					if (json.length() > 0) {
						int appV = ConfigManager.getInstance().getVersionCode();
						parsedList = new ArrayList<>();
						Album item;
						for (int i = 0; i < json.length(); i++) {
							item = null;
							try {
								item = new Album(json.getJSONObject(i));
							} catch (Throwable t) {
								t.printStackTrace();
							}
							// Entries that fail to parse are dropped one by one without stopping
							// the loop.
							if (item != null && item.isSupportedType()) {
								if (item.countLogin <= 0 || item.countLogin <= appV) {
									parsedList.add(item);
								}
							}
						}
					}
				}
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}
		return parsedList;
	}
	/**
	 * Picks, in config order, up to batchSize albums whose resolved version is not latestVersion.
	 * With a single album and nothing pending the batch is 1; otherwise it is the config value, at
	 * least 1, so a config of 0 gives 1.
	 */
	public final ArrayList<Album> selectDownloadBatch(String message) {
		ArrayList<Album> selectedItems = null;
		try {
			ArrayList<Album> remoteList = this.parseRemoteList();
			if (remoteList != null && !remoteList.isEmpty()) {
				int batchSize;
				if (this.getAlbums().size() <= 1) {
					batchSize = (this.pendingList == null || this.pendingList.isEmpty()) ? 1 : Math.max(this.getPrefs().getConfigInt(PrefKey.ERC_MAX_DL_RCM_AT_ONCE_INT), 1);
				} else {
					batchSize = Math.max(this.getPrefs().getConfigInt(PrefKey.ERC_MAX_DL_RCM_AT_ONCE_INT), 1);
				}
				int added = 0;
				int resolvedVer;
				Album clone;
				for (Album item : remoteList) {
					resolvedVer = this.resolveVersion(item);
					if (added < batchSize && resolvedVer != item.latestVersion) {
						clone = item.clone();
						clone.version = resolvedVer;
						if (selectedItems == null) {
							selectedItems = new ArrayList<>();
						}
						selectedItems.add(item);
						++added;
					}
				}
				// An empty selection both stops future loads and clears loading, since the loader
				// will not run its result callback path.
				this.noMoreData = (selectedItems == null || selectedItems.isEmpty());
				if (selectedItems == null || selectedItems.isEmpty()) {
					this.loading = false;
				}
			} else {
				this.loading = false;
			}
		} catch (Throwable t) {
			t.printStackTrace();
			// On error noMoreData stays false and null is returned, so a later load selects again.
			this.noMoreData = false;
			return null;
		}
		return selectedItems;
	}
}
