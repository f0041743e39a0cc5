package com.taltalia.publico.common;

/**
 * Receives only the result code of an asynchronous SDK call; 0 means success.
 */
public interface SimpleLoadListener {
    void onResult(int result);
}
