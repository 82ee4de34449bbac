package viet.dev.apps.hotgirlhd;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's analytics, the EventLogger the app logs through. With no analytics backend here, each
 * event is written to the log (tag "Analytics") with its params, flags, time and the screen last
 * set. The event names seen since the session began are counted; StatsFlusher writes the counts
 * out and LogCleaner starts a new session.
 */
public final class Analytics implements EventLogger {
    private static final String TAG = "Analytics";
    private static final String ORIGIN = "app";
    private static final Analytics INSTANCE = new Analytics();

    /**
     * LinkedHashMap keeps the names in first-seen order in the flushed output. Every access locks
     * on the map because events can be logged from any thread.
     */
    private final Map<String, Integer> sessionCounts = new LinkedHashMap<>();
    private String screen;

    public static Analytics getInstance() {
        return INSTANCE;
    }

    @Override
    public void logEvent(String name, String origin, long timestamp, Bundle params,
                         boolean flag1, boolean flag2, boolean flag3, String extra) {
        StringBuilder sb = new StringBuilder(name).append(" {");
        // Null params and an empty Bundle both log as "{}".
        if (params != null) {
            String separator = "";
            for (String key : params.keySet()) {
                // Bundle.get reads any value type, so longs, booleans and strings all print.
                sb.append(separator).append(key).append('=').append(params.get(key));
                separator = ", ";
            }
        }
        sb.append("} flags=").append(flag1).append(',').append(flag2).append(',').append(flag3)
                .append(" origin=").append(origin).append(" time=").append(timestamp).append(" screen=").append(extra);
        Log.i(TAG, sb.toString());
        synchronized (sessionCounts) {
            Integer count = sessionCounts.get(name);
            // A name seen for the first time has no entry yet, so it starts at 1.
            sessionCounts.put(name, count == null ? 1 : count + 1);
        }
    }

    /** Writes the counts of this session's events to the log and starts counting anew. */
    public void flushSessionCounts() {
        synchronized (sessionCounts) {
            // A session with no events writes nothing to the log.
            if (sessionCounts.isEmpty()) return;
            Log.i(TAG, "Session events " + sessionCounts);
            sessionCounts.clear();
        }
    }

    /** Starts a new session: no counts and no screen. */
    public void clearSession() {
        synchronized (sessionCounts) {
            sessionCounts.clear();
        }
        screen = null;
    }

    private static void send(String name, Bundle params, boolean flag1, boolean flag2) {
        // Events sent through here always have flag3 false. The current screen goes in as extra
        // and is logged as screen=.
        INSTANCE.logEvent(name, ORIGIN, System.currentTimeMillis(), params, flag1, flag2, false, INSTANCE.screen);
    }

    private static Bundle valueParams(String key, String value) {
        Bundle params = new Bundle();
        params.putString(key, value);
        return params;
    }

    public static void logEvent(String name) {
        send(name, new Bundle(), false, false);
    }

    public static void logMessage(String message) {
        logEvent(message);
    }

    public static void logEvents(AnalyticsEvent event, LongParam... numbers) {
        // A null event value is still stored under "value" and prints as value=null.
        Bundle params = valueParams("value", event.value);
        for (LongParam number : numbers) {
            // A LongParam named "value" would replace the event's own value, because putLong
            // overwrites the key.
            params.putLong(number.name, number.value);
        }
        send(event.name, params, false, false);
    }

    public static void logEvent(AnalyticsEvent event) {
        logEvents(event);
    }

    public static void log(AnalyticsEvent event) {
        logEvents(event);
    }

    public static void logSelectEvent(AnalyticsEvent event) {
        logEvents(event);
    }

    public static void logWithValue(String name, String value) {
        logEvents(new AnalyticsEvent(name, value));
    }

    /** Logs the event with the flag as its value. */
    public static void logFlag(String name, boolean flag) {
        Bundle params = new Bundle();
        params.putBoolean("value", flag);
        send(name, params, false, false);
    }

    public static void logSimpleEvent(String name, boolean flag) {
        logFlag(name, flag);
    }

    /** Logs the named event with the detail event's name and value as a param, and both flags. */
    public static void logEvent(String name, boolean flag1, boolean flag2, AnalyticsEvent detail) {
        // The detail event's name becomes the param key, and its value becomes the param value.
        send(name, valueParams(detail.name, detail.value), flag1, flag2);
    }

    public static void logEventWithParams(String name, boolean flag1, boolean flag2, AnalyticsEvent detail) {
        logEvent(name, flag1, flag2, detail);
    }

    public static void logDetailed(String name, boolean flag1, boolean flag2, AnalyticsEvent detail) {
        logEvent(name, flag1, flag2, detail);
    }

    /** Records each stat as a user property, and logs those marked logAsEvent as events too. */
    public static void logStats(StatParam... stats) {
        for (StatParam stat : stats) {
            // User properties only go to the log. Only stats marked logAsEvent also produce an
            // event.
            Log.i(TAG, "User property " + stat.name + "=" + stat.value);
            if (stat.logAsEvent) {
                logWithValue(stat.name, stat.value);
            }
        }
    }

    public static void logList(List<StatParam> stats) {
        // An empty list logs nothing.
        logStats(stats.toArray(new StatParam[0]));
    }

    /** Sets the screen later events carry, and logs a screen_view event for it. */
    public static void setScreen(Activity activity, String screenName) {
        // The screen is set before sending, so the screen_view event itself carries the new screen
        // name.
        INSTANCE.screen = screenName;
        Bundle params = valueParams("screen_name", screenName);
        // The simple class name, such as "MainActivity", without the package.
        params.putString("screen_class", activity.getClass().getSimpleName());
        send("screen_view", params, false, false);
    }
}
