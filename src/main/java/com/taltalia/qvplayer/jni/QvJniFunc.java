/*
 * Declares the native calls for playback control, snapshots and recording, stream and channel
 * queries, CGI device settings, alarm outputs, PTZ and presets, record download and face
 * databases. Most of them take a long handle or a device id string as the first argument and
 * return an int. The one Java method, getFaceCaptureDataCallback, takes a face capture search
 * result and uses RxJava to deliver it on the Android main thread to the listener held by
 * QvNetDeviceCoreHelper.
 */
package com.taltalia.qvplayer.jni;

import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvnet.device.QvNetDeviceCoreHelper;
import com.taltalia.qvnet.device.entity.QvAlarmOut;
import com.taltalia.qvnet.device.entity.QvFaceDatabase;
import com.taltalia.qvnet.device.entity.QvFaceDatabaseParam;
import com.taltalia.qvnet.device.entity.QvFaceInfo;
import com.taltalia.qvnet.device.entity.QvFaceSearchPictureInfoEx;
import com.taltalia.qvnet.device.entity.QvFaceSearchPictureParam;
import com.taltalia.qvnet.device.entity.QvSystemInfo;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class QvJniFunc {

    /**
     * The three flags travel to native code in one call.
     */
    public static native void openFrameLog(boolean y, boolean u,boolean v);

    public static native int stopPlay(long handle);
    public static native int snapShot(long handle, String str);

    public static native int snapShotCompat(long handle, String str);

    public static native int startRecordVideo(long handle, String filePath, String fileName);

    public static native int startRecordVideoCompat(long handle, String filePath, String fileName);

    public static native int stopRecordVideo(long handle);

    public static native int stopRecordVideoCompat(long handle);

    public static native int transparentEx(long handle, int command, byte[] rTransDataBuffer, int transDataLen);

    public static native int transparent(long handle, int command, byte[] transDataBuffer, int transDataLen);

    public native static void openHwdecode(boolean y);

    public native static int playerStep(long handle);
    
    public native static int playerStepI(long handle);

    public native static int playerStepBackI(long handle);

    public native static int switchStream(long handle, int streamType);

    public native static int setPreviewStrategy(long handle, int isTCP);

    public native static int synchronousPlayback(QvDateTime time, boolean isContinuousPlayer);

    public native static int synchronousPlaybackSeekTime(QvDateTime time);

    public native static int synchronousPlaybackTaskPause();
    public native static int synchronousPlaybackTaskDelete();
    public native static int synchronousPlaybackTaskResume();

    public native static int queryChannelNum(long handle);
    public native static int queryChannelNumByCgi(long handle);
    public native static int queryChannelType(long handle,int channel);
    /**
     * The list is passed by reference, so native code reads and adds to the same list the caller
     * holds.
     */
    public native static int queryAllChannelTypeByCgi(long handle, List<QvDevice.Channel> channels);
    public native static long getPlayerStreamBitRate(long handle);

    public native static long deviceCtrlOpen(String devId);
    public native static long deviceCtrlOpen2(String devId, String newPwdTraces);
    public native static int deviceCtrlOpenAndCloseCode(String devId);
    public native static int deviceCtrlClose(long handle);

    public native static int certsSet(String devId, String certs, String cacerts);

    public native static long deviceCgiCtrlCreat(String devType);
    public native static int deviceCgiCtrlDelete(long handle);

    public native static String getRecordSearchByCgi(long handle, long time, int channel, int type, int indexType);

    public native static int deviceQueryIsUseHttps(long handle, boolean isUse);
    public native static int deviceQueryHttpsEnable(long handle);
    public native static int querySystemAbilityInfo(long handle, byte[] xmlInput);

    public native static String getEncryptPassword(String passwordTraces, String key, String type);//密码加密协议
    public native static int getSystemInfoByCGI(long handle, QvSystemInfo info);
    public native static int getAlarmEventAbilityByCGI(long handle, int type, byte[] xmlInput);
    /**
     * xmlOutput is allocated by the caller. Native code can write only within its existing length,
     * because a Java array cannot grow.
     */
    public native static int getAlarmEventEnableByCGI(long handle, int type, byte[] xmlInput, byte[] xmlOutput);
    public native static int queryAlarmEventAbilityByCGI(String devId, int type, byte[] xmlInput);
    public native static int queryAlarmEventEnableByCGI(String devId, int type, byte[] xmlInput, byte[] xmlOutput);
    public native static int setAlarmEventEnableByCGI(String devId, int type, byte[] xmlInput);

    public native static int deviceSetSmartLightCfg(long handle, int type,int value);
    /*
    获取设备智能灯光配置
    */
    public native static int deviceQuerySmartLightCfg(long handle, int type, boolean isOpen[]);
    /*
    重启系统
    */
    public native static int deviceCGICtrlReboot(long handle);
    /*
    LED指示灯控制
    */
    public native static int deviceCGICtrlSetLEDState(long handle, boolean isOpen);

    /**
     * buf is the caller's own list, so entries written by native code are visible to the caller
     * after the call.
     */
    public native static int queryAlarmOutConfig(long handle, List<QvAlarmOut> buf);

    public native static int queryAlarmOutConfigByCgi(long handle, List<QvAlarmOut> buf);

    public native static int setAlarmOutConfig(long handle, QvAlarmOut config);

    public native static int setAlarmOutConfigByCgi(long handle, QvAlarmOut config);

    //云台控制
    public native static int ptzControl(long handle, int type, byte[] rPtzControl, int ptzControlLen);
    public native static int devicePtzControl(long handle, int channel, int type, int index);
    public native static int addPreset( long handle, int channelNum, int presetValue);
    public native static int deletePreset(long handle, int channelNum, int presetValue);
    public native static int addPresetByCgi( long handle, int channelNum, int presetValue);
    public native static int deletePresetByCgi(long handle, int channelNum, int presetValue);
    public native static int pausePlayRecord(long handle);
    public native static int resumePlayRecord(long handle);
    public native static int seekTimePlay(long handle, QvDateTime time);
    public native static QvDateTime getPlaybackTime(long handle);
    public native static QvDateTime getPlaybackTimeWithMS(long handle);
    public native static int getPlayerState(long handle);
    public native static int setPlaybackSpeed(long handle, int rate, int intervalFramesI);
    //下载录像
    public native static long fileDownloadCreate(String devId, String filePath, QvSearchMedia media);
    public native static int fileDownloadStart(long fileDownloadHandle);
    public native static int fileDownloadStop(long fileDownloadHandle);
    public native static int fileDownloadGetProgress(long fileDownloadHandle);

    public native static void searchFaceCaptureBySample(String devId, QvFaceSearchPictureParam searchInfo);
    public native static int addFaceDatabase(String devId, QvFaceDatabase requestData);
    public native static int modifyFaceDatabase(String devId, QvFaceDatabase requestData);
    public native static int deleteFaceDatabase(String devId, int databaseId);
    /**
     * rspData is the caller's list, passed by reference for native code to fill; the int return
     * carries only the status.
     */
    public native static int queryFaceDatabaseList(String devId, List<QvFaceDatabase> rspData);
    /**
     * Returns the picture bytes directly instead of filling an argument.
     */
    public native static byte[] queryFaceDatabasePicture(String devId, int databaseID);
    public native static int addFaceInfo(String devId, int databaseId, byte[] pictureBuf, QvFaceInfo rspData);
    public native static int modifyFaceInfo(String devId, int databaseId, QvFaceInfo requestData);
    public native static int deleteFaceInfo(String devId, int faceInfoId);
    /**
     * requestInfo goes in and rspData is the caller's list, passed by reference, so results show
     * up in that same list.
     */
    public native static int queryFaceInfoList(String devId, int databaseId, QvFaceDatabaseParam requestInfo, List<QvFaceInfo>  rspData);
    public native static byte[] queryFaceCapturePicture(String devId, QvFaceSearchPictureInfoEx searchInfo);
    /**
     * Results are dropped when no listener is registered at call time. The Observable has no
     * subscribeOn, so the QvResult is built and emitted on the calling thread during subscribe,
     * and observeOn hands it to the main thread. The method returns without waiting for delivery,
     * and rspData is wrapped as the same list, not a copy.
     */
    public static void getFaceCaptureDataCallback(final int status_code, final List<QvFaceSearchPictureInfoEx> rspData) {
        if (QvNetDeviceCoreHelper.getOnSearchFaceCaptureListener() == null) return;
        // The cast gives the lambda its type, so create infers a QvResult of the list.
        Observable.create((ObservableOnSubscribe<QvResult<List<QvFaceSearchPictureInfoEx>>>) e -> {
            e.onNext(new QvResult<>(status_code, rspData));
            e.onComplete();
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<QvResult<List<QvFaceSearchPictureInfoEx>>>() {
            // The Disposable is not kept, so a pending main-thread delivery cannot be cancelled.
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(QvResult<List<QvFaceSearchPictureInfoEx>> result) {
                // The listener is read again at delivery time, so the listener current on the main
                // thread, if any, receives the result.
                if (QvNetDeviceCoreHelper.getOnSearchFaceCaptureListener() != null)
                    QvNetDeviceCoreHelper.getOnSearchFaceCaptureListener().onComplete(result);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

}
