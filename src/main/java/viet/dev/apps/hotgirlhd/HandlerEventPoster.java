package viet.dev.apps.hotgirlhd;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.util.ArrayDeque;

/**
 * Delivers queued events through the hub on the handler's looper; after
 * maxMillisInsideHandleMessage ms it leaves the rest to a new message so the looper is not held.
 */
public final class HandlerEventPoster extends Handler implements EventPoster {
    private final ArrayDeque<Object[]> queue = new ArrayDeque<>();
    private final EventHub hub;
    private final int maxMillisInsideHandleMessage;
    private boolean handlerActive;

    public HandlerEventPoster(EventHub hub, Looper looper, int maxMillisInsideHandleMessage) {
        super(looper);
        this.hub = hub;
        this.maxMillisInsideHandleMessage = maxMillisInsideHandleMessage;
    }

    @Override
    public void enqueue(Object subscriber, Object event) {
        synchronized (this) {
            queue.add(new Object[] {subscriber, event});
            if (!handlerActive) {
                handlerActive = true;
                sendMessage(obtainMessage());
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        long started = SystemClock.uptimeMillis();
        while (true) {
            Object[] pending;
            synchronized (this) {
                pending = queue.poll();
                if (pending == null) {
                    handlerActive = false;
                    return;
                }
            }
            hub.invokeSubscriber(pending[0], pending[1]);
            if (SystemClock.uptimeMillis() - started >= maxMillisInsideHandleMessage) {
                sendMessage(obtainMessage());
                return;
            }
        }
    }
}
