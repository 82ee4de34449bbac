package viet.dev.apps.hotgirlhd;

/**
 * Marks a lite proto message or its builder.
 */
public interface LiteMessageView {
}
