/*
 * Bridges an ad-load result to a RewardedAdLoadCallback: a failure is converted with error.zzb()
 * and passed to onAdFailedToLoad, and success hands the stored RewardedAd to onAdLoaded. Both are
 * skipped when no callback was supplied.
 */
package viet.dev.apps.hotgirlhd;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class RewardedAdCallbackAdapter extends AdCallbackBase {
    public final RewardedAdLoadCallback loadCallback;
    public final RewardedAd rewardedAd;

    public RewardedAdCallbackAdapter(
            RewardedAdLoadCallback loadCallback,
            RewardedAd rewardedAd) {
        this.loadCallback = loadCallback;
        this.rewardedAd = rewardedAd;
    }

    @Override
    public final void zze(int errorCode) {
    }

    @Override
    public final void zzf(zze error) {
        if (this.loadCallback != null) {
            this.loadCallback.onAdFailedToLoad(error.zzb());
        }
    }

    @Override
    public final void zzg() {
        RewardedAdLoadCallback loadCallback = this.loadCallback;
        if (loadCallback != null) {
            loadCallback.onAdLoaded(this.rewardedAd);
        }
    }
}
