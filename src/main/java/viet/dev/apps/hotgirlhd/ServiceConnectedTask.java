package viet.dev.apps.hotgirlhd;

import android.os.IBinder;

/**
 * Gives the connection's controller the binder of the service that connected.
 */
public final class ServiceConnectedTask implements Runnable {
    public final ServiceBinder connection;
    public final IBinder service;

    public ServiceConnectedTask(ServiceBinder connection, IBinder service) {
        this.connection = connection;
        this.service = service;
    }

    @Override
    public final void run() {
        // Volatile write: threads reading service afterwards see the new binder.
        connection.owner.service = service;
    }
}
