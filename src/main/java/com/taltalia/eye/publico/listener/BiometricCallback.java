package com.taltalia.eye.publico.listener;

/**
 * The outcome of a biometric check: passed, or not.
 */
public interface BiometricCallback {
    void biometricVerifyPass();

    void biometricVerifyFailed();
}
