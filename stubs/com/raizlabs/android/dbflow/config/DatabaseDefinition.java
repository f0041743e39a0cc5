// Stand-in for DBFlow (config.DatabaseDefinition, the unobfuscated name of c).
package com.raizlabs.android.dbflow.config;

public class DatabaseDefinition extends c {
    public DatabaseDefinition(String name) {
        super(name);
    }

    public DatabaseDefinition(String name, int version) {
        super(name, version);
    }
}
