// Stand-in for DBFlow (i2.OpenHelper, structure.database.OpenHelper under its unobfuscated name): what a database definition opens
// its database with (FlowSQLiteOpenHelper, or the app's SQLCipher helper given by DatabaseConfig's open helper creator).
package i2;

public interface OpenHelper {
    i_2 getDatabase();

    boolean isDatabaseIntegrityOk();

    void closeDB();
}
