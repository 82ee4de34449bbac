package viet.dev.apps.hotgirlhd;

/**
 * Told when the app comes to the foreground (true) or goes to the background (false).
 */
public interface SignalCollector {
    /**
     * The argument is the new state, not a toggle.
     */
    void zza(boolean foreground);
}
