/*
 * Maps AppInfo objects to the tb_app_info table, whose four columns are listed in the order id,
 * accountId, account, password. The SQL strings hold the placeholders and the bind methods fill
 * them by position, so a change to one must be mirrored in the other. loadFromCursor and
 * getProperty cover the same four columns by name.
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

public final class AppInfo_Table extends g_2<AppInfo> {
    public static final b_2 id = new b_2(AppInfo.class, "id");
    public static final b_2 accountId = new b_2(AppInfo.class, "accountId");
    public static final b_2 account = new b_2(AppInfo.class, "account");
    public static final b_2 password = new b_2(AppInfo.class, "password");

    /**
     * Same order as the columns of the creation and insert queries.
     */
    public static final a_2[] ALL_COLUMN_PROPERTIES = {id, accountId, account, password};

    public AppInfo_Table(c databaseDefinition) {
        super(databaseDefinition);
    }

    public final a_2[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertStatement(i2.g_2 databaseStatement, AppInfo model, int start) {
        // Positions start+1 to start+4 line up with the four placeholders of
        // getCompiledStatementQuery; with start 0, id goes to 1 and password to 4.
        databaseStatement.a(start + 1, model.getId());
        databaseStatement.b(start + 2, model.getAccountId());
        databaseStatement.b(start + 3, model.getAccount());
        databaseStatement.b(start + 4, model.getPassword());
    }

    @Override
    public final void bindToInsertValues(ContentValues values, AppInfo model) {
        values.put("`id`", model.getId());
        values.put("`accountId`", model.getAccountId());
        values.put("`account`", model.getAccount());
        values.put("`password`", model.getPassword());
    }

    @Override
    public final void bindToUpdateStatement(i2.g_2 databaseStatement, AppInfo model) {
        // Five placeholders: four in SET and one in WHERE, so the id is bound twice, at 1 and 5,
        // matching the row by its current id and writing the same id back.
        databaseStatement.a(1, model.getId());
        databaseStatement.b(2, model.getAccountId());
        databaseStatement.b(3, model.getAccount());
        databaseStatement.b(4, model.getPassword());
        databaseStatement.a(5, model.getId());
    }

    @Override
    public final boolean exists(AppInfo model, i_2 wrapper) {
        // Uses the clause from getPrimaryConditionClause, built from the id property and the
        // model's id, and runs it against the given wrapper.
        return n_2.d().b(AppInfo.class).v(getPrimaryConditionClause(model)).j(wrapper);
    }

    @Override
    public final k_2 getPrimaryConditionClause(AppInfo model) {
        k_2 clause = k_2.p();
        clause.n(id.e(model.getId()));
        return clause;
    }

    @Override
    public final String getCreationQuery() {
        // id is an INTEGER primary key without AUTOINCREMENT, and AppInfo.getInstance assigns 1 to
        // it itself.
        return "CREATE TABLE IF NOT EXISTS `tb_app_info`(`id` INTEGER, `accountId` TEXT, `account` TEXT, `password` TEXT, PRIMARY KEY(`id`))";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `tb_app_info`(`id`,`accountId`,`account`,`password`) VALUES (?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `tb_app_info` SET `id`=?,`accountId`=?,`account`=?,`password`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `tb_app_info` WHERE `id`=?";
    }

    @Override
    public final void bindToDeleteStatement(i2.g_2 databaseStatement, AppInfo model) {
        databaseStatement.a(1, model.getId());
    }

    @Override
    public final String getTableName() {
        return "`tb_app_info`";
    }

    @Override
    public final Class<AppInfo> getModelClass() {
        return AppInfo.class;
    }

    @Override
    public final AppInfo newInstance() {
        return new AppInfo();
    }

    @Override
    public final void loadFromCursor(j_2 cursor, AppInfo model) {
        model.setId(cursor.Q("id", null));
        model.setAccountId(cursor.W("accountId"));
        model.setAccount(cursor.W("account"));
        model.setPassword(cursor.W("password"));
    }

    public final b_2 getProperty(String columnName) {
        String quotedName = com.raizlabs.android.dbflow.sql.c.o(columnName);
        // The cases are backtick-wrapped names, so a name matches only in the form returned by
        // c.o; anything else, including another table's column, throws.
        switch (quotedName) {
            case "`accountId`":
                return accountId;
            case "`id`":
                return id;
            case "`account`":
                return account;
            case "`password`":
                return password;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
