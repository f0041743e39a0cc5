// Stand-in for SQLCipher for Android (net.sqlcipher.database.SQLiteDatabase): the served library needs its native code, which the
// host lacks, so this runs over android.database.sqlite. NO ENCRYPTION: the password is taken and ignored, the file is plain SQLite;
// the hook's preKey/postKey still run around the (skipped) keying.
package net.sqlcipher.database;

import android.database.Cursor;

import java.io.File;

public class SQLiteDatabase {
    private final android.database.sqlite.SQLiteDatabase database;

    SQLiteDatabase(android.database.sqlite.SQLiteDatabase database) {
        this.database = database;
    }

    /** The cursor factory of SQLCipher; none is used here. */
    public interface CursorFactory {
    }

    /** Loads the native library in SQLCipher; nothing to load here. */
    public static void loadLibs(android.content.Context context) {
    }

    public static SQLiteDatabase openOrCreateDatabase(File file, String password, CursorFactory factory, SQLiteDatabaseHook hook) {
        return openOrCreateDatabase(file.getPath(), password, factory, hook);
    }

    public static SQLiteDatabase openOrCreateDatabase(String path, String password, CursorFactory factory, SQLiteDatabaseHook hook) {
        return keyed(new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(path, null)), password, hook);
    }

    /** What SQLCipher does right after opening: hook.preKey, the key (skipped: no encryption), hook.postKey. */
    static SQLiteDatabase keyed(SQLiteDatabase database, String password, SQLiteDatabaseHook hook) {
        if (hook != null) {
            hook.preKey(database);
        }
        if (hook != null) {
            hook.postKey(database);
        }
        return database;
    }

    /** The android database underneath (stand-in only; the real class has none). */
    public android.database.sqlite.SQLiteDatabase getAndroidDatabase() {
        return database;
    }

    /** Runs a statement as it is, also one that returns rows (PRAGMA ...); unknown cipher pragmas are no-ops in plain SQLite. */
    public void rawExecSQL(String sql) {
        Cursor cursor = database.rawQuery(sql, null);
        try {
            cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    public void execSQL(String sql) {
        database.execSQL(sql);
    }

    public void execSQL(String sql, Object[] args) {
        database.execSQL(sql, args);
    }

    public Cursor rawQuery(String sql, String[] args) {
        return database.rawQuery(sql, args);
    }

    public int getVersion() {
        return database.getVersion();
    }

    public boolean isOpen() {
        return database.isOpen();
    }

    public String getPath() {
        return database.getPath();
    }

    public void close() {
        database.close();
    }
}
