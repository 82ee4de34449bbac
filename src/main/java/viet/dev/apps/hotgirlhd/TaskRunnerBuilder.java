package viet.dev.apps.hotgirlhd;

/**
 * Hands its settings to a TaskRunnerFactory; the factory keeps nothing of it.
 */
public final class TaskRunnerBuilder {
}
