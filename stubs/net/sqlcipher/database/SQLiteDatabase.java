// Stand-in for SQLCipher for Android (net.sqlcipher.database.SQLiteDatabase): the served library needs its native code, which the
// host lacks, so this runs over android.database.sqlite. NO ENCRYPTION: the password is taken and ignored, the file is plain SQLite;
// the hook's preKey/postKey still run around the (skipped) keying.
package net.sqlcipher.database;

import android.database.Cursor;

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

    /** What SQLCipher does right after opening: hook.preKey, the key (skipped: no encryption), hook.postKey. */
    static SQLiteDatabase keyed(SQLiteDatabase database, String password, SQLiteDatabaseHook hook) {
        if (hook != null) {
            hook.preKey(database);
            // PRAGMA key would go here; the file stays plain.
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

    public boolean isOpen() {
        return database.isOpen();
    }
}
