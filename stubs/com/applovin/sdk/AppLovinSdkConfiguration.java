// Stand-in for the AppLovin SDK's AppLovinSdkConfiguration: what initialization reports.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
