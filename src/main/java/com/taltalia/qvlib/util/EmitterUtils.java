/*
 * Reports failures to RxJava observable emitters: a numeric SDK result code is wrapped in
 * ExtError, whose message carries the code and whose getCode lets subscribers branch on it. Both
 * onError overloads skip null or disposed emitters.
 */
package com.taltalia.qvlib.util;

import io.reactivex.ObservableEmitter;

/**
 * Ends an emitter with an error that carries the SDK result code, unless it is already disposed.
 */
public class EmitterUtils {

    public static class ExtError extends Exception {
        private final int code;

        public ExtError(int code) {
            super("error code: " + code);
            this.code = code;
        }

        public ExtError(int code, Throwable cause) {
            super("error code: " + code, cause);
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    public static void onError(ObservableEmitter<?> emitter, int code) {
        // On an emitter already disposed, RxJava hands onError to its global error handler instead
        // of a subscriber, so the check skips it.
        if (emitter != null && !emitter.isDisposed()) {
            emitter.onError(new ExtError(code));
        }
    }

    public static void onError(ObservableEmitter<?> emitter, Throwable e) {
        if (emitter != null && !emitter.isDisposed()) {
            emitter.onError(e);
        }
    }
}
