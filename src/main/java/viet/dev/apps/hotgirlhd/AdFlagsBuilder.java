package viet.dev.apps.hotgirlhd;

import com.google.android.gms.internal.ads.u2;
import com.google.android.gms.internal.ads.x;

public final class AdFlagsBuilder extends u2 implements LiteMessageView {
    public AdFlagsBuilder() {
        super(x.N());
    }

    /**
     * Each setter calls n() first and returns this, so calls can be chained.
     */
    public final AdFlagsBuilder setVisible(boolean z) {
        n();
        x.O((x) this.b_3, z);
        return this;
    }

    public final AdFlagsBuilder setMuted(boolean z) {
        n();
        x.P((x) this.b_3, z);
        return this;
    }

    public final AdFlagsBuilder setLimit(int i) {
        n();
        x.Q((x) this.b_3, i);
        return this;
    }
}
