// Stand-in for DBFlow's SQLCipher module (sqlcipher.SQLCipherDatabase): the database wrapper over a net.sqlcipher database (whose
// stand-in here runs over android.database.sqlite, unencrypted).
package com.raizlabs.android.dbflow.sqlcipher;

import net.sqlcipher.database.SQLiteDatabase;

import i2.i_2;

public class SQLCipherDatabase extends i_2 {
    private final SQLiteDatabase cipherDatabase;

    SQLCipherDatabase(SQLiteDatabase cipherDatabase) {
        super(cipherDatabase.getAndroidDatabase());
        this.cipherDatabase = cipherDatabase;
    }

    public static SQLCipherDatabase from(SQLiteDatabase database) {
        return new SQLCipherDatabase(database);
    }

    public SQLiteDatabase getCipherDatabase() {
        return cipherDatabase;
    }
}
