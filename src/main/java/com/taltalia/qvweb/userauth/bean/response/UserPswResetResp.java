/*
 * Maps the XML reply to a password-reset request onto Java objects with the Simple XML library.
 * The root element is "envelope", and its content child holds the reset way, an error string and a
 * region id. The header accessors only return and assign the inherited field. Both types are
 * non-strict, so undeclared elements are skipped.
 */
package com.taltalia.qvweb.userauth.bean.response;

import com.taltalia.qvweb.Alarm.bean.response.RespHeader;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root (name = "envelope", strict = false)
public class UserPswResetResp extends UserAuthComResp{
    // Unlike the login reply, this element is required, so Simple XML rejects a reply that has no
    // content element instead of leaving the field null.
    @Element(name = "content")
    private Content content;

    public UserPswResetResp(){
    }

    public UserPswResetResp(Content content, RespHeader header) {
        this.content = content;
        this.header = header;
    }

    public Content getContent() {
        return content;
    }

    @Override
    public RespHeader getHeader() {
        return header;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    @Override
    public void setHeader(RespHeader header) {
        this.header = header;
    }

    @Root(name = "content", strict = false)
    public static class Content {
        @Element(name = "reset-way", required = false)
        private String resetWay;
        @Element(name = "err-string", required = false)
        private String errString;
        /**
         * An absent element leaves this at 0, so 0 means either no redirect was sent or a region
         * id of 0 was sent.
         */
        @Element(name = "redirect-region-id", required = false)
        private int redirectRegionId;

        public Content() {
        }

        /**
         * Leaves redirectRegionId at 0, the same value as a reply without the element.
         */
        public Content(String resetWay, String errString) {
            this.resetWay = resetWay;
            this.errString = errString;
        }

        public Content(String resetWay, String errString, int redirectRegionId) {
            this.resetWay = resetWay;
            this.errString = errString;
            this.redirectRegionId = redirectRegionId;
        }

        public String getErrString() {
            return errString;
        }

        public int getRedirectRegionId() {
            return redirectRegionId;
        }

        public String getResetWay() {
            return resetWay;
        }

        public void setErrString(String errString) {
            this.errString = errString;
        }

        public void setRedirectRegionId(int redirectRegionId) {
            this.redirectRegionId = redirectRegionId;
        }

        public void setResetWay(String resetWay) {
            this.resetWay = resetWay;
        }

        @Override
        public String toString() {
            // redirectRegionId is not printed, so two Content objects that differ only in region
            // id log the same text.
            return "Content{" +
                "resetWay='" + resetWay + '\'' +
                ", errString='" + errString + '\'' +
                '}';
        }
    }
}
