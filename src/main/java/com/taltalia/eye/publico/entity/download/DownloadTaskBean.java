/*
 * Holds one download task as a DBFlow BaseModel row. Every column is a private field with a plain
 * getter and setter that store and return the value without checks. Besides the fields naming the
 * task, its device and its file, a fixed set of generic slots (five ints, three longs, three
 * strings and one long flag) carries the rest of each task's data. What those slots mean is set by
 * the code that fills them, not here.
 */
package com.taltalia.eye.publico.entity.download;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * The stored record of a download task, in tb_download_bean (see DownloadTaskBean_Table). The
 * int, long and string args hold what each task type needs; booleanArg is stored as 0 or 1.
 */
public class DownloadTaskBean extends BaseModel {

    /**
     * Boxed, unlike the other numbers, so it can be null before a value is assigned; the primitive
     * fields start at 0.
     */
    private Long id;
    private String name;
    private String uid;
    private String subCode;
    private int priority;
    /**
     * Starts at 0 on a new object, so a status of 0 cannot be told apart from one never set.
     */
    private int downloadStatus;
    private int type;
    private String param;
    private String markInfo;
    private String path;
    private String fileName;
    private long fileTime;
    /**
     * Int slots read 0 and string slots read null until set, whichever task type fills them.
     */
    private int intArg1;
    private int intArg2;
    private int intArg3;
    private int intArg4;
    private int intArg5;
    /**
     * Long slots, for values that may exceed int range; like the ints they start at 0.
     */
    private long longArg1;
    private long longArg2;
    private long longArg3;
    private String stringArg1;
    private String stringArg2;
    private String stringArg3;
    private long booleanArg;

    /**
     * Returns null for a task whose id was never set, so unboxing it into a long throws
     * NullPointerException.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getSubCode() {
        return subCode;
    }

    public void setSubCode(String subCode) {
        this.subCode = subCode;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public String getMarkInfo() {
        return markInfo;
    }

    public void setMarkInfo(String markInfo) {
        this.markInfo = markInfo;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileTime() {
        return fileTime;
    }

    public void setFileTime(long fileTime) {
        this.fileTime = fileTime;
    }

    public int getIntArg1() {
        return intArg1;
    }

    public void setIntArg1(int intArg1) {
        this.intArg1 = intArg1;
    }

    public int getIntArg2() {
        return intArg2;
    }

    public void setIntArg2(int intArg2) {
        this.intArg2 = intArg2;
    }

    public int getIntArg3() {
        return intArg3;
    }

    public void setIntArg3(int intArg3) {
        this.intArg3 = intArg3;
    }

    public int getIntArg4() {
        return intArg4;
    }

    public void setIntArg4(int intArg4) {
        this.intArg4 = intArg4;
    }

    public int getIntArg5() {
        return intArg5;
    }

    public void setIntArg5(int intArg5) {
        this.intArg5 = intArg5;
    }

    public long getLongArg1() {
        return longArg1;
    }

    public void setLongArg1(long longArg1) {
        this.longArg1 = longArg1;
    }

    public long getLongArg2() {
        return longArg2;
    }

    public void setLongArg2(long longArg2) {
        this.longArg2 = longArg2;
    }

    public long getLongArg3() {
        return longArg3;
    }

    public void setLongArg3(long longArg3) {
        this.longArg3 = longArg3;
    }

    public String getStringArg1() {
        return stringArg1;
    }

    public void setStringArg1(String stringArg1) {
        this.stringArg1 = stringArg1;
    }

    public String getStringArg2() {
        return stringArg2;
    }

    public void setStringArg2(String stringArg2) {
        this.stringArg2 = stringArg2;
    }

    public String getStringArg3() {
        return stringArg3;
    }

    public void setStringArg3(String stringArg3) {
        this.stringArg3 = stringArg3;
    }

    public long getBooleanArg() {
        return booleanArg;
    }

    /**
     * Takes any long as given; keeping it to 0 or 1 is up to the writer.
     */
    public void setBooleanArg(long booleanArg) {
        this.booleanArg = booleanArg;
    }
}
