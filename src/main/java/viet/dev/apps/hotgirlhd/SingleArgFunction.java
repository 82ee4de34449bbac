package viet.dev.apps.hotgirlhd;

/**
 * A function of one argument.
 */
public interface SingleArgFunction<P, R> {
    R invoke(P param);
}
