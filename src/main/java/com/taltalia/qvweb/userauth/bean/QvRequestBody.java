package com.taltalia.qvweb.userauth.bean;

import com.taltalia.qvweb.userauth.bean.request.Envelope;

/**
 * A request for the sign-in service's up channel before it is sent: the envelope and whether it
 * goes as JSON (type 1) or XML (type 0).
 */
public class QvRequestBody {

    public static final int TYPE_XML = 0;

    public static final int TYPE_JSON = 1;

    private final Envelope<?> requestBody;

    private final int type;

    public QvRequestBody(Envelope<?> requestBody) {
        this(requestBody, TYPE_XML);
    }

    public QvRequestBody(Envelope<?> requestBody, int type) {
        this.requestBody = requestBody;
        this.type = type;
    }

    public Envelope<?> getRequestBody() {
        return requestBody;
    }

    public boolean isJsonProtocol() {
        return type == TYPE_JSON;
    }

    public String getCommand() {
        return requestBody != null && requestBody.getHeader() != null ? requestBody.getHeader().getCommand() : null;
    }
}
