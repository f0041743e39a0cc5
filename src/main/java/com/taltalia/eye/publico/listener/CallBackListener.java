package com.taltalia.eye.publico.listener;

/**
 * The result of an operation.
 */
public interface CallBackListener<T> {
    void onResult(T t);
}
