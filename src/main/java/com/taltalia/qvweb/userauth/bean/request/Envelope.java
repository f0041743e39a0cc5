/*
 * Generic Simple XML root, written as <envelope>, that wraps a required <header> and an optional
 * <content> of any type T. UserJsonApi's up-channel calls take it as their request body. The
 * content beans in this package declare their own root as "content", matching this element name.
 */
package com.taltalia.qvweb.userauth.bean.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "envelope",strict = false)
public class Envelope<T> {
    /**
     * Required, so an envelope with a null header fails to serialize.
     */
    @Element(name = "header")
    private Header header;
    /**
     * Optional, so a null content writes an envelope with only a header.
     */
    @Element(name = "content", required = false)
    private T content;

    public Envelope() {
    }

    public Envelope(Header header, T content) {
        this.header = header;
        this.content = content;
    }

    public T getContent() {
        return content;
    }

    public Header getHeader() {
        return header;
    }

    public void setContent(T content) {
        this.content = content;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

}
