/*
 * Holds a list of FilelistBean entries, each with one file id, so several voice files can be named
 * in one content object.
 */
package com.taltalia.qvweb.device.bean.json.request;

import java.util.List;

/**
 * Deletes voice messages by file id.
 */
public class DeleteVoiceInfoContent {

    private List<FilelistBean> filelist;

    public List<FilelistBean> getFilelist() {
        return filelist;
    }

    public void setFilelist(List<FilelistBean> filelist) {
        this.filelist = filelist;
    }

    public static class FilelistBean {

        /**
         * Boxed Integer, so an entry made with the no-argument constructor has a null id rather
         * than 0.
         */
        private Integer fileid;

        public FilelistBean() {
        }

        public FilelistBean(Integer fileid) {
            this.fileid = fileid;
        }

        public Integer getFileid() {
            return fileid;
        }

        public void setFileid(Integer fileid) {
            this.fileid = fileid;
        }
    }
}
