package viet.dev.apps.hotgirlhd;

/**
 * A user statistic that Analytics records as a user property; when logAsEvent is set it is also
 * logged as an event of its own (the two-argument form sets it).
 */
public class StatParam {
    public final String name;
    public final String value;
    public final boolean logAsEvent;

    public StatParam(String name, String value, boolean logAsEvent) {
        this.name = name;
        this.value = value;
        this.logAsEvent = logAsEvent;
    }

    public StatParam(String name, String value) {
        // The two-argument form logs an event too; pass false to set only the user property.
        this(name, value, true);
    }
}
