package viet.dev.apps.hotgirlhd;

/**
 * The outcome of a call: a status code, with an optional message and resolution.
 */
public abstract class StatusResult {
}
