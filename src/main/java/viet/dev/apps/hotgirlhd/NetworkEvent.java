package viet.dev.apps.hotgirlhd;

/** The device went online (connected true) or offline; posted sticky, so the last state stays. */
public class NetworkEvent {
    /**
     * Only the newest state matters: a sticky post replaces the previous one.
     */
    public final boolean connected;

    public NetworkEvent(boolean connected) {
        this.connected = connected;
    }
}
