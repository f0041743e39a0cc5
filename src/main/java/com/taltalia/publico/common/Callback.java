package com.taltalia.publico.common;

/**
 * Called once for each item that a running search finds.
 */
public interface Callback<T> {
    void onCallback(T t);
}
