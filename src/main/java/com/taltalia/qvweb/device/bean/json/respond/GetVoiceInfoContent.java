/*
 * Maps the voice message reply: the id of the file in use, the mode text, and the list of
 * available files with their ids and names.
 */
package com.taltalia.qvweb.device.bean.json.respond;

import java.util.List;

/**
 * Content of the "get.voice.message" reply. mode is "auto" or "manul" as the device spells
 * it; the ids are numbers sent as text.
 */
public class GetVoiceInfoContent {
    /**
     * The key is spelled currenrVoiceFileid, and the field must keep that spelling to receive it;
     * to find the current file's name, match this text against a FilelistBean fileid.
     */
    private String currenrVoiceFileid;
    private String mode;
    /**
     * Null when filelist is absent.
     */
    private List<FilelistBean> filelist;

    public String getCurrenrVoiceFileid() {
        return currenrVoiceFileid;
    }

    public String getMode() {
        return mode;
    }

    public List<FilelistBean> getFilelist() {
        return filelist;
    }

    public void setCurrenrVoiceFileid(String currenrVoiceFileid) {
        this.currenrVoiceFileid = currenrVoiceFileid;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setFilelist(List<FilelistBean> filelist) {
        this.filelist = filelist;
    }

    public static class FilelistBean {
        private String fileid;
        private String name;

        public String getFileid() {
            return fileid;
        }

        public String getName() {
            return name;
        }

        public void setFileid(String fileid) {
            this.fileid = fileid;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
