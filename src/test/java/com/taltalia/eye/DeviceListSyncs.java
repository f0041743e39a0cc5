package com.taltalia.eye;

import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;

import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.internal.operators.observable.ObservableFlatMap;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Device-list syncs under way: SdkDeviceCoreHelper.queryDeviceList's cloud query with the update
 * of the SDK's list, the app's list and device map and the stored order that follows it
 * (DeviceManager.updateDeviceListFromSdk), whoever started them (the sign-in, the main screen, the
 * live view, the list page): test support.
 */
public final class DeviceListSyncs {

    private static final AtomicInteger running = new AtomicInteger();

    private DeviceListSyncs() {
    }

    /** Counts the syncs assembled from now on, until stop. */
    public static void count() {
        RxJavaPlugins.setOnObservableAssembly(o -> o instanceof ObservableFlatMap && madeBy(SdkDeviceCoreHelper.class)
                ? o.doOnSubscribe(d -> running.incrementAndGet()).doFinally(running::decrementAndGet) : o);
    }

    public static void stop() {
        RxJavaPlugins.setOnObservableAssembly(null);
    }

    /** The counted syncs that have not ended. */
    public static int running() {
        return running.get();
    }

    /** Waits until every counted sync has ended; false when millis pass first. */
    public static boolean over(long millis) throws Exception {
        return AppRun.waitFor(() -> running.get() == 0, millis);
    }

    /** Whether the code assembling an observable (the first frame outside RxJava, the host and this hook) is in the class. */
    private static boolean madeBy(Class<?> type) {
        return StackWalker.getInstance().walk(frames -> frames.map(StackWalker.StackFrame::getClassName)
                .filter(c -> !c.matches("(io\\.reactivex|java|jdk|org\\.robolectric)\\..*") && !c.equals(DeviceListSyncs.class.getName()))
                .findFirst()).filter(type.getName()::equals).isPresent();
    }
}
