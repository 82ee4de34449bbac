package viet.dev.apps.hotgirlhd;

/** A message for MainActivity to show the user, posted through EventRegistry. */
public class MessageEvent {
    /**
     * Fixed at construction, so every subscriber gets the same text.
     */
    public final String message;

    public MessageEvent(String message) {
        this.message = message;
    }
}
