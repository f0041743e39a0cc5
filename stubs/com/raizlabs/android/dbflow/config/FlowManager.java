// Stand-in for DBFlow's FlowManager: o(context) keeps the application context, p(config) sets up each configured database class
// (its definition is the generated <DatabaseClass>_Database class next to it), d(name) gives the named database; a model's adapter
// comes from the database that holds its table. A new application context (a new Robolectric app) closes the databases of the old.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.g_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class FlowManager {
    /** The database used when no config named one. */
    public static final String DEFAULT_DATABASE = "Main";

    private static Context context;
    private static final Map<String, c> databases = new LinkedHashMap<>();

    public static synchronized void o(Context appContext) {
        Context application = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
        if (context != null && context != application) {
            close();
        }
        context = application;
    }

    public static synchronized void p(FlowConfig config) {
        o(config.getContext());
        for (b_2 databaseConfig : config.databaseConfigMap().values()) {
            c database = newDefinition(databaseConfig.databaseClass());
            database.applyDatabaseConfig(databaseConfig);
            c old = databases.put(database.getDatabaseName(), database);
            if (old != null) {
                old.close();
            }
        }
    }

    private static c newDefinition(Class<?> databaseClass) {
        try {
            return (c) Class.forName(databaseClass.getName() + "_Database").getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No database definition for " + databaseClass, e);
        }
    }

    public static synchronized Context getContext() {
        if (context == null) {
            throw new IllegalStateException("FlowManager.o(context) was not called");
        }
        return context;
    }

    public static synchronized c d(String name) {
        c database = databases.get(name);
        if (database == null) {
            getContext();
            if (!DEFAULT_DATABASE.equals(name)) {
                throw new IllegalArgumentException("Database " + name + " is not set up");
            }
            database = new DatabaseDefinition(name);
            databases.put(name, database);
        }
        return database;
    }

    /** The database of a model class: the only or first configured one, else the default. */
    public static synchronized c getDatabaseForTable(Class<?> table) {
        return databases.isEmpty() ? d(DEFAULT_DATABASE) : databases.values().iterator().next();
    }

    /** The quoted table name of a model class. */
    public static String l(Class<?> table) {
        return getDatabaseForTable(table).findModelAdapter(table).getTableName();
    }

    public static <T> g_2<T> getModelAdapter(Class<T> table) {
        return getDatabaseForTable(table).getModelAdapterForTable(table);
    }

    /** Closes every database and forgets them. */
    public static synchronized void close() {
        for (c database : new ArrayList<>(databases.values())) {
            database.close();
        }
        databases.clear();
    }
}
