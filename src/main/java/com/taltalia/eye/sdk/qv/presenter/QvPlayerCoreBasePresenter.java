/*
 * Base presenter that tracks one QvPlayerCore as the current player and routes view actions to it.
 * State checks compare the core's numeric player state and answer false when no core is set. PTZ
 * commands are sent only while that check reports playing. Snapshots first request storage
 * permission, then save into the album path and report to the view only if it is still attached.
 * Pause, resume and stop act on the core passed in, not on the current one.
 */
package com.taltalia.eye.sdk.qv.presenter;

import android.util.Log;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.core.R;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.listener.CallBackListener;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.sdk.qv.api.QvPlayerCoreApi;
import com.taltalia.eye.sdk.qv.base.QvBasePresenter;
import com.taltalia.eye.sdk.qv.contract.QvPlayerCoreBaseContract;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvPermissionUtils;

public class QvPlayerCoreBasePresenter<M extends QvPlayerCoreBaseContract.Model, V extends QvPlayerCoreBaseContract.View> extends QvBasePresenter<M, V>
        implements QvPlayerCoreBaseContract.Presenter {

    /**
     * Set through setCurrentPc and may be null, which the state checks allow but thumbnailShot
     * does not.
     */
    protected QvPlayerCore mCurrentPc;//当前正在使用的PlayerCore

    public QvPlayerCoreBasePresenter(M model, V view) {
        super(model, view);
    }

    @Override
    public boolean currentPcIsPause() {
        if (mCurrentPc == null) return false;
        // Compares the raw state code; the three state checks differ only in the value tested.
        return mCurrentPc.getPlayerState() == 6;
    }

    @Override
    public boolean currentPcIsPlaying() {
        if (mCurrentPc == null) return false;
        return mCurrentPc.getPlayerState() == 4;
    }

    @Override
    public boolean currentPcIsStop() {
        if (mCurrentPc == null) return false;
        return mCurrentPc.getPlayerState() == 5;
    }

    public void execPtzPresetCmd(byte cmd, int presetPos) {
        // presetPos goes in ptzControl's second argument, where executeCloudCommand passes the
        // step; nothing is sent unless the current core reports playing.
        if (this.currentPcIsPlaying()) {
            LogUtil.i("发送云台命令：" + cmd + ",presetPos = " + presetPos);
            getCurrentPc().ptzControl(cmd, presetPos);
        }
    }

    public void executeCloudCommand(byte command) {
        if (this.currentPcIsPlaying()) {
            // The step is read from stored settings on every call, so a changed setting applies to
            // the next command.
            int defaultStep = SpUtil.getInstance().getCloudStep();
            LogUtil.i("发送云台命令：" + command + " ,step: " + defaultStep);
            getCurrentPc().ptzControl(command, defaultStep);
        }
    }

    @Override
    public QvPlayerCore getCurrentPc() {
        return mCurrentPc;
    }

    @Override
    public void pausePlayerCore(QvPlayerCore playerCore) {
        // A null core is ignored rather than raising an error; resumePlayerCore does the same.
        if (playerCore != null) playerCore.pausePlaybackVideo();
    }

    @Override
    public void resumePlayerCore(QvPlayerCore playerCore) {
        if (playerCore != null) playerCore.resumePlaybackVideo();
    }

    @Override
    public void setCurrentPc(QvPlayerCore playerCore) {
        this.mCurrentPc = playerCore;
    }

    @Override
    public void snapshotSwitch(String mediaAlbum, CallBackListener<String> listener) {
        // Works only while playing or paused; otherwise the call does nothing and the listener is
        // never called.
        if (this.currentPcIsPlaying() || this.currentPcIsPause()) {
            QvPermissionUtils.externalStorage(((QvPlayerCoreBaseContract.View) getV()).getActivity(), () -> {
                String savaDir = AppVariate.getAlbumPath();
                String fileName = QvPlayerCoreApi.getImageFileName(mediaAlbum);
                Log.d("fileName", fileName);

                // Runs inside the permission callback; the path given to the listener joins
                // directory and file name as they are, with no separator added.
                int errorCode = getCurrentPc().snapShot(savaDir, fileName);
                // The view may detach while the permission request or snapshot is pending; then
                // neither the message nor the listener is delivered.
                if (!isViewAttached()) return;
                if (errorCode == 0) {
                    ((QvPlayerCoreBaseContract.View) getV()).showMessage(R.string.key_picture_save_hint);
                    listener.onResult(savaDir + fileName);
                } else {
                    // The error code is appended in parentheses, so code 3 gives the failure text
                    // followed by " (3)".
                    String message = getString(R.string.taltalia_key_savefailed) + " (" + errorCode + ")";
                    ((QvPlayerCoreBaseContract.View) getV()).showMessage(message);
                }
            });
        }
    }

    public void thumbnailShot(String devId) {
        // Saves devId + ".jpg" into the thumbnail directory with no state check, so mCurrentPc
        // must be non-null.
        getCurrentPc().snapShot(AppVariate.getThumbnailPath(), devId + ".jpg");
    }

    @Override
    public void stopPlayerCore(QvPlayerCore playerCore) {
        // Both overloads hand stopping to QvPlayerCoreApi; this one passes no playback flag.
        QvPlayerCoreApi.stopPlayerCore(playerCore);
    }

    @Override
    public void stopPlayerCore(QvPlayerCore playerCore, boolean isPlayBack) {
        QvPlayerCoreApi.stopPlayerCore(playerCore, isPlayBack);
    }

}
