package viet.dev.apps.hotgirlhd;

/**
 * Clears the service binder of the connection's controller once the service is gone.
 */
public final class ServiceDisconnectedTask implements Runnable {
    public final ServiceBinder connection;

    public ServiceDisconnectedTask(ServiceBinder connection) {
        this.connection = connection;
    }

    @Override
    public final void run() {
        // Null marks the controller as disconnected until a later connect sets it again.
        connection.owner.service = null;
    }
}
