package com.taltalia.eye.publico.listener;

/**
 * Callbacks of a load: S is the result of a success, F what a failure reports. Every callback
 * does nothing unless overridden.
 */
public interface LoadListener<S, F> {

    default void onStart() {
    }

    default void onLoading() {
    }

    default void onComplete(Object result) {
    }

    default void onSuccess(S result) {
    }

    /** Part of the data has arrived. */
    default void onHalfLoad(S result) {
    }

    /** A page of the data has arrived. */
    default void onLittleData(S result) {
    }

    @Deprecated
    default void onFail() {
    }

    default void onFail(F error) {
    }
}
