// Stand-in for the com.cssq.base library: attaches ProcessLifecycleOwner to the app when the androidx startup provider has not (no provider runs under Robolectric).
package com.cssq.base.util;

import android.content.Context;

import androidx.lifecycle.ProcessLifecycleInitializer;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.AppInitializer;

final class ProcessLifecycleStarter {
    private static Context attached;

    static synchronized void start(Context app) {
        if (attached == app || AppInitializer.getInstance(app).isEagerlyInitialized(ProcessLifecycleInitializer.class)) return;
        attached = app;
        ProcessLifecycleOwner.init$lifecycle_process_release(app);
    }
}
