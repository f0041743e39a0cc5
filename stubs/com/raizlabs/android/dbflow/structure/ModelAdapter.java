// Stand-in for DBFlow (structure.ModelAdapter, the unobfuscated name of g_2): for tables written against the unobfuscated
// names (DatabaseStatement, FlowCursor, DatabaseWrapper); the g_2 binders hand their arguments on in those types.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.c;

import c2.IProperty;
import c2.Property;
import i2.DatabaseStatement;
import i2.DatabaseWrapper;
import i2.FlowCursor;
import i2.i_2;
import i2.j_2;

public abstract class ModelAdapter<T> extends g_2<T> {
    public ModelAdapter(c databaseDefinition) {
        super(databaseDefinition);
    }

    public abstract IProperty[] getAllColumnProperties();

    public abstract Property getProperty(String columnName);

    public abstract void bindToInsertStatement(DatabaseStatement statement, T model, int start);

    public abstract void bindToUpdateStatement(DatabaseStatement statement, T model);

    public abstract void bindToDeleteStatement(DatabaseStatement statement, T model);

    public abstract void loadFromCursor(FlowCursor cursor, T model);

    public abstract boolean exists(T model, DatabaseWrapper wrapper);

    public void bindToStatement(DatabaseStatement statement, T model) {
        bindToInsertStatement(statement, model, 0);
    }

    @Override
    public final void bindToInsertStatement(i2.g_2 statement, T model, int start) {
        bindToInsertStatement(new DatabaseStatement(statement), model, start);
    }

    @Override
    public final void bindToUpdateStatement(i2.g_2 statement, T model) {
        bindToUpdateStatement(new DatabaseStatement(statement), model);
    }

    @Override
    public final void bindToDeleteStatement(i2.g_2 statement, T model) {
        bindToDeleteStatement(new DatabaseStatement(statement), model);
    }

    @Override
    public final void bindToStatement(i2.g_2 statement, T model) {
        bindToStatement(new DatabaseStatement(statement), model);
    }

    @Override
    public final void loadFromCursor(j_2 cursor, T model) {
        loadFromCursor(new FlowCursor(cursor), model);
    }

    @Override
    public final boolean exists(T model, i_2 wrapper) {
        return exists(model, new DatabaseWrapper(wrapper.getDatabase()));
    }
}
