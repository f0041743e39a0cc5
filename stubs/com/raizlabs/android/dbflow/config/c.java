// Stand-in for DBFlow (obfuscated config.c = DatabaseDefinition): one SQLite database, opened through its open helper (the config's
// creator, else FlowSQLiteOpenHelper) with its name and version; migrations by version; a table is created from its model adapter's
// creation query when the adapter is first used (the adapter is the generated <Model>_Table class).
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.structure.g_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import d2.a_2;
import i2.FlowSQLiteOpenHelper;
import i2.OpenHelper;
import i2.i_2;

@SuppressWarnings("rawtypes")
public class c {
    private final String name;
    private final int version;
    private final Map<Class<?>, g_2<?>> adapters = new LinkedHashMap<>();
    private final Set<Class<?>> createdTables = new HashSet<>();
    private final Map<Integer, List<a_2>> migrations = new HashMap<>();
    private b_2 databaseConfig;
    private OpenHelper helper;
    private i_2 opening;

    public c(String name) {
        this(name, 1);
    }

    public c(String name, int version) {
        this.name = name;
        this.version = version;
    }

    public String getDatabaseName() {
        return name;
    }

    public String getDatabaseFileName() {
        return name + ".db";
    }

    public int getDatabaseVersion() {
        return version;
    }

    protected void addMigration(int version, a_2 migration) {
        List<a_2> list = migrations.get(version);
        if (list == null) {
            list = new ArrayList<>();
            migrations.put(version, list);
        }
        list.add(migration);
    }

    public Map<Integer, List<a_2>> getMigrations() {
        return migrations;
    }

    synchronized void applyDatabaseConfig(b_2 config) {
        databaseConfig = config;
    }

    public synchronized OpenHelper getHelper() {
        if (helper == null) {
            b_2 config = databaseConfig;
            helper = config != null && config.helperCreator() != null
                    ? config.helperCreator().createHelper(this, config.helperListener())
                    : new FlowSQLiteOpenHelper(this, config != null ? config.helperListener() : null);
        }
        return helper;
    }

    /** Set by the open helper while it creates, upgrades or opens the database, so work done meanwhile uses that database. */
    public synchronized void onOpening(i_2 database) {
        opening = database;
    }

    public synchronized i_2 getWritableDatabase() {
        return opening != null ? opening : getHelper().getDatabase();
    }

    /** The adapter of a model class, without touching the database. */
    @SuppressWarnings("unchecked")
    public synchronized <T> g_2<T> findModelAdapter(Class<T> table) {
        g_2<?> adapter = adapters.get(table);
        if (adapter == null) {
            try {
                for (java.lang.reflect.Constructor<?> constructor : Class.forName(table.getName() + "_Table").getConstructors()) {
                    if (constructor.getParameterTypes().length == 1 && constructor.getParameterTypes()[0].isInstance(this)) {
                        adapter = (g_2<?>) constructor.newInstance(this);
                    }
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("No model adapter for " + table, e);
            }
            if (adapter == null) {
                throw new IllegalArgumentException("No model adapter for " + table);
            }
            adapters.put(table, adapter);
        }
        return (g_2<T>) adapter;
    }

    /** The adapter of a model class; its table is created if this database has not done so since it was opened. */
    public synchronized <T> g_2<T> getModelAdapterForTable(Class<T> table) {
        g_2<T> adapter = findModelAdapter(table);
        if (!createdTables.contains(table)) {
            getWritableDatabase().execSQL(adapter.getCreationQuery());
            createdTables.add(table);
        }
        return adapter;
    }

    /** Integrity check of the database file. */
    public synchronized boolean w() {
        return getHelper().isDatabaseIntegrityOk();
    }

    public synchronized void close() {
        if (helper != null) {
            helper.closeDB();
            helper = null;
        }
        createdTables.clear();
    }
}
