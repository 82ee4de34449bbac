package viet.dev.apps.hotgirlhd;

import android.os.IInterface;

/**
 * Callback binder that the signal generator's Uri calls take.
 */
public interface SignalUriCallback extends IInterface {
}
