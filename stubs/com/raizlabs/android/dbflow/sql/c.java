// Stand-in for DBFlow (obfuscated sql.c = QueryBuilder helpers): o quotes a name in backticks unless it is quoted already.
package com.raizlabs.android.dbflow.sql;

public class c {
    public static String o(String name) {
        if (name == null) {
            return null;
        }
        return name.startsWith("`") && name.endsWith("`") ? name : "`" + name.replace(".", "`.`") + "`";
    }
}
