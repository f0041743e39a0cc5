/*
 * Holds one playback item: identity, path, time range, record type, playback position, and a media
 * search result along with the timeline regions built from it. setQvData stores the result and
 * rebuilds timeShaftData from its file list through QvMediaFileUtil. The two therefore stay in
 * step only when updates go through that setter. The getters for both return empty objects instead
 * of null. updateQvSearchMedia rewrites file URLs in place inside the stored result.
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
import java.util.Date;
import java.util.List;

public class Picture {
    private long id;
    private int type;
    public String name;
    public int fileSize;
    private String path;
    private long seek;//回放seek值
    private long currentPos;//回放当前进度
    private int dataIndex;
    private int recordType;
    private Date starttime;
    private Date endtime;
    private QvSearchMedia qvData;
    private List<TimeShaftRegionItem> timeShaftData;//用于时间轴显示
    private boolean isNeedSeekToStart;
    private boolean isTimeNeedSeekToStart;
    private String deviceid;
    /**
     * Instance fields rather than static, so they can only be read through an object.
     */
    public final int LOCAL_VIDEO = 1;
    public final int REMOTE_VIDEO = 2 ;

    public Picture() {

    }

    /**
     * A null param leaves every field at its default. Otherwise only recordType and the two dates
     * are set, with the dates parsed from strings by QvTimeUtils.
     */
    public Picture(SearchParam searchParam) {
        if (searchParam == null)
            return;

        LogUtil.d("init picture searchParam startTime = " + searchParam.getStartTime() + ", endTime = " + searchParam.getEndTime());

        recordType = searchParam.getRecordType();
        starttime = QvTimeUtils.string2Date(searchParam.getStartTime());
        endtime = QvTimeUtils.string2Date(searchParam.getEndTime());
    }

    /**
     * An existing list is cleared, not replaced, so a list already returned by getTimeShaftData
     * shows the new contents. A null or empty result leaves the list empty.
     */
    private void convertQvData2TimeShaftData(QvSearchMedia qvSearchMedia) {
        if (timeShaftData == null) {
            timeShaftData = new ArrayList<>();
        } else {
            timeShaftData.clear();
        }
        if (qvSearchMedia != null && qvSearchMedia.getFileList() != null && qvSearchMedia.getFileList().size() > 0) {
            for (QvMediaFile mediaFile : qvSearchMedia.getFileList()) {
                timeShaftData.add(QvMediaFileUtil.convertTimeShaftRegionItem(mediaFile));
            }
        }
    }

    public long getCurrentPos() {
        return currentPos;
    }

    public int getDataIndex() {
        return dataIndex;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public Date getEndDateTime() {
        return endtime;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    /**
     * The empty object returned when nothing is stored is not kept, so changes made to it are
     * lost.
     */
    public QvSearchMedia getQvData() {
        if (qvData == null)
            return new QvSearchMedia();
        return qvData;
    }

    public QvMediaFile getQvMediaFile(int positionId) {
        // Returns null when there is no file list or when positionId is at or past its end, e.g.
        // index 3 on a list of 3 files.
        if (getQvData() != null && getQvData().getFileList() != null && getQvData().getFileList().size() > positionId) {
            return  getQvData().getFileList().get(positionId);
        }
        return null;

    }

    public int getRecordType() {
        return recordType;
    }

    public long getSeek() {
        return seek;
    }

    public Date getStartDateTime() {
        return starttime;
    }

    /**
     * Until setQvData is first called, each call returns a new empty list that is not stored.
     */
    public List<TimeShaftRegionItem> getTimeShaftData() {
        if (timeShaftData != null) {
            return timeShaftData;
        } else {
            return new ArrayList<>();
        }
    }

    public int getType() {
        return type;
    }

    public boolean isNeedSeekToStart() {
        return isNeedSeekToStart;
    }

    public boolean isTimeNeedSeekToStart() {
        return isTimeNeedSeekToStart;
    }

    public void setCurrentPos(long currentPos) {
        this.currentPos = currentPos;
    }

    public void setDataIndex(int dataIndex) {
        this.dataIndex = dataIndex;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setEndtime(Date endtime) {
        this.endtime = endtime;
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

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Passing null still leaves an empty, non-null timeline list.
     */
    public void setQvData(QvSearchMedia qvData) {
        this.qvData = qvData;
        convertQvData2TimeShaftData(qvData);
    }


    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public void setSeek(long seek) {
        this.seek = seek;
    }

    public void setStarttime(Date starttime) {
        this.starttime = starttime;
    }

    public void setTimeNeedSeekToStart(boolean needSeekToStart) {
        isTimeNeedSeekToStart = needSeekToStart;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * 将每个文件url中 "prefix:" 之后到最后一个 "@" 之前的内容替换为 replaceStr
     * @param prefix url中要替换内容前的标识
     * @param replaceStr 替换后的内容
     */
    public void updateQvSearchMedia(@NonNull String prefix, @NonNull String replaceStr) {
        // The guard checks getCount() while the loop walks getFileList(). Any exception, such as a
        // URL with no @ after the prefix, ends the loop and is only logged, and files changed
        // before it stay changed.
        if (qvData != null && qvData.getCount() > 0) {
            try {
                for (QvMediaFile file : qvData.getFileList()) {
                    String url = file.getUrl();
                    int start = url.indexOf(prefix + ":");
                    if (start < 0) {
                        continue;
                    }
                    // The segment runs from just after "prefix:" to the last @. E.g. prefix dev
                    // and url a/dev:OLD@h give start at d, begin at start+4 and segment OLD.
                    // String.replace then swaps every occurrence of OLD in the url, not only that
                    // one. An empty segment makes replace insert replaceStr between every
                    // character.
                    String oldPart = url.substring(start + prefix.length() + 1, url.lastIndexOf("@"));
                    file.setUrl(url.replace(oldPart, replaceStr));
                }
            } catch (Exception e) {
                LogUtil.e("updateQvSearchMedia e = " + e.getMessage());
            }
        }
    }
}
