/*
 * Process-wide singleton holding the app status. It starts at STATUS_FORCE_KILLED until
 * setAppStatus records another value.
 */
package com.taltalia.eye.publico.manager;

/**
 * 用于统计app的状态
 */
public class AppStatusManager {
    public static final int STATUS_FORCE_KILLED = -1;
    public static final int STATUS_NORMAL_START = 0;
    /** App当前状态*/
    private int appStatus = STATUS_FORCE_KILLED;

    private AppStatusManager(){}

    private static class SingletonHolder {
        private static AppStatusManager instance = new AppStatusManager();
    }

    public static AppStatusManager getInstance(){
        return SingletonHolder.instance;
    }

    public int getAppStatus(){
        return appStatus;
    }

    /**
     * Any value other than STATUS_NORMAL_START, including ones outside the two constants, reads as
     * not normal.
     */
    public boolean isNormalStart(){
        return appStatus == STATUS_NORMAL_START;
    }

    public void setAppStatus(int currentAppStatus){
        appStatus = currentAppStatus;
    }
}
