/*
 * Stores, reads and purges connection log records in a single SQLite table, using SQL strings
 * built once from TABLE_NAME. Each operation goes through the QvDBService singleton: insert binds
 * a bean's getters in column order, query turns every row back into a bean, and the delete helpers
 * remove all rows or rows older than a cutoff. The column order in TABLE_INSERT must match the
 * order of the argument array in insert(), and query() must use the same column names as
 * TABLE_CREATE.
 */
package com.taltalia.publico.db.entity;

import android.database.Cursor;

import com.taltalia.publico.db.QvDBService;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class QvAppReportUstRecordBean_Table {
    /**
     * Every statement below has this name substituted through %s, so changing it changes all of
     * them.
     */
    public static final String TABLE_NAME = "tb_app_report_ust_record_table";

    /**
     * oemId, appId and clientId are NOT NULL, so inserting a bean with any of these unset makes
     * the insert fail; every other column accepts NULL.
     */
    public static final String TABLE_CREATE = String
            .format("CREATE TABLE IF NOT EXISTS `%s` (`id` INTEGER PRIMARY KEY AUTOINCREMENT,"
                            + "`oemId` VARCHAR(100) NOT NULL,"
                            + "`appId` VARCHAR(100) NOT NULL,"
                            + "`clientId` VARCHAR(100) NOT NULL,"
                            + "`deviceCloudId` VARCHAR(100),"
                            + "`connectType` INTEGER,"
                            + "`portType` INTEGER,"
                            + "`appNetType` VARCHAR(50),"
                            + "`appPublicIp` VARCHAR(100),"
                            + "`devicePublicIp` VARCHAR(100),"
                            + "`transRegion` INTEGER,"
                            + "`penetrationTime` BIGINT,"
                            + "`deviceVersion` VARCHAR(50),"
                            + "`deviceSdkVersion` VARCHAR(50),"
                            + "`appVersion` VARCHAR(50),"
                            + "`appSdkVersion` VARCHAR(50),"
                            + "`netOperator` VARCHAR(50),"
                            + "`phoneModel` VARCHAR(50),"
                            + "`phoneSystemVersion` VARCHAR(50),"
                            + "`ustTime` BIGINT,"
                            + "`ustResult` INTEGER,"
                            + "`time` BIGINT)",
                    TABLE_NAME);

    /**
     * Lists 22 columns against 22 placeholders; adding a column means changing the column list,
     * the placeholder count and the array in insert() together.
     */
    public static final String TABLE_INSERT = String
            .format("INSERT INTO `%s` (`id`, `oemId`, `appId`, `clientId`, `deviceCloudId`, `connectType`, `portType`, `appNetType`, `appPublicIp`, `devicePublicIp`, `transRegion`, `penetrationTime`, `deviceVersion`, `deviceSdkVersion`, `appVersion`, `appSdkVersion`, `netOperator`, `phoneModel`, `phoneSystemVersion`, `ustTime`, `ustResult`,`time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", TABLE_NAME);

    /**
     * Binds the new ustResult first and the row id second, in that order.
     */
    public static final String TABLE_UPDATE_RESULT = String
            .format("UPDATE `%s` SET `ustResult` =? WHERE `id` =?", TABLE_NAME);

    public static final String TABLE_DELETE_BY_ID = String
            .format("DELETE FROM `%s` WHERE `id` =?", TABLE_NAME);

    /**
     * Removes every row but keeps the table and its schema.
     */
    public static final String TABLE_DELETE_ALL = String
            .format("DELETE FROM `%s`", TABLE_NAME);

    /**
     * The comparison is strict and the cutoff comes entirely from the caller; nothing here
     * computes thirty days.
     */
    public static final String TABLE_DELETE_THIRTY_DAYS_AGO = String
            .format("DELETE FROM `%s` WHERE `time` <?", TABLE_NAME);

    /**
     * Passes the delete-all statement to the service's clearTable rather than to executeSQL.
     */
    public static void clearTableData() {
        QvDBService.getInstance().clearTable(TABLE_DELETE_ALL);
    }

    /**
     * For example, a cutoff of 5000 deletes rows with time 4999 or less and keeps a row with time
     * 5000.
     */
    public static void deleteByThirtyDayAgo(long time) {
        QvDBService.getInstance().executeSQL(TABLE_DELETE_THIRTY_DAYS_AGO, new Object[]{time});
    }

    /**
     * The leading null fills the id placeholder so the AUTOINCREMENT key is assigned; the
     * remaining 21 values follow TABLE_INSERT's column order exactly.
     */
    public static void insert(QvAppReportUstRecordBean data) {
        QvDBService.getInstance().executeSQL(TABLE_INSERT, new Object[]{
                null, data.getOemId(), data.getAppId(), data.getClientId(),
                data.getDeviceCloudId(), data.getConnectType(), data.getPortType(),
                data.getAppNetType(), data.getAppPublicIp(), data.getDevicePublicIp(),
                data.getTransRegion(), data.getPenetrationTime(), data.getDeviceVersion(),
                data.getDeviceSdkVersion(), data.getAppVersion(), data.getAppSdkVersion(),
                data.getNetOperator(), data.getPhoneModel(), data.getPhoneSystemVersion(),
                data.getUstTime(), data.getUstResult(), data.getTime()
        });
    }

    /**
     * Loads every row of the table with no filter or limit and returns one new bean per row, in
     * cursor order; an empty table gives an empty list.
     */
    public static List<QvAppReportUstRecordBean> query() {
        Cursor cursor = QvDBService.getInstance().query(TABLE_NAME);
        List<QvAppReportUstRecordBean> list = new ArrayList<>();
        QvAppReportUstRecordBean bean;
        // moveToNext returns false on an empty cursor, so the loop body then never runs.
        while (cursor.moveToNext()) {
            bean = new QvAppReportUstRecordBean();
            // The row key is copied here; this is the only way a bean gets a non-null id.
            bean.setId(cursor.getLong(cursor.getColumnIndex("id")));
            bean.setOemId(cursor.getString(cursor.getColumnIndex("oemId")));
            bean.setAppId(cursor.getString(cursor.getColumnIndex("appId")));
            bean.setClientId(cursor.getString(cursor.getColumnIndex("clientId")));
            bean.setDeviceCloudId(cursor.getString(cursor.getColumnIndex("deviceCloudId")));
            // connectType and portType use plain getInt with no isNull check.
            bean.setConnectType(cursor.getInt(cursor.getColumnIndex("connectType")));
            bean.setPortType(cursor.getInt(cursor.getColumnIndex("portType")));
            bean.setAppNetType(cursor.getString(cursor.getColumnIndex("appNetType")));

            bean.setAppPublicIp(cursor.getString(cursor.getColumnIndex("appPublicIp")));
            bean.setDevicePublicIp(cursor.getString(cursor.getColumnIndex("devicePublicIp")));
            // The isNull guard keeps a missing transRegion as null instead of reading a primitive
            // int.
            if (!cursor.isNull(cursor.getColumnIndex("transRegion"))) {
                bean.setTransRegion(cursor.getInt(cursor.getColumnIndex("transRegion")));
            } else {
                bean.setTransRegion(null);
            }
            // The isNull check keeps a missing penetrationTime as null.
            if (!cursor.isNull(cursor.getColumnIndex("penetrationTime"))) {
                bean.setPenetrationTime(cursor.getLong(cursor.getColumnIndex("penetrationTime")));
            } else {
                bean.setPenetrationTime(null);
            }
            bean.setDeviceVersion(cursor.getString(cursor.getColumnIndex("deviceVersion")));
            bean.setDeviceSdkVersion(cursor.getString(cursor.getColumnIndex("deviceSdkVersion")));
            bean.setAppVersion(cursor.getString(cursor.getColumnIndex("appVersion")));
            bean.setAppSdkVersion(cursor.getString(cursor.getColumnIndex("appSdkVersion")));
            bean.setNetOperator(cursor.getString(cursor.getColumnIndex("netOperator")));

            bean.setPhoneModel(cursor.getString(cursor.getColumnIndex("phoneModel")));
            bean.setPhoneSystemVersion(cursor.getString(cursor.getColumnIndex("phoneSystemVersion")));
            // Same null handling as transRegion and penetrationTime.
            if (!cursor.isNull(cursor.getColumnIndex("ustTime"))) {
                bean.setUstTime(cursor.getLong(cursor.getColumnIndex("ustTime")));
            } else {
                bean.setUstTime(null);
            }
            bean.setUstResult(cursor.getInt(cursor.getColumnIndex("ustResult")));
            // time has no isNull guard either.
            bean.setTime(cursor.getLong(cursor.getColumnIndex("time")));

            list.add(bean);
        }
        // Closed only after every row has been copied into beans, so the returned list does not
        // depend on the cursor.
        cursor.close();
        return list;
    }
}
