/*
 * Binds event delivery to the main thread: posters wrap the main Looper, and isMainThread compares
 * it with the caller's Looper.
 */
package viet.dev.apps.hotgirlhd;

import android.os.Looper;

public class MainLooperFactory implements MainThreadBridge {

    @Override
    public EventPoster createPoster(EventHub hub) {
        return new HandlerEventPoster(hub, Looper.getMainLooper(), 10);
    }

    @Override
    public boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
