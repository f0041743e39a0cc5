// Stand-in for DBFlow (obfuscated config.b_2 = DatabaseConfig): the settings of one database class; b_2.a_2 is its builder
// (a_2(databaseClass), b(openHelperCreator), a() builds).
package com.raizlabs.android.dbflow.config;

import i2.OpenHelper;
import i2.f_2;

public final class b_2 {

    /** DatabaseConfig.OpenHelperCreator: makes the open helper of a database definition. */
    public interface OpenHelperCreator {
        OpenHelper createHelper(c databaseDefinition, f_2 helperListener);
    }

    private final Class<?> databaseClass;
    private final OpenHelperCreator openHelperCreator;

    b_2(a_2 builder) {
        databaseClass = builder.databaseClass;
        openHelperCreator = builder.openHelperCreator;
    }

    public Class<?> databaseClass() {
        return databaseClass;
    }

    public OpenHelperCreator helperCreator() {
        return openHelperCreator;
    }

    public f_2 helperListener() {
        return null;
    }

    public static final class a_2 {
        final Class<?> databaseClass;
        OpenHelperCreator openHelperCreator;

        public a_2(Class<?> databaseClass) {
            this.databaseClass = databaseClass;
        }

        /** openHelper */
        public a_2 b(OpenHelperCreator creator) {
            openHelperCreator = creator;
            return this;
        }

        /** build */
        public b_2 a() {
            return new b_2(this);
        }
    }
}
