/*
 * Supplies the app's ApplicationInfo as a ServiceProvider: each get call reads it from the Context
 * given by the wrapped provider and fails fast through Preconditions if it is null.
 */
package viet.dev.apps.hotgirlhd;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.google.android.gms.common.internal.Preconditions;

public final class ApplicationInfoProvider implements ServiceProvider  {


    public final Provider contextProvider;

    public ApplicationInfoProvider(final Provider contextProvider) {
        this.contextProvider =  contextProvider;

    }

    @Override
    public final ApplicationInfo get() {


        // The cast assumes the wrapped provider yields a Context; any other object throws
        // ClassCastException here.
        ApplicationInfo applicationInfo = ((Context)this.contextProvider.get()).getApplicationInfo();
        Preconditions.checkNotNull(applicationInfo);
        return applicationInfo;
    }


}
