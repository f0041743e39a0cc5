/*
 * Opens the encrypted database through MySQLCipherOpenHelper, supplying a passphrase built from
 * what QvEncryptKeyStoreUtil returns and a hook that, after the key is applied, runs SQLCipher's
 * cipher_migrate whenever the version saved in SpUtil differs from CURRENT_VERSION.
 */
package com.taltalia.eye.publico.database;

import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.qvlib.util.QvEncryptKeyStoreUtil;
import com.raizlabs.android.dbflow.config.c;

import i2.f_2;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteDatabaseHook;

public class SQLCipherHelperImpl extends MySQLCipherOpenHelper {
    public static final int CURRENT_VERSION = 1;

    public SQLCipherHelperImpl(c config, f_2 callback) {
        super(config, callback, new SQLiteDatabaseHook() {
            @Override public void preKey(SQLiteDatabase database) {}

            @Override public void postKey(SQLiteDatabase database) {
                int dbVersion = SpUtil.getInstance().getDBVersion();
                if (dbVersion == CURRENT_VERSION) return;
                SpUtil.getInstance().setDBVersion(CURRENT_VERSION);
                database.rawExecSQL("PRAGMA cipher_migrate;");
            }
        });
    }

    @Override protected String getCipherSecret() {
        return new String(QvEncryptKeyStoreUtil.get());
    }
}
