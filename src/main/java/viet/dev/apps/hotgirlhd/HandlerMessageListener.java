/*
 * Forwards state changes to the controller's Handler, so they are handled on that Handler's
 * thread.
 */
package viet.dev.apps.hotgirlhd;

public final class HandlerMessageListener implements StateMonitor.Listener {

    public final StateController host;

    public HandlerMessageListener(StateController host) {
        this.host = host;
    }

    @Override
    public final void onChanged(boolean state) {
        StateController target = this.host;
        // Sends a message with what 1, carrying the new state as a boxed Boolean in obj.
        StateController.getHandler(target).sendMessage(StateController.getHandler(target).obtainMessage(1, Boolean.valueOf(state)));
    }
}
