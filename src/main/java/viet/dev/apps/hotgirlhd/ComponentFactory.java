/*
 * Creates one component from a Context and names the factories it depends on.
 */
package viet.dev.apps.hotgirlhd;

import android.content.Context;

import java.util.List;

public interface ComponentFactory<T> {
    List<Class<? extends ComponentFactory<?>>> dependencies();

    T create(Context context);
}
