package viet.dev.apps.hotgirlhd;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A client that keeps the observers watching it.
 */
public class ObservableClient {
    /**
     * Copy-on-write, so observers may be added while others are being walked.
     */
    public final List<BindingObserver> observers = new CopyOnWriteArrayList<>();

    public void addObserver(BindingObserver observer) {
        observers.add(observer);
    }
}
