/*
 * Maps an XML envelope reply onto a required header and an optional content block that carries one
 * unread count, using the Simple XML framework.
 */
package com.taltalia.qvweb.Alarm.bean.response;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * @describe: 更新消息已阅状态返回
 */
@Root(name = "envelope")
public class AlarmListReadedUpdateResp {
    @Element(name = "header")
    private RespHeader header;

    /**
     * A reply that has only a header leaves this null.
     */
    @Element(name = "content", required = false)
    private Content content;

    public AlarmListReadedUpdateResp() {
    }

    public AlarmListReadedUpdateResp(RespHeader header, Content content) {
        this.header = header;
        this.content = content;
    }

    public Content getContent() {
        return content;
    }

    public RespHeader getHeader() {
        return header;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public void setHeader(RespHeader header) {
        this.header = header;
    }

    @Root(strict = false)
    public static class Content {
        /**
         * Optional int, so a content element without unreadcnt reads as 0, the same as a real
         * count of zero.
         */
        @Element(name = "unreadcnt", required = false)
        private int unreadcnt;

        public Content() {
        }

        public Content(int unreadcnt) {
            this.unreadcnt = unreadcnt;
        }

        public int getUnreadcnt() {
            return unreadcnt;
        }

        public void setUnreadcnt(int unreadcnt) {
            this.unreadcnt = unreadcnt;
        }

    }

}
