package com.taltalia.qvlib.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Counts down whole seconds on the main thread: onCount gets the seconds left after each tick,
 * onComplete runs when zero is reached. start restarts the count; release stops it.
 */
public class QvCountDownUtil {

    public interface Listener {
        default void onCount(int millions) {
        }

        default void onComplete() {
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int timeOut = 60;
    private int left;
    private Listener listener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            left--;
            if (left <= 0) {
                left = 0;
                if (listener != null) listener.onComplete();
                return;
            }
            if (listener != null) listener.onCount(left);
            handler.postDelayed(this, 1000);
        }
    };

    public void setTimeOut(int seconds) {
        this.timeOut = seconds;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void start() {
        handler.removeCallbacks(tick);
        left = timeOut;
        if (listener != null) listener.onCount(left);
        handler.postDelayed(tick, 1000);
    }

    public boolean isCounting() {
        return left > 0;
    }

    public void release() {
        handler.removeCallbacks(tick);
        left = 0;
        listener = null;
    }
}
