package viet.dev.apps.hotgirlhd;

import java.util.Set;

/**
 * Holds the set a provider handed out.
 */
public final class SetHolder {
    /**
     * Kept as handed out, not copied; changes to that set show here.
     */
    public final Set set;

    public SetHolder(Set set) {
        this.set = set;
    }
}
