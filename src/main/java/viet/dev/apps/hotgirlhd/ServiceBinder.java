/*
 * Receives service connect and disconnect events, logs each, then posts a task to the owning
 * controller's handler so the work runs on that handler's thread rather than inside the callback.
 */
package viet.dev.apps.hotgirlhd;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class ServiceBinder implements ServiceConnection {
    public final ServiceController owner;

    public ServiceBinder(ServiceController serviceController, ServiceSetup config) {
        this.owner = serviceController;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        ServiceController.getLogger(this.owner).d("ServiceConnectionImpl.onServiceConnected(%s)", name);
        // The binder travels inside the task so it is still available when the task runs.
        this.owner.getHandler().post(new ServiceConnectedTask(this, binder));
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        ServiceController.getLogger(this.owner).d("ServiceConnectionImpl.onServiceDisconnected(%s)", name);
        this.owner.getHandler().post(new ServiceDisconnectedTask(this));
    }
}
