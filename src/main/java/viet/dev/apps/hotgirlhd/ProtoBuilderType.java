package viet.dev.apps.hotgirlhd;

/**
 * Marks a proto message builder.
 */
public interface ProtoBuilderType {
}
