package viet.dev.apps.hotgirlhd;

/** One analytics event: its name and the value it reports (Analytics logs it as param "value"). */
public class AnalyticsEvent {
    public final String name;
    /**
     * A null value is logged as value=null.
     */
    public final String value;

    public AnalyticsEvent(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
