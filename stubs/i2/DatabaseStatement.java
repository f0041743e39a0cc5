// Stand-in for DBFlow (i2.DatabaseStatement, the unobfuscated name of g_2).
package i2;

import android.database.sqlite.SQLiteStatement;

public class DatabaseStatement extends g_2 {
    public DatabaseStatement(SQLiteStatement statement) {
        super(statement);
    }

    public DatabaseStatement(g_2 statement) {
        super(statement.statement);
    }
}
