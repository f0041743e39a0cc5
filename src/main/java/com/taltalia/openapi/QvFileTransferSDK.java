package com.taltalia.openapi;

import com.taltalia.file.trans.api.IQvDeviceFileDownloader;
import com.taltalia.file.trans.api.IQvFileTransfer;
import com.taltalia.file.trans.qv.QvDeviceFileDownloader;
import com.taltalia.file.trans.qv.QvDeviceVideoDownloader;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;

/**
 * Makes the transfers that download record files from a device into a folder. A transfer does
 * nothing until start() is called on it.
 */
public class QvFileTransferSDK {

    private QvFileTransferSDK() {
    }

    public static QvFileTransferSDK getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Downloads the given files of device uid into filePath.
     */
    public IQvDeviceFileDownloader createDeviceFileDownloader(String uid, String filePath, QvMediaFile... file) {
        QvDeviceFileDownloader downloader = new QvDeviceFileDownloader();
        downloader.setUid(uid);
        downloader.setFilePath(filePath);
        downloader.setFile(file);
        return downloader;
    }

    /**
     * Searches the records of device uid with searchParam when started, then downloads what it
     * finds into filePath; the first file is saved as fileName (a time stamp when empty).
     */
    public IQvFileTransfer createDeviceFileDownloader(String uid, String filePath, String fileName, QvSearchParam searchParam) {
        QvDeviceVideoDownloader downloader = new QvDeviceVideoDownloader();
        downloader.setUid(uid);
        downloader.setFilePath(filePath);
        downloader.setFileName(fileName);
        downloader.setSearchParam(searchParam);
        return downloader;
    }

    private static class SingletonHolder {
        private static final QvFileTransferSDK instance = new QvFileTransferSDK();
    }
}
