// Stand-in for the Google Mobile Ads SDK's protobuf-lite message builder base (u2): b_3 is the message being
// built; n(), called before each change, first replaces the shared default instance with a new message.
package com.google.android.gms.internal.ads;

public class u2 {
    public final Object defaultInstance;
    public Object b_3;

    public u2(Object defaultInstance) {
        this.defaultInstance = defaultInstance;
        this.b_3 = defaultInstance;
    }

    public final void n() {
        if (b_3 == defaultInstance) {
            try {
                b_3 = defaultInstance.getClass().getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
