/*
 * BaseDelegate subclass that keeps the object passed at construction in a final field.
 */
package viet.dev.apps.hotgirlhd;

public final class WrapperHolder extends BaseDelegate {
    public final com.google.android.gms.internal.ads.w2 delegate;

    public WrapperHolder(com.google.android.gms.internal.ads.w2 delegate) {
        this.delegate = delegate;
    }
}
