// Stand-in for the AppLovin SDK's AppLovinSdkInitializationConfiguration: the SDK key and mediation
// provider that AppLovinSdk.initialize takes (the stand-in keeps neither).
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdkInitializationConfiguration {
    public static Builder builder(String sdkKey, Context context) {
        return new Builder();
    }

    public static class Builder {
        public Builder setMediationProvider(String mediationProvider) {
            return this;
        }

        public AppLovinSdkInitializationConfiguration build() {
            return new AppLovinSdkInitializationConfiguration();
        }
    }
}
