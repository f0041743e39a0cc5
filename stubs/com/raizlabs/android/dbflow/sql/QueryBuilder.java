// Stand-in for DBFlow (sql.QueryBuilder, the unobfuscated name of sql.c).
package com.raizlabs.android.dbflow.sql;

public class QueryBuilder extends c {
}
