/*
 * Maps SortDevIdResult to the SQLite table tb_sort_dev_id_result for the DBFlow library. It
 * supplies each SQL string, binds model fields to statement slots and ContentValues, reads rows
 * back from a cursor and tracks the auto-increment id. The plain insert binds only account and
 * sortJsonResult so the database picks the id, which updateAutoIncrement then writes onto the
 * model. Update, delete and the compiled insert bind id themselves. In each bind method the slot
 * order must match the placeholder order of its query string.
 */
package com.taltalia.eye.publico.entity;

import android.content.ContentValues;

import b2.k_2;
import b2.n_2;

import c2.a_2;
import c2.b_2;

import com.raizlabs.android.dbflow.config.c;
import com.raizlabs.android.dbflow.structure.g_2;

import i2.i_2;
import i2.j_2;

public final class SortDevIdResult_Table extends g_2<SortDevIdResult> {

    public static final b_2 id = new b_2(SortDevIdResult.class, "id");
    public static final b_2 account = new b_2(SortDevIdResult.class, "account");
    public static final b_2 sortJsonResult = new b_2(SortDevIdResult.class, "sortJsonResult");

    public static final a_2[] ALL_COLUMN_PROPERTIES = new a_2[]{id, account, sortJsonResult};

    public SortDevIdResult_Table(c config) {
        super(config);
    }

    @Override
    public final f2.c createSingleModelSaver() {
        return new f2.a_2<>();
    }

    @Override
    public final Class<SortDevIdResult> getModelClass() {
        return SortDevIdResult.class;
    }

    @Override
    public final String getTableName() {
        return "`tb_sort_dev_id_result`";
    }

    /**
     * The name is first passed through the library helper, and the switch then matches
     * backtick-quoted forms; any unmatched name throws IllegalArgumentException.
     */
    public final b_2 getProperty(String columnName) {
        String name = com.raizlabs.android.dbflow.sql.c.o(columnName);
        switch (name) {
            case "`id`":
                return id;
            case "`account`":
                return account;
            case "`sortJsonResult`":
                return sortJsonResult;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final void updateAutoIncrement(SortDevIdResult model, Number id) {
        // Receives the generated key as any Number; longValue narrows it to the Long id field.
        model.setId(id.longValue());
    }

    @Override
    public final Number getAutoIncrementingId(SortDevIdResult model) {
        return model.getId();
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    public final a_2[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * Slots are offset by start: start 0 fills 1 and 2 for the insert query, while bindToStatement
     * passes 1 so account and sortJsonResult land in 2 and 3 after id.
     */
    public final void bindToInsertStatement(i2.g_2 statement, SortDevIdResult model, int start) {
        statement.b(start + 1, model.getAccount());
        statement.b(start + 2, model.getSortJsonResult());
    }

    public final void bindToInsertValues(ContentValues values, SortDevIdResult model) {
        values.put("`account`", model.getAccount());
        values.put("`sortJsonResult`", model.getSortJsonResult());
    }

    public final void bindToUpdateStatement(i2.g_2 statement, SortDevIdResult model) {
        // Slot 1 is the SET value for id and slot 4 is the WHERE id, both from the same getter, so
        // the row keeps its id.
        statement.a(1, model.getId());

        statement.b(2, model.getAccount());
        statement.b(3, model.getSortJsonResult());
        statement.a(4, model.getId());
    }

    public final void bindToDeleteStatement(i2.g_2 statement, SortDevIdResult model) {
        statement.a(1, model.getId());

    }

    public final void bindToContentValues(ContentValues values, SortDevIdResult model) {
        values.put("`id`", model.getId());

        // Puts id ahead of the insert columns, so the values hold all three columns.
        bindToInsertValues(values, model);
    }

    public final void bindToStatement(i2.g_2 statement, SortDevIdResult model) {
        // Fills the three slots of the compiled insert query: id in slot 1, then the insert
        // bindings shifted up by one.
        statement.a(1, model.getId());

        bindToInsertStatement(statement, model, 1);
    }

    public final boolean exists(SortDevIdResult model, i_2 databaseWrapper) {
        // An id above zero or a null id goes on to a SELECT by primary key; an id of zero or below
        // returns false without a query. Example: id 0 gives false at once, id 5 runs the lookup.
        return ((model.getId() != null && model.getId() > 0
            || model.getId() == null)
            && n_2.d().b(SortDevIdResult.class).v(getPrimaryConditionClause(model)).j(databaseWrapper));
    }

    @Override
    public final k_2 getPrimaryConditionClause(SortDevIdResult model) {
        k_2 clause = k_2.p();
        // Builds the single condition id = model id, which exists uses for its SELECT.
        clause.n(id.e(model.getId()));
        return clause;
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `tb_sort_dev_id_result`(`account`,`sortJsonResult`) VALUES (?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `tb_sort_dev_id_result` SET `id`=?,`account`=?,`sortJsonResult`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `tb_sort_dev_id_result` WHERE `id`=?";
    }

    @Override
    public final String getCreationQuery() {
        // AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows.
        return "CREATE TABLE IF NOT EXISTS `tb_sort_dev_id_result`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `account` TEXT, `sortJsonResult` TEXT)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `tb_sort_dev_id_result`(`id`,`account`,`sortJsonResult`) VALUES (?,?,?)";
    }

    public final void loadFromCursor(j_2 cursor, SortDevIdResult model) {
        model.setId(cursor.Q("id", null));
        model.setAccount(cursor.W("account"));
        model.setSortJsonResult(cursor.W("sortJsonResult"));
    }

    @Override
    public final SortDevIdResult newInstance() {
        return new SortDevIdResult();
    }
}
