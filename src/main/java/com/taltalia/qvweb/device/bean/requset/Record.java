/*
 * Describes one record as a record element: id, file type, occurrence type, channel, start time,
 * end time and stream. All are kept as strings exactly as the XML carries them, with no parsing of
 * times or numbers. The XML names differ from some Java names, e.g. fileType maps to filetype and
 * channels maps to channel. Every element is optional, so after reading, any getter can return
 * null.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "record", strict = false)
public class Record {

    @Element(name = "id", required = false)
    private String id;

    @Element(name = "filetype", required = false)
    private String fileType;

    @Element(name = "occurtype", required = false)
    private String occurType;

    /**
     * 通道
     */
    @Element(name = "channel", required = false)
    private String channels;

    /**
     * 开始时间
     */
    @Element(name = "starttime", required = false)
    private String startTime;

    /**
     * 结束时间
     */
    @Element(name = "endtime", required = false)
    private String endTime;

    /**
     * 码流
     */
    @Element(name = "stream", required = false)
    private String stream;

    /**
     * Empty constructor for the XML reader.
     */
    public Record() {
    }

    /**
     * Stores each argument as given, without checks; any null argument leaves that element out of
     * the written XML.
     */
    public Record(String id, String fileType, String occurType, String channels, String startTime, String endTime, String stream) {
        this.id = id;
        this.fileType = fileType;
        this.occurType = occurType;
        this.channels = channels;
        this.startTime = startTime;
        this.endTime = endTime;
        this.stream = stream;
    }

    public String getChannels() {
        return channels;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getFileType() {
        return fileType;
    }

    public String getId() {
        return id;
    }

    public String getOccurType() {
        return occurType;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStream() {
        return stream;
    }

    public void setChannels(String channels) {
        this.channels = channels;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOccurType(String occurType) {
        this.occurType = occurType;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }
}
