/*
 * Runs blocking player-SDK calls for alarm events and NVR face libraries as RxJava Observables on
 * the io scheduler. Calls that only report success go through code(), which emits 0 or an error
 * carrying the negative SDK code. Queries go through io() and wrap their list or bytes in a
 * QvResult whose code is 0 or negative. Alarm events are read one type at a time over CGI. The
 * face-capture search is the one asynchronous call, and its answer comes later through a single
 * static listener slot.
 */
package com.taltalia.qvnet.device;

import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.qvnet.device.entity.QvAlarmEvent;
import com.taltalia.qvnet.device.entity.QvFaceDatabase;
import com.taltalia.qvnet.device.entity.QvFaceDatabaseParam;
import com.taltalia.qvnet.device.entity.QvFaceInfo;
import com.taltalia.qvnet.device.entity.QvFaceSearchPictureInfoEx;
import com.taltalia.qvnet.device.entity.QvFaceSearchPictureParam;
import com.taltalia.qvplayer.jni.QvJniFunc;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Device-side work through the player SDK that has no stream: alarm event switches and the face
 * libraries of NVRs. Each call runs on the io scheduler; errors come as SDK codes (below 0).
 */
public class QvNetDeviceCoreHelper {

    /**
     * Alarm event kinds the CGI control knows (motion 0 ... 45).
     */
    private static final int ALARM_EVENT_TYPE_COUNT = 46;

    /**
     * Answer of searchFaceCaptureBySample, which the SDK delivers later.
     */
    public interface OnSearchFaceCaptureListener {
        void onComplete(QvResult<List<QvFaceSearchPictureInfoEx>> result);
    }

    /**
     * A single slot shared by every search. searchFaceCaptureBySample fills it, and the listener
     * it installs clears it on the first answer.
     */
    private static OnSearchFaceCaptureListener onSearchFaceCaptureListener;

    private static final QvNetDeviceCoreHelper instance = new QvNetDeviceCoreHelper();

    public static QvNetDeviceCoreHelper getInstance() {
        return instance;
    }

    public static OnSearchFaceCaptureListener getOnSearchFaceCaptureListener() {
        return onSearchFaceCaptureListener;
    }

    public static void setOnSearchFaceCaptureListener(OnSearchFaceCaptureListener listener) {
        onSearchFaceCaptureListener = listener;
    }

    /**
     * A device CGI error (0 success, positive failure codes) as an SDK code: 0 stays 0, others
     * become negative.
     */
    public static int convertCgiError(int cgiError) {
        // For example, 5 becomes -5, and -3 stays -3, so a code that is already negative keeps its
        // value.
        return cgiError == 0 ? 0 : -Math.abs(cgiError);
    }

    private static String deviceId(QvDevice device) {
        // The device's umid is the identifier passed to every SDK call here.
        return device.getUmid();
    }

    private static <T> Observable<T> io(Callable<T> work) {
        // fromCallable defers the SDK call until subscription.
        return Observable.fromCallable(work).subscribeOn(Schedulers.io());
    }

    private static Observable<Integer> code(Callable<Integer> work) {
        return Observable.<Integer>create(emitter -> {
            // Any result of 0 or above is emitted as 0, so a positive count or id from the SDK is
            // not passed on.
            int ret = work.call();
            if (ret < 0) {
                // A negative code goes to EmitterUtils.onError, and nothing is emitted.
                EmitterUtils.onError(emitter, ret);
                return;
            }
            emitter.onNext(0);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io());
    }

    /**
     * The channel's alarm events that the device supports, with their on/off state.
     */
    private List<QvAlarmEvent> readAlarmEvents(QvDevice device, int channel) {
        List<QvAlarmEvent> events = new ArrayList<>();
        String devId = deviceId(device);
        // The channel as decimal text, for example channel 3 as "3".
        byte[] input = String.valueOf(channel).getBytes();
        for (int type = 0; type < ALARM_EVENT_TYPE_COUNT; type++) {
            // A type whose ability query returns 0 or less is left out of the list.
            if (QvJniFunc.queryAlarmEventAbilityByCGI(devId, type, input) <= 0) continue;
            byte[] output = new byte[4];
            int ret = QvJniFunc.queryAlarmEventEnableByCGI(devId, type, input, output);
            if (ret < 0) continue;
            // The first byte of the four-byte output holds the state, and any non-zero value
            // counts as enabled.
            events.add(new QvAlarmEvent(type, output[0] != 0));
        }
        return events;
    }

    public Observable<List<QvAlarmEvent>> getAlarmEventList(QvDevice device, int channel) {
        return io(() -> readAlarmEvents(device, channel));
    }

    /**
     * bReset reads the list again from the device instead of what it answered last.
     */
    public Observable<QvResult<List<QvAlarmEvent>>> queryQvAlarmEventList(QvDevice device, int channel, boolean bReset) {
        return io(() -> {
            // The code is always 0. A type that fails to read is dropped from the list rather than
            // failing the call.
            QvResult<List<QvAlarmEvent>> result = new QvResult<>(0);
            result.setResult(readAlarmEvents(device, channel));
            return result;
        });
    }

    /**
     * Writes the on/off state of each event; the first failure ends with its code.
     */
    public Observable<Integer> setQvAlarmEventList(QvDevice device, int channel, List<QvAlarmEvent> events) {
        return code(() -> {
            String devId = deviceId(device);
            for (QvAlarmEvent event : events) {
                // Input is "channel:state", for example channel 1 enabled as "1:1".
                byte[] input = (channel + ":" + (event.isEnable() ? 1 : 0)).getBytes();
                int ret = QvJniFunc.setAlarmEventEnableByCGI(devId, event.getEventType(), input);
                // Writes done before a failure stay applied on the device.
                if (ret < 0) return ret;
            }
            return 0;
        });
    }

    public Observable<QvResult<List<QvFaceDatabase>>> queryFaceDatabaseList(QvDevice device) {
        return io(() -> {
            List<QvFaceDatabase> list = new ArrayList<>();
            int ret = QvJniFunc.queryFaceDatabaseList(deviceId(device), list);
            // A positive SDK return becomes 0 and a negative one is kept. The list is attached in
            // both cases.
            QvResult<List<QvFaceDatabase>> result = new QvResult<>(Math.min(ret, 0));
            result.setResult(list);
            return result;
        });
    }

    public Observable<QvResult<byte[]>> queryFaceDatabasePicture(QvDevice device, int databaseId) {
        return io(() -> picture(QvJniFunc.queryFaceDatabasePicture(deviceId(device), databaseId)));
    }

    private static QvResult<byte[]> picture(byte[] data) {
        // A null picture gives code -1 with a null result.
        QvResult<byte[]> result = new QvResult<>(data == null ? -1 : 0);
        result.setResult(data);
        return result;
    }

    public Observable<Integer> addFaceDatabase(QvDevice device, QvFaceDatabase database) {
        return code(() -> QvJniFunc.addFaceDatabase(deviceId(device), database));
    }

    public Observable<Integer> modifyFaceDatabase(QvDevice device, QvFaceDatabase database) {
        return code(() -> QvJniFunc.modifyFaceDatabase(deviceId(device), database));
    }

    public Observable<Integer> deleteFaceDatabase(QvDevice device, int databaseId) {
        return code(() -> QvJniFunc.deleteFaceDatabase(deviceId(device), databaseId));
    }

    public Observable<QvResult<List<QvFaceInfo>>> queryFaceInfoList(QvDevice device, int databaseId, QvFaceDatabaseParam param) {
        return io(() -> {
            List<QvFaceInfo> list = new ArrayList<>();
            int ret = QvJniFunc.queryFaceInfoList(deviceId(device), databaseId,
                    param == null ? new QvFaceDatabaseParam() : param, list);
            QvResult<List<QvFaceInfo>> result = new QvResult<>(Math.min(ret, 0));
            result.setResult(list);
            return result;
        });
    }

    public Observable<Integer> addFaceInfo(QvDevice device, int databaseId, byte[] faceImgData, QvFaceInfo faceInfo) {
        return code(() -> QvJniFunc.addFaceInfo(deviceId(device), databaseId, faceImgData, faceInfo));
    }

    public Observable<Integer> modifyFaceInfo(QvDevice device, int databaseId, QvFaceInfo faceInfo) {
        return code(() -> QvJniFunc.modifyFaceInfo(deviceId(device), databaseId, faceInfo));
    }

    public Observable<Integer> deleteFaceInfo(QvDevice device, int faceInfoId) {
        return code(() -> QvJniFunc.deleteFaceInfo(deviceId(device), faceInfoId));
    }

    /**
     * The search result comes later through the OnSearchFaceCaptureListener; this emits the list
     * it delivers.
     */
    public Observable<QvResult<List<QvFaceSearchPictureInfoEx>>> searchFaceCaptureBySample(QvDevice device, QvFaceSearchPictureParam param) {
        return Observable.<QvResult<List<QvFaceSearchPictureInfoEx>>>create(emitter -> {
            // Set before the SDK call so that an answer arriving during the call is still caught.
            // A search started while another waits replaces the earlier listener, and the earlier
            // observable then never emits.
            setOnSearchFaceCaptureListener(result -> {
                // Cleared before emitting, so the slot does not keep pointing at a finished
                // emitter.
                setOnSearchFaceCaptureListener(null);
                // A subscriber that has disposed gets nothing, and the answer is dropped.
                if (!emitter.isDisposed()) {
                    emitter.onNext(result);
                    emitter.onComplete();
                }
            });
            QvJniFunc.searchFaceCaptureBySample(deviceId(device), param);
        }).subscribeOn(Schedulers.io());
    }

    public Observable<QvResult<byte[]>> queryFaceCapturePicture(QvDevice device, QvFaceSearchPictureInfoEx info) {
        // Returns the captured image bytes, with -1 when the SDK returns none.
        return io(() -> picture(QvJniFunc.queryFaceCapturePicture(deviceId(device), info)));
    }
}
