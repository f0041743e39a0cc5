package com.taltalia.file.trans.api;

import com.taltalia.qvplayer.publico.entity.QvMediaFile;

import java.util.List;

/**
 * Downloads record files of one device (by its id) into the transfer's folder.
 */
public interface IQvDeviceFileDownloader extends IQvFileTransfer {
    void setUid(String uid);

    void setFile(QvMediaFile... file);

    void setFile(List<QvMediaFile> file);
}
