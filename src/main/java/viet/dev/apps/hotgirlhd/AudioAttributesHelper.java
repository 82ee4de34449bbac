/*
 * Static helper that forwards a spatialization behavior value to an AudioAttributes builder.
 */
package viet.dev.apps.hotgirlhd;

import android.media.AudioAttributes;

public final class AudioAttributesHelper {
    public static void setSpatializationBehavior(AudioAttributes.Builder builder, int i) {
        builder.setSpatializationBehavior(i);
    }
}
