/*
 * Ties a listener to an ObservableClient by creating a BindingObserver for this binding and
 * registering it on the client during construction, after both fields are set.
 */
package viet.dev.apps.hotgirlhd;

public final class ListenerBinding
{
	public final ListenerRegistry.Listener listener;
	public final ObservableClient client;
	public final BindingObserver observer;

	public ListenerBinding(ObservableClient client, ListenerRegistry.Listener listener)
	{
		this.listener = listener;
		this.client = client;
		observer = new BindingObserver(this);
		client.addObserver(observer);
	}

}
