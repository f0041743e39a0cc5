// Stand-in for DBFlow (i2.DatabaseWrapper, the unobfuscated name of i_2).
package i2;

import android.database.sqlite.SQLiteDatabase;

public class DatabaseWrapper extends i_2 {
    public DatabaseWrapper(SQLiteDatabase database) {
        super(database);
    }
}
