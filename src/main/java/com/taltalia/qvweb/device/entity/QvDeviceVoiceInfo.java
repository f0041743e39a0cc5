/*
 * Plain data holder for a device's voice messages: the id of the file in use, the mode and the
 * list of files, each with an id and a name.
 */
package com.taltalia.qvweb.device.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The voice messages of a device: the one in use, the mode (0 auto, 1 manual) and the files.
 */
public class QvDeviceVoiceInfo {
    /**
     * Nothing here ties this id to an entry of fileList; it is stored as given.
     */
    private int currentFileId;
    /**
     * Defaults to 0, so an object whose mode is never set reads as auto mode.
     */
    private int mode;
    /**
     * Starts as an empty list and is returned by reference, so files can be added through
     * getFileList.
     */
    private List<File> fileList = new ArrayList<>();

    public int getCurrentFileId() {
        return currentFileId;
    }

    public int getMode() {
        return mode;
    }

    public List<File> getFileList() {
        return fileList;
    }

    public void setCurrentFileId(int currentFileId) {
        this.currentFileId = currentFileId;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setFileList(List<File> fileList) {
        this.fileList = fileList;
    }

    /**
     * A voice message file.
     */
    public static class File {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
