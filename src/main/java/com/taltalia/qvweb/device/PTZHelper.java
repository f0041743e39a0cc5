/*
 * A single process-wide instance holds the current device and listener, which setDevice replaces.
 * Each command captures both when it is called and then runs on one worker thread. Commands
 * therefore reach the device in call order, and a later setDevice does not redirect a command that
 * is already queued. Listener callbacks arrive on that worker thread, not on the caller's thread.
 */
package com.taltalia.qvweb.device;

import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.device.api.DeviceApi;
import com.taltalia.qvweb.device.api.OnPTZRunningListener;
import com.taltalia.qvweb.device.bean.requset.Envelope;
import com.taltalia.qvweb.device.bean.requset.SetPanTiltControlContent;
import com.taltalia.qvweb.device.bean.respond.ComRes;
import com.taltalia.qvweb.publico.utils.RetrofitUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Response;

/**
 * Sends the pan-tilt commands of one device in order, off the main thread: a move that lasts until
 * it is stopped, or a single step (a move, then a stop after a short while). The listener hears
 * when the head starts and stops moving.
 */
public class PTZHelper {

    private static final long STEP_MILLIS = 500L;

    private static volatile PTZHelper instance;

    /**
     * There is only one thread, so a step's sleep delays every command queued behind it.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private volatile QvDevice device;
    private volatile OnPTZRunningListener listener;

    public static PTZHelper getInstance() {
        if (instance == null) {
            synchronized (PTZHelper.class) {
                if (instance == null) {
                    instance = new PTZHelper();
                }
            }
        }
        return instance;
    }

    public void setDevice(QvDevice device, OnPTZRunningListener listener) {
        this.device = device;
        this.listener = listener;
    }

    /** Starts (or, with a stop command, ends) a move. */
    public void setPtz(Envelope envelope) {
        final QvDevice dev = device;
        final OnPTZRunningListener l = listener;
        final Object content = envelope.getBody().getContent();
        // A stop command reports not running even when its send succeeds; a
        // SetPanTiltControlContent with no position would throw here, on the caller's thread.
        final boolean stop = content instanceof SetPanTiltControlContent
                && "stop".equals(((SetPanTiltControlContent) content).getPosition().getType());
        executor.execute(() -> notifyRunning(l, send(dev, envelope) && !stop));
    }

    /** One step: the move, then the stop. */
    public void movieOnce(Envelope start, Envelope stop) {
        final QvDevice dev = device;
        final OnPTZRunningListener l = listener;
        executor.execute(() -> {
            if (send(dev, start)) {
                notifyRunning(l, true);
                try {
                    Thread.sleep(STEP_MILLIS);
                } catch (InterruptedException e) {
                    // The interrupt flag is restored, and the stop is still attempted at once, so
                    // an interrupted step ends early but does not skip its stop.
                    Thread.currentThread().interrupt();
                }
                send(dev, stop);
            }
            // Runs even when the move's send failed, so the listener never stays at running after
            // a step.
            notifyRunning(l, false);
        });
    }

    private static void notifyRunning(OnPTZRunningListener l, boolean running) {
        if (l != null) {
            l.onPTZRunning(running);
        }
    }

    /**
     * Sends the command synchronously. Success needs an HTTP success and a body whose error is 0.
     * A null device, a missing API or any exception gives false, and the only sign the listener
     * gets is "not running".
     */
    private static boolean send(QvDevice dev, Envelope envelope) {
        DeviceApi api = dev == null ? null : RetrofitUtil.getDirectDeviceApi(dev);
        if (api == null) {
            return false;
        }
        try {
            Response<ComRes> response = api.setPTZ(envelope).execute();
            ComRes res = response.body();
            return response.isSuccessful() && res != null && res.getBody() != null && res.getBody().getError() == 0;
        } catch (Exception e) {
            LogUtil.e("PTZHelper", "ptz command failed: " + e.getMessage());
            return false;
        }
    }
}
