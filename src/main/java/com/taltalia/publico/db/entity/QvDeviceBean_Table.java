/*
 * Holds each SQL statement of the device table as a constant built once from TABLE_NAME, and binds
 * QvDeviceBean or QvDevice values to them through QvDBService. Writes go through executeSQL with
 * an Object[] whose order must follow the statement's placeholders. Reads go through query with
 * String arguments, and the private read methods turn each cursor row into a new QvDeviceBean.
 * Most helpers use the QvDBService singleton, while insert, update and delete(bean) take the
 * service as an argument.
 */
package com.taltalia.publico.db.entity;

import android.database.Cursor;

import com.taltalia.publico.db.QvDBService;
import com.taltalia.publico.entity.QvDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * The statements of the device table (`tb_qv_device`, created by QvDBService). A device row is
 * identified by its uid together with how it was added (addType); stringValue1 holds whether an
 * IP-added device supports configuration ("true"/"false"), stringValue2 the unique id its IP was
 * turned into.
 */
@SuppressWarnings("unused")
public class QvDeviceBean_Table {

    public static final String TABLE_NAME = "tb_qv_device";

    /**
     * Lists 29 columns against 29 placeholders and leaves out id, so insert must pass its values
     * in exactly this column order; adding a column means changing this string, insert, update and
     * read together.
     */
    public static final String TABLE_INSERT = String
            .format("INSERT INTO `%s` (`uid`, `name`, `userName`, `password`, `streamPort`, `cgiPort`, `dataEncodeKey`, `passwordExpired`, `abilityInfo`, `authCode`, `channelNum`, `protocolType`, `deviceModel`, `model`, `deviceCategory`, `cloudType`, `addType`, `deviceConfigState`, `devicePropertyStatus`, `intValue1`, `intValue2`, `intValue3`, `intValue4`, `intValue5`, `stringValue1`, `stringValue2`, `stringValue3`, `stringValue4`, `stringValue5`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", TABLE_NAME);

    /**
     * Sets the same 29 columns and adds a 30th placeholder for the row id, which is why update
     * puts bean.getId() last in its array.
     */
    public static final String TABLE_UPDATE = String
            .format("UPDATE `%s` SET `uid` =?, `name` =?, `userName` =?, `password` =?, `streamPort` =?, `cgiPort` =?, `dataEncodeKey` =?, `passwordExpired` =?, `abilityInfo` =?, `authCode` =?, `channelNum` =?, `protocolType` =?, `deviceModel` =?, `model` =?, `deviceCategory` =?, `cloudType` =?, `addType` =?, `deviceConfigState` =?, `devicePropertyStatus` =?, `intValue1` =?, `intValue2` =?, `intValue3` =?, `intValue4` =?, `intValue5` =?, `stringValue1` =?, `stringValue2` =?, `stringValue3` =?, `stringValue4` =?, `stringValue5` =? WHERE `id` =?", TABLE_NAME);

    public static final String TABLE_DELETE_BY_ID = String
            .format("DELETE FROM `%s` WHERE `id` =?", TABLE_NAME);

    /**
     * Matches on uid alone, so it removes the rows of that uid for every addType at once.
     */
    public static final String TABLE_DELETE_BY_UID = String
            .format("DELETE FROM `%s` WHERE `uid` =?", TABLE_NAME);

    /**
     * The key that the query, isExist, getUid and getIpAddUid helpers rely on: the same uid can
     * have one row for each way it was added.
     */
    public static final String TABLE_QUERY_BY_UID_AND_TYPE = String
            .format("SELECT * FROM `%s` WHERE `uid` =? AND `addType` =?", TABLE_NAME);

    /**
     * Orders by id descending, so the row with the highest id comes first.
     */
    public static final String TABLE_QUERY_BY_UID = String
            .format("SELECT * FROM `%s` WHERE `uid` =? ORDER BY `id` DESC", TABLE_NAME);

    public static final String TABLE_QUERY_BY_TYPE = String
            .format("SELECT * FROM `%s` WHERE `addType` =?", TABLE_NAME);

    /**
     * Keyed by uid only, so the new ability text is written to each row of that uid, whatever its
     * addType.
     */
    public static final String TABLE_UPDATE_ABILITY = String
            .format("UPDATE `%s` SET `abilityInfo` =? WHERE `uid` =?", TABLE_NAME);

    /**
     * Unlike the ability update, this one is limited to the rows of the given addType.
     */
    public static final String TABLE_UPDATE_IP_ADD_ID = String
            .format("UPDATE `%s` SET `stringValue2` =? WHERE `uid` =? AND `addType` =?", TABLE_NAME);

    /**
     * The addType used by getUid, getIpAddUid and updateIpAddId to reach only the IP-added row of
     * a uid.
     */
    private static final int ADD_TYPE_IP_ADD = QvDeviceBean.DEVICE_ADD_TYPE_IP_ADD;

    /**
     * The bean's id is not passed.
     */
    public static void insert(QvDBService qvDBService, QvDeviceBean bean) {
        qvDBService.executeSQL(TABLE_INSERT, new Object[]{
                bean.getUid(),
                bean.getName(),
                bean.getUserName(),
                bean.getPassword(),
                bean.getStreamPort(),
                bean.getCgiPort(),
                bean.getDataEncodeKey(),
                bean.getPasswordExpired(),
                bean.getAbilityInfo(),
                bean.getAuthCode(),
                bean.getChannelNum(),
                bean.getProtocolType(),
                bean.getDeviceModel(),
                bean.getModel(),
                bean.getDeviceCategory(),
                bean.getCloudType(),
                bean.getAddType(),
                bean.getDeviceConfigState(),
                bean.getDevicePropertyStatus(),
                bean.getIntValue1(),
                bean.getIntValue2(),
                bean.getIntValue3(),
                bean.getIntValue4(),
                bean.getIntValue5(),
                bean.getStringValue1(),
                bean.getStringValue2(),
                bean.getStringValue3(),
                bean.getStringValue4(),
                bean.getStringValue5()
        });
    }

    /**
     * The row is chosen by the bean's id, not by its uid, so the bean must carry the id of an
     * existing row, as beans returned by query do.
     */
    public static void update(QvDBService qvDBService, QvDeviceBean bean) {
        qvDBService.executeSQL(TABLE_UPDATE, new Object[]{
                bean.getUid(),
                bean.getName(),
                bean.getUserName(),
                bean.getPassword(),
                bean.getStreamPort(),
                bean.getCgiPort(),
                bean.getDataEncodeKey(),
                bean.getPasswordExpired(),
                bean.getAbilityInfo(),
                bean.getAuthCode(),
                bean.getChannelNum(),
                bean.getProtocolType(),
                bean.getDeviceModel(),
                bean.getModel(),
                bean.getDeviceCategory(),
                bean.getCloudType(),
                bean.getAddType(),
                bean.getDeviceConfigState(),
                bean.getDevicePropertyStatus(),
                bean.getIntValue1(),
                bean.getIntValue2(),
                bean.getIntValue3(),
                bean.getIntValue4(),
                bean.getIntValue5(),
                bean.getStringValue1(),
                bean.getStringValue2(),
                bean.getStringValue3(),
                bean.getStringValue4(),
                bean.getStringValue5(),
                bean.getId()
        });
    }

    /**
     * Removes one row by its id; the other rows of the same uid stay.
     */
    public static void delete(QvDBService qvDBService, QvDeviceBean bean) {
        qvDBService.executeSQL(TABLE_DELETE_BY_ID, new Object[]{bean.getId()});
    }

    /**
     * Drops every stored row of the device, however it was added.
     */
    public static void delete(QvDevice device) {
        // Uses the device's umid as the uid column, so every addType row of that device goes.
        QvDBService.getInstance().executeSQL(TABLE_DELETE_BY_UID, new Object[]{device.getUmid()});
    }

    /**
     * The id of the row of this uid and addType, or null.
     */
    public static Long isExist(String uid, int addType) {
        // Reuses query and returns the id as a Long, so callers can test for null instead of
        // reading a whole bean.
        QvDeviceBean bean = query(uid, addType);
        return bean == null ? null : bean.getId();
    }

    public static QvDeviceBean query(String uid, int addType) {
        // Selection arguments are strings, so addType is passed as its decimal text, e.g. 3
        // becomes "3".
        List<QvDeviceBean> list = read(QvDBService.getInstance().query(TABLE_QUERY_BY_UID_AND_TYPE,
                new String[]{uid, String.valueOf(addType)}));
        // An empty result gives null; when several rows match, only the first one the cursor
        // returns is used.
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * The row of the device as it was added.
     */
    public static QvDeviceBean query(QvDevice device) {
        // Takes both the umid and the addType from the device itself.
        return query(device.getUmid(), device.getAddType());
    }

    public static List<QvDeviceBean> queryList(int addType) {
        // Returns an empty list, never null, when no row has this addType.
        return read(QvDBService.getInstance().query(TABLE_QUERY_BY_TYPE, new String[]{String.valueOf(addType)}));
    }

    /**
     * Whether the IP-added device of this uid supports configuration ("true"/"false"); null when it
     * is not stored.
     */
    public static String getUid(String uid) {
        // The lookup is fixed to the IP add type, so a device of the same uid added another way is
        // not found here.
        QvDeviceBean bean = query(uid, ADD_TYPE_IP_ADD);
        return bean == null ? null : bean.getStringValue1();
    }

    /**
     * The unique id that the IP-added device of this uid was given; null when it is not stored.
     */
    public static String getIpAddUid(String uid) {
        // Same lookup as getUid, but reads stringValue2.
        QvDeviceBean bean = query(uid, ADD_TYPE_IP_ADD);
        return bean == null ? null : bean.getStringValue2();
    }

    public static void updateIpAddId(QvDevice device, String ipAddUid) {
        // The order follows the statement: new value for stringValue2 first, then the uid and the
        // addType of the WHERE clause.
        QvDBService.getInstance().executeSQL(TABLE_UPDATE_IP_ADD_ID,
                new Object[]{ipAddUid, device.getUmid(), ADD_TYPE_IP_ADD});
    }

    public static void updateDeviceAbilityInfo(QvDevice device, String abilityInfo) {
        // The umid becomes the uid of the WHERE clause, so all rows of the device get the new
        // ability text.
        QvDBService.getInstance().executeSQL(TABLE_UPDATE_ABILITY, new Object[]{abilityInfo, device.getUmid()});
    }

    /**
     * Consumes the whole cursor and closes it before returning.
     */
    private static List<QvDeviceBean> read(Cursor cursor) {
        List<QvDeviceBean> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            // A new bean for each row, so the list entries share no state.
            list.add(read(cursor, new QvDeviceBean()));
        }
        cursor.close();
        return list;
    }

    /**
     * Finds each column by name rather than position, so the table's column order does not matter.
     */
    private static QvDeviceBean read(Cursor cursor, QvDeviceBean bean) {
        // The id is read back here so that later update and delete(bean) calls can address this
        // row.
        bean.setId(cursor.getLong(cursor.getColumnIndex("id")));
        bean.setUid(cursor.getString(cursor.getColumnIndex("uid")));
        bean.setName(cursor.getString(cursor.getColumnIndex("name")));
        bean.setUserName(cursor.getString(cursor.getColumnIndex("userName")));
        bean.setPassword(cursor.getString(cursor.getColumnIndex("password")));
        bean.setStreamPort(cursor.getInt(cursor.getColumnIndex("streamPort")));
        bean.setCgiPort(cursor.getInt(cursor.getColumnIndex("cgiPort")));
        bean.setDataEncodeKey(cursor.getString(cursor.getColumnIndex("dataEncodeKey")));
        bean.setPasswordExpired(cursor.getString(cursor.getColumnIndex("passwordExpired")));
        bean.setAbilityInfo(cursor.getString(cursor.getColumnIndex("abilityInfo")));
        bean.setAuthCode(cursor.getString(cursor.getColumnIndex("authCode")));
        bean.setChannelNum(cursor.getInt(cursor.getColumnIndex("channelNum")));
        bean.setProtocolType(cursor.getInt(cursor.getColumnIndex("protocolType")));
        bean.setDeviceModel(cursor.getInt(cursor.getColumnIndex("deviceModel")));
        bean.setModel(cursor.getString(cursor.getColumnIndex("model")));
        bean.setDeviceCategory(cursor.getInt(cursor.getColumnIndex("deviceCategory")));
        bean.setCloudType(cursor.getInt(cursor.getColumnIndex("cloudType")));
        bean.setAddType(cursor.getInt(cursor.getColumnIndex("addType")));
        // deviceConfigState and devicePropertyStatus are read as long, unlike the other numeric
        // columns, which are read as int.
        bean.setDeviceConfigState(cursor.getLong(cursor.getColumnIndex("deviceConfigState")));
        bean.setDevicePropertyStatus(cursor.getLong(cursor.getColumnIndex("devicePropertyStatus")));
        bean.setIntValue1(cursor.getInt(cursor.getColumnIndex("intValue1")));
        bean.setIntValue2(cursor.getInt(cursor.getColumnIndex("intValue2")));
        bean.setIntValue3(cursor.getInt(cursor.getColumnIndex("intValue3")));
        bean.setIntValue4(cursor.getInt(cursor.getColumnIndex("intValue4")));
        bean.setIntValue5(cursor.getInt(cursor.getColumnIndex("intValue5")));
        bean.setStringValue1(cursor.getString(cursor.getColumnIndex("stringValue1")));
        bean.setStringValue2(cursor.getString(cursor.getColumnIndex("stringValue2")));
        bean.setStringValue3(cursor.getString(cursor.getColumnIndex("stringValue3")));
        bean.setStringValue4(cursor.getString(cursor.getColumnIndex("stringValue4")));
        bean.setStringValue5(cursor.getString(cursor.getColumnIndex("stringValue5")));
        return bean;
    }
}
