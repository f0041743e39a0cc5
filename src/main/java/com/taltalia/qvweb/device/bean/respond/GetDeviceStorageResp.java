/*
 * Parses the storage reply into nested beans through the Simple XML framework, following envelope,
 * body, content, hdd and base. Base carries the overall sizes and an inline list of per-disk data
 * entries, all kept as text exactly as the device sends them. Every element is optional and
 * unknown ones are skipped, so any level, and the list itself, may be null. Sizes are not
 * converted to numbers here, and present disks are not picked out.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import java.util.List;

/**
 * The storage reply ("get.hdd.base").
 */
@Root(name = "envelope", strict = false)
public class GetDeviceStorageResp {
    /**
     * Null when there is no body element.
     */
    @Element(required = false)
    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    @Root(name = "body", strict = false)
    public static class Body {
        /**
         * 0 when the element is missing.
         */
        @Element(required = false)
        private int error;
        @Element(required = false)
        private Content content;

        public int getError() {
            return error;
        }

        public Content getContent() {
            return content;
        }

        public void setError(int error) {
            this.error = error;
        }

        public void setContent(Content content) {
            this.content = content;
        }
    }

    @Root(name = "content", strict = false)
    public static class Content {
        @Element(required = false)
        private Hdd hdd;

        public Hdd getHdd() {
            return hdd;
        }

        public void setHdd(Hdd hdd) {
            this.hdd = hdd;
        }
    }

    @Root(name = "hdd", strict = false)
    public static class Hdd {
        /**
         * Only the base child is mapped. Other children of hdd are dropped by the non-strict root.
         */
        @Element(required = false)
        private Base base;

        public Base getBase() {
            return base;
        }

        public void setBase(Base base) {
            this.base = base;
        }
    }

    /**
     * The sizes over all disks and one data entry per disk slot. Sizes are numbers sent as text.
     */
    @Root(name = "base", strict = false)
    public static class Base {
        /**
         * Sizes stay as text. Long.parseLong("1000") gives 1000, but it throws
         * NumberFormatException on null or non-numeric text, so guard before converting.
         */
        @Element(name = "totalsum", required = false)
        private String totalSum;
        @Element(name = "freesum", required = false)
        private String freeSum;
        /**
         * inline means the data elements sit directly under base with no wrapping element. Nothing
         * in this class creates the list, so it holds null until something assigns it.
         */
        @ElementList(entry = "data", inline = true, required = false)
        private List<Data> dataList;

        public String getTotalSum() {
            return totalSum;
        }

        public String getFreeSum() {
            return freeSum;
        }

        /**
         * Returns the stored list itself, so edits made through it change this object.
         */
        public List<Data> getDataList() {
            return dataList;
        }

        public void setTotalSum(String totalSum) {
            this.totalSum = totalSum;
        }

        public void setFreeSum(String freeSum) {
            this.freeSum = freeSum;
        }

        public void setDataList(List<Data> dataList) {
            this.dataList = dataList;
        }
    }

    /**
     * One disk slot. exist is the CGI boolean text; the other fields are read only for a present disk.
     */
    @Root(name = "data", strict = false)
    public static class Data {
        /**
         * An explicit name is needed because the field diskId and the element diskid differ in
         * case.
         */
        @Element(name = "diskid", required = false)
        private String diskId;
        /**
         * Null when the element is missing, which is a different case from an explicit false text.
         */
        @Element(required = false)
        private String exist;
        @Element(required = false)
        private String status;
        @Element(required = false)
        private String name;
        @Element(required = false)
        private String attr;
        @Element(required = false)
        private String type;
        /**
         * The per-disk sizes, kept as text like totalSum and freeSum.
         */
        @Element(required = false)
        private String total;
        @Element(required = false)
        private String free;
        /**
         * Maps the lower-case element groupid.
         */
        @Element(name = "groupid", required = false)
        private String groupId;

        public String getDiskId() {
            return diskId;
        }

        public String getExist() {
            return exist;
        }

        public String getStatus() {
            return status;
        }

        public String getName() {
            return name;
        }

        public String getAttr() {
            return attr;
        }

        public String getType() {
            return type;
        }

        public String getTotal() {
            return total;
        }

        public String getFree() {
            return free;
        }

        public String getGroupId() {
            return groupId;
        }

        public void setDiskId(String diskId) {
            this.diskId = diskId;
        }

        public void setExist(String exist) {
            this.exist = exist;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setAttr(String attr) {
            this.attr = attr;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public void setFree(String free) {
            this.free = free;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }
    }
}
