// Stand-in for DBFlow (i2.DatabaseHelperDelegate, unobfuscated name): what an open helper does on create/upgrade/open: tells the
// listener, runs the definition's migrations for the versions passed (oldVersion, newVersion]; the integrity check.
// Tables are created by the definition when their adapter is first used (CREATE TABLE IF NOT EXISTS).
package i2;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.c;

import java.util.List;

import d2.a_2;

public class DatabaseHelperDelegate {
    private final f_2 listener;
    private final c databaseDefinition;

    public DatabaseHelperDelegate(f_2 listener, c databaseDefinition) {
        this.listener = listener;
        this.databaseDefinition = databaseDefinition;
    }

    public void onCreate(i_2 database) {
        databaseDefinition.onOpening(database);
        try {
            if (listener != null) {
                listener.onCreate(database);
            }
            executeMigrations(database, -1, database.getDatabase().getVersion());
        } finally {
            databaseDefinition.onOpening(null);
        }
    }

    public void onUpgrade(i_2 database, int oldVersion, int newVersion) {
        databaseDefinition.onOpening(database);
        try {
            if (listener != null) {
                listener.onUpgrade(database, oldVersion, newVersion);
            }
            executeMigrations(database, oldVersion, newVersion);
        } finally {
            databaseDefinition.onOpening(null);
        }
    }

    public void onOpen(i_2 database) {
        databaseDefinition.onOpening(database);
        try {
            if (listener != null) {
                listener.onOpen(database);
            }
        } finally {
            databaseDefinition.onOpening(null);
        }
    }

    @SuppressWarnings("rawtypes")
    protected void executeMigrations(i_2 database, int oldVersion, int newVersion) {
        for (int version = oldVersion + 1; version <= newVersion; version++) {
            List<a_2> migrations = databaseDefinition.getMigrations().get(version);
            if (migrations == null) {
                continue;
            }
            for (a_2 migration : migrations) {
                migration.onPreMigrate();
                migration.migrate(database);
                migration.onPostMigrate();
            }
        }
    }

    /** PRAGMA quick_check(1) answers "ok" for a sound file. */
    public boolean isDatabaseIntegrityOk(i_2 database) {
        try (Cursor cursor = database.rawQuery("PRAGMA quick_check(1)", null)) {
            return cursor.moveToFirst() && "ok".equalsIgnoreCase(cursor.getString(0));
        }
    }
}
