/*
 * Keeps one string preference under a non-empty key. The first getValue reads it from the store's
 * SharedPreferences, giving null when absent, and later calls return the cached copy. setValue
 * writes through apply, which updates SharedPreferences in memory at once, then replaces the
 * cache.
 */
package viet.dev.apps.hotgirlhd;

import android.content.SharedPreferences;

import com.google.android.gms.common.internal.Preconditions;

public final class PreferenceStringCache {
  public final String key;
  public final PreferenceStore prefs;
  public String cachedValue;
  public boolean initialized;

  public PreferenceStringCache(PreferenceStore prefs, String key, String interpolator) {
    this.prefs = prefs;
    Preconditions.checkNotEmpty(key);
    this.key = key;
  }

  public final String getValue() {
    if (!initialized) {
      initialized = true;
      this.cachedValue = prefs.getPreferences().getString(key, null);
    }
    return this.cachedValue;
  }

  public final void setValue(String str) {
    SharedPreferences.Editor editor = this.prefs.getPreferences().edit();
    editor.putString(this.key, str);
    editor.apply();
    this.cachedValue = str;
  }
}
