/*
 * Writes topic signals into a Bundle, passed as an Object, only while the TOPICS_SIGNALS flag
 * reads true. A non-empty topics string goes under "topics" and any position other than -1 goes
 * under "atps"; when the flag is false the bundle is left unchanged.
 */
package viet.dev.apps.hotgirlhd;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.ads.internal.client.zzba;

public final class TopicsBundleFiller implements BundleFiller {

    public final String topics;
    public final int atpsPosition;

    public TopicsBundleFiller(String topics, int position, TopicsFillerFactory factory) {
        this.topics = topics;
        this.atpsPosition = position;
    }

    @Override
    public final void writeToBundle(Object obj) {
        Bundle bundle = (Bundle) obj;
        if (((Boolean) zzba.zzc().a(AdFlags.TOPICS_SIGNALS)).booleanValue()) {
            if (!TextUtils.isEmpty(this.topics)) {
                bundle.putString("topics", this.topics);
            }
            // The value -1 is treated as having no position, so "atps" is left out of the bundle.
            if (this.atpsPosition != -1) {
                bundle.putInt("atps", this.atpsPosition);
            }
        }
    }
}
