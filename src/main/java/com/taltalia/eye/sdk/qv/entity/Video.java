/*
 * Holds the state of one recording playback session: the search window, stream and record type
 * taken from a SearchParam, the current and seek positions, and the search result (QvSearchMedia)
 * with the timeline items built from it. setQvData keeps result and timeline in step by rebuilding
 * the timeline on every call, while getQvData's lazy creation leaves the timeline alone. Begin and
 * end calendars are read from the first and last media files of the result. updateQvSearchMedia
 * rewrites the stored file URLs in place when a host changes.
 */
package com.taltalia.eye.sdk.qv.entity;

import androidx.annotation.NonNull;

import com.taltalia.eye.publico.entity.SearchParam;
import com.taltalia.eye.publico.widget.timescaleshaft.TimeShaftRegionItem;
import com.taltalia.eye.sdk.qv.util.QvMediaFileUtil;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvTimeUtils;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Video {
    private long id;
    private int type;
    private String path;
    private String name;
    private String deviceId;//设备ID
    private long currentOffset;//视频相对起始时间的时间差，单位ms
    private long seek;//快进视频到此时间，必须在SearchParam的区间内
    private Date startDate;
    private Date endDate;
    private int dataIndex = 0;//历史记录获取平台视频地址时使用
    private boolean isNeedSeekToStart;//判断是否自动跳转到视频的开始
    private Calendar currentPlayCalendar;//当前播放中的时间戳
    private Calendar seekCalendar;
    private int stream = -1;//0-主码流（大流）  1-从码流（小流）
    private int recordType;//0-全部（默认）  1-报警录像（手动）  2-报警录像(全部)  3-移动侦测  4-远程录像（手动）  5-本地录像  6-网络录像（手动）
    /**
     * Volatile so a flag written on one thread is visible to reads on other threads without
     * locking.
     */
    private volatile boolean isNeedSendSeekCmd;//是否需要发送定位命令
    public final int LOCAL_VIDEO = 1;//本地录像
    public final int REMOTE_VIDEO = 2;//远程录像
    /**
     * Null until setQvData is called or getQvData creates an empty one.
     */
    private QvSearchMedia qvData;
    /**
     * Filled only by convertQvData2TimeShaftData; later calls clear and refill the same list
     * instance, so a reference obtained earlier sees the new items.
     */
    private List<TimeShaftRegionItem> timeShaftData;//图库的视频进度条刻度数据
    private Date searchDate;//当前搜索日期

    public Video() {
    }

    public Video(SearchParam searchParam) {
        super();
        // With a null param the object keeps its defaults: stream -1, recordType 0, both dates
        // null.
        if (searchParam == null) {
            return;
        }
        LogUtil.d("init video searchParam startTime = " + searchParam.getStartTime()
                + ", endTime = " + searchParam.getEndTime());
        this.recordType = searchParam.getRecordType();
        // Both dates are parsed from the param's time strings by QvTimeUtils.string2Date.
        this.startDate = QvTimeUtils.string2Date(searchParam.getStartTime());
        this.endDate = QvTimeUtils.string2Date(searchParam.getEndTime());
        this.stream = searchParam.getStream();
    }

    /**
     * 将QvSearchMedia对象转换成TimeShaftRegionItem
     */
    private void convertQvData2TimeShaftData(QvSearchMedia qvData) {
        // The existing list is reused rather than replaced, so references handed out by
        // getTimeShaftData stay current.
        if (timeShaftData == null) {
            timeShaftData = new ArrayList<>();
        } else {
            timeShaftData.clear();
        }
        // The list is emptied before this check, so a null or empty result leaves an empty
        // timeline, not the previous one.
        if (qvData == null || qvData.getFileList() == null || qvData.getFileList().size() <= 0) {
            return;
        }
        // One timeline item per media file, in the order the result lists them.
        for (QvMediaFile mediaFile : qvData.getFileList()) {
            timeShaftData.add(QvMediaFileUtil.convertTimeShaftRegionItem(mediaFile));
        }
    }

    public long getCurrentOffset() {
        return currentOffset;
    }

    public Calendar getCurrentPlayCalendar() {
        return currentPlayCalendar;
    }

    public int getDataIndex() {
        return dataIndex;
    }

    public String getDeviceId() {
        // A null id is returned as "" so callers can compare or concatenate without a null check.
        return deviceId == null ? "" : deviceId;
    }

    public Date getEndDate() {
        return endDate;
    }

    public long getId() {
        return id;
    }

    public String getPath() {
        return this.path;
    }

    public Calendar getPlayBeginCalendar() {
        // Start time of the first file as the list holds it, with no sorting here; null when there
        // is no result or no files.
        if (qvData != null && qvData.getFileList() != null && qvData.getFileList().size() > 0) {
            return qvData.getFileList().get(0).getStartTime().toCalendar();
        }
        return null;
    }

    public Calendar getPlayEndCalendar() {
        // End time of the last file, so begin and end together span the whole list; with a single
        // file both come from that file.
        if (qvData != null && qvData.getFileList() != null && qvData.getFileList().size() > 0) {
            List<QvMediaFile> mediaFiles = qvData.getFileList();
            return mediaFiles.get(mediaFiles.size() - 1).getEndTime().toCalendar();
        }
        return null;
    }

    public QvSearchMedia getQvData() {
        // Lazily creates an empty result so callers never get null; this path does not rebuild
        // timeShaftData.
        if(qvData == null){
            qvData = new QvSearchMedia();
        }
        return qvData;
    }

    public int getRecordType() {
        return recordType;
    }

    public long getSeek() {
        return seek;
    }

    public Calendar getSeekCalendar() {
        return seekCalendar;
    }

    public Date getStartDate() {
        return startDate;
    }

    public int getStream() {
        return stream;
    }

    public List<TimeShaftRegionItem> getTimeShaftData() {
        // Before any timeline is built, a new empty list is returned on each call and not stored,
        // so items added to it are lost.
        if (timeShaftData == null) {
            return new ArrayList<>();
        }
        return timeShaftData;
    }

    public int getType() {
        return type;
    }

    public boolean isNeedSeekToStart() {
        return isNeedSeekToStart;
    }

    public boolean isNeedSendSeekCmd() {
        return isNeedSendSeekCmd;
    }

    public void setCurrentOffset(long currentOffset) {
        this.currentOffset = currentOffset;
    }

    public void setCurrentPlayCalendar(Calendar currentPlayCalendar) {
        this.currentPlayCalendar = currentPlayCalendar;
    }

    public void setDataIndex(int dataIndex) {
        this.dataIndex = dataIndex;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNeedSeekToStart(boolean needSeekToStart) {
        isNeedSeekToStart = needSeekToStart;
    }

    public void setNeedSendSeekCmd(boolean needSendSeekCmd) {
        isNeedSendSeekCmd = needSendSeekCmd;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setQvData(QvSearchMedia qvData) {
        // Assigning and converting together keeps the timeline matched to the result; passing null
        // clears the timeline.
        this.qvData = qvData;
        convertQvData2TimeShaftData(qvData);
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public void setSeek(long seek) {
        this.seek = seek;
    }

    public void setSeekCalendar(Calendar seekCalendar) {
        this.seekCalendar = seekCalendar;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public void setStream(int stream) {
        this.stream = stream;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void updateQvSearchMedia(@NonNull String oldHost, @NonNull String newHost) {
        if (qvData != null && qvData.getCount() > 0) {
            try {
                List<QvMediaFile> fileList = qvData.getFileList();
                for (QvMediaFile mediaFile : fileList) {
                    String url = mediaFile.getUrl();
                    // Only URLs containing oldHost directly followed by a colon are changed; the
                    // rest are skipped.
                    int hostIndex = url.indexOf(oldHost + ":");
                    if (hostIndex < 0) {
                        continue;
                    }
                    // Takes the text between that colon and the last '@'; for example, with
                    // oldHost "h", newHost "n" and URL "x h:k@t", the segment is "k" and the URL
                    // becomes "x h:n@t".
                    String oldIp = url.substring(hostIndex + oldHost.length() + 1,
                            url.lastIndexOf("@"));
                    // String.replace changes every occurrence of the segment in the URL, not only
                    // the one after the colon.
                    url = url.replace(oldIp, newHost);
                    mediaFile.setUrl(url);
                }
            } catch (Exception e) {
                LogUtil.e("updateQvSearchMedia e = " + e.getMessage());
            }
        }
    }
}
