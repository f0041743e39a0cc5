/*
 * Keeps the revert tasks of devices and channels in one local table. Each SQL string is built once
 * from TABLE_NAME. Each write method passes one of them, with its positional arguments, to the
 * shared QvDBService instance. query maps every row back into a QvRevertBean.
 */
package com.taltalia.publico.db.entity;

import android.database.Cursor;

import com.taltalia.publico.db.QvDBService;

import java.util.ArrayList;
import java.util.List;

/**
 * The statements of the revert task table (`tb_revert_table`, created by QvDBService).
 */
@SuppressWarnings("unused")
public class QvRevertBean_Table {

    public static final String TABLE_NAME = "tb_revert_table";

    /**
     * The five placeholders bind in this column order, so insert must pass its values in the same
     * order, and adding a column means changing both lists.
     */
    public static final String TABLE_INSERT = String
            .format("INSERT INTO `%s` (`type`, `uid`, `status`, `currentRecord`, `accountId`) VALUES (?,?,?,?,?)",
                    TABLE_NAME);

    /**
     * Removes only the type 0 rows of the uid whose currentRecord equals the channel; rows of
     * other types for that uid stay. Its arguments are the uid, then the channel.
     */
    public static final String TABLE_DELETE_CHANNEL = String
            .format("DELETE FROM `%s` WHERE `uid` =? AND `type` =0 AND `currentRecord` =?", TABLE_NAME);

    /**
     * Has no type filter, so every row of the uid goes, whatever its type or currentRecord.
     */
    public static final String TABLE_DELETE_DEVICE = String
            .format("DELETE FROM `%s` WHERE `uid` =?", TABLE_NAME);

    /**
     * Handed to clearTable rather than executeSQL.
     */
    public static final String TABLE_DELETE_ALL = String
            .format("DELETE FROM `%s`", TABLE_NAME);

    public static void insert(QvRevertBean bean) {
        QvDBService.getInstance().executeSQL(TABLE_INSERT, new Object[]{
                bean.getType(), bean.getUid(), bean.getStatus(), bean.getCurrentRecord(), bean.getAccountId()
        });
    }

    public static void deleteChannel(String uid, int channel) {
        QvDBService.getInstance().executeSQL(TABLE_DELETE_CHANNEL, new Object[]{uid, channel});
    }

    /**
     * Drops the device's task and those of all its channels.
     */
    public static void deleteToDevice(String uid) {
        QvDBService.getInstance().executeSQL(TABLE_DELETE_DEVICE, new Object[]{uid});
    }

    public static void clearTableData() {
        QvDBService.getInstance().clearTable(TABLE_DELETE_ALL);
    }

    /**
     * Every pending task, oldest first.
     */
    public static List<QvRevertBean> query() {
        Cursor cursor = QvDBService.getInstance().query(TABLE_NAME);
        // An empty table yields an empty list, not null.
        List<QvRevertBean> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            QvRevertBean bean = new QvRevertBean();
            // Each column is looked up by name, so these names must match the columns of the table
            // QvDBService creates.
            bean.setId(cursor.getLong(cursor.getColumnIndex("id")));
            bean.setType(cursor.getInt(cursor.getColumnIndex("type")));
            bean.setUid(cursor.getString(cursor.getColumnIndex("uid")));
            bean.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
            bean.setCurrentRecord(cursor.getInt(cursor.getColumnIndex("currentRecord")));
            bean.setAccountId(cursor.getString(cursor.getColumnIndex("accountId")));
            list.add(bean);
        }
        // The cursor is closed before the list is returned, so callers get only the copied beans.
        cursor.close();
        return list;
    }
}
