/*
 * Holds one Context and returns the same reference from context(), typed as Context, and from
 * get(), typed as Object.
 */
package viet.dev.apps.hotgirlhd;

import android.content.Context;

/**
 * Provides the context it was made with.
 */
public final class ContextModule implements ServiceProvider {
    public final Context value;

    public ContextModule(Context value) {
        this.value = value;
    }

    public final Context context() {
        return value;
    }

    @Override
    public final Object get() {
        return value;
    }
}
