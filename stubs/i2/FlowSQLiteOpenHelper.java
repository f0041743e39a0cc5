// Stand-in for DBFlow (i2.FlowSQLiteOpenHelper, unobfuscated name): the plain android SQLiteOpenHelper of a database definition
// that was given no open helper creator.
package i2;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.c;

/**
 * getDatabase wraps the writable database again after closeDB or once it has closed. Create,
 * upgrade and open go to the delegate.
 */
public class FlowSQLiteOpenHelper extends SQLiteOpenHelper implements OpenHelper {
    private final DatabaseHelperDelegate delegate;
    private i_2 database;

    public FlowSQLiteOpenHelper(c databaseDefinition, f_2 listener) {
        super(FlowManager.getContext(), databaseDefinition.getDatabaseFileName(), null, databaseDefinition.getDatabaseVersion());
        delegate = new DatabaseHelperDelegate(listener, databaseDefinition);
    }

    @Override
    public i_2 getDatabase() {
        if (database == null || !database.getDatabase().isOpen()) {
            database = new i_2(getWritableDatabase());
        }
        return database;
    }

    @Override
    public boolean isDatabaseIntegrityOk() {
        return delegate.isDatabaseIntegrityOk(getDatabase());
    }

    @Override
    public void closeDB() {
        close();
        database = null;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        delegate.onCreate(new i_2(db));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        delegate.onUpgrade(new i_2(db), oldVersion, newVersion);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        delegate.onOpen(new i_2(db));
    }
}
