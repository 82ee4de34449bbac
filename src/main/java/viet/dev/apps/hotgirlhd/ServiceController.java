package viet.dev.apps.hotgirlhd;

import android.os.Handler;
import android.os.IBinder;

/**
 * Keeps the connection to a bound service: its binder while connected, null otherwise. Connection changes are
 * applied on the thread of its handler.
 */
public final class ServiceController {
    public final FormatLogger logger;
    public final Handler handler;
    /**
     * Volatile because connection tasks write it on the handler's thread while other threads may
     * read it.
     */
    public volatile IBinder service;

    public ServiceController(FormatLogger logger, Handler handler) {
        this.logger = logger;
        this.handler = handler;
    }

    public static FormatLogger getLogger(ServiceController controller) {
        return controller.logger;
    }

    public final Handler getHandler() {
        return handler;
    }
}
