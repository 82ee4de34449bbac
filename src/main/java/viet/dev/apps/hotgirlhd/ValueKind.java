package viet.dev.apps.hotgirlhd;

/**
 * A kind of value that has a name; an enum implements it with its own name().
 */
public interface ValueKind {
    /**
     * Has the same signature as Enum.name(), so an enum fulfils it without extra code.
     */
    String name();
}
