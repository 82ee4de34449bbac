// Stand-in for the Google Mobile Ads SDK's protobuf-lite message builder base (u2): instance is the message
// being built; n(), called before each change, first replaces the shared default instance with a new message.
package com.google.android.gms.internal.ads;

public class u2<MessageT> {
    public final MessageT defaultInstance;
    public MessageT instance;

    public u2(MessageT defaultInstance) {
        this.defaultInstance = defaultInstance;
        this.instance = defaultInstance;
    }

    @SuppressWarnings("unchecked")
    public final void n() {
        if (instance == defaultInstance) {
            try {
                instance = (MessageT) defaultInstance.getClass().getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
