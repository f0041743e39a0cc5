package com.taltalia.eye.publico.database;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.c;
import com.raizlabs.android.dbflow.sqlcipher.SQLCipherDatabase;

import i2.DatabaseHelperDelegate;
import i2.OpenHelper;
import i2.f_2;
import i2.i_2;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteDatabaseHook;
import net.sqlcipher.database.SQLiteOpenHelper;

/**
 * DBFlow's SQLCipher open helper with a hook: the database file of the definition is opened through
 * SQLCipher with the secret from getCipherSecret(), the hook runs around the keying, and create,
 * upgrade and open are handed to DBFlow's delegate (listener and migrations).
 */
public abstract class MySQLCipherOpenHelper extends SQLiteOpenHelper implements OpenHelper {

    private final DatabaseHelperDelegate delegate;
    private SQLCipherDatabase cipherDatabase;

    public MySQLCipherOpenHelper(c databaseDefinition, f_2 listener, SQLiteDatabaseHook hook) {
        super(FlowManager.getContext(), databaseDefinition.getDatabaseFileName(), null,
                databaseDefinition.getDatabaseVersion(), hook);
        SQLiteDatabase.loadLibs(FlowManager.getContext());
        delegate = new DatabaseHelperDelegate(listener, databaseDefinition);
    }

    /**
     * The password the database is keyed with.
     */
    protected abstract String getCipherSecret();

    @Override
    public i_2 getDatabase() {
        if (cipherDatabase == null || !cipherDatabase.getCipherDatabase().isOpen()) {
            cipherDatabase = SQLCipherDatabase.from(getWritableDatabase(getCipherSecret()));
        }
        return cipherDatabase;
    }

    @Override
    public boolean isDatabaseIntegrityOk() {
        return delegate.isDatabaseIntegrityOk(getDatabase());
    }

    @Override
    public void closeDB() {
        close();
        cipherDatabase = null;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        delegate.onCreate(SQLCipherDatabase.from(db));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        delegate.onUpgrade(SQLCipherDatabase.from(db), oldVersion, newVersion);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        delegate.onOpen(SQLCipherDatabase.from(db));
    }
}
