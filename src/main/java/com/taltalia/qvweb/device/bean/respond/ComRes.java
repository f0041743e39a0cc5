/*
 * Maps a generic device reply with Simple XML. The envelope must hold a body, and the body's error
 * code is required and read as an int. Its optional content is kept as raw text, not parsed
 * further. Strict is off on both levels, so unknown elements are skipped.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class ComRes {

	@Element
	private Body body;

	/**
	 * Simple uses this no-arg constructor when reading; the other constructor builds a reply in
	 * code.
	 */
	public ComRes() {
		super();
	}

	public ComRes(Body body) {
		this.body = body;
	}

	public Body getBody() {
		return body;
	}

	public void setBody(Body body) {
		this.body = body;
	}

    @Root(name = "body", strict = false)
    public static class Body {
        @Element(name = "error")
        private int error;
        @Element(name = "content", required = false)
        private String content;

        public Body() {
        }

        public Body(int error, String content) {
            this.error = error;
            this.content = content;
        }

        public String getContent() {
            return content;
        }

        public int getError() {
            return error;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setError(int error) {
            this.error = error;
        }
    }
}
