package com.taltalia.eye.publico.util;

import android.content.Context;
import android.content.DialogInterface;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

import androidx.fragment.app.FragmentActivity;

import com.taltalia.core.R;

/**
 * The system's biometric prompt (fingerprint or face) for an activity.
 */
public class QvBiometricUtil {

    /** Set after a successful check, with its time, so a repeated unlock can skip the prompt. */
    public static boolean isVerify = false;
    public static long startTime = 0;

    public interface AuthCallback {
        void onSucceeded();

        /** The prompt stopped with an error; lockout tells whether too many attempts caused it. */
        void onError(boolean lockout, CharSequence message);

        /** The user left the prompt with its text button or by cancelling. */
        void onNegative();
    }

    private final FragmentActivity activity;
    private CancellationSignal cancellationSignal;

    public QvBiometricUtil(FragmentActivity activity) {
        this.activity = activity;
    }

    /** Whether the phone has biometrics set up that the prompt can use. */
    @SuppressWarnings("deprecation")
    public boolean hasBiometric() {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            BiometricManager manager = activity.getSystemService(BiometricManager.class);
            return manager != null && manager.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS;
        }
        FingerprintManager fingerprintManager =
                (FingerprintManager) activity.getSystemService(Context.FINGERPRINT_SERVICE);
        return fingerprintManager != null && fingerprintManager.isHardwareDetected()
                && fingerprintManager.hasEnrolledFingerprints();
    }

    /**
     * Shows the prompt. With showText the prompt's button offers the password instead; without it
     * the button only cancels.
     */
    public void authenticate(boolean showText, AuthCallback callback) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || activity == null) {
            callback.onNegative();
            return;
        }
        DialogInterface.OnClickListener negative = (dialog, which) -> callback.onNegative();
        BiometricPrompt prompt = new BiometricPrompt.Builder(activity)
                .setTitle(activity.getString(R.string.app_name))
                .setNegativeButton(activity.getString(showText ? R.string.key_password : R.string.key_cancel),
                        activity.getMainExecutor(), negative)
                .build();
        cancel();
        cancellationSignal = new CancellationSignal();
        prompt.authenticate(cancellationSignal, activity.getMainExecutor(),
                new BiometricPrompt.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                        callback.onSucceeded();
                    }

                    @Override
                    public void onAuthenticationError(int errorCode, CharSequence errString) {
                        if (errorCode == BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED
                                || errorCode == BiometricPrompt.BIOMETRIC_ERROR_CANCELED) {
                            callback.onNegative();
                            return;
                        }
                        callback.onError(errorCode == BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT
                                || errorCode == BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT_PERMANENT, errString);
                    }
                });
    }

    public void cancel() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }
}
