// Stand-in for DBFlow (obfuscated config.c = DatabaseDefinition): one SQLite database (android SQLiteOpenHelper) whose tables
// are created from the model adapters' creation queries.
package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.structure.g_2;

import java.util.LinkedHashMap;
import java.util.Map;

import i2.i_2;

public class c {
    private final String name;
    private final Map<Class<?>, g_2<?>> adapters = new LinkedHashMap<>();
    private SQLiteOpenHelper helper;
    private i_2 wrapper;

    public c(String name) {
        this.name = name;
    }

    public String getDatabaseName() {
        return name;
    }

    synchronized void open(Context context, int version) {
        if (helper != null) {
            return;
        }
        helper = new SQLiteOpenHelper(context, name + ".db", null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> g_2<T> getModelAdapterForTable(Class<T> table) {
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
            getWritableDatabase().execSQL(adapter.getCreationQuery());
        }
        return (g_2<T>) adapter;
    }

    public synchronized i_2 getWritableDatabase() {
        if (wrapper == null) {
            wrapper = new i_2(helper.getWritableDatabase());
        }
        return wrapper;
    }

    /** Integrity check of the database file. */
    public boolean w() {
        return getWritableDatabase().getDatabase().isDatabaseIntegrityOk();
    }
}
