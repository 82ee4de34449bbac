/*
 * Builder subclass whose constructor seeds its superclass with the value returned by k0.M().
 */
package viet.dev.apps.hotgirlhd;

public final class AdRequestBuilder extends com.google.android.gms.internal.ads.u2<com.google.android.gms.internal.ads.k0> implements ProtoBuilderType {
  public AdRequestBuilder(BuilderAccess access) {
    super(com.google.android.gms.internal.ads.k0.M());
  }
}
