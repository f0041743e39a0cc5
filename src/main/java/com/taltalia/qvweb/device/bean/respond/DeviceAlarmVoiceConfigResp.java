/*
 * Reads a device reply about per-channel alarm sound file storage with Simple XML. The envelope's
 * required body carries the error code and optional content. Content holds an inline list of
 * channels, and each channel may have a whistlelist giving storage limits and an inline list of
 * stored files. Most types expose only getters; setMaxspace and setSelect are the only setters, so
 * just those two values can be changed after parsing.
 */
package com.taltalia.qvweb.device.bean.respond;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class DeviceAlarmVoiceConfigResp {
    /**
     * Required: without a body element the read fails.
     */
    @Element
    private Body body;

    public Body getBody() {
        return body;
    }

    @Root(name = "body", strict = false)
    public static class Body{
        /**
         * Required int: a body missing this element fails to parse instead of defaulting to 0.
         */
        @Element
        private int error;//错误码
        @Element(required = false)
        private Content content;//详细内容

        public Content getContent() {
            return content;
        }

        public int getError() {
            return error;
        }
    }

    @Root(name = "content", strict = false)
    public static class Content{
        /**
         * Inline: channel elements sit directly inside content, and the field is null when none
         * appear.
         */
        @ElementList(inline = true, required = false)
        private List<ChannelInfo> channel;

        public List<ChannelInfo> getChannel() {
            return channel;
        }
    }

    @Root(name = "channel", strict = false)
    public static class ChannelInfo{
        @Element(required = false)
        private String id;// 通道号
        @Element(required = false)
        private WhistleListInfo whistlelist;

        public String getId() {
            return id;
        }

        public WhistleListInfo getWhistlelist() {
            return whistlelist;
        }
    }

    @Root(name = "whistlelist", strict = false)
    public static class WhistleListInfo{
        @Element(required = false)
        private int filemax;
        @Element(required = false)
        private int namemax;//文件名最大长度
        /**
         * These boxed Long fields stay null when absent, while the int fields fall back to 0.
         * Callers can therefore tell a missing size from a zero size only for the Long fields.
         */
        @Element(required = false)
        private Long maxspace;//可用总空间
        @Element(required = false)
        private Long freespace;//剩余可用空间
        @Element(required = false)
        private String alarmlink;
        @Element(required = false)
        private Long uploadmax;
        @Element(required = false)
        private int filenum;

        /**
         * Inline list of file elements placed directly inside whistlelist; it is null when no file
         * element is present.
         */
        @ElementList(inline = true, required = false)
        private List<FileInfo> file;

        public String getAlarmlink() {
            return alarmlink;
        }

        public List<FileInfo> getFile() {
            return file;
        }

        public int getFilemax() {
            return filemax;
        }

        public int getFilenum() {
            return filenum;
        }

        public Long getFreespace() {
            return freespace;
        }

        public Long getMaxspace() {
            return maxspace;
        }

        public int getNamemax() {
            return namemax;
        }

        public Long getUploadmax() {
            return uploadmax;
        }

        public void setMaxspace(Long maxspace) {
            this.maxspace = maxspace;
        }
    }

    @Root(name = "file", strict = false)
    public static class FileInfo{
        @Element(required = false)
        private boolean readonly;//是否只读
        @Element(required = false)
        private String name;//文件名称
        @Element(required = false)
        private int size;//文件大小
        /**
         * Read like the other fields, but it is the only FileInfo field with a setter, so it can
         * be changed after parsing.
         */
        @Element(required = false)
        private boolean select;

        public String getName() {
            return name;
        }

        public int getSize() {
            return size;
        }

        public boolean isReadonly() {
            return readonly;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
