/*
 * Maps the XML reply of the version check onto objects that Simple XML's Persister reads: an
 * envelope root with optional header and content elements, where content may hold a config
 * element. strict = false makes the parser skip unknown elements. required = false on every
 * element leaves missing ones at Java defaults, null for objects and 0 for int. AppVersionManager
 * parses the cached text into this type on every read instead of keeping the objects.
 */
package com.taltalia.eye.publico.version;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "envelope",strict = false)
public class VersionResp {
    /**
     * No-argument constructor that lets Persister create the object before filling the annotated
     * fields; the nested classes follow the same pattern.
     */
    public VersionResp(){}
    @Element(name = "header",required = false)
    private Header header;
    @Element(name = "content",required = false)
    private Content content;
    public VersionResp(Header header,Content content){
        this.header = header;
        this.content = content;
    }

    public Content getContent() {
        return content;
    }

    public Header getHeader() {
        return header;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    @Root(name = "header",strict = false)
    public static class Header{
        public Header(){}
        @Element(name = "flag",required = false)
        String flag;
        /**
         * Stays 0 when the element is missing.
         */
        @Element(name = "result",required = false)
        int result;
        public Header(String flag, int result) {
            this.flag = flag;
            this.result = result;
        }

        public String getFlag() {
            return flag;
        }

        public int getResult() {
            return result;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public void setResult(int result) {
            this.result = result;
        }

    }

    @Root(name = "content",strict = false)
    public static class Content{
        public Content(){}
        /**
         * Boxed so a missing element stays null; AppVersionManager skips the callback in that
         * case.
         */
        @Element(name = "priority",required = false)
        private Integer priority;
        @Element(name = "version",required = false)
        private String version;
        @Element(name = "url",required = false)
        private String url;
        @Element(name = "description",required = false)
        private String description;
        /**
         * Optional nested element; getConfigInfo returns null without it.
         */
        @Element(name = "config",required = false)
        private Config config;
        public Content(Integer priority, String version, String url, String description, Config config) {
            this.priority = priority;
            this.version = version;
            this.url = url;
            this.description = description;
            this.config = config;
        }

        public Config getConfig() {
            return config;
        }

        public String getDescription() {
            return description;
        }

        public Integer getPriority() {
            return priority;
        }

        public String getUrl() {
            return url;
        }

        public String getVersion() {
            return version;
        }

        public void setConfig(Config config) {
            this.config = config;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setPriority(Integer priority) {
            this.priority = priority;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setVersion(String version) {
            this.version = version;
        }

    }

    @Root(name = "config",strict = false)
    public static class Config {
        public Config(){}
        /**
         * Stays 0 when absent, and that 0 is passed on into ConfigInfo.
         */
        @Element(name = "version",required = false)
        private int version;
        /**
         * A path that getConfigInfo prefixes with the base address.
         */
        @Element(name = "url",required = false)
        private String url;
        /**
         * Read from the element named picture, not pictureUrl.
         */
        @Element(name = "picture",required = false)
        private String pictureUrl;
        public Config(int version, String url, String pictureUrl) {
            this.version = version;
            this.url = url;
            this.pictureUrl = pictureUrl;
        }


        public String getPictureUrl() {
            return pictureUrl;
        }

        public String getUrl() {
            return url;
        }

        public int getVersion() {
            return version;
        }

        public void setPictureUrl(String pictureUrl) {
            this.pictureUrl = pictureUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setVersion(int version) {
            this.version = version;
        }

    }

}
