// Stand-in for DBFlow's FlowConfig: the context and the database configs handed to FlowManager.p; FlowConfig.a is its builder
// (a(context), a(databaseConfig) adds one, b() builds).
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class FlowConfig {
    private final Context context;
    private final Map<Class<?>, b_2> databaseConfigMap;

    FlowConfig(a builder) {
        context = builder.context;
        databaseConfigMap = Collections.unmodifiableMap(new LinkedHashMap<>(builder.databaseConfigMap));
    }

    public Context getContext() {
        return context;
    }

    public Map<Class<?>, b_2> databaseConfigMap() {
        return databaseConfigMap;
    }

    public static final class a {
        final Context context;
        final Map<Class<?>, b_2> databaseConfigMap = new LinkedHashMap<>();

        public a(Context context) {
            // Falls back to the given context when it has no application context, while DBFlow's
            // builder keeps getApplicationContext() alone.
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        /** addDatabaseConfig */
        public a a(b_2 databaseConfig) {
            databaseConfigMap.put(databaseConfig.databaseClass(), databaseConfig);
            return this;
        }

        /** build */
        public FlowConfig b() {
            return new FlowConfig(this);
        }
    }
}
