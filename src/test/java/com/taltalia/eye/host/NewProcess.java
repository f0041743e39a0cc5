package com.taltalia.eye.host;

import com.taltalia.eye.AppRun;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Host side of a process start: Robolectric makes a new Application for each test but keeps the
 * app's own statics, which a device's new process would start without. Before each test's
 * application is set up, this resets them (AppRun.newProcess).
 */
public class NewProcess implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        AppRun.newProcess();
    }
}
