package viet.dev.apps.hotgirlhd;

/** A number added to an analytics event under its name. */
public class LongParam {
    public final String name;
    public final long value;

    /**
     * Both fields are fixed once made, so one param can go on several events.
     */
    public LongParam(String name, long value) {
        this.name = name;
        this.value = value;
    }
}
