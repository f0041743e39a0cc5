/*
 * Extends the file downloader so that a QvSearchParam can pick the file. It looks up the device,
 * checks permission "3" when the device is shared, queries the recordings, names the first file,
 * and then downloads through the parent's start. Without a search parameter it behaves like the
 * parent. Each start gets a QvObservable token, and stop marks it so that late callbacks return
 * without acting.
 */
package com.taltalia.file.trans.qv;

import android.text.TextUtils;

import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.entity.QvDateUtil;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvnet.device.QvNetDeviceCoreHelper;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;

import java.util.List;

public class QvDeviceVideoDownloader extends QvDeviceFileDownloader {
    private QvSearchParam searchParam;
    private QvObservable qvObservableStart;
    private String fileName;

    @Override
    public void start() {
        // Marks the earlier run's token so its pending callbacks are dropped. callStart is
        // reported here and again when super.start runs.
        if(qvObservableStart != null) qvObservableStart.stop();
        callStart();
        if (searchParam == null) {
            super.start();
            return;
        }

        // The local copy lets each callback test its own token even after the field is replaced or
        // nulled.
        QvObservable qvObservable = qvObservableStart = new QvObservable();
        QvVariates.getDevice(uid, result -> {
            if (qvObservable.isStop()) {
                return;
            }
            // Before super.start sets isStart, setFail takes its direct path, so lookup and
            // permission failures are reported at once and are not retried.
            if (!result.retSuccess()) {
                setFail(result.getCode());
                return;
            }
            QvDevice qvDevice = result.getResult();
            if (qvDevice.isShareDevice()) {
                // The whole device's permission is checked unless SUB_DEVICE_ALL is on and a sub
                // code is given; then the named sub-device is used. A missing sub-device gives
                // -10006 and a refused permission gives -45.
                if (!SDKConfig.SUB_DEVICE_ALL || TextUtils.isEmpty(searchParam.getSubCode())) {
                    if (!qvDevice.getQvDevicePermission().getPermission("3")) {
                        setFail(-45);
                        return;
                    }
                } else {
                    QvDeviceAttachmentInfo.SubDevice subDevice = qvDevice.getSubDevice(searchParam.getSubCode());
                    if(subDevice == null){
                        setFail(-10006);
                        return;
                    }
                    if (!subDevice.getQvDevicePermission().getPermission("3")) {
                        setFail(-45);
                        return;
                    }
                }
            }
            start(qvObservable);
        });
    }

    private void start(QvObservable qvObservable) {
        QvDeviceSDK.getInstance().getRecord(uid, searchParam, result -> {
            if (qvObservable.isStop()) {
                LogUtil.i("stop");
                return;
            }
            if (result.retSuccess()) {
                List<QvMediaFile> fileList = result.getResult().getFileList();
                // No matching recording fails with -10033, which the parent treats as final.
                if (fileList.isEmpty()) {
                    setFail(-10033);
                    return;
                }
                // Only the first file is renamed, but the whole list is handed to setFile.
                QvMediaFile mediaFile = fileList.get(0);
                if (!TextUtils.isEmpty(fileName)) {
                    mediaFile.setSaveFileName(fileName);
                } else {
                    // The default name is the start time formatted as yyyyMMddHHmmssSSS, plus
                    // ".mp4" when the media type is 1 and ".jpg" otherwise.
                    boolean isVideo = mediaFile.getMediaType() == 1;
                    mediaFile.setSaveFileName(QvDateUtil.dateToStr(mediaFile.getStartTime().parseTime(),
                            "yyyyMMddHHmmssSSS") + (isVideo ? ".mp4" : ".jpg"));
                }
                // Both branches set the same list and start the parent download.
                if (mediaFile.getUrl().contains("&ap=1")) {
                    setFile(fileList);
                    super.start();
                } else {
                    setFile(fileList);
                    super.start();
                }

            } else {
                // The record-query code is converted through convertCgiError before it reaches
                // setFail.
                setFail(QvNetDeviceCoreHelper.convertCgiError(result.getCode()));
            }
        });
    }

    public String getFileName() {
        return fileName;
    }

    public QvSearchParam getSearchParam() {
        return searchParam;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setSearchParam(QvSearchParam searchParam) {
        this.searchParam = searchParam;
    }

    @Override
    public void stop() {
        // callStop is reported even when nothing has started. super.stop then cancels retries and
        // stops the core only if the download was running.
        callStop();
        if(qvObservableStart != null){
            qvObservableStart.stop();
            qvObservableStart = null;
        }
        super.stop();
    }
}
