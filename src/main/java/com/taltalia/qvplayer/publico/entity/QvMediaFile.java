package com.taltalia.qvplayer.publico.entity;

import java.io.Serializable;

/**
 * One recorded file of a device (or the cloud): its channel, stream, kind, time span, name and the
 * URL the player opens.
 */
public class QvMediaFile implements Serializable {

    /**
     * mediaType values.
     */
    public static final short MEDIA_TYPE_VIDEO = 1;
    public static final short MEDIA_TYPE_PICTURE = 2;

    private int id;
    private int chNo;
    private short streamType;
    private short mediaType = MEDIA_TYPE_VIDEO;
    private int recordType;
    private QvDateTime startTime;
    private QvDateTime endTime;
    private long fileSize;
    private int videoFrameRate;
    private String fileName;
    private String saveFileName;
    private String describe;
    private String url;
    private String cloudResId;
    private String cloudSubPath;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getChNo() {
        return chNo;
    }

    public void setChNo(int chNo) {
        this.chNo = chNo;
    }

    public short getStreamType() {
        return streamType;
    }

    public void setStreamType(short streamType) {
        this.streamType = streamType;
    }

    public short getMediaType() {
        return mediaType;
    }

    public void setMediaType(short mediaType) {
        this.mediaType = mediaType;
    }

    public boolean isVideo() {
        return mediaType == MEDIA_TYPE_VIDEO;
    }

    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public QvDateTime getStartTime() {
        return startTime;
    }

    public void setStartTime(QvDateTime startTime) {
        this.startTime = startTime;
    }

    public QvDateTime getEndTime() {
        return endTime;
    }

    public void setEndTime(QvDateTime endTime) {
        this.endTime = endTime;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public int getVideoFrameRate() {
        return videoFrameRate;
    }

    public void setVideoFrameRate(int videoFrameRate) {
        this.videoFrameRate = videoFrameRate;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getName() {
        return fileName;
    }

    /**
     * The name the file gets when it is downloaded.
     */
    public String getSaveFileName() {
        return saveFileName;
    }

    public void setSaveFileName(String saveFileName) {
        this.saveFileName = saveFileName;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCloudResId() {
        return cloudResId;
    }

    public void setCloudResId(String cloudResId) {
        this.cloudResId = cloudResId;
    }

    public String getCloudSubPath() {
        return cloudSubPath;
    }

    public void setCloudSubPath(String cloudSubPath) {
        this.cloudSubPath = cloudSubPath;
    }

    /**
     * Puts the login (user, password), the address and the stream port of the device in front of
     * the file's path, so the player reaches the device directly.
     */
    public void resetConnectInfo(String userName, String password, String ip, int port) {
        // With no URL there is nothing to rewrite, so url stays null.
        if (url == null) return;
        String path = url;
        int start = path.indexOf("://");
        if (start >= 0) {
            int slash = path.indexOf('/', start + 3);
            path = slash >= 0 ? path.substring(slash) : "/";
        }
        url = "quii://" + (userName == null ? "" : userName)
                + (password == null || password.isEmpty() ? "" : ":" + encode(password))
                + "@" + ip + ":" + port + path;
    }

    private static String encode(String text) {
        try {
            // URLEncoder uses form encoding, so a space becomes '+' rather than "%20".
            return java.net.URLEncoder.encode(text, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return text;
        }
    }

    /**
     * The path part of the URL, after the address.
     */
    public String getAbsolutePath() {
        if (url == null) return null;
        int start = url.indexOf("://");
        int slash = start >= 0 ? url.indexOf('/', start + 3) : url.indexOf('/');
        return slash >= 0 ? url.substring(slash) : url;
    }
}
