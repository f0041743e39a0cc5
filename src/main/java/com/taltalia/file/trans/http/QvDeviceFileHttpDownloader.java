/*
 * Implements IQvDeviceFileDownloader with empty bodies. The setters discard their arguments and no
 * transfer happens; start only reports onStart to the inherited qvFileTransListener.
 */
package com.taltalia.file.trans.http;

import com.taltalia.file.trans.api.IQvDeviceFileDownloader;
import com.taltalia.file.trans.base.QvBaseTransmission;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;

import java.util.List;

public class QvDeviceFileHttpDownloader extends QvBaseTransmission implements IQvDeviceFileDownloader {
    @Override
    public void setUid(String uid) {}

    @Override
    public void setFile(QvMediaFile... file) {}

    @Override
    public void setFile(List<QvMediaFile> file) {}

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void start() {
        qvFileTransListener.onStart();
    }

    @Override
    public void stop() {

    }
}
