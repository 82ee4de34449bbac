/*
 * subscribers maps each registered object, in registration order, to its collected methods.
 * stickyEvents keeps the last sticky event for each exact class. register, post and postSticky
 * copy what they need under the lock and deliver outside it, so subscriber code runs without
 * holding the registry's lock. deliver either calls invokeSubscriber directly or enqueues to
 * mainPoster, which is given this registry as its EventHub.
 */
package viet.dev.apps.hotgirlhd;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's event bus. Registered objects get each posted event in their public @EventSubscriber
 * methods whose one parameter accepts it, on the main thread (at once when posted there, else
 * queued to it through MainLooperFactory's poster). A sticky event is also kept, one per class, and
 * handed to objects that register later.
 */
public final class EventRegistry implements EventHub {
    private static final String TAG = "EventRegistry";
    private static final EventRegistry DEFAULT = new EventRegistry();

    private final MainThreadBridge mainThread = new MainLooperFactory();
    /**
     * Declaration order matters: mainThread must already be assigned when this initializer runs,
     * or createPoster would be called on null.
     */
    private final EventPoster mainPoster = mainThread.createPoster(this);

    private final Map<Object, List<Method>> subscribers = new LinkedHashMap<>();
    private final Map<Class<?>, Object> stickyEvents = new HashMap<>();

    public static EventRegistry getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        List<Method> methods = new ArrayList<>();
        // getMethods lists public methods only, inherited ones included. Annotated methods with
        // zero or several parameters are skipped.
        for (Method method : subscriber.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventSubscriber.class) && method.getParameterTypes().length == 1) {
                methods.add(method);
            }
        }
        List<Object> sticky;
        synchronized (this) {
            // Registering the same object again, as judged by equals and hashCode, is ignored: the
            // object keeps its first method list and gets no sticky events a second time.
            if (subscribers.containsKey(subscriber)) return;
            subscribers.put(subscriber, methods);
            // Copied inside the lock so that a postSticky on another thread cannot change the map
            // while this loop walks it.
            sticky = new ArrayList<>(stickyEvents.values());
        }
        for (Object event : sticky) {
            deliver(subscriber, event);
        }
    }

    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(Object event) {
        List<Object> targets;
        synchronized (this) {
            // A snapshot: objects registered during this delivery miss the event, and ones
            // unregistered meanwhile are dropped in invokeSubscriber.
            targets = new ArrayList<>(subscribers.keySet());
        }
        for (Object subscriber : targets) {
            deliver(subscriber, event);
        }
    }

    public void postSticky(Object event) {
        synchronized (this) {
            // Keyed by the exact runtime class. A newer event replaces an older one of the same
            // class, but a subclass's event is stored apart from its parent's, and getStickyEvent
            // must be given that exact class.
            stickyEvents.put(event.getClass(), event);
        }
        post(event);
    }

    public synchronized <T> T getStickyEvent(Class<T> type) {
        // Returns null when nothing is stored for exactly this class. The cast cannot fail,
        // because each key is its own value's class.
        return type.cast(stickyEvents.get(type));
    }

    private void deliver(Object subscriber, Object event) {
        if (mainThread.isMainThread()) {
            invokeSubscriber(subscriber, event);
        } else {
            mainPoster.enqueue(subscriber, event);
        }
    }

    /** Dropped if the subscriber unregistered before the main thread got to it. */
    @Override
    public void invokeSubscriber(Object subscriber, Object event) {
        List<Method> methods;
        synchronized (this) {
            methods = subscribers.get(subscriber);
        }
        if (methods == null) return;
        for (Method method : methods) {
            // One event can reach several methods: for a String event, methods taking Object and
            // methods taking String both run, in the order they were collected.
            if (method.getParameterTypes()[0].isInstance(event)) invoke(subscriber, method, event);
        }
    }

    private void invoke(Object subscriber, Method method, Object event) {
        try {
            method.invoke(subscriber, event);
        } catch (InvocationTargetException e) {
            // A subscriber that throws is logged with its own exception, and the remaining methods
            // and subscribers still get the event.
            Log.e(TAG, "Subscriber " + method + " failed on " + event.getClass().getSimpleName(), e.getCause());
        } catch (IllegalAccessException e) {
            Log.e(TAG, "Subscriber " + method + " cannot be called", e);
        }
    }
}
