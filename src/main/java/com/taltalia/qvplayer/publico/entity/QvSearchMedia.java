/*
 * A Serializable holder for a record search result, filled through setters. count is stored as
 * given and is kept apart from the list sizes, while the per-stream counts are read from the lists
 * themselves.
 */
package com.taltalia.qvplayer.publico.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The result of a record search on one device: the files found, split by main and sub stream
 * where the device reports both, with the search that produced them.
 */
public class QvSearchMedia implements Serializable {

    private String uid;
    private int count;
    private QvSearchParam searchParam;
    /**
     * The three lists start empty and the setters replace null with a new empty list, so the
     * getters never return null.
     */
    private List<QvMediaFile> fileList = new ArrayList<>();
    private List<QvMediaFile> mainStreamFileList = new ArrayList<>();
    private List<QvMediaFile> subStreamFileList = new ArrayList<>();

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * How many files the search found.
     */
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public QvSearchParam getSearchParam() {
        return searchParam;
    }

    public void setSearchParam(QvSearchParam searchParam) {
        this.searchParam = searchParam;
    }

    public List<QvMediaFile> getFileList() {
        return fileList;
    }

    @SuppressWarnings("unchecked")
    public void setFileList(List<?> fileList) {
        this.fileList = fileList == null ? new ArrayList<>() : (List<QvMediaFile>) fileList;
    }

    public List<QvMediaFile> getMainStreamFileList() {
        return mainStreamFileList;
    }

    @SuppressWarnings("unchecked")
    public void setMainStreamFileList(List<?> list) {
        this.mainStreamFileList = list == null ? new ArrayList<>() : (List<QvMediaFile>) list;
    }

    public int getMainStreamCount() {
        // Always the current size of the list, so it can differ from count.
        return mainStreamFileList == null ? 0 : mainStreamFileList.size();
    }

    public int getSubStreamCount() {
        return subStreamFileList == null ? 0 : subStreamFileList.size();
    }

    public List<QvMediaFile> getSubStreamFileList() {
        return subStreamFileList;
    }

    @SuppressWarnings("unchecked")
    public void setSubStreamFileList(List<?> list) {
        this.subStreamFileList = list == null ? new ArrayList<>() : (List<QvMediaFile>) list;
    }
}
