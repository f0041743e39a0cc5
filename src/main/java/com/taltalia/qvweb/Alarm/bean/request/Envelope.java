/*
 * Wraps any content bean T under an envelope root together with a Header, giving every alarm
 * server request the same outer shape.
 */
package com.taltalia.qvweb.Alarm.bean.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * A request to the alarm server: the header and, for most commands, a content.
 */
@Root(name = "envelope", strict = false)
public class Envelope<T> {
    /**
     * header is required, so Simple XML fails to write an envelope without one, while a null
     * content is simply left out.
     */
    @Element(name = "header")
    private Header header;
    @Element(name = "content", required = false)
    private T content;

    public Envelope() {
    }

    /**
     * Header-only form for commands that send no content.
     */
    public Envelope(Header header) {
        this.header = header;
    }

    public Envelope(Header header, T content) {
        this.header = header;
        this.content = content;
    }

    public Header getHeader() {
        return header;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    public T getContent() {
        return content;
    }

    public void setContent(T content) {
        this.content = content;
    }
}
