package viet.dev.apps.hotgirlhd;

import android.os.IInterface;

/**
 * Callback binder (ISignalCallback) that a signal request hands to the signal generator.
 */
public interface SignalCallback extends IInterface {
}
