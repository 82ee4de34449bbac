package viet.dev.apps.hotgirlhd;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Follows a StateMonitor on its own handler: each change arrives as message 1 carrying the new
 * state, which is kept in state.
 */
public final class StateController implements Handler.Callback {
    private final Handler handler;
    public volatile boolean state;

    public StateController(Looper looper, StateMonitor monitor) {
        this.handler = new Handler(looper, this);
        // Registered after the handler exists, since changes are delivered through it.
        monitor.addListener(new HandlerMessageListener(this));
    }

    public static Handler getHandler(StateController controller) {
        return controller.handler;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what != 1) {
            // Other messages are left to the handler's default handling.
            return false;
        }
        // Unboxing: msg.obj must be a non-null Boolean for message 1.
        state = (Boolean) msg.obj;
        return true;
    }
}
