// Stand-in for the AdGeneration SDK's ADGNativeInterfaceChild: the base of its mediation adapters. The SDK
// sets the fields through the setters, calls loadProcess and then startProcess, and hears the results
// through the Listener.
package com.socdm.d.adgeneration.mediation;

import android.content.Context;

public abstract class ADGNativeInterfaceChild {
    protected Context ct;
    protected String adId;
    protected String contentUrl;
    protected boolean enableTestMode;
    protected boolean isOriginInterstitial;
    protected Listener listener;

    public void setContext(Context context) {
        ct = context;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void setEnableTestMode(boolean enableTestMode) {
        this.enableTestMode = enableTestMode;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public abstract boolean checkOSVersion();

    public abstract boolean loadProcess();

    public abstract void startProcess();

    public abstract void stopProcess();

    public abstract void finishProcess();

    public interface Listener {
        void onReceiveAd();

        void onFailedToReceiveAd();

        void onShowInterstitial();

        void onCloseInterstitial();
    }
}
