/*
 * Adapts a provider that yields a Set, returning that set wrapped in a new SetHolder on each get
 * call.
 */
package viet.dev.apps.hotgirlhd;

import java.util.Set;

public final class SetProvider implements ServiceProvider {
    public final Provider provider;

    public SetProvider(Provider provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        Set set = ((CollectionProvider) this.provider).get();
        return new SetHolder(set);
    }
}
