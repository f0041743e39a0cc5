/*
 * Records which alarms the current user has viewed, in the database and in a memory cache keyed by
 * alarm id. Each public method first calls getCurrentUserId, which clears the cache whenever the
 * logged-in user id changes, so cached entries always belong to the current user. isRead checks
 * the cache, then the database, and caches the answer; setIsRead saves a record only if the alarm
 * is not already read.
 */
package com.taltalia.eye.publico.helper;

import android.text.TextUtils;

import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.database.AppDatabase;
import com.taltalia.eye.publico.entity.LocalReadAlarmInfo;
import com.taltalia.qvlib.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 告警信息是否查看 帮助类
 */
public class LocalReadAlarmHelper {
    private String currentCacheUserId;
    /**
     * Keyed only by alarm id, so it is valid only for currentCacheUserId.
     */
    private Map<String, Boolean> cacheMap = new HashMap<>();

    private LocalReadAlarmHelper() { }

    public static LocalReadAlarmHelper getInstance() {
        return LocalReadAlarmHelper.SingletonHolder.instance;
    }

    public void clearAllReadInfo() {
        LogUtil.i("clearAllReadInfo");
        String userId = getCurrentUserId();
        // With no user this does nothing, and the cache is left as it is.
        if (userId == null) return;
        AppDatabase.clearAllReadAlarmInfo(userId);
        cacheMap.clear();
    }

    public String getCurrentUserId() {
        // Every caller treats a null result as no user and returns early.
        if (AppVariate.getUser() == null || TextUtils.isEmpty(AppVariate.getUser().getId())) {
            LogUtil.e("user id is null!");
            return null;
        }
        String userId = AppVariate.getUser().getId();
        if (!userId.equals(currentCacheUserId)) {
            currentCacheUserId = userId;
            cacheMap.clear();
        }
        return userId;
    }

    public boolean isRead(String alarmId) {
        String userId = getCurrentUserId();
        if (userId == null) return false;

        Boolean read = cacheMap.get(alarmId);
        if (read != null) return read;

        // A false result is cached as well, so later lookups skip the database until the user
        // changes or the cache is cleared.
        read = AppDatabase.getReadAlarmInfo(userId, alarmId) != null;
        cacheMap.put(alarmId, read);
        return read;
    }

    public void setIsRead(String alarmId) {
        String userId = getCurrentUserId();
        if (userId == null) return;
        // Prevents a second record being saved for the same alarm.
        if (isRead(alarmId)) {
            LogUtil.i("already saved: " + alarmId);
            return;
        }

        LocalReadAlarmInfo info = new LocalReadAlarmInfo();
        info.setAccountId(AppVariate.getUserIdAll());
        info.setSaveTime(System.currentTimeMillis());
        info.setAlarmId(alarmId);
        info.save();

        // Updates the cache so the next isRead call returns true without a database query.
        cacheMap.put(alarmId, true);
    }

    private static class SingletonHolder {
        private static final LocalReadAlarmHelper instance = new LocalReadAlarmHelper();
    }
}
