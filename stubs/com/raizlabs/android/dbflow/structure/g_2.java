// Stand-in for DBFlow (obfuscated structure.g_2 = ModelAdapter): the generated *_Table classes fill in the SQL and binders;
// save/insert/update/delete/exists/load run them on the table's android SQLiteDatabase.
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.c;

import b2.k_2;
import i2.i_2;
import i2.j_2;

public abstract class g_2<T> {
    private final c databaseDefinition;

    public g_2(c databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public abstract String getTableName();

    public abstract Class<T> getModelClass();

    public abstract T newInstance();

    public abstract String getCreationQuery();

    public abstract String getCompiledStatementQuery();

    public abstract String getUpdateStatementQuery();

    public abstract String getDeleteStatementQuery();

    public abstract k_2 getPrimaryConditionClause(T model);

    public abstract void bindToInsertValues(ContentValues values, T model);

    public abstract void bindToInsertStatement(i2.g_2 statement, T model, int start);

    public abstract void bindToUpdateStatement(i2.g_2 statement, T model);

    public abstract c2.a_2[] getAllColumnProperties();

    public abstract c2.b_2 getProperty(String columnName);

    /** The delete query's WHERE is the primary key condition: its values are bound in order. */
    public void bindToDeleteStatement(i2.g_2 statement, T model) {
        java.util.List<Object> args = getPrimaryConditionClause(model).getArgs();
        for (int i = 0; i < args.size(); i++) {
            Object value = args.get(i);
            if (value instanceof Number) {
                statement.a(i + 1, (Number) value);
            } else {
                statement.b(i + 1, value == null ? null : String.valueOf(value));
            }
        }
    }

    public abstract void loadFromCursor(j_2 cursor, T model);

    public abstract boolean exists(T model, i_2 wrapper);

    public String getInsertStatementQuery() {
        return getCompiledStatementQuery();
    }

    public void bindToContentValues(ContentValues values, T model) {
        bindToInsertValues(values, model);
    }

    public void bindToStatement(i2.g_2 statement, T model) {
        bindToInsertStatement(statement, model, 0);
    }

    /**
     * Null here counts as no auto-increment column, so insert binds every column; in DBFlow, both
     * this and getAutoIncrementingId throw unless the generated table overrides them.
     */
    public String getAutoIncrementingColumnName() {
        return null;
    }

    public Number getAutoIncrementingId(T model) {
        return null;
    }

    public void updateAutoIncrement(T model, Number id) {
    }

    public f2.c<T> createSingleModelSaver() {
        return new f2.c<>();
    }

    public i_2 getWritableDatabase() {
        return databaseDefinition.getWritableDatabase();
    }

    public boolean exists(T model) {
        return exists(model, getWritableDatabase());
    }

    /**
     * Runs the statements straight on the database, with no model saver, cache or change
     * notification, unlike DBFlow, whose save goes through the adapter's ModelSaver and notifies
     * listeners.
     */
    public boolean save(T model) {
        return exists(model) ? update(model) : insert(model) > -1;
    }

    /** A model whose auto-increment id is unset goes in without it and gets the new row id. */
    public long insert(T model) {
        Number autoId = getAutoIncrementingColumnName() != null ? getAutoIncrementingId(model) : null;
        boolean withoutId = getAutoIncrementingColumnName() != null && (autoId == null || autoId.longValue() <= 0);
        i2.g_2 statement = getWritableDatabase().compileStatement(withoutId ? getInsertStatementQuery() : getCompiledStatementQuery());
        try {
            if (withoutId) {
                bindToInsertStatement(statement, model, 0);
            } else {
                bindToStatement(statement, model);
            }
            long id = statement.executeInsert();
            if (withoutId && id > -1) {
                updateAutoIncrement(model, id);
            }
            return id;
        } finally {
            statement.close();
        }
    }

    public boolean update(T model) {
        i2.g_2 statement = getWritableDatabase().compileStatement(getUpdateStatementQuery());
        try {
            bindToUpdateStatement(statement, model);
            return statement.executeUpdateDelete() > 0;
        } finally {
            statement.close();
        }
    }

    public boolean delete(T model) {
        i2.g_2 statement = getWritableDatabase().compileStatement(getDeleteStatementQuery());
        try {
            bindToDeleteStatement(statement, model);
            return statement.executeUpdateDelete() > 0;
        } finally {
            statement.close();
        }
    }

    public void load(T model) {
        k_2 where = getPrimaryConditionClause(model);
        Cursor cursor = getWritableDatabase().rawQuery("SELECT * FROM " + getTableName() + " WHERE " + where.getSql(),
                b2.n_2.toArgs(where.getArgs()));
        try (j_2 flowCursor = new j_2(cursor)) {
            if (flowCursor.moveToFirst()) {
                loadFromCursor(flowCursor, model);
            }
        }
    }
}
