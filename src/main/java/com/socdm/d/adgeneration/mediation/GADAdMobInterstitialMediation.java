/*
 * Loads and shows a Google Mobile Ads interstitial only through reflection, so this mediation
 * compiles and runs without that SDK or the extra adapter package on the classpath. loadProcess
 * checks the extra package and an Activity context, initializes MobileAds, optionally rewrites the
 * child-directed tag in the global request configuration, and then starts an asynchronous load.
 * The load callback is a dynamic proxy handled by AdLoadCallbackHandler, which stores the ad and
 * updates the shared loadRequested and adLoaded flags. Those flags gate both a repeated
 * loadProcess and startProcess. startProcess attaches a second proxy, handled by
 * FullScreenCallbackHandler, and shows the ad, and both handlers report events to the inherited
 * listener.
 */
package com.socdm.d.adgeneration.mediation;

import android.app.Activity;
import android.content.Context;

import com.socdm.d.adgeneration.ADGSettings;
import com.socdm.d.adgeneration.utils.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Mediation for AdMob.
 */
public class GADAdMobInterstitialMediation extends ADGNativeInterfaceChild {

    /**
     * Ad object passed to onAdLoaded, typed as Object because its class is reached only by
     * reflection. It stays null until a load succeeds, and startProcess shows nothing while it is
     * null.
     */
    private Object interstitialAd;
    /**
     * Fully qualified names resolved with Class.forName when loading and showing, so a missing
     * class becomes a logged warning and a false result rather than a link error.
     */
    private String interstitialAdClassName = "com.google.android.gms.ads.interstitial.InterstitialAd";
    private String interstitialAdLoadCallbackClassName = "com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback";
    private String fullScreenContentCallbackClassName = "com.google.android.gms.ads.FullScreenContentCallback";

    private String adRequestClassName = "com.google.android.gms.ads.AdRequest";
    private String mobileAdsClassName = "com.google.android.gms.ads.MobileAds";

    /**
     * Classes of the extra adapter package, whose Ad class has static factories that wrap this
     * mediation's proxies into SDK callback objects.
     */
    private String adgAdClassName = "com.socdm.d.adgeneration.extra.gad.Ad";
    private String requestConfigurationClassName = "com.google.android.gms.ads.RequestConfiguration";
    private String adCallbackClassName = "com.socdm.d.adgeneration.extra.gad.AdCallback";
    private String adFullScreenContentCallbackClassName = "com.socdm.d.adgeneration.extra.gad.AdFullScreenContentCallback";

    /**
     * Set in loadProcess and read there again to look up the child-directed constants and the
     * parameter type of setRequestConfiguration.
     */
    private Class requestConfigurationClass;

    /**
     * Replaces adId when enableTestMode is set, just before a load request is built.
     */
    private String testAdUnitId = "ca-app-pub-3940256099942544/1033173712";
    /**
     * Names of public static int fields read from RequestConfiguration, so the tag values come
     * from the SDK instead of being written here.
     */
    private String tagForChildDirectedTrue = "TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE";
    private String tagForChildDirectedFalse = "TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE";

    /**
     * Boxed flags shared by loadProcess, startProcess and the load callback; the constructor sets
     * both to false so the guard in loadProcess never unboxes a null.
     */
    private Boolean loadRequested;
    private Boolean adLoaded;

    public GADAdMobInterstitialMediation() {
        this.loadRequested = false;
        this.adLoaded = false;
        this.isOriginInterstitial = true;
    }

    /**
     * Checks if OS version is supported.
     * @return OSSupported
     */
    @Override
    public boolean checkOSVersion() {
        // No version check is made, so every OS version is reported as supported.
        return true;
    }

    /**
     * Load AdMob ad data to show ad.
     * @return LoadSucceeded
     */
    @Override
    public boolean loadProcess() {
        // The extra package must be present and report support, otherwise the load fails before
        // any SDK call.
        try {
            Class gadExtraClass = Class.forName(this.adgAdClassName);
            if (!isExtraPackageSupported(gadExtraClass)) {
                LogUtils.w("Extra package is required.");
                return false;
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            LogUtils.w("not found adg admob extra classes.");
            return false;
        }

        // An Activity is required because startProcess casts ct to Activity when calling show.
        if (!(this.ct instanceof Activity)) {
            LogUtils.w("Activity is required. this.ct is not.");
            return false;
        }

        Class gadExtraClass, adCallbackClass;
        try {
            gadExtraClass = Class.forName(this.adgAdClassName);
            // The callback interface is needed to build the load callback proxy further down.
            adCallbackClass = Class.forName(this.adCallbackClassName);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            LogUtils.w("not found adg admob extra classes.");
            return false;
        }

        Class mobileAdsClass, adRequestClass, adRequestBuilderClass, interstitialAdClass, interstitialAdLoadCallbackClass;
        try {
            mobileAdsClass = Class.forName(this.mobileAdsClassName);
            adRequestClass = Class.forName(this.adRequestClassName);
            // The nested Builder is addressed by its binary name, with $ separating the inner
            // class.
            adRequestBuilderClass = Class.forName(this.adRequestClassName + "$Builder");
            interstitialAdClass = Class.forName(this.interstitialAdClassName);
            interstitialAdLoadCallbackClass = Class.forName(this.interstitialAdLoadCallbackClassName);
            requestConfigurationClass = Class.forName(this.requestConfigurationClassName);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            LogUtils.w("not found google mobile ads classes.");
            return false;
        }

        try {
            // initialize(Context) is static, hence the null receiver; it runs on every loadProcess
            // call, before the early-return guard below.
            Method initializeMethod = mobileAdsClass.getMethod("initialize", Context.class);
            initializeMethod.invoke(null, this.ct);

            // Only when a child-directed setting exists is the global configuration copied,
            // retagged and written back.
            if (ADGSettings.isSetChildDirected()) {
                try {
                    Method getRequestConfigurationMethod = mobileAdsClass.getMethod("getRequestConfiguration");
                    Object requestConfiguration = getRequestConfigurationMethod.invoke(null, new Object[] {});
                    // Methods are looked up on the runtime class of the returned configuration and
                    // builder, not on requestConfigurationClass.
                    Class requestConfigurationBuilderClass = requestConfiguration.getClass();
                    Method toBuilderMethod = requestConfigurationBuilderClass.getMethod("toBuilder");
                    Object requestConfigurationBuilder = toBuilderMethod.invoke(requestConfiguration, new Object[] {});

                    Method setTagMethod = requestConfigurationBuilder.getClass().getMethod("setTagForChildDirectedTreatment", int.class);
                    // Example: state TRUE reads the static int
                    // TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE and passes it to
                    // setTagForChildDirectedTreatment, while any other state leaves the copied tag
                    // unchanged before build.
                    switch (ADGSettings.getChildDirectedState()) {
                        case TRUE:
                            Field staticTrueField = requestConfigurationClass.getField(tagForChildDirectedTrue);
                            setTagMethod.invoke(requestConfigurationBuilder, new Object[]{staticTrueField.getInt(null)});
                            break;
                        case FALSE:
                            Field staticFalseField = requestConfigurationClass.getField(tagForChildDirectedFalse);
                            setTagMethod.invoke(requestConfigurationBuilder, new Object[]{staticFalseField.getInt(null)});
                            break;
                        default:
                            break;
                    }

                    Method buildMethod = requestConfigurationBuilder.getClass().getMethod("build");
                    Object newRequestConfiguration = buildMethod.invoke(requestConfigurationBuilder, new Object[] {});

                    // setRequestConfiguration replaces the process-wide configuration, so the tag
                    // also applies to later requests and not just to this one.
                    Method setRequestConfigurationMethod = mobileAdsClass.getMethod("setRequestConfiguration", new Class[]{requestConfigurationClass});
                    setRequestConfigurationMethod.invoke(null, newRequestConfiguration);

                    // The tag is read back from the built configuration only for the debug log.
                    Method getTagMethod = newRequestConfiguration.getClass().getMethod("getTagForChildDirectedTreatment");
                    LogUtils.d("set childDirected to " + getTagMethod.invoke(newRequestConfiguration, new Object[] {}) + " by RequestConfiguration.builder.");
                } catch (NoSuchFieldException e) {
                    LogUtils.w("not found google mobile ads classes.");
                    e.printStackTrace();
                    return false;
                }
            }
        } catch (NoSuchMethodException e) {
            LogUtils.w("not found google mobile ads classes.");
            e.printStackTrace();
            return false;
        } catch (InvocationTargetException e) {
            LogUtils.w("not found google mobile ads classes.");
            e.printStackTrace();
            return false;
        } catch (IllegalAccessException e) {
            LogUtils.w("not found google mobile ads classes.");
            e.printStackTrace();
            return false;
        }

        try {
            if (this.enableTestMode) {
                // The test unit id overwrites adId itself, so it stays in place for later loads on
                // this instance.
                this.adId = this.testAdUnitId;
            }

            // A load in flight or an ad loaded and not yet shown makes this return true without a
            // new request. loadRequested is cleared by both load callbacks, and adLoaded once
            // startProcess shows the ad, so the next call fetches another one.
            if (this.loadRequested || this.adLoaded) {
                return true;
            }
            // Set before the asynchronous load starts, so a second loadProcess call made before
            // any callback arrives returns early.
            this.loadRequested = true;

            // AdRequest.Builder is created through its no-argument constructor.
            Object adRequestBuilder = adRequestBuilderClass.newInstance();

            // contentUrl is passed only when it is non-null and non-empty, otherwise the request
            // carries none.
            if (this.contentUrl != null && !this.contentUrl.isEmpty()) {
                adRequestBuilder.getClass()
                        .getMethod("setContentUrl", new Class[]{String.class})
                        .invoke(adRequestBuilder, this.contentUrl);
                LogUtils.d("Set contentUrl to " + this.contentUrl);
            }

            Object adRequest = adRequestBuilder.getClass()
                    .getMethod("build")
                    .invoke(adRequestBuilder);

            // The proxy implements the extra package's AdCallback interface, and createAdCallback
            // turns it into the load callback type that InterstitialAd.load expects; its events
            // reach AdLoadCallbackHandler.
            Object callbackProxy = createProxy(adCallbackClass, new AdLoadCallbackHandler());
            Method createAdCallbackMethod = gadExtraClass.getMethod("createAdCallback", new Class[]{adCallbackClass});

            // load is a static method taking context, ad unit id, request and load callback,
            // resolved with exactly those parameter types.
            Method loadMethod = interstitialAdClass.getDeclaredMethod("load",
                    new Class[]{
                            Context.class,
                            String.class,
                            adRequestClass,
                            interstitialAdLoadCallbackClass});
            loadMethod.invoke(loadMethod,
                    new Object[]{this.ct, this.adId, adRequest,
                            createAdCallbackMethod.invoke(null, new Object[]{callbackProxy})});
            // True means the request was issued, not that an ad arrived; the outcome is reported
            // later through the listener.
            return true;
        } catch (NoSuchMethodException e) {
            LogUtils.w("not found google mobile ads classes.");
            e.printStackTrace();
            return false;
        } catch (InvocationTargetException e) {
            LogUtils.w("not found google mobile ads classes.");
            e.printStackTrace();
            return false;
        } catch (IllegalAccessException e) {
            LogUtils.w("not found google mobile ads classes.");
            e.printStackTrace();
            return false;
        } catch (InstantiationException e) {
            LogUtils.w("not found google mobile ads classes.");
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Start AdNetwork process to show ad
     */
    @Override
    public void startProcess() {
        // Shows only after onAdLoaded has stored an ad and set adLoaded; otherwise nothing happens
        // and no listener is called.
        if (this.interstitialAd != null && this.adLoaded) {
            try {
                // A callback failure is only logged, so the ad is still shown, without show or
                // close events reaching the listener.
                if (!setFullScreenCallback()) {
                    LogUtils.w("Failed To setFullScreenCallback.");
                }

                // show gets ct cast to Activity, which loadProcess checked before loading.
                interstitialAd.getClass()
                        .getMethod("show", Activity.class)
                        .invoke(interstitialAd, (Activity) this.ct);
                // An interstitial shows once.
                this.adLoaded = false;
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                // If show fails, adLoaded stays true, so a later startProcess tries again with the
                // same ad.
                e.printStackTrace();
            }
        }
    }

    /**
     * Stop AdNetwork process.
     */
    @Override
    public void stopProcess() {
    }

    /**
     * Handles calls made on the AdCallback proxy, dispatching by method name alone; unknown
     * methods are ignored, and every call returns null.
     */
    public class AdLoadCallbackHandler implements InvocationHandler {
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            String methodName = method.getName();
            LogUtils.d(String.format("%s called.", methodName));

            switch (methodName) {
                case "onAdLoaded":
                    // The loaded ad is expected as the only argument, and with any other count
                    // interstitialAd keeps its previous value.
                    if (args != null && args.length == 1) {
                        interstitialAd = args[0];
                    }
                    adLoaded = true;
                    // Clearing loadRequested while adLoaded stays true keeps the guard in
                    // loadProcess returning early until the ad is shown.
                    loadRequested = false;
                    listener.onReceiveAd();
                    break;
                case "onAdFailedToLoad":
                    // The second argument is cast to String and logged as the failure message.
                    if (args != null && args.length == 2) {
                        LogUtils.d((String)args[1]);
                    }
                    // adLoaded is left unchanged; a load is only requested while it is false.
                    loadRequested = false;

                    listener.onFailedToReceiveAd();
                    break;
                default:
                    break;
            }
            return null;
        }
    }

    /**
     * Maps full-screen events onto the listener: shown becomes onShowInterstitial, while dismissal
     * and a failure to show both become onCloseInterstitial, so the caller sees a close in either
     * case.
     */
    public class FullScreenCallbackHandler implements InvocationHandler {
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            String methodName = method.getName();
            LogUtils.d(String.format("%s called.", methodName));

            switch (methodName) {
                case "onAdFailedToShowFullScreenContent":
                    if (args != null && args.length == 2) {
                        LogUtils.d((String)args[1]);
                    }
                    listener.onCloseInterstitial();
                    break;
                case "onAdShowedFullScreenContent":
                    listener.onShowInterstitial();
                    break;
                case "onAdDismissedFullScreenContent":
                    listener.onCloseInterstitial();
                    break;
                // Impressions are logged by the generic line above but not forwarded to the
                // listener.
                case "onAdImpression":
                    break;
            }
            return null;
        }
    }

    /**
     * Finish AdNetwork process
     */
    @Override
    public void finishProcess() {
    }

    /**
     * Creates a dynamic proxy for the callback.
     *
     * @param callbackClass Callback target class.
     * @param handler       The InvocationHandler of the dynamic proxy.
     * @return An instance of a dynamic proxy.
     */
    private static Object createProxy(Class callbackClass, InvocationHandler handler) {
        // The proxy is defined in the class loader of the callback interface, so the interface
        // resolves there.
        ClassLoader callbackClassLoader = callbackClass.getClassLoader();
        return Proxy.newProxyInstance(
                callbackClassLoader,
                new Class[]{callbackClass},
                handler
        );
    }

    /**
     * Sets the full-screen content callback on the loaded interstitial ad.
     *
     * @return granted callbacks set or not
     */
    private boolean setFullScreenCallback() {
        // The four classes are looked up again on each call; the proxy implements the extra
        // package's callback type, and createFullScreenContentCallback converts it into the SDK
        // type that setFullScreenContentCallback takes.
        try {
            Class fullScreenContentCallbackClass = Class.forName(this.adFullScreenContentCallbackClassName);
            Class admobFullScreenContentCallbackClass = Class.forName(this.fullScreenContentCallbackClassName);
            Class interstitialAdClass = Class.forName(this.interstitialAdClassName);
            Class gadExtraClass = Class.forName(this.adgAdClassName);
            Object fullScreenContentCallbackProxy = createProxy(fullScreenContentCallbackClass, new FullScreenCallbackHandler());

            Method eaCreateFullScreenContentCallbackMethod = gadExtraClass.getMethod("createFullScreenContentCallback", new Class[]{fullScreenContentCallbackClass});
            Method adSetFullScreenContentCallbackMethod = interstitialAdClass.getMethod("setFullScreenContentCallback", new Class[]{admobFullScreenContentCallbackClass});

            Object fullScreenContentCallback = eaCreateFullScreenContentCallbackMethod.invoke(null, fullScreenContentCallbackProxy);
            // Attaches the callback to the stored interstitialAd, which startProcess has checked
            // to be non-null.
            adSetFullScreenContentCallbackMethod.invoke(interstitialAd, fullScreenContentCallback);
        } catch (NoSuchMethodException | ClassNotFoundException | IllegalAccessException | IllegalArgumentException e) {
            LogUtils.w("not found google mobile ads classes.");
            e.printStackTrace();
            return false;
        } catch (InvocationTargetException e) {
            LogUtils.w("not found google mobile ads classes.");
            e.printStackTrace();
        }
        LogUtils.d("setFullScreenCallback.");
        return true;
    }

    /**
     * Check this package supports extra features or not.
     * @return Extra package is supported or not
     */
    private static boolean isExtraPackageSupported(Class gadExtraClass) {
        // Starts as false, so any reflection failure counts as unsupported.
        boolean isSupported = false;
        try {
            Method isSupportedMethod = gadExtraClass.getMethod("getSupportExtraPackage");
            // Invoked as a static method of the extra Ad class, and its Boolean result becomes the
            // answer.
            isSupported = (Boolean)isSupportedMethod.invoke(gadExtraClass);
        } catch (IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            // A missing method is logged as an error that asks for an updated adapter jar.
            e.printStackTrace();
            LogUtils.e("Please update Adapter for Ad Generation AdMob Adapter ADG-GoogleAds-Extra.jar");
        }

        return isSupported;
    }
}
