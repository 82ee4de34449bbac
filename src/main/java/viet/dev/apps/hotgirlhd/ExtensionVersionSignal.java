/*
 * Adds the device's ad-services SDK extension version to a Bundle under the key "aos". fromConfig
 * picks the value once. When the AdFlags switch is off the value is null, so writeToBundle adds
 * nothing; otherwise it is an int that writeToBundle always writes.
 */
package viet.dev.apps.hotgirlhd;

import android.os.Build;
import android.os.Bundle;
import android.os.ext.SdkExtensions;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.zzt;

public final class ExtensionVersionSignal implements BundleFiller {

    public final Integer extensionVersion;

    public ExtensionVersionSignal(Integer num) {
        this.extensionVersion = num;
    }

    @Override
    public final void writeToBundle(Object obj) {
        Integer num = this.extensionVersion;
        Bundle bundle = (Bundle) obj;
        if (num != null) {
            bundle.putInt("aos", num.intValue());
        }
    }

    public static ExtensionVersionSignal fromConfig() {
        if (((Boolean) zzba.zzc().a(AdFlags.sdkExtensionVersionEnabled)).booleanValue()) {
            zzt.zzp();
            int version = 0;
            // AD_SERVICES is read only on R or later with an R extension version above 3; on any
            // other device the written value stays 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) > 3) {
                version = SdkExtensions.getExtensionVersion(SdkExtensions.AD_SERVICES);
            }
            return new ExtensionVersionSignal(version);
        }
        return new ExtensionVersionSignal(null);
    }
}
