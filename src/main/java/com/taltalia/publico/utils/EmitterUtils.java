package com.taltalia.publico.utils;

import io.reactivex.ObservableEmitter;

/**
 * Ends an Observable with an error that carries an SDK error code. The code is also the message,
 * so retry predicates can test for a given code by message.
 */
public class EmitterUtils {

    public static class ExtError extends Exception {
        private final int code;

        public ExtError(int code) {
            super(String.valueOf(code));
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * Does nothing when the subscriber is already gone.
     */
    public static void onError(ObservableEmitter<?> emitter, int code) {
        if (emitter == null || emitter.isDisposed()) {
            return;
        }
        emitter.onError(new ExtError(code));
    }

    public static void onError(ObservableEmitter<?> emitter, String message) {
        onError(emitter, new Exception(message));
    }

    public static void onError(ObservableEmitter<?> emitter, Throwable e) {
        if (emitter != null && !emitter.isDisposed()) {
            emitter.onError(e);
        }
    }

    /**
     * The error code that an error of an SDK chain stands for: an ExtError's code, a numeric
     * message as such, and -1 for anything else.
     */
    public static int getCode(Throwable throwable) {
        if (throwable instanceof ExtError) {
            return ((ExtError) throwable).getCode();
        }
        if (throwable != null && throwable.getMessage() != null) {
            try {
                return Integer.parseInt(throwable.getMessage());
            } catch (NumberFormatException ignored) {
            }
        }
        return -1;
    }
}
