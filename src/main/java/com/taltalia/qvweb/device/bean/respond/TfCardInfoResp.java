/*
 * Maps an XML envelope describing disk capacity into objects through the Simple XML framework. The
 * envelope holds a body with an error code and optional content. The content holds overall total
 * and free counts, a formatting string and a datalist, and the datalist holds one data entry per
 * disk. Every class is annotated with strict = false, so unrecognised child elements are skipped
 * instead of failing the parse. Simple creates each class through its no-arg constructor and fills
 * the annotated fields directly, which is why every class keeps an empty constructor beside the
 * convenience ones.
 */
package com.taltalia.qvweb.device.bean.respond;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)

public class TfCardInfoResp {
    /**
     * No required = false here, so an envelope without a body element makes deserialization throw
     * rather than yield a null body.
     */
    @Element
    private Body body;

    public TfCardInfoResp(){}
    public TfCardInfoResp(Body body) {
        this.body = body;
    }

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    /**
     * 体
     */
    @Root(name = "body", strict = false)
    public static class Body{
        /**
         * Required: a body lacking an error element fails to parse, while content is optional so a
         * reply can carry only the code.
         */
        @Element
        private int error;
        @Element(name = "content", required = false)
        private Content content;


        public Body(){}
        public Body(int error, Content content){
            this.error = error;
            this.content = content;
        }

        public Content getContent() {
            return content;
        }

        public int getError() {
            return error;
        }

        public void setContent(Content content) {
            this.content = content;
        }

        public void setError(int error) {
            this.error = error;
        }
    }

    /**
     * 内容
     */
    @Root(name = "content", strict = false)
    public static class Content{
        @Element(name = "datalist", required = false)
        private DataList dataList;

        /**
         * Primitive ints marked optional keep their Java default 0 when the element is absent, so
         * a missing totalsum reads the same as a reported 0; the same holds for freesum.
         */
        @Element(name = "totalsum", required = false)
        private int totalSum;

        @Element(name = "freesum", required = false)
        private int freeSum;

        /**
         * Kept as raw text and not interpreted anywhere in this class.
         */
        @Element(name = "formatting", required = false)
        private String formatting;

        public Content(){}

        /**
         * Leaves formatting null; Simple leaves null optional fields out when writing, so no
         * formatting element is produced.
         */
        public Content(DataList dataList, int totalSum, int freeSum){
            this.dataList = dataList;
            this.totalSum = totalSum;
            this.freeSum = freeSum;
        }
        public Content(String formatting, DataList dataList, int totalSum, int freeSum){
            this.formatting = formatting;
            this.dataList = dataList;
            this.totalSum = totalSum;
            this.freeSum = freeSum;
        }

        public DataList getDataList() {
            return dataList;
        }

        public String getFormatting() {
            return formatting;
        }

        public int getFreeSum() {
            return freeSum;
        }

        public int getTotalSum() {
            return totalSum;
        }

        public void setDataList(DataList dataList) {
            this.dataList = dataList;
        }

        public void setFormatting(String formatting) {
            this.formatting = formatting;
        }

        public void setFreeSum(int freeSum) {
            this.freeSum = freeSum;
        }

        public void setTotalSum(int totalSum) {
            this.totalSum = totalSum;
        }
    }

    /**
     * 数据列表
     */
    @Root(name = "datalist", strict = false)
    public static class DataList{
        /**
         * inline = true means the data elements sit directly inside datalist with no extra
         * wrapper, and each one becomes a Data in document order. The list starts empty so an
         * instance built with the no-arg constructor already has a list to append to.
         */
        @ElementList(inline = true, name = "data", required = false)
        private List<Data> dataList = new ArrayList<>();

        public DataList(){}
        /**
         * Stores the caller's list reference as given, so passing null replaces the empty default.
         */
        public DataList(List<Data> dataList){
            this.dataList = dataList;
        }
        public List<Data> getDataList() {
            return dataList;
        }
        public void setDataList(List<Data> dataList) {
            this.dataList = dataList;
        }
    }

    /**
     * 数据单元
     */
    @Root(name = "data", strict = false)
    public static class Data{

        /**
         * exist and status are read as raw text and not parsed here, while diskid, total and free
         * must hold integer text or the parse fails.
         */
        @Element(name = "exist", required = false)
        private String exist;

        @Element(name = "diskid", required = false)
        private int diskId;
        @Element(name = "status", required = false)
        private String status;
        @Element(name = "total", required = false)
        private int total;
        @Element(name = "free", required = false)
        private int free;

        public Data(){}
        public Data(String exist,int diskId,String status,int total,int free){
            this.exist = exist;
            this.diskId = diskId;
            this.status = status;
            this.total = total;
            this.free = free;
        }
        public int getDiskId() {
            return diskId;
        }
        public String getExist() {
            return exist;
        }
        public int getFree() {
            return free;
        }
        public String getStatus() {
            return status;
        }
        public int getTotal() {
            return total;
        }
        public void setDiskId(int diskId) {
            this.diskId = diskId;
        }
        public void setExist(String exist) {
            this.exist = exist;
        }
        public void setFree(int free) {
            this.free = free;
        }
        public void setStatus(String status) {
            this.status = status;
        }
        public void setTotal(int total) {
            this.total = total;
        }
    }

}
