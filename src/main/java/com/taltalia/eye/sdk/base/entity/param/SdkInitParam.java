/*
 * Carries everything the SDK is set up with as plain mutable fields: the main server's address and
 * port, a second server address, the directories for album pictures, videos and thumbnails, and an
 * OEM id string. The full constructor takes them in the same order as the parameters of
 * QvSdkApi.initSdk.
 */
package com.taltalia.eye.sdk.base.entity.param;

/**
 * What the SDK is started with: the servers, the media directories and the OEM ids.
 */
public class SdkInitParam {

    private String serverAddress;
    /**
     * The port is stored as an int, apart from the address string, so the address must not carry
     * its own port.
     */
    private int iServerPort;
    private String hsServerAddress;
    /**
     * albumPath, videoPath and qv_thumbnailPath are directory paths held as plain strings; nothing
     * here checks that they exist.
     */
    private String albumPath;
    private String videoPath;
    private String qv_thumbnailPath;
    /**
     * Held as a single string even though the name is plural; any splitting is left to whoever
     * reads it.
     */
    private String oemIds;

    public SdkInitParam() {
    }

    public SdkInitParam(String serverAddress, int iServerPort, String hsServerAddress, String albumPath,
                        String videoPath, String qv_thumbnailPath, String oemIds) {
        this.serverAddress = serverAddress;
        this.iServerPort = iServerPort;
        this.hsServerAddress = hsServerAddress;
        this.albumPath = albumPath;
        this.videoPath = videoPath;
        this.qv_thumbnailPath = qv_thumbnailPath;
        this.oemIds = oemIds;
    }

    public String getServerAddress() {
        return serverAddress;
    }

    public void setServerAddress(String serverAddress) {
        this.serverAddress = serverAddress;
    }

    public int getiServerPort() {
        return iServerPort;
    }

    public void setiServerPort(int iServerPort) {
        this.iServerPort = iServerPort;
    }

    public String getHsServerAddress() {
        return hsServerAddress;
    }

    public void setHsServerAddress(String hsServerAddress) {
        this.hsServerAddress = hsServerAddress;
    }

    public String getAlbumPath() {
        return albumPath;
    }

    public void setAlbumPath(String albumPath) {
        this.albumPath = albumPath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getQv_thumbnailPath() {
        return qv_thumbnailPath;
    }

    public void setQv_thumbnailPath(String qv_thumbnailPath) {
        this.qv_thumbnailPath = qv_thumbnailPath;
    }

    public String getOemIds() {
        return oemIds;
    }

    public void setOemIds(String oemIds) {
        this.oemIds = oemIds;
    }
}
