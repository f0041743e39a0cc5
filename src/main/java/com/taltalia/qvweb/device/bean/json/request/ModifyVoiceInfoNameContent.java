/*
 * Lists voice files to rename, each entry pairing a file id with its new name.
 */
package com.taltalia.qvweb.device.bean.json.request;

import java.util.List;

/**
 * 描述：修改语音文件名称
 *
 */
public class ModifyVoiceInfoNameContent {

    /**
     * One entry per file. The list stays null until set, and no empty list is made by default.
     */
    private List<FilelistBean> filelist;

    public List<FilelistBean> getFilelist() {
        return filelist;
    }

    public void setFilelist(List<FilelistBean> filelist) {
        this.filelist = filelist;
    }

    public static class FilelistBean {

        /**
         * Boxed, so an entry built with the no-arg constructor has no id until setFileid is
         * called.
         */
        private Integer fileid;
        private String name;


        public FilelistBean() {
        }

        /**
         * Takes the id first and the name second.
         */
        public FilelistBean(Integer fileid, String name) {
            this.fileid = fileid;
            this.name = name;
        }

        public Integer getFileid() {
            return fileid;
        }

        public String getName() {
            return name;
        }

        public void setFileid(Integer fileid) {
            this.fileid = fileid;
        }

        public void setName(String name) {
            this.name = name;
        }


    }
}
