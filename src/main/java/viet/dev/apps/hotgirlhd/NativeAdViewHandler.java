/*
 * Contract for an object that drives a native ad's views. Callers pass it the root view together
 * with maps of views and registered views. Through it they register those views, render the ad,
 * forward touches and clicks, report impressions and visibility, control video playback, and save
 * or restore state through a Bundle. The interface holds no state or logic of its own, so the
 * behaviour and any required call order come from the implementing class.
 */
package viet.dev.apps.hotgirlhd;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.internal.client.zzcs;
import com.google.android.gms.ads.internal.client.zzcw;

import java.util.Map;

import org.json.JSONObject;

public interface NativeAdViewHandler
{
    void registerNativeView(View rootView, Map viewMap, Map resourceMap, ImageView.ScaleType mScaleType);

    boolean consumeBundle(Bundle registeredMap);

    void removeAdView(View rootView);

    void setClickListeners(View mRootView, Map viewMap, Map mRegisteredMap, View.OnTouchListener touchListener, View.OnClickListener clickListener);

    void renderNativeAd(View rootView, View touchView, Map viewMap, Map mRegisteredMap, boolean directControl, ImageView.ScaleType mScaleType);

    void saveState(Bundle state);

    void restoreState(Bundle state);

    JSONObject getClickableInfo(View rootView, Map viewMap, Map mRegisteredMap, ImageView.ScaleType mScaleType);

    void setAdView(View mAdView, Map mRegisteredMap);

    void destroyAd();

    void setVideoController(zzcs controller);

    void setDisplayCallback(AdDisplayCallback adDisplayCallback);

    void startVideo();

    void pauseVideo();

    /**
     * Takes the same parameters as renderNativeAd plus an index, idx.
     */
    void renderNativeAdAtIndex(View rootView, View touchView, Map viewMap, Map mRegisteredMap, boolean directControl, ImageView.ScaleType mScaleType, int idx);

    void setAdListener(zzcw listener);

    void setClickTrackingUrl(String value);

    void recordVisibility();

    boolean isVideoPlaying();

    void handleTouch(View view, MotionEvent event, View touchView);

    void reportImpression();

    void reportClick();

    JSONObject getNonClickableInfo(View rootView, Map viewMap, Map mRegisteredMap, ImageView.ScaleType mScaleType);

    int getAdType();

    boolean isTouchEnabled();
}
