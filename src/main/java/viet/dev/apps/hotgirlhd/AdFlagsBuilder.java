/*
 * Fluent builder over an x instance created by x.N(): each setter calls n() first, then passes its
 * argument with this.instance to a static x method, and returns this so calls can chain.
 */
package viet.dev.apps.hotgirlhd;

import com.google.android.gms.internal.ads.u2;
import com.google.android.gms.internal.ads.x;

public final class AdFlagsBuilder extends u2<x> implements LiteMessageView {
    public AdFlagsBuilder() {
        super(x.N());
    }

    public final AdFlagsBuilder setVisible(boolean z) {
        n();
        x.O(this.instance, z);
        return this;
    }

    public final AdFlagsBuilder setMuted(boolean z) {
        n();
        x.P(this.instance, z);
        return this;
    }

    public final AdFlagsBuilder setLimit(int i) {
        n();
        x.Q(this.instance, i);
        return this;
    }
}
