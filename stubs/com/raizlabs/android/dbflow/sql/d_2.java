// Stand-in for DBFlow (obfuscated sql.d_2 = SQLiteType): the column types a migration can add.
package com.raizlabs.android.dbflow.sql;

public enum d_2 {
    INTEGER,
    REAL,
    TEXT,
    BLOB
}
