/*
 * Static helpers around a QvPlayerCore: timestamped names for recordings and snapshots, a
 * thumbnail folder path, state queries that compare getPlayerState() with QvSdkStatus constants,
 * and an ordered shutdown. stopPlayerCore first stores the clean-last-view flag on the core. Then
 * it either tears the session down through closePlayerCore when the core is not idle, or only
 * clears the screen. Every state query returns false for a null core. A cached thread pool, built
 * on first use, is shared by every caller of getDefaultExecutor.
 */
package com.taltalia.eye.sdk.qv.api;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import androidx.annotation.NonNull;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.core.R;
import com.taltalia.eye.publico.util.ToastUtils;
import com.taltalia.eye.sdk.qv.common.QvSdkStatus;
import com.taltalia.qvlib.util.QvEncryptKeyStoreUtil;
import com.taltalia.qvlib.util.QvSystemUtil;
import com.taltalia.qvlib.util.QvTimeUtils;

import java.io.File;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import razerdp.util.PopupUtils;

public class QvPlayerCoreApi {

    /**
     * The timestamp pattern gives 17 digits, from year down to milliseconds, so two calls in the
     * same millisecond return the same name.
     */
    public static String getVideoFileName() {
        Date date = new Date();
        return QvTimeUtils.date2String(date, "yyyyMMddHHmmssSSS") + ".mp4";
    }

    /**
     * is90 selects .avi instead of .mp4, and deviceName is joined with an underscore. A null
     * deviceName is concatenated as the text null.
     */
    public static String getVideoFileName(String deviceName, boolean is90) {
        Date date = new Date();
        return deviceName + "_" + QvTimeUtils.date2String(date, "yyyyMMddHHmmssSSS") + (is90 ? ".avi" : ".mp4");
    }

    public static String getImageFileName() {
        Date date = new Date();
        return QvTimeUtils.date2String(date, "yyyyMMddHHmmssSSS") + ".jpg";
    }

    public static String getImageFileName(String deviceName) {
        Date date = new Date();
        return deviceName + "_" + QvTimeUtils.date2String(date, "yyyyMMddHHmmssSSS") + ".jpg";
    }

    /**
     * Stops without asking the core to clean its last view.
     */
    public static void stopPlayerCore(QvPlayerCore core) {
        stopPlayerCore(core, false);
    }

    public static void stopPlayerCore(QvPlayerCore core, boolean isCleanLastView) {
        if (core == null) {
            return;
        }
        // Set before any stop call, so the flag is already on the core when stopPlay or
        // clearScreen runs.
        core.setIsCleanLastView(isCleanLastView);
        // Only a core that is both in STOP state and reports isStop() skips the full close. For
        // such an idle core, the screen is cleared only when isCleanLastView is true.
        if (!isIdle(core)) {
            closePlayerCore(core);
        } else if (isCleanLastView) {
            core.clearScreen();
        }
    }

    /**
     * Releases activities in a fixed sequence: it finishes any recording and toasts the outcome,
     * then stops listening, then talk sending, then the talk connection, and stops playback last.
     */
    private static void closePlayerCore(QvPlayerCore core) {
        if (core == null) {
            return;
        }
        if (core.isRecording()) {
            // The return code picks the toast. 0 uses key_record_save_hint and -1000 uses
            // play_record_fail_valid. Any other code gets the save-failed text with the code
            // appended, e.g. ret 5 shows the text followed by " (5)".
            int ret = core.stopRecordVideo(30);
            String retStr;
            if (ret == -1000) {
                retStr = PopupUtils.getString(R.string.play_record_fail_valid);
            } else if (ret == 0) {
                retStr = PopupUtils.getString(R.string.key_record_save_hint);
            } else {
                retStr = PopupUtils.getString(R.string.taltalia_key_savefailed) + " (" + ret + ")";
            }
            ToastUtils.showL(retStr);
        }
        if (core.isListening()) {
            core.stopListen();
        }
        if (core.isTalking()) {
            core.stopSendTalkData(false);
        }
        if (core.isTalkConnected()) {
            core.breakTalkConnection();
        }
        core.stopPlay();
    }

    public static boolean isPlaying(QvPlayerCore core) {
        return core != null && core.getPlayerState() == QvSdkStatus.PLAYER_STATE_PLAYING;
    }

    public static boolean isPause(QvPlayerCore core) {
        return core != null && core.getPlayerState() == QvSdkStatus.PLAYER_STATE_PAUSE;
    }

    public static boolean isConnecting(QvPlayerCore core) {
        return core != null && core.getPlayerState() == QvSdkStatus.PLAYER_STATE_CONNECTING;
    }

    public static boolean isBuffering(QvPlayerCore core) {
        return core != null && core.getPlayerState() == QvSdkStatus.PLAYER_STATE_BUFFERING;
    }

    public static boolean isReady(QvPlayerCore core) {
        return core != null && core.getPlayerState() == QvSdkStatus.PLAYER_STATE_READY;
    }

    /**
     * Both the reported state and the core's own isStop() must agree. A STOP state with isStop()
     * false counts as not idle, so stopPlayerCore would still run the full close.
     */
    public static boolean isStop(QvPlayerCore core) {
        return core != null && core.getPlayerState() == QvSdkStatus.PLAYER_STATE_STOP && core.isStop();
    }

    public static boolean isIdle(QvPlayerCore core) {
        return isStop(core);
    }

    public static boolean isRecording(QvPlayerCore core) {
        return core != null && core.isRecording();
    }

    // 这里的状态值判断不是正常的预览视频
    public static boolean isEnableStreamSwitch(QvPlayerCore core) {
        // Switching is allowed in every state except connecting and buffering, so stop, pause and
        // connect-fail states all return true.
        if (core == null) {
            return false;
        }
        int playerState = core.getPlayerState();
        return playerState != QvSdkStatus.PLAYER_STATE_CONNECTING && playerState != QvSdkStatus.PLAYER_STATE_BUFFERING;
    }

    /**
     * Created on the first getDefaultExecutor call and reused after that; nothing in this class
     * shuts it down.
     */
    private static ExecutorService DEFAULT_EXECUTOR;

    /**
     * A cached pool starts threads as tasks arrive and reuses idle ones.
     */
    public static ExecutorService getDefaultExecutor() {
        if (DEFAULT_EXECUTOR == null) {
            DEFAULT_EXECUTOR = Executors.newCachedThreadPool();
        }
        return DEFAULT_EXECUTOR;
    }

    /**
     * The file name uses the plain uuid, while the folder from getThumbnailPath uses the
     * AES-encoded uuid.
     */
    public static String getThumbnailFileName(@NonNull String uuId) {
        return uuId + ".jpg";
    }

    // 缩略图的文件夹名称做了加密

    public static String getThumbnailPath(Context context, @NonNull String uuId) {
        // Exactly at API level Q the folder sits under the app's external Pictures directory, and
        // every other level uses QvSystemUtil's internal file path. Both paths end with
        // .thumbnail, the encoded uuid and a trailing separator, so getThumbnailFileName can be
        // appended directly.
        String path;
        String encodeUUid = QvEncryptKeyStoreUtil.encodeWithAes(uuId);
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            path = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) +
                    "/" + ".thumbnail" + "/" + encodeUUid + File.separator;
            return path;
        } else {
            // No slash is inserted before .thumbnail, so the internal path must already end with a
            // separator.
            path = QvSystemUtil.getInternalFilePath(context) + ".thumbnail" + "/" + encodeUUid + File.separator;
            return path;
        }
    }
}
