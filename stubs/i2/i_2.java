// Stand-in for DBFlow (obfuscated i2.i_2 = DatabaseWrapper): wraps an android SQLiteDatabase.
package i2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Each method passes straight through to the wrapped SQLiteDatabase.
 */
public class i_2 {
    protected final SQLiteDatabase database;

    public i_2(SQLiteDatabase database) {
        this.database = database;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    public void execSQL(String sql) {
        database.execSQL(sql);
    }

    public Cursor rawQuery(String sql, String[] args) {
        return database.rawQuery(sql, args);
    }

    public g_2 compileStatement(String sql) {
        return new g_2(database.compileStatement(sql));
    }
}
