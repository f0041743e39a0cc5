// Stand-in for DBFlow's FlowManager: o(context) keeps the application context, d(name) gives the named database.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.g_2;

import java.util.HashMap;
import java.util.Map;

public class FlowManager {
    public static final String DEFAULT_DATABASE = "Main";
    public static final int DEFAULT_VERSION = 16;

    private static Context context;
    private static final Map<String, c> databases = new HashMap<>();

    public static void o(Context appContext) {
        context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
    }

    public static synchronized c d(String name) {
        c database = databases.get(name);
        if (database == null) {
            if (context == null) {
                throw new IllegalStateException("FlowManager.o(context) was not called");
            }
            database = new DatabaseDefinition(name);
            database.open(context, DEFAULT_VERSION);
            databases.put(name, database);
        }
        return database;
    }

    /** The quoted table name of a model class. */
    public static String l(Class<?> table) {
        return getModelAdapter(table).getTableName();
    }

    public static <T> g_2<T> getModelAdapter(Class<T> table) {
        return d(DEFAULT_DATABASE).getModelAdapterForTable(table);
    }
}
