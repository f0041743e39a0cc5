/*
 * Wraps Android runtime-permission requests behind one entry point per feature: storage, camera,
 * location, Bluetooth, phone state, media, audio, SMS and notifications. Each entry point picks a
 * permission set by platform level and sends it down one of three paths: AndPermission through
 * requestPermission(Context, ...), RxPermissions through requestPermission(RequestPermission,
 * RxPermissions, ...), or QvPermissionActivity through startCheck. All results come back through
 * RequestPermission, and the CheckCallBack overloads wrap the caller in SimpleRequestPermission so
 * that a denial shows the settings dialog instead. Dialog texts are static string ids that init
 * must set first; while any of them is still 0, checkId fails and no rationale or settings dialog
 * is built.
 */
package com.taltalia.qvlib.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.Setting;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 权限请求工具类，调用UI请用户授权
 */
public class QvPermissionUtils {
    /**
     * Lowercased once when the class loads, so that setPermission can match the vendor with a
     * plain case-sensitive contains.
     */
    private static final String MANUFACTURER = Build.MANUFACTURER.toLowerCase();
    /**
     * String resource ids for all dialog texts, written only by init; 0 means not set, and checkId
     * treats any 0 among the five as uninitialised.
     */
    private static int idPermissionTitle = 0;
    private static int idPermissionMessage = 0;
    private static int idPermissionResume = 0;
    private static int idPermissionCancel = 0;
    private static int idPermissionSetting = 0;
    /**
     * Last dialog built by showSettingDialog, kept so that a repeat call while it is still showing
     * returns instead of stacking a second dialog.
     */
    private static AlertDialog alertDialogSetting;

    /**
     * 检查蓝牙相关权限
     * @param context 相关的context
     * @param checkCallBack 检测成功后的回调
     */
    public static void bluetooth(final Context context, final CheckCallBack checkCallBack) {
        // Adapts the one-method CheckCallBack to RequestPermission: success is forwarded, while
        // both denial kinds fall to SimpleRequestPermission's settings dialog, so checkCallBack
        // never hears about a denial.
        bluetooth(context, new SimpleRequestPermission(context) {
            @Override
            public void onRequestPermissionSuccess() {
                checkCallBack.onRequestSuccess();
            }
        });
    }

    /**
     * 检查 外部储存读写 权限
     * @param context 相关的context
     * @param checkCallBack 检测成功后的回调
     */
    public static void externalStorage(Context context, final CheckCallBack checkCallBack) {
        // Same adapter as in bluetooth: only success reaches checkCallBack, and any denial opens
        // the settings dialog.
        externalStorage(context, new SimpleRequestPermission(context) {
            @Override
            public void onRequestPermissionSuccess() {
                checkCallBack.onRequestSuccess();
            }
        });
    }

    /**
     * 检查调用摄像头的权限
     * @param context 相关的context
     * @param checkCallBack 检测成功后的回调
     */
    public static void launchCamera(final Context context, final CheckCallBack checkCallBack) {
        launchCamera(context, new SimpleRequestPermission(context) {
            @Override
            public void onRequestPermissionSuccess() {
                checkCallBack.onRequestSuccess();
            }
        });
    }

    /**
     * 检查 定位权限
     * @param context 相关的context
     * @param checkCallBack 检测成功后的回调
     */
    public static void location(final Context context, final CheckCallBack checkCallBack) {
        location(context, new SimpleRequestPermission(context) {
            @Override
            public void onRequestPermissionSuccess() {
                checkCallBack.onRequestSuccess();
            }
        });
    }

    /**
     * 检查读取媒体图片、媒体视频的权限
     * @param context 相关的context
     * @param checkCallBack 检测成功后的回调
     */
    public static void readMediaVideoState(Context context, final CheckCallBack checkCallBack) {
        readMediaVideoState(context, new SimpleRequestPermission(context) {
            @Override
            public void onRequestPermissionSuccess() {
                checkCallBack.onRequestSuccess();
            }
        });
    }

    /**
     * 检查求读取电话状态的权限
     * @param context 相关的context
     * @param checkCallBack 检测成功后的回调
     */
    public static void readPhoneState(Context context, final CheckCallBack checkCallBack) {
        readPhoneState(context, new SimpleRequestPermission(context) {
            @Override
            public void onRequestPermissionSuccess() {
                checkCallBack.onRequestSuccess();
            }
        });
    }

    /**
     * 录音权限检测与申请
     * @param activity 相关的activity
     * @param checkCallBack 检测成功后的回调
     */
    public static void recordAudio(Activity activity, final CheckCallBack checkCallBack) {
        // Goes to the RxPermissions-based overload, which needs an Activity rather than a plain
        // Context.
        recordAudio(activity, new SimpleRequestPermission(activity) {
        @Override
        public void onRequestPermissionSuccess() {
            checkCallBack.onRequestSuccess();
        }
    });
    }

    /**
     * 录音权限检测与申请，兼容不使用PermissionUtil中request方式时或者不受其影响
     * @param activity 相关的activity
     * @param checkCallBack 检测成功后的回调
     */
    public static void recordAudioCompatible(Activity activity, final CheckCallBack checkCallBack) {
        // Goes to the AndPermission-based overload instead of RxPermissions, so the shared
        // rationale dialog and never-ask-again detection apply.
        recordAudioCompatible(activity, new SimpleRequestPermission(activity) {
            @Override
            public void onRequestPermissionSuccess() {
                checkCallBack.onRequestSuccess();
            }
        });
    }

    /**
     * 发送短信的权限
     * @param context 相关的context
     * @param checkCallBack 检测成功后的回调
     */
    public static void sendSms(Context context, final CheckCallBack checkCallBack) {
        sendSms(context, new SimpleRequestPermission(context) {
            @Override
            public void onRequestPermissionSuccess() {
                checkCallBack.onRequestSuccess();
            }
        });
    }

    /**
     * 检查 外部储存读写 权限
     * @param context 相关的context
     * @param requestPermission 检测成功后的回调
     */
    public static void externalStorage(Context context, RequestPermission requestPermission) {
        // When QvSystemUtil.IsAndroidQ() is true, success is reported synchronously and nothing is
        // requested, so the storage group is only asked for on the other branch.
        if(QvSystemUtil.IsAndroidQ()) {
            requestPermission.onRequestPermissionSuccess();
            return;
        }
        requestPermission(context, requestPermission, Permission.Group.STORAGE);
    }

    /**
     * 检查调用摄像头的权限
     *
     * @param context           相关的context
     * @param requestPermission 检测成功后的回调
     */
    public static void launchCamera(Context context, RequestPermission requestPermission) {
        // On the isUpAndroid12 branch the camera group goes through startCheck, which reports
        // every denial as onRequestPermissionFailure and never as the never-ask-again variant; the
        // other branch uses AndPermission with the rationale dialog.
        if (QvSystemUtil.isUpAndroid12()) {
            startCheck(context, requestPermission, Permission.Group.CAMERA);
        } else {
            requestPermission(context, requestPermission, Permission.Group.CAMERA);
        }
    }

    /**
     * 检查定位的权限
     *
     * @param context           相关的context
     * @param requestPermission 检测成功后的回调
     */
    public static void location(Context context, RequestPermission requestPermission) {
        if (QvSystemUtil.isUpAndroid12()) {
            // haveRetry starts false so that locationUp12 may re-request once on its own.
            locationUp12(context, requestPermission, false);
        } else {
            locationDown12(context, requestPermission);
        }
    }

    /**
     * Android 12以下地理位置请求
     * @param context context
     * @param requestPermission 回调
     */
    public static void locationDown12(Context context, RequestPermission requestPermission) {
        LogUtil.i("locationDown12");
        // Both location permissions go in one AndPermission request, so denying either one reports
        // a failure listing the denied names.
        requestPermission(context, requestPermission, "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
    }

    /**
     * Android 12及以上地理位置请求
     * 同时请求ACCESS_COARSE_LOCATION和ACCESS_FINE_LOCATION，
     * 若只有ACCESS_FINE_LOCATION被拒绝且请求前没有ACCESS_COARSE_LOCATION，则再重试一次
     * （普通拒绝时等待800ms后重试）
     * @param context context
     * @param requestPermission 回调
     * @param haveRetry 是否已经重试过请求
     */
    public static void locationUp12(Context context, RequestPermission requestPermission, boolean haveRetry) {
        // Read before the request so the retry rule can tell whether coarse location was already
        // held; if it was, a fine-only denial is passed on and not retried.
        boolean haveCoarseLocation = ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED;
        LogUtil.i("locationUp12 haveCoarseLocation: "+haveCoarseLocation);
        // Wraps the caller's callback so that a fine-only denial can be intercepted and retried
        // before the caller sees it.
        startCheck(context, new RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                requestPermission.onRequestPermissionSuccess();
            }
            @Override
            public void onRequestPermissionFailure(List<String> deniedList) {
                LogUtil.i("onRequestPermissionFailure: "+ deniedList);
                // Retry rule traced: coarse not held beforehand, and the user grants only coarse,
                // so deniedList is [ACCESS_FINE_LOCATION], haveCoarseLocation is false and
                // haveRetry is false, and the request runs again once. Because the retry passes
                // haveRetry true, a second denial always reaches the caller and the method cannot
                // loop.
                if(deniedList.size()==1 && "android.permission.ACCESS_FINE_LOCATION".equalsIgnoreCase(deniedList.get(0)) && !haveCoarseLocation && !haveRetry) {
                    // Hands 800L and the retry to QvRxJavaUtils.Wait; the Javadoc above describes
                    // this as an 800 ms pause before the second request.
                    QvRxJavaUtils.Wait(800L, () -> locationUp12(context, requestPermission, true));
                } else {
                    // Any other denial, including one listing both permissions, reaches the caller
                    // unchanged.
                    requestPermission.onRequestPermissionFailure(deniedList);
                }
            }

            @Override
            public void onRequestPermissionFailureWithNeverAskAgain(List<String> deniedList) {
                LogUtil.i("onRequestPermissionFailureWithNeverAskAgain: "+ deniedList);
                // Same test as the plain denial, but the retry is started directly without the
                // QvRxJavaUtils.Wait step.
                if(deniedList.size()==1 && "android.permission.ACCESS_FINE_LOCATION".equalsIgnoreCase(deniedList.get(0)) && !haveCoarseLocation && !haveRetry) {
                    locationUp12(context, requestPermission, true);
                } else {
                    requestPermission.onRequestPermissionFailureWithNeverAskAgain(deniedList);
                }
            }
        },"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
    }

    /**
     * 检查读取电话状态的权限
     *
     * @param context           相关的context
     * @param requestPermission 检测成功后的回调
     */
    public static void readPhoneState(Context context, RequestPermission requestPermission) {
        if(QvSystemUtil.isUpAndroid13()) {
            // On the isUpAndroid13 branch BLUETOOTH_CONNECT and POST_NOTIFICATIONS join
            // READ_PHONE_STATE in one startCheck, so denying any of the three fails the whole
            // call; on the last branch nothing is requested and success is immediate.
            startCheck(context, requestPermission, "android.permission.READ_PHONE_STATE", "android.permission.BLUETOOTH_CONNECT", "android.permission.POST_NOTIFICATIONS");
        }else if(QvSystemUtil.isUpAndroid12()) {
            startCheck(context, requestPermission, "android.permission.READ_PHONE_STATE", "android.permission.BLUETOOTH_CONNECT");
        } else {
            requestPermission.onRequestPermissionSuccess();
        }
    }

    /**
     * 检查蓝牙相关权限
     * @param context 相关的context
     * @param requestPermission 检测成功后的回调
     */
    public static void bluetooth(Context context, RequestPermission requestPermission) {
        if(QvSystemUtil.isUpAndroid12()) {
            // The isUpAndroid12 branch asks for the three Bluetooth permissions through
            // startCheck; otherwise the coarse and fine location pair is requested through
            // AndPermission.
            startCheck(context, requestPermission,"android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_ADVERTISE");
        } else {
            requestPermission(context, requestPermission, "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
        }
    }

    /**
     * 检查求读取媒体图片、媒体视频的权限
     * @param context 相关的context
     * @param requestPermission 检测成功后的回调
     */
    public static void readMediaVideoState(Context context, RequestPermission requestPermission) {
        if(QvSystemUtil.isUpAndroid13()) {
            // The isUpAndroid13 branch asks for the three media permissions together; the other
            // branch asks only for READ_EXTERNAL_STORAGE, both through startCheck.
            startCheck(context, requestPermission,"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO");
        }else {
            startCheck(context, requestPermission, "android.permission.READ_EXTERNAL_STORAGE");
        }
    }

    /**
     * 检查录音的权限
     * @param activity 相关的activity
     * @param requestPermission 检测成功后的回调
     */
    public static void recordAudio(Activity activity, RequestPermission requestPermission) {
        // A new RxPermissions is built on every call, bound to this activity.
        RxPermissions rxPermissions = new RxPermissions(activity);

        requestPermission(requestPermission, rxPermissions, "android.permission.RECORD_AUDIO");
    }

    /**
     * 检查录音的权限，兼容不使用PermissionUtil中request方式时或者不受其影响
     * @param activity 相关的activity
     * @param requestPermission 检测成功后的回调
     */
    public static void recordAudioCompatible(Activity activity, RequestPermission requestPermission) {
        requestPermission(activity, requestPermission, "android.permission.RECORD_AUDIO");
    }

    /**
     * 发送短信的权限
     * @param context 相关的context
     * @param requestPermission 检测成功后的回调
     */
    public static void sendSms(Context context, RequestPermission requestPermission) {
        // Send and receive are requested together, so a denial of either counts as a failure.
        requestPermission(context, requestPermission, "android.permission.SEND_SMS", "android.permission.RECEIVE_SMS");
    }

    /***
     * 请求通知权限
     * @param context 相关的context
     * @param requestPermission 检测成功后的回调
     */
    public static void postNotification(Context context, RequestPermission requestPermission) {
        // Only the isUpAndroid13 branch asks; on the other branch success is reported at once.
        if(QvSystemUtil.isUpAndroid13()) {
            startCheck(context, requestPermission, "android.permission.POST_NOTIFICATIONS");
        } else {
            requestPermission.onRequestPermissionSuccess();
        }
    }

    /**
     * 权限回调
     */
    public interface RequestPermission {
        /**
         * 成功
         */
        void onRequestPermissionSuccess();

        /**
         * 拒绝
         * @param denied 拒绝的权限
         */
        void onRequestPermissionFailure(List<String> denied);

        /**
         * 本次和永久拒绝
         * @param denied 拒绝的权限
         */
        void onRequestPermissionFailureWithNeverAskAgain(List<String> denied);
    }

    /**
     * 检查权限回调
     */
    public interface CheckCallBack {

        /**
         * 得到权限后回调
         */
        void onRequestSuccess();
    }

    private QvPermissionUtils() {
        // Throwing keeps the class static-only; no instance can be made even through this private
        // constructor.
        throw new IllegalStateException("you can't instantiate AndPermissionUtils!");
    }

    /**
     * 首先要初始化文案
     * @param titleIdParts 标题的id
     * @param messageIdParts 信息的id
     * @param resumeIdParts 确认的id
     * @param cancelIdParts 取消的id
     * @param settingIdParts 设置的id
     */
    public static void init(@StringRes int titleIdParts, @StringRes int messageIdParts, @StringRes int resumeIdParts,
                            @StringRes int cancelIdParts, @StringRes int settingIdParts) {
        // Must run before any dialog is needed; pass nonzero ids, because a single 0 makes checkId
        // fail and turns every dialog into a no-op.
        idPermissionTitle = titleIdParts;
        idPermissionMessage = messageIdParts;
        idPermissionResume = resumeIdParts;
        idPermissionCancel = cancelIdParts;
        idPermissionSetting = settingIdParts;
    }

    /**
     * True only when all five ids are nonzero.
     */
    private static boolean checkId() {
        return idPermissionTitle!=0 && idPermissionMessage!=0 && idPermissionResume!=0
                && idPermissionCancel!=0 && idPermissionSetting!=0;
    }

    /**
     * AndPermission calls showRationale when it decides an explanation is due; the positive button
     * resumes the request through executor.execute and the negative one aborts it through
     * executor.cancel. One instance serves both AndPermission request overloads.
     */
    public static final class RuntimeRationale implements Rationale<List<String>> {
        /**
         * Shared by every request, since only the singleton instance exists.
         */
        private AlertDialog dialog;

        private RuntimeRationale(){}

        @Override
        public void showRationale(Context context, List<String> permissions, RequestExecutor executor) {
            // Without initialised texts, no dialog is built and this method neither executes nor
            // cancels the executor.
            if(!checkId()) {
                return;
            }

            // If a rationale dialog is already showing, the new request is cancelled at once
            // instead of opening a second dialog over it.
            if (dialog == null || !dialog.isShowing()) {
                // Not cancelable, so the dialog can only close through a button, and each button
                // ends in execute or cancel.
                dialog = new AlertDialog.Builder(context)
                        .setCancelable(false)
                        .setTitle(idPermissionTitle)
                        .setMessage(idPermissionMessage)
                        .setPositiveButton(idPermissionResume, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                executor.execute();
                            }
                        })
                        .setNegativeButton(idPermissionCancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                executor.cancel();
                            }
                        })
                        .show();
            } else {
                executor.cancel();
            }
        }

        /**
         * The holder class is initialised once by the JVM on first use, so the instance is created
         * lazily on the first call to getInstance.
         */
        public static RuntimeRationale getInstance() {
            return SingletonHolder.instance;
        }
        private static class SingletonHolder {
            private static final RuntimeRationale instance = new RuntimeRationale();
        }
    }

    /**
     * 重定向到应用的设置界面,手机适配有别于原生安卓
     * @param requestSetting 回调
     */
    private static void setPermission(Context context, Setting.Action requestSetting) {
        //小米机型适配
        if(MANUFACTURER.contains("xiaomi")) {
            // For the matching vendor, the app details screen is opened directly; requestSetting
            // is not called on this path.
            openSystemSettingPermission(context);
        } else {
            // AndPermission opens its settings page and calls requestSetting through onComeback
            // when the user returns; SimpleRequestPermission passes null here.
            AndPermission.with(context)
                    .runtime()
                    .setting()
                    .onComeback(requestSetting)
                    .start();
        }
    }

    /**
     * 打开应用得设置界面
     * @param context context
     */
    private static void openSystemSettingPermission(Context context) {
        // A null context returns without opening anything.
        if(context == null) {
            return;
        }
        Intent intent = new Intent();
        // Needed because the context may not be an Activity, and starting an activity from a
        // non-Activity context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package: URI with this app's package name selects this app's own details page.
        final Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        context.startActivity(intent);
    }

    /**
     * 通过AndPermission请求权限
     * @param context
     * @param requestPermission
     * @param permissionSet
     */
    public static void requestPermission(final Context context, final RequestPermission requestPermission, final String... permissionSet) {
        // A null context or an empty permission set returns without calling any callback method,
        // so the caller gets no result at all.
        if(context == null || permissionSet == null || permissionSet.length==0) {
            return;
        }
        LogUtil.i("start requestPermission");
        // The shared rationale dialog may run first; a grant then calls success, and a denial is
        // split by whether AndPermission reports the denied permissions as permanently denied.
        AndPermission.with(context)
                .runtime()
                .permission(permissionSet)
                .rationale(RuntimeRationale.getInstance())
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        LogUtil.i("onRequestPermissionSuccess");
                        requestPermission.onRequestPermissionSuccess();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> deniedList) {
                        // When AndPermission reports permanent denial for the denied list, the
                        // never-ask-again callback receives the full list; otherwise the plain
                        // failure callback does.
                        if (AndPermission.hasAlwaysDeniedPermission(context, deniedList)) {
                            LogUtil.i("onRequestPermissionFailureWithNeverAskAgain");
                            requestPermission.onRequestPermissionFailureWithNeverAskAgain(deniedList);
                        } else {
                            LogUtil.i("onRequestPermissionFailure");
                            requestPermission.onRequestPermissionFailure(deniedList);
                        }
                    }
                })
                .start();
    }

    /**
     * 通过AndPermission按权限组请求权限
     * @param context
     * @param requestPermission
     * @param permissionSet
     */
    public static void requestPermission(final Context context, final RequestPermission requestPermission, final String[]... permissionSet) {
        // Same flow as the String overload, but each argument is a permission group such as
        // Permission.Group.STORAGE, and there is no logging.
        if(context == null || permissionSet == null || permissionSet.length==0) {
            return;
        }

        AndPermission.with(context)
                .runtime()
                .permission(permissionSet)
                .rationale(RuntimeRationale.getInstance())
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        requestPermission.onRequestPermissionSuccess();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> deniedList) {
                        if (AndPermission.hasAlwaysDeniedPermission(context, deniedList)) {
                            requestPermission.onRequestPermissionFailureWithNeverAskAgain(deniedList);
                        } else {
                            requestPermission.onRequestPermissionFailure(deniedList);
                        }
                    }
                })
                .start();
    }

    /**
     * 通过RxPermissions请求权限
     * @param requestPermission
     * @param permissionSet
     */
    public static void requestPermission(final RequestPermission requestPermission, final RxPermissions rxPermissions, final String... permissionSet) {
        // An empty or null set returns without calling back.
        if(permissionSet==null || permissionSet.length==0) {
            return;
        }

        //过滤出还未得到的权限
        List<String> notHavePermissionList = new ArrayList<>();
        // Only permissions not yet granted are requested, so a fully granted set reports success
        // synchronously with no prompt.
        for (String permission : permissionSet) {
            if (!rxPermissions.isGranted(permission)) {
                notHavePermissionList.add(permission);
            }
        }

        if(notHavePermissionList.isEmpty()) {
            requestPermission.onRequestPermissionSuccess();
            return;
        }

        //去请求得到的权限
        rxPermissions.requestEach(notHavePermissionList.toArray(new String[notHavePermissionList.size()]))
                .buffer(permissionSet.length)
                .subscribe(new Observer<List<com.tbruyelle.rxpermissions2.Permission>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<com.tbruyelle.rxpermissions2.Permission> permissions) {
                        // The first permission in the batch that is not granted decides the
                        // result: when shouldShowRequestPermissionRationale is true it is a plain
                        // denial, otherwise never-ask-again. Only that one name is reported. For
                        // example, [RECORD_AUDIO denied, rationale true] calls
                        // onRequestPermissionFailure([RECORD_AUDIO]). Success is reported only
                        // when every entry is granted.
                        for(com.tbruyelle.rxpermissions2.Permission perm:permissions) {
                            if (!perm.granted) {
                                if (perm.shouldShowRequestPermissionRationale) {
                                    LogUtil.i("Request permissions failure");
                                    requestPermission.onRequestPermissionFailure(Arrays.asList(perm.name));
                                    return;
                                } else {
                                    LogUtil.i("Request permissions failure with ask never again");
                                    requestPermission.onRequestPermissionFailureWithNeverAskAgain(Arrays.asList(perm.name));
                                    return;
                                }
                            }
                        }
                        LogUtil.i("Request permissions success");
                        requestPermission.onRequestPermissionSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged, and the caller's callback is not invoked.
                        LogUtil.printStackTrace(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 检查权限，有未授予的权限时通过QvPermissionActivity请求
     * @param context
     * @param permissionSet
     */
    public static void startCheck(Context context, RequestPermission requestPermission, final String... permissionSet) {
        // Scans the set, and at the first permission not granted sends the whole set, including
        // permissions already held, to QvPermissionActivity; the return after that call keeps
        // success at the end from also firing. If all are held, success is reported synchronously.
        for(String permission : permissionSet) {
            int permissionStatus = ContextCompat.checkSelfPermission(context, permission);
            if(permissionStatus != PackageManager.PERMISSION_GRANTED) {
                QvPermissionActivity.requestPermission(context, permissionSet, (String[] permissions, int[] grantResults) -> {
                    LogUtil.i("permissions: "+ Arrays.toString(permissionSet)+" ,grant: "+ Arrays.toString(grantResults));
                    // grantResults matches permissions index by index; for example, permissions
                    // [SCAN, CONNECT, ADVERTISE] with grants [0, -1, 0] give deniedList [CONNECT]
                    // and a plain failure, since PERMISSION_GRANTED is 0.
                    List<String> deniedList = new ArrayList<>(permissions.length);
                    for(int i=0;i<permissions.length;i++) {
                        if(grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            deniedList.add(permissions[i]);
                        }
                    }

                    if(!deniedList.isEmpty()) {
                        requestPermission.onRequestPermissionFailure(deniedList);
                    } else {
                        requestPermission.onRequestPermissionSuccess();
                    }
                });
                return;
            }
        }
        requestPermission.onRequestPermissionSuccess();
    }

    /**
     * Does nothing when the texts are uninitialised or the previous settings dialog is still
     * showing; the positive button goes to setPermission, and the negative button only dismisses
     * the dialog.
     */
    public static void showSettingDialog(Context context, Setting.Action requestSetting) {
        if(!checkId()) {
            return;
        }
        if(alertDialogSetting != null && alertDialogSetting.isShowing()) {
            return;
        }

        alertDialogSetting = new AlertDialog.Builder(context)
                .setTitle(idPermissionTitle)
                .setMessage(idPermissionMessage)
                .setPositiveButton(idPermissionSetting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setPermission(context, requestSetting);
                    }
                })
                .setNegativeButton(idPermissionCancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create();
        alertDialogSetting.show();
    }

    /**
     * Not cancelable, with only the settings button; the shown dialog is returned so the caller
     * can dismiss it, or null when the ids are unset. The dialog is not stored in
     * alertDialogSetting.
     */
    public static AlertDialog showSettingDialog2(Context context, Setting.Action requestSetting) {
        if(!checkId()) {
            return null;
        }

        return new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle(idPermissionTitle)
                .setMessage(idPermissionMessage)
                .setPositiveButton(idPermissionSetting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setPermission(context, requestSetting);
                    }
                })
                .show();
    }

    /**
     * 请求被拒绝时弹出设置提示框的默认实现
     */
    public static abstract class SimpleRequestPermission implements RequestPermission {
        /**
         * Context kept only for the settings dialog; subclasses implement just
         * onRequestPermissionSuccess.
         */
        private Context mContext;
        public SimpleRequestPermission(Context mContext) {
            this.mContext = mContext;
        }
        @Override
        public void onRequestPermissionFailure(List<String> denied) {
            // Both denial kinds show the same dialog, with a null Setting.Action, so nothing is
            // called back after the user returns from settings.
            QvPermissionUtils.showSettingDialog(mContext, null);
        }

        @Override
        public void onRequestPermissionFailureWithNeverAskAgain(List<String> denied) {
            QvPermissionUtils.showSettingDialog(mContext, null);
        }
    }
}
