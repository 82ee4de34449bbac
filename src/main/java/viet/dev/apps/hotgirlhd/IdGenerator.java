package viet.dev.apps.hotgirlhd;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hands out signal ids in sequence: "1", "2", ...; currentId is the last one handed out ("0" before any).
 */
public final class IdGenerator {
    public final AtomicInteger lastId = new AtomicInteger();

    public final String nextId() {
        return Integer.toString(lastId.incrementAndGet());
    }

    public final String currentId() {
        return Integer.toString(lastId.get());
    }
}
