/*
 * Lazily created singleton around one writable SQLite database opened through DBHelper with
 * SDKVariates.applicationContext, offering statement and query helpers. If the context is null
 * when the singleton is first built, the instance holds no database and getDb returns null. That
 * lasts until close clears the singleton. DBHelper creates three tables on a fresh install and
 * adds missing ones on upgrade. close releases the database and helper and drops the singleton, so
 * the next getInstance opens a fresh connection.
 */
package com.taltalia.publico.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.taltalia.publico.common.SDKVariates;

/**
 * 数据库操作相关定义
 */
public class QvDBService {

    private static final String DATABASE_NAME = "qvbase.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on existing installs, so every schema
     * change needs a matching branch there as well as in onCreate.
     */
    private static final int DATABASE_VERSION = 3;

    private SQLiteDatabase db;
    private DBHelper helper;
    /**
     * volatile so the double-checked locking in getInstance never exposes a partly built instance
     * to another thread.
     */
    private static volatile QvDBService instance;

    private QvDBService() {
        // When no context is set, neither field is assigned, and the cached instance stays
        // database-less because getInstance will not rebuild it.
        if (SDKVariates.applicationContext != null) {
            helper = new DBHelper(SDKVariates.applicationContext);
            // The first getWritableDatabase call runs onCreate or onUpgrade as needed, and it
            // throws SQLiteException if the file cannot be opened.
            db = helper.getWritableDatabase();
        }
    }

    public static QvDBService getInstance() {
        // The unlocked check skips synchronisation once built; the second check inside the lock
        // ensures only one thread constructs the instance.
        if (instance == null) {
            synchronized (QvDBService.class) {
                if (instance == null) {
                    instance = new QvDBService();
                }
            }
        }
        return instance;
    }

    /**
     * 清空表
     */
    public void clearTable(String sql) {
        // Executes whatever statement the caller passes; nothing restricts it to clearing a table.
        getDb().execSQL(sql);
    }

    /**
     * Also clears the singleton when it is this object, so the next getInstance opens a new
     * connection; references kept from before reach it through getDb.
     */
    public void close() {
        if(db!=null){
            db.close();
            db = null;
        }
        if(helper!=null){
            helper.close();
            helper = null;
        }
        // Only clears the singleton when this is it, so closing an older object does not discard a
        // newer live instance.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    protected void finalize() throws Throwable {
        // A collected object cannot still be the singleton, since the static field would keep it
        // reachable, so this releases only its own handles.
        close();
        super.finalize();
    }

    /**
     * Returns null when the database could not be opened; after close it returns the current
     * singleton's database.
     */
    public SQLiteDatabase getDb() {
        // Example: code holding a reference from before close sees db as null and is forwarded to
        // a new singleton's database, which getInstance opens if a context is set.
        if (db == null) {
            return getInstance().db;
        }
        return db;
    }

    public void executeSQL(String sql) {
        getDb().execSQL(sql);
    }

    public void executeSQL(String sql, Object[] bindArgs) {
        getDb().execSQL(sql, bindArgs);
    }

    public Cursor query(String sql, String[] selectionArgs) {
        // Placeholders written as ? in sql are bound in order from selectionArgs; the caller must
        // close the returned cursor.
        return getDb().rawQuery(sql, selectionArgs);
    }

    public Cursor query(String sql) {
        // The argument is passed as the table name to SQLiteDatabase.query with null columns, so
        // query("tb_qv_device") reads every row and column of that table.
        return getDb().query(sql, null, null, null, null, null, null);
    }

    /**
     * Creates and upgrades the schema; SQLiteOpenHelper calls onCreate for a new file and
     * onUpgrade when the stored version is below DATABASE_VERSION.
     */
    public static class DBHelper extends SQLiteOpenHelper {

        public DBHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Besides named device fields, the table carries generic intValue1–5 and
            // stringValue1–5 columns.
            db.execSQL("CREATE TABLE IF NOT EXISTS `tb_qv_device`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "`uid` TEXT, "
                    + "`name` TEXT, "
                    + "`userName` TEXT, "
                    + "`password` TEXT, "
                    + "`streamPort` INTEGER, "
                    + "`cgiPort` INTEGER, "
                    + "`dataEncodeKey` TEXT, "
                    + "`passwordExpired` TEXT, "
                    + "`abilityInfo` TEXT, "
                    + "`authCode` TEXT, "
                    + "`channelNum` INTEGER, "
                    + "`protocolType` INTEGER, "
                    + "`deviceModel` INTEGER, "
                    + "`model` TEXT, "
                    + "`deviceCategory` INTEGER, "
                    + "`cloudType` INTEGER, "
                    + "`addType` INTEGER, "
                    + "`deviceConfigState` INTEGER, "
                    + "`devicePropertyStatus` INTEGER, "
                    + "`intValue1` INTEGER, "
                    + "`intValue2` INTEGER, "
                    + "`intValue3` INTEGER, "
                    + "`intValue4` INTEGER, "
                    + "`intValue5` INTEGER, "
                    + "`stringValue1` TEXT, "
                    + "`stringValue2` TEXT, "
                    + "`stringValue3` TEXT, "
                    + "`stringValue4` TEXT, "
                    + "`stringValue5` TEXT)");

            db.execSQL("CREATE TABLE IF NOT EXISTS `tb_revert_table`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "`type` INTEGER, "
                    + "`uid` TEXT, "
                    + "`status` INTEGER, "
                    + "`currentRecord` INTEGER, "
                    + "`accountId` TEXT,"
                    + "`intValue1`INTEGER,"
                    + "`intValue2`INTEGER,"
                    + "`stringValue1`TEXT,"
                    + "`stringValue2`TEXT)");

            db.execSQL("CREATE TABLE IF NOT EXISTS `tb_app_report_ust_record_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT,`oemId` VARCHAR(100) NOT NULL,`appId` VARCHAR(100) NOT NULL,`clientId` VARCHAR(100) NOT NULL,`deviceCloudId` VARCHAR(100),`connectType` INTEGER,`portType` INTEGER,`appNetType` VARCHAR(50),`appPublicIp` VARCHAR(100),`devicePublicIp` VARCHAR(100),`transRegion` INTEGER,`penetrationTime` BIGINT,`deviceVersion` VARCHAR(50),`deviceSdkVersion` VARCHAR(50),`appVersion` VARCHAR(50),`appSdkVersion` VARCHAR(50),`netOperator` VARCHAR(50),`phoneModel` VARCHAR(50),`phoneSystemVersion` VARCHAR(50),`ustTime` BIGINT,`ustResult` INTEGER,`time` BIGINT)");
        }

        /**
         * The revert table is created here when upgrading from version 1. The report table is
         * created on every upgrade, and IF NOT EXISTS leaves an existing one untouched.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Example: upgrading from version 1 to 3 adds the revert table and then the report
            // table; upgrading from 2 to 3 adds only the report table.
            if (oldVersion < 2) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `tb_revert_table`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "`type` INTEGER, "
                        + "`uid` TEXT, "
                        + "`status` INTEGER, "
                        + "`currentRecord` INTEGER, "
                        + "`accountId` TEXT,"
                        + "`intValue1`INTEGER,"
                        + "`intValue2`INTEGER,"
                        + "`stringValue1`TEXT,"
                        + "`stringValue2`TEXT)");
            }
            db.execSQL("CREATE TABLE IF NOT EXISTS `tb_app_report_ust_record_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT,`oemId` VARCHAR(100) NOT NULL,`appId` VARCHAR(100) NOT NULL,`clientId` VARCHAR(100) NOT NULL,`deviceCloudId` VARCHAR(100),`connectType` INTEGER,`portType` INTEGER,`appNetType` VARCHAR(50),`appPublicIp` VARCHAR(100),`devicePublicIp` VARCHAR(100),`transRegion` INTEGER,`penetrationTime` BIGINT,`deviceVersion` VARCHAR(50),`deviceSdkVersion` VARCHAR(50),`appVersion` VARCHAR(50),`appSdkVersion` VARCHAR(50),`netOperator` VARCHAR(50),`phoneModel` VARCHAR(50),`phoneSystemVersion` VARCHAR(50),`ustTime` BIGINT,`ustResult` INTEGER,`time` BIGINT)");
        }

        /**
         * Drops the named table if present, with the name inserted into the statement as given.
         */
        private void dropTable(SQLiteDatabase db, String tableName){
            db.execSQL("drop table if exists " + tableName);
        }

    }

}
