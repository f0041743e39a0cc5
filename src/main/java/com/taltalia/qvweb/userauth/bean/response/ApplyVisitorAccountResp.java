/*
 * Read by the XML deserializer from an <envelope>; strict=false skips elements this class does not
 * name.
 */
package com.taltalia.qvweb.userauth.bean.response;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Answer to a visitor account application: the account made for the visitor.
 */
@Root(name = "envelope", strict = false)
public class ApplyVisitorAccountResp extends UserAuthComResp {

    /**
     * Null when the envelope has no content element, so check it before reading the account.
     */
    @Element(name = "content", required = false)
    private Content content;

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    /**
     * Content has getters only; its two fields are set by the deserializer and are null when
     * absent.
     */
    @Root(name = "content", strict = false)
    public static class Content {
        @Element(name = "account", required = false)
        private String account;
        @Element(name = "password", required = false)
        private String password;

        public String getAccount() {
            return account;
        }

        public String getPassword() {
            return password;
        }
    }
}
