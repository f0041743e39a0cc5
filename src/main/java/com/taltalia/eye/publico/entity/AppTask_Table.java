/*
 * Maps AppTask objects to the tb_app_task table, which has ten columns and an AUTOINCREMENT id.
 * There are two insert forms: getInsertStatementQuery lists the nine non-id columns, and
 * getCompiledStatementQuery adds id in front. bindToInsertStatement fills the nine non-id values
 * from a start offset, so the same binding fits either list depending on the offset. The update
 * and delete statements select the row by id, and the auto-increment methods read and write the
 * model's id through its getter and setter.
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

public final class AppTask_Table extends g_2<AppTask> {
    public static final a_2[] ALL_COLUMN_PROPERTIES;
    public static final b_2 arg1;
    public static final b_2 arg2;
    public static final b_2 arg3;
    public static final b_2 arg4;
    public static final b_2 arg5;
    public static final b_2 arg6;
    public static final b_2 channel;
    public static final b_2 id;
    public static final b_2 type;
    public static final b_2 uid;

    static {
        id = new b_2(AppTask.class, "id");
        type = new b_2(AppTask.class, "type");
        uid = new b_2(AppTask.class, "uid");
        channel = new b_2(AppTask.class, "channel");
        arg1 = new b_2(AppTask.class, "arg1");
        arg2 = new b_2(AppTask.class, "arg2");
        arg3 = new b_2(AppTask.class, "arg3");
        arg4 = new b_2(AppTask.class, "arg4");
        arg5 = new b_2(AppTask.class, "arg5");
        arg6 = new b_2(AppTask.class, "arg6");
        // Assigned after all ten properties, in table column order, so none of its entries is
        // null.
        ALL_COLUMN_PROPERTIES = new a_2[]{id, type, uid, channel, arg1, arg2, arg3, arg4, arg5, arg6};
    }

    public AppTask_Table(c databaseDefinition) {
        super(databaseDefinition);
    }

    public final a_2[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override // com.raizlabs.android.dbflow.structure.g_2
    public final void bindToStatement(i2.g_2 databaseStatement, AppTask model) {
        // id takes position 1 and the other nine follow at 2 to 10 through start 1, matching the
        // ten placeholders of getCompiledStatementQuery.
        databaseStatement.a(1, model.getId());
        bindToInsertStatement(databaseStatement, model, 1);
    }

    @Override // com.raizlabs.android.dbflow.structure.g_2
    public final void bindToInsertStatement(i2.g_2 databaseStatement, AppTask model, int start) {
        // With start 0 these fill positions 1 to 9, the placeholders of getInsertStatementQuery;
        // int fields go through bindLong, while uid and arg4 to arg6 go through b.
        databaseStatement.bindLong(start + 1, model.getType());
        databaseStatement.b(start + 2, model.getUid());
        databaseStatement.bindLong(start + 3, model.getChannel());
        databaseStatement.bindLong(start + 4, model.getArg1());
        databaseStatement.bindLong(start + 5, model.getArg2());
        databaseStatement.bindLong(start + 6, model.getArg3());
        databaseStatement.b(start + 7, model.getArg4());
        databaseStatement.b(start + 8, model.getArg5());
        databaseStatement.b(start + 9, model.getArg6());
    }

    @Override // com.raizlabs.android.dbflow.structure.g_2
    public final void bindToContentValues(ContentValues contentValues, AppTask model) {
        // Puts id first, then the same nine values that bindToInsertValues writes for an insert
        // without id.
        contentValues.put("`id`", model.getId());
        bindToInsertValues(contentValues, model);
    }

    @Override // com.raizlabs.android.dbflow.structure.g_2
    public final void bindToInsertValues(ContentValues values, AppTask model) {
        // The int fields are boxed with Integer.valueOf before being put.
        values.put("`type`", Integer.valueOf(model.getType()));
        values.put("`uid`", model.getUid());
        values.put("`channel`", Integer.valueOf(model.getChannel()));
        values.put("`arg1`", Integer.valueOf(model.getArg1()));
        values.put("`arg2`", Integer.valueOf(model.getArg2()));
        values.put("`arg3`", Integer.valueOf(model.getArg3()));
        values.put("`arg4`", model.getArg4());
        values.put("`arg5`", model.getArg5());
        values.put("`arg6`", model.getArg6());
    }

    @Override // com.raizlabs.android.dbflow.structure.g_2
    public final void bindToUpdateStatement(i2.g_2 databaseStatement, AppTask model) {
        // Eleven placeholders: ten in SET and the WHERE id at 11, so id is bound at both 1 and 11.
        databaseStatement.a(1, model.getId());
        databaseStatement.bindLong(2, model.getType());
        databaseStatement.b(3, model.getUid());
        databaseStatement.bindLong(4, model.getChannel());
        databaseStatement.bindLong(5, model.getArg1());
        databaseStatement.bindLong(6, model.getArg2());
        databaseStatement.bindLong(7, model.getArg3());
        databaseStatement.b(8, model.getArg4());
        databaseStatement.b(9, model.getArg5());
        databaseStatement.b(10, model.getArg6());
        databaseStatement.a(11, model.getId());
    }

    @Override // com.raizlabs.android.dbflow.structure.g_2
    public final boolean exists(AppTask model, i_2 wrapper) {
        // The store is queried only when id is null or positive. For an id of 0 or -3 both sides
        // of the OR are false, and the method returns false without running the query. An id of 7,
        // or null, goes on to the lookup with the primary-key clause.
        return (model.getId() != null && model.getId().intValue() > 0 || model.getId() == null) && n_2.d().b(AppTask.class).v(getPrimaryConditionClause(model)).j(wrapper);
    }

    @Override // com.raizlabs.android.dbflow.structure.g_2
    public final k_2 getPrimaryConditionClause(AppTask model) {
        k_2 clause = k_2.p();
        // Builds the clause from the id property and the model's id, as used by exists.
        clause.n(id.e(model.getId()));
        return clause;
    }

    @Override // com.raizlabs.android.dbflow.structure.g_2
    public final String getCreationQuery() {
        // Only id has constraints; the other nine columns accept NULL, with type, channel and arg1
        // to arg3 stored as INTEGER and the rest as TEXT.
        return "CREATE TABLE IF NOT EXISTS `tb_app_task`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `type` INTEGER, `uid` TEXT, `channel` INTEGER, `arg1` INTEGER, `arg2` INTEGER, `arg3` INTEGER, `arg4` TEXT, `arg5` TEXT, `arg6` TEXT)";
    }

    @Override // com.raizlabs.android.dbflow.structure.g_2
    public final String getInsertStatementQuery() {
        // Leaves out id so the database can assign it under AUTOINCREMENT.
        return "INSERT INTO `tb_app_task`(`type`,`uid`,`channel`,`arg1`,`arg2`,`arg3`,`arg4`,`arg5`,`arg6`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override // com.raizlabs.android.dbflow.structure.g_2
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `tb_app_task`(`id`,`type`,`uid`,`channel`,`arg1`,`arg2`,`arg3`,`arg4`,`arg5`,`arg6`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }

    @Override // com.raizlabs.android.dbflow.structure.g_2
    public final String getUpdateStatementQuery() {
        return "UPDATE `tb_app_task` SET `id`=?,`type`=?,`uid`=?,`channel`=?,`arg1`=?,`arg2`=?,`arg3`=?,`arg4`=?,`arg5`=?,`arg6`=? WHERE `id`=?";
    }

    @Override // com.raizlabs.android.dbflow.structure.g_2
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `tb_app_task` WHERE `id`=?";
    }

    @Override // com.raizlabs.android.dbflow.structure.g_2
    public final void bindToDeleteStatement(i2.g_2 databaseStatement, AppTask model) {
        // Its single placeholder is the WHERE id of getDeleteStatementQuery.
        databaseStatement.a(1, model.getId());
    }

    @Override // com.raizlabs.android.dbflow.structure.g_2
    public final String getTableName() {
        return "`tb_app_task`";
    }

    @Override // com.raizlabs.android.dbflow.structure.g_2
    public final Class<AppTask> getModelClass() {
        return AppTask.class;
    }

    @Override // com.raizlabs.android.dbflow.structure.g_2
    public final String getAutoIncrementingColumnName() {
        // Names the column that the two methods below read and write for the generated key.
        return "id";
    }

    @Override // com.raizlabs.android.dbflow.structure.g_2
    public final Number getAutoIncrementingId(AppTask model) {
        return model.getId();
    }

    @Override // com.raizlabs.android.dbflow.structure.g_2
    public final void updateAutoIncrement(AppTask model, Number newId) {
        // newId is narrowed with intValue(), so, for example, a key of 2^31 would come back as
        // -2147483648.
        model.setId(newId.intValue());
    }

    @Override // com.raizlabs.android.dbflow.structure.g_2
    public final AppTask newInstance() {
        return new AppTask();
    }

    @Override // com.raizlabs.android.dbflow.structure.g_2
    public final void loadFromCursor(j_2 cursor, AppTask model) {
        // Reverses the bindings: id is read with a null second argument, int columns with o and
        // text columns with W, each by column name.
        model.setId(cursor.v("id", null));
        model.setType(cursor.o("type"));
        model.setUid(cursor.W("uid"));
        model.setChannel(cursor.o("channel"));
        model.setArg1(cursor.o("arg1"));
        model.setArg2(cursor.o("arg2"));
        model.setArg3(cursor.o("arg3"));
        model.setArg4(cursor.W("arg4"));
        model.setArg5(cursor.W("arg5"));
        model.setArg6(cursor.W("arg6"));
    }

    @Override // com.raizlabs.android.dbflow.structure.g_2
    public final f2.c<AppTask> createSingleModelSaver() {
        // Returns a new f2.a_2 on each call.
        return new f2.a_2();
    }

    public final b_2 getProperty(String columnName) {
        // Only backtick-wrapped names match one of the ten cases; any other name throws
        // IllegalArgumentException.
        String quotedName = com.raizlabs.android.dbflow.sql.c.o(columnName);
        switch (quotedName) {
            case "`arg1`":
                return arg1;
            case "`arg2`":
                return arg2;
            case "`arg3`":
                return arg3;
            case "`arg4`":
                return arg4;
            case "`arg5`":
                return arg5;
            case "`arg6`":
                return arg6;
            case "`type`":
                return type;
            case "`channel`":
                return channel;
            case "`id`":
                return id;
            case "`uid`":
                return uid;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
