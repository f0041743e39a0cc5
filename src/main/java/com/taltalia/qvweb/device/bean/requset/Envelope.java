package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * A CGI request to a device: the header with the credentials and the body with the command and
 * its content. Written by Simple XML as &lt;envelope&gt;&lt;header/&gt;&lt;body/&gt;&lt;/envelope&gt;.
 */
@Root(name = "envelope")
public class Envelope {

    @Element(name = "header")
    private Header header;

    @Element(name = "body")
    private Body body;

    public Envelope() {
    }

    public Envelope(Header header, Body body) {
        this.header = header;
        this.body = body;
    }

    public Header getHeader() {
        return header;
    }

    public Body getBody() {
        return body;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    public void setBody(Body body) {
        this.body = body;
    }
}
