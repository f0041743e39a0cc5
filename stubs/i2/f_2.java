// Stand-in for DBFlow (obfuscated i2.f_2 = DatabaseHelperListener): told when the database is opened, created or upgraded.
package i2;

public interface f_2 {
    void onOpen(i_2 database);

    void onCreate(i_2 database);

    void onUpgrade(i_2 database, int oldVersion, int newVersion);
}
