package com.taltalia.eye.publico.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.taltalia.core.R;
import com.taltalia.eye.publico.listener.BiometricCallback;

import java.io.File;

/**
 * System helpers: restart, dark mode, thumbnails and the biometric check.
 */
public class SystemUtil {

    public interface BiometricVerifyCallBack {
        void onSuccess();

        void onFail(String errorInfo);

        /** The user chose to enter the password instead. */
        void onTextClick();

        /** Too many failed attempts; errorCode is the text to show. */
        void onLockout(int errorCode);
    }

    public interface BiometricVerifyStartActivityCallBack extends BiometricVerifyCallBack {
        /** No biometrics are set up on the phone. */
        void onNoBiometric();
    }

    /**
     * Starts the app again from its launcher activity in a new task.
     */
    public static void restartApp(Context context) {
        if (context == null) return;
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) return;
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /** Keeps the system's forced dark mode off this view tree. */
    public static void setForceDarkNotAllowed(View view) {
        if (view != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            view.setForceDarkAllowed(false);
        }
    }

    /** Shows the picture file, or the default image when there is none. */
    public static void SetImage(ImageView imageView, int defaultResId, String path) {
        if (imageView == null) return;
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            imageView.setImageResource(defaultResId);
            return;
        }
        Glide.with(imageView.getContext())
                .load(new File(path))
                .apply(new RequestOptions().placeholder(defaultResId).error(defaultResId)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true))
                .into(imageView);
    }

    /** A device thumbnail: the default cover when the device is offline or has no picture. */
    public static void SetImage(Context context, ImageView imageView, String path, boolean isOffLine) {
        int defaultResId = R.drawable.device_cover_default;
        if (isOffLine || TextUtils.isEmpty(path) || !new File(path).exists()) {
            imageView.setImageResource(defaultResId);
            return;
        }
        Glide.with(context)
                .load(new File(path))
                .apply(new RequestOptions().placeholder(defaultResId).error(defaultResId)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true))
                .into(imageView);
    }

    /**
     * Asks for the biometric check. Without biometrics set up, or without a prompt, the password is
     * asked instead (onTextClick).
     */
    public static void requestBiologicalVerify(QvBiometricUtil util, boolean showText, BiometricVerifyCallBack callBack) {
        if (util == null || !util.hasBiometric()) {
            callBack.onTextClick();
            return;
        }
        authenticate(util, showText, callBack);
    }

    /**
     * The same for the play screens, which only need to know whether the check passed: a failure,
     * the password choice and a lockout all count as not passed.
     */
    public static void requestBiologicalVerify(QvBiometricUtil util, boolean showText, BiometricCallback callBack) {
        requestBiologicalVerify(util, showText, new BiometricVerifyCallBack() {
            @Override
            public void onSuccess() {
                callBack.biometricVerifyPass();
            }

            @Override
            public void onFail(String errorInfo) {
                callBack.biometricVerifyFailed();
            }

            @Override
            public void onTextClick() {
                callBack.biometricVerifyFailed();
            }

            @Override
            public void onLockout(int errorCode) {
                callBack.biometricVerifyFailed();
            }
        });
    }

    /**
     * The same for the start and password-protect screens, which are told when the phone has no
     * biometrics set up.
     */
    public static void requestBiologicalStartActivityVerify(QvBiometricUtil util, boolean showText,
                                                            BiometricVerifyStartActivityCallBack callBack) {
        if (util == null || !util.hasBiometric()) {
            callBack.onNoBiometric();
            return;
        }
        authenticate(util, showText, callBack);
    }

    private static void authenticate(QvBiometricUtil util, boolean showText, BiometricVerifyCallBack callBack) {
        util.authenticate(showText, new QvBiometricUtil.AuthCallback() {
            @Override
            public void onSucceeded() {
                callBack.onSuccess();
            }

            @Override
            public void onError(boolean lockout, CharSequence message) {
                if (lockout) {
                    callBack.onLockout(R.string.key_fail);
                } else {
                    callBack.onFail(message == null ? "" : message.toString());
                }
            }

            @Override
            public void onNegative() {
                callBack.onTextClick();
            }
        });
    }
}
