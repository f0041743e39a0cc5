/*
 * Maps Device objects to and from rows of the SQLite table `tb_device_4`, supplying the SQL text,
 * parameter binding, cursor reading and key lookup that the superclass calls. The auto-increment
 * column `no` is the key: the insert query and insert values leave it out so the database assigns
 * it, while the full-row, update and delete paths take it from the model. Column order is kept
 * aligned by hand across the SQL strings, the bind methods and the property array, so adding or
 * moving a column means editing all of them together. Rows are unique on the pair of cid and
 * addType.
 */
package com.taltalia.eye.publico.entity;

import android.content.ContentValues;

import b2.k_2;
import b2.n_2;

import c2.a_2;
import c2.b_2;

import com.raizlabs.android.dbflow.config.c;
import com.raizlabs.android.dbflow.structure.g_2;

import i2.i_2;
import i2.j_2;

public final class Device_Table extends g_2<Device> {
    /**
     * One property per column, each tied to Device and to the column name used in the SQL strings
     * below; getProperty returns these same instances.
     */
    public static final b_2 screenPlaybackInfo = new b_2(Device.class, "screenPlaybackInfo");
    public static final b_2 no = new b_2(Device.class, "no");
    public static final b_2 cid = new b_2(Device.class, "cid");
    public static final b_2 deviceName = new b_2(Device.class, "deviceName");
    public static final b_2 deviceType = new b_2(Device.class, "deviceType");
    public static final b_2 transparentBaseData = new b_2(Device.class, "transparentBaseData");
    public static final b_2 defaultOutAuthCode = new b_2(Device.class, "defaultOutAuthCode");
    public static final b_2 deviceModel = new b_2(Device.class, "deviceModel");
    public static final b_2 authCode = new b_2(Device.class, "authCode");
    public static final b_2 deviceCategory = new b_2(Device.class, "deviceCategory");
    public static final b_2 permission = new b_2(Device.class, "permission");
    public static final b_2 cloudType = new b_2(Device.class, "cloudType");
    public static final b_2 userId = new b_2(Device.class, "userId");
    public static final b_2 devicePropertyStatus = new b_2(Device.class, "devicePropertyStatus");
    public static final b_2 deviceConfigState = new b_2(Device.class, "deviceConfigState");
    public static final b_2 deviceSwitchState = new b_2(Device.class, "deviceSwitchState");
    public static final b_2 addType = new b_2(Device.class, "addType");
    public static final b_2 unlockPassword = new b_2(Device.class, "unlockPassword");
    public static final b_2 screenInfo = new b_2(Device.class, "screenInfo");
    public static final b_2 alarmState = new b_2(Device.class, "alarmState");
    public static final b_2 channelsInfo = new b_2(Device.class, "channelsInfo");
    public static final b_2 attachmentShowInfo = new b_2(Device.class, "attachmentShowInfo");
    public static final b_2 weekdays = new b_2(Device.class, "weekdays");
    public static final b_2 periods = new b_2(Device.class, "periods");
    /**
     * Holds the 24 properties in the column order of the creation query, with `no` second.
     */
    public static final a_2[] ALL_COLUMN_PROPERTIES = {screenPlaybackInfo, no, cid, deviceName, deviceType,
        transparentBaseData, defaultOutAuthCode, deviceModel, authCode, deviceCategory, permission, cloudType,
        userId, devicePropertyStatus, deviceConfigState, deviceSwitchState, addType, unlockPassword, screenInfo, alarmState,
        channelsInfo, attachmentShowInfo, weekdays, periods
    };
    @Override
    public final f2.c createSingleModelSaver() {
        return new f2.a_2();
    }

    @Override
    public final Class<Device> getModelClass() {
        return Device.class;
    }

    /**
     * Passes the name through com.raizlabs.android.dbflow.sql.c.o and compares the result with
     * backtick-quoted names, so every case label keeps its backticks. Any name outside the 24
     * columns throws IllegalArgumentException instead of returning null.
     */
    public final b_2 getProperty(String columnName) {
        String name = com.raizlabs.android.dbflow.sql.c.o(columnName);
        switch (name) {
            case "`screenPlaybackInfo`": {
                return screenPlaybackInfo;
            }
            case "`no`": {
                return no;
            }
            case "`cid`": {
                return cid;
            }
            case "`deviceName`": {
                return deviceName;
            }
            case "`deviceType`": {
                return deviceType;
            }
            case "`transparentBaseData`": {
                return transparentBaseData;
            }
            case "`defaultOutAuthCode`": {
                return defaultOutAuthCode;
            }
            case "`deviceModel`": {
                return deviceModel;
            }
            case "`authCode`": {
                return authCode;
            }
            case "`deviceCategory`": {
                return deviceCategory;
            }
            case "`permission`": {
                return permission;
            }
            case "`cloudType`": {
                return cloudType;
            }
            case "`userId`": {
                return userId;
            }
            case "`devicePropertyStatus`": {
                return devicePropertyStatus;
            }
            case "`deviceConfigState`": {
                return deviceConfigState;
            }
            case "`deviceSwitchState`": {
                return deviceSwitchState;
            }
            case "`addType`": {
                return addType;
            }
            case "`unlockPassword`": {
                return unlockPassword;
            }
            case "`screenInfo`": {
                return screenInfo;
            }
            case "`alarmState`": {
                return alarmState;
            }
            case "`channelsInfo`": {
                return channelsInfo;
            }
            case "`attachmentShowInfo`": {
                return attachmentShowInfo;
            }
            case "`weekdays`": {
                return weekdays;
            }
            case "`periods`": {
                return periods;
            }
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final String getTableName() {
        // Uses the same backticked name as every SQL string in this class, so a rename must touch
        // all of them.
        return "`tb_device_4`";
    }

    public Device_Table(c databaseDefinition) {
        super(databaseDefinition);
    }

    public final a_2[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * IF NOT EXISTS makes this a no-op when the table already exists, so editing a column here
     * does not change a table already on the device. Under UNIQUE(`cid`,`addType`) ON CONFLICT
     * REPLACE, inserting a Device whose cid and addType match a stored row deletes that row and
     * writes the new one; when `no` is not supplied the new row gets a fresh key.
     */
    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `tb_device_4`(`screenPlaybackInfo` TEXT, `no` INTEGER PRIMARY KEY AUTOINCREMENT, `cid` TEXT, `deviceName` TEXT, `deviceType` TEXT, `transparentBaseData` TEXT, `defaultOutAuthCode` TEXT, `deviceModel` INTEGER, `authCode` TEXT, `deviceCategory` INTEGER, `permission` TEXT, `cloudType` INTEGER, `userId` TEXT, `devicePropertyStatus` INTEGER, `deviceConfigState` INTEGER, `deviceSwitchState` INTEGER, `addType` INTEGER, `unlockPassword` TEXT, `screenInfo` TEXT, `alarmState` INTEGER, `channelsInfo` TEXT, `attachmentShowInfo` TEXT, `weekdays` TEXT, `periods` TEXT, UNIQUE(`cid`,`addType`) ON CONFLICT REPLACE)";
    }

    /**
     * Binds the 23 non-key columns in the column order of getInsertStatementQuery, at positions
     * start+1 through start+23. With start 0 they fill that query; with start 1, as
     * bindToStatement passes, cid lands at 3 and periods at 24.
     */
    @Override
    public final void bindToInsertStatement(i2.g_2 statement, Device model, int start) {
        statement.b(1 + start, model.getScreenPlaybackInfo());
        statement.b(2 + start, model.cid);
        statement.b(3 + start, model.getDeviceName());
        statement.b(4 + start, model.getDeviceType());
        statement.b(5 + start, model.getTransparentBaseData());
        statement.b(6 + start, model.getDefaultOutAuthCode());
        // deviceModel, cloudType and addType are read straight from fields and bound with
        // bindLong, while most other columns go through getters.
        statement.bindLong(7 + start, model.deviceModel);
        statement.b(8 + start, model.getAuthCode());
        statement.a(9 + start, model.getDeviceCategory());
        statement.b(10 + start, model.getPermission());
        statement.bindLong(11 + start, model.cloudType);
        statement.b(12 + start, model.getUserId());
        statement.a(13 + start, model.getDevicePropertyStatus());
        statement.bindLong(14 + start, model.getDeviceConfigState());
        statement.a(15 + start, model.getDeviceSwitchState());
        statement.bindLong(16 + start, model.addType);
        statement.b(17 + start, model.getUnlockPassword());
        statement.b(18 + start, model.getScreenInfo());
        statement.bindLong(19 + start, model.getAlarmState());
        statement.b(20 + start, model.getChannelsInfo());
        statement.b(21 + start, model.getAttachmentShowInfo());
        statement.b(22 + start, model.getWeekdays());
        statement.b(23 + start, model.getPeriods());
    }

    /**
     * Adds `no` and then every other column, so the values cover the full row; bindToInsertValues
     * on its own leaves `no` out so the database can assign it.
     */
    @Override
    public final void bindToContentValues(ContentValues values, Device model) {
        values.put("`no`", model.getNo());
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertValues(ContentValues values, Device model) {
        values.put("`screenPlaybackInfo`", model.getScreenPlaybackInfo());
        values.put("`cid`", model.cid);
        values.put("`deviceName`", model.getDeviceName());
        values.put("`deviceType`", model.getDeviceType());
        values.put("`transparentBaseData`", model.getTransparentBaseData());
        values.put("`defaultOutAuthCode`", model.getDefaultOutAuthCode());
        values.put("`deviceModel`", model.deviceModel);
        values.put("`authCode`", model.getAuthCode());
        values.put("`deviceCategory`", model.getDeviceCategory());
        values.put("`permission`", model.getPermission());
        values.put("`cloudType`", model.cloudType);
        values.put("`userId`", model.getUserId());
        values.put("`devicePropertyStatus`", model.getDevicePropertyStatus());
        values.put("`deviceConfigState`", model.getDeviceConfigState());
        values.put("`deviceSwitchState`", model.getDeviceSwitchState());
        values.put("`addType`", model.addType);
        values.put("`unlockPassword`", model.getUnlockPassword());
        values.put("`screenInfo`", model.getScreenInfo());
        values.put("`alarmState`", model.getAlarmState());
        values.put("`channelsInfo`", model.getChannelsInfo());
        values.put("`attachmentShowInfo`", model.getAttachmentShowInfo());
        values.put("`weekdays`", model.getWeekdays());
        values.put("`periods`", model.getPeriods());
    }

    /**
     * Binds `no` at position 1, then reuses bindToInsertStatement with start 1 to put the 23 other
     * columns at positions 2 through 24.
     */
    @Override
    public final void bindToStatement(i2.g_2 statement, Device model) {
        statement.a(1, model.getNo());
        bindToInsertStatement(statement, model, 1);
    }

    /**
     * Positions follow the SET list of getUpdateStatementQuery, where `no` is the second column,
     * and the key is bound again at 25 for the WHERE clause: 24 SET placeholders plus one WHERE
     * placeholder.
     */
    @Override
    public final void bindToUpdateStatement(i2.g_2 statement, Device model) {
        statement.b(1, model.getScreenPlaybackInfo());
        statement.a(2, model.getNo());
        statement.b(3, model.cid);
        statement.b(4, model.getDeviceName());
        statement.b(5, model.getDeviceType());
        statement.b(6, model.getTransparentBaseData());
        statement.b(7, model.getDefaultOutAuthCode());
        statement.bindLong(8, model.deviceModel);
        statement.b(9, model.getAuthCode());
        statement.a(10, model.getDeviceCategory());
        statement.b(11, model.getPermission());
        statement.bindLong(12, model.cloudType);
        statement.b(13, model.getUserId());
        statement.a(14, model.getDevicePropertyStatus());
        statement.bindLong(15, model.getDeviceConfigState());
        statement.a(16, model.getDeviceSwitchState());
        statement.bindLong(17, model.addType);
        statement.b(18, model.getUnlockPassword());
        statement.b(19, model.getScreenInfo());
        statement.bindLong(20, model.getAlarmState());
        statement.b(21, model.getChannelsInfo());
        statement.b(22, model.getAttachmentShowInfo());
        statement.b(23, model.getWeekdays());
        statement.b(24, model.getPeriods());
        // Takes the same value as position 2, so the row is matched by its current key and keeps
        // it.
        statement.a(25, model.getNo());
    }

    /**
     * Deletes by key alone, whatever the other fields of the model hold.
     */
    @Override
    public final void bindToDeleteStatement(i2.g_2 statement, Device model) {
        statement.a(1, model.getNo());
    }

    /**
     * Returned without backticks, unlike the column names inside the SQL strings.
     */
    @Override
    public final String getAutoIncrementingColumnName() {
        return "no";
    }

    /**
     * Lists all 24 columns with `no` second, so it takes 24 placeholders.
     */
    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `tb_device_4`(`screenPlaybackInfo`,`no`,`cid`,`deviceName`,`deviceType`,`transparentBaseData`,`defaultOutAuthCode`,`deviceModel`,`authCode`,`deviceCategory`,`permission`,`cloudType`,`userId`,`devicePropertyStatus`,`deviceConfigState`,`deviceSwitchState`,`addType`,`unlockPassword`,`screenInfo`,`alarmState`,`channelsInfo`,`attachmentShowInfo`,`weekdays`,`periods`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Uses the same column list without `no`, 23 placeholders, matching positions 1 to 23 bound by
     * bindToInsertStatement with start 0.
     */
    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `tb_device_4`(`screenPlaybackInfo`,`cid`,`deviceName`,`deviceType`,`transparentBaseData`,`defaultOutAuthCode`,`deviceModel`,`authCode`,`deviceCategory`,`permission`,`cloudType`,`userId`,`devicePropertyStatus`,`deviceConfigState`,`deviceSwitchState`,`addType`,`unlockPassword`,`screenInfo`,`alarmState`,`channelsInfo`,`attachmentShowInfo`,`weekdays`,`periods`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return  "UPDATE `tb_device_4` SET `screenPlaybackInfo`=?,`no`=?,`cid`=?,`deviceName`=?,`deviceType`=?,`transparentBaseData`=?,`defaultOutAuthCode`=?,`deviceModel`=?,`authCode`=?,`deviceCategory`=?,`permission`=?,`cloudType`=?,`userId`=?,`devicePropertyStatus`=?,`deviceConfigState`=?,`deviceSwitchState`=?,`addType`=?,`unlockPassword`=?,`screenInfo`=?,`alarmState`=?,`channelsInfo`=?,`attachmentShowInfo`=?,`weekdays`=?,`periods`=? WHERE `no`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return  "DELETE FROM `tb_device_4` WHERE `no`=?";
    }

    /**
     * Stores the id as the model's `no` through longValue, so any Number subtype is accepted; a
     * null id throws NullPointerException.
     */
    @Override
    public final void updateAutoIncrement(Device model, Number id) {
        model.setNo(id.longValue());
    }

    /**
     * Passes getNo through unchanged, so it can be null while the model has no key.
     */
    @Override
    public final Number getAutoIncrementingId(Device model) {
        return model.getNo();
    }

    /**
     * Each column is looked up by its name, so the order of these reads need not follow the
     * creation query. cid, deviceModel, cloudType and addType are assigned to fields directly; the
     * others go through setters.
     */
    @Override
    public final void loadFromCursor(j_2 cursor, Device model) {
        model.setScreenPlaybackInfo(cursor.W("screenPlaybackInfo"));
        model.setNo(cursor.Q("no", null));
        model.cid = cursor.W("cid");
        model.setDeviceName(cursor.W("deviceName"));
        model.setDeviceType(cursor.W("deviceType"));
        model.setTransparentBaseData(cursor.W("transparentBaseData"));
        model.setDefaultOutAuthCode(cursor.W("defaultOutAuthCode"));
        model.deviceModel = cursor.o("deviceModel");
        model.setAuthCode(cursor.W("authCode"));
        model.setDeviceCategory(cursor.v("deviceCategory", null));
        model.setPermission(cursor.W("permission"));
        model.cloudType = cursor.o("cloudType");
        model.setUserId(cursor.W("userId"));
        model.setDevicePropertyStatus(cursor.Q("devicePropertyStatus", null));
        model.setDeviceConfigState(cursor.B("deviceConfigState"));
        model.setDeviceSwitchState(cursor.Q("deviceSwitchState", null));
        model.addType = cursor.o("addType");
        model.setUnlockPassword(cursor.W("unlockPassword"));
        model.setScreenInfo(cursor.W("screenInfo"));
        model.setAlarmState(cursor.B("alarmState"));
        model.setChannelsInfo(cursor.W("channelsInfo"));
        model.setAttachmentShowInfo(cursor.W("attachmentShowInfo"));
        model.setWeekdays(cursor.W("weekdays"));
        model.setPeriods(cursor.W("periods"));
    }

    /**
     * Returns false without running the lookup only when `no` is set and zero or negative; for a
     * null or positive `no` it returns the result of the lookup built from
     * getPrimaryConditionClause and run against databaseWrapper. Example: no = 0 gives false at
     * once, while no = 7 runs the lookup for key 7.
     */
    @Override
    public final boolean exists(Device model, i_2 databaseWrapper) {
        return ((model.getNo() != null && model.getNo() > 0)
                || model.getNo() == null)
                && n_2.d().b(Device.class).v(getPrimaryConditionClause(model)).j(databaseWrapper);
    }

    /**
     * Builds the key condition from the `no` property and the model's current key, which exists
     * passes to its lookup.
     */
    @Override
    public final k_2 getPrimaryConditionClause(Device model) {
        k_2 clause = k_2.p();
        clause.n(no.e(model.getNo()));
        return clause;
    }

    @Override
    public final Device newInstance() {
        return new Device();
    }
}
