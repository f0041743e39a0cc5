package com.taltalia.qvweb.Alarm.bean.response;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The alarm server's answer to setting or querying a device's push setting: whether pushing is on
 * (ifpush), the pushed events as bits (detail) and, in the expanded form, by name (detailplus).
 */
@Root(name = "envelope", strict = false)
public class AlarmCommonHandleResp {

    @Element(name = "header", required = false)
    private RespHeader header;

    @Element(name = "content", required = false)
    private Content content;

    public RespHeader getHeader() {
        return header;
    }

    public void setHeader(RespHeader header) {
        this.header = header;
    }

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    @Root(name = "content", strict = false)
    public static class Content {
        @Element(name = "ifpush", required = false)
        private int ifpush;

        @Element(name = "detail", required = false)
        private Long detail;

        @Element(name = "detailplus", required = false)
        private String detailplus;

        public int getIfpush() {
            return ifpush;
        }

        public void setIfpush(int ifpush) {
            this.ifpush = ifpush;
        }

        public Long getDetail() {
            return detail;
        }

        public void setDetail(Long detail) {
            this.detail = detail;
        }

        public String getDetailplus() {
            return detailplus;
        }

        public void setDetailplus(String detailplus) {
            this.detailplus = detailplus;
        }
    }
}
