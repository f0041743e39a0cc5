package com.taltalia.eye;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.taltalia.core.QvAlarmCore;
import com.taltalia.core.QvCore;
import com.taltalia.core.QvUserAuthCore;
import com.taltalia.core.start.StartActivity;
import com.taltalia.eye.publico.common.Constants;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvVariates;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.standin.server.CloudServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** The app started as a user starts it, against the loopback cloud server: test support. */
public final class AppRun {

    private static CloudServer shared;

    public final CloudServer server;
    public final Application app;
    public final Activity main;

    private AppRun(CloudServer server, Application app, Activity main) {
        this.server = server;
        this.app = app;
        this.main = main;
    }

    /** Starts the server, points the app at it and runs the launcher activity to the main screen. */
    public static AppRun start() throws Exception {
        // One server for the whole run: the SDK's singletons outlive a test and keep its address.
        if (shared == null) shared = new CloudServer().start();
        CloudServer server = shared;
        Application app = RuntimeEnvironment.getApplication();
        server.pointApp(app);
        shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE",
                "android.permission.BLUETOOTH_CONNECT", "android.permission.POST_NOTIFICATIONS");
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity start = Robolectric.buildActivity(StartActivity.class, launcher).setup().get();
        Intent next = nextStarted(start, 20_000);
        assertNotNull("StartActivity opened no screen", next);
        Activity main = open(next);
        liveViewListed(main);
        return new AppRun(server, app, main);
    }

    /**
     * A later start of the app, after its process ended: the device lists that the app and the SDK
     * kept in memory are gone (what they stored stays), the app starts as a user starts it, and the
     * SDK's start-up callback runs (SdkManager.initLogin's, which a new process's SDK calls once it
     * is up; the host's SDK stays up from the first start, so the host calls it).
     */
    public static AppRun restart() throws Exception {
        newProcess();
        DeviceManager.clearDeviceList();
        QvVariates.getDeviceList().clear();
        QvVariates.getmDeviceMap().clear();
        AppRun run = start();
        java.lang.reflect.Field started = QvOpenSDK.class.getDeclaredField("initListener");
        started.setAccessible(true);
        ((QvCore.InitListener) started.get(QvOpenSDK.getInstance())).onComplete();
        return run;
    }

    /**
     * Waits until the main screen's first page, the live view, has refreshed its device list (the
     * refresh rebuilds the app's device lists), so that what a test lists after it stays listed.
     */
    public static void liveViewListed(Activity main) throws Exception {
        android.view.View progress = main.findViewById(com.taltalia.eye.play.R.id.progress_dev);
        if (progress != null) waitFor(() -> progress.getVisibility() == android.view.View.GONE, 10_000);
    }

    /**
     * Resets the app's statics that a new process starts without (Robolectric keeps them from test
     * to test; it runs this before each test's application is made).
     */
    public static void newProcess() {
        Constants.isLaseCurrentFragmentTag = "";
        // The account channel's requests of an earlier test still waiting for their answers (they
        // took this one's), and the alarm service's sign-in.
        QvUserAuthCore.getInstance().cleanQvUser();
        QvAlarmCore.getInstance().clear();
        try {
            java.lang.reflect.Field started = QvBaseApp.class.getDeclaredField("startedCount");
            started.setAccessible(true);
            started.setInt(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // The earlier test's screens end with its process: their observers go and their view models
        // stop their work, so an answer that comes late is shown nowhere (it came while this test's
        // application was being made, before there was one to show it).
        for (Activity screen : new java.util.ArrayList<>(QvBaseApp.getActivitys())) {
            if (screen instanceof androidx.lifecycle.LifecycleOwner
                    && ((androidx.lifecycle.LifecycleOwner) screen).getLifecycle() instanceof androidx.lifecycle.LifecycleRegistry
                    // (a screen whose creation failed never left INITIALIZED and can't go down from there)
                    && ((androidx.lifecycle.LifecycleOwner) screen).getLifecycle().getCurrentState()
                            .isAtLeast(androidx.lifecycle.Lifecycle.State.CREATED)) {
                ((androidx.lifecycle.LifecycleRegistry) ((androidx.lifecycle.LifecycleOwner) screen).getLifecycle())
                        .setCurrentState(androidx.lifecycle.Lifecycle.State.DESTROYED);
            }
        }
        QvBaseApp.getActivitys().clear();
    }

    /**
     * Surefire runs a failed test once more in the same JVM, against the same stand-in cloud, which
     * still holds the account that the failed attempt signed up: before a sign-up, the cloud forgets
     * that account and what it owned, as its own account deletion does (CloudStore.deleteAccount).
     */
    public static void forgetEarlierAttempt(CloudServer server, String account) throws ReflectiveOperationException {
        if (!server.hasAccount(account)) return;
        java.lang.reflect.Field field = CloudServer.class.getDeclaredField("store");
        field.setAccessible(true);
        Object store = field.get(server);
        java.lang.reflect.Method find = store.getClass().getDeclaredMethod("findAccount", String.class);
        java.lang.reflect.Method delete = store.getClass().getDeclaredMethod("deleteAccount", find.getReturnType());
        find.setAccessible(true);
        delete.setAccessible(true);
        synchronized (store) {
            delete.invoke(store, find.invoke(store, account));
        }
    }

    /** Builds and shows the activity that an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next activity that {@code from} starts, waiting up to {@code millis} for background work. */
    public static Intent nextStarted(Activity from, long millis) throws Exception {
        return nextStarted(from, null, millis);
    }

    /** The next start of an activity of the given class (any class when null); other starts are passed over. */
    public static Intent nextStarted(Activity from, Class<? extends Activity> type, long millis) throws Exception {
        Intent[] next = new Intent[1];
        waitFor(() -> {
            for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
                if (type == null || type.getName().equals(i.getComponent().getClassName())) {
                    next[0] = i;
                    return true;
                }
            }
            return false;
        }, millis);
        return next[0];
    }

    /** Runs the main looper in real time until the condition holds or the time is up. */
    public static boolean waitFor(BooleanSupplier condition, long millis) throws Exception {
        long deadline = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) return true;
            Thread.sleep(50);
        }
        return condition.getAsBoolean();
    }
}
