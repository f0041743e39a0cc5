// Stand-in for SQLCipher for Android (net.sqlcipher.database.SQLiteDatabaseHook): called around keying a database as it opens.
package net.sqlcipher.database;

public interface SQLiteDatabaseHook {
    void preKey(SQLiteDatabase database);

    void postKey(SQLiteDatabase database);
}
