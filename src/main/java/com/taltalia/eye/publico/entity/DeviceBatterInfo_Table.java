/*
 * Maps DeviceBatterInfo objects to the SQLite table tb_device_batter for the DBFlow library. It
 * supplies the schema and the insert, update and delete SQL. It binds model fields to the numbered
 * placeholders of each statement and reads rows back into a model. The Object overloads cast to
 * DeviceBatterInfo and forward to the typed methods, which hold the logic. The id column is
 * autoincrementing: plain inserts omit it, and updateAutoIncrement writes the returned key into
 * the model.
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

public final class DeviceBatterInfo_Table extends g_2 {
  /**
   * One static object per column, built from the model class and the column name; getProperty maps
   * quoted column names back to these.
   */
  public static final b_2 id = new b_2(DeviceBatterInfo.class,
      "id");

  public static final b_2 uid = new b_2(DeviceBatterInfo.class,
      "uid");

  public static final b_2 power = new b_2(DeviceBatterInfo.class,
      "power");

  public static final b_2 chargeSource = new b_2(DeviceBatterInfo.class,
      "chargeSource");

  public static final b_2 chargeStatus = new b_2(DeviceBatterInfo.class,
      "chargeStatus");

  public static final b_2 voltmeterTemp = new b_2(DeviceBatterInfo.class,
      "voltmeterTemp");

  /**
   * Listed in the same order as the columns in getCreationQuery.
   */
  public static final a_2[] ALL_COLUMN_PROPERTIES = new a_2[]{id,uid,power,chargeSource,chargeStatus,voltmeterTemp};

  public DeviceBatterInfo_Table(c configHolder) {
    super(configHolder);
  }

  @Override
  public final Class<DeviceBatterInfo> getModelClass() {
    return DeviceBatterInfo.class;
  }

  @Override
  public final String getTableName() {
    return "`tb_device_batter`";
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final String getCreationQuery() {
    // uid is TEXT, power and both charge fields INTEGER, voltmeterTemp REAL; IF NOT EXISTS leaves
    // an existing table untouched.
    return "CREATE TABLE IF NOT EXISTS `tb_device_batter`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `uid` TEXT, `power` INTEGER, `chargeSource` INTEGER, `chargeStatus` INTEGER, `voltmeterTemp` REAL)";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Leaves out id so SQLite assigns it; the five placeholders match bindToInsertStatement with
    // start 0.
    return "INSERT INTO `tb_device_batter`(`uid`,`power`,`chargeSource`,`chargeStatus`,`voltmeterTemp`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Seven placeholders: six SET columns plus the id again for WHERE, bound in that order by
    // bindToUpdateStatement.
    return "UPDATE `tb_device_batter` SET `id`=?,`uid`=?,`power`=?,`chargeSource`=?,`chargeStatus`=?,`voltmeterTemp`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `tb_device_batter` WHERE `id`=?";
  }

  public final a_2[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public void bindToContentValues(ContentValues values, Object model) {
    // Each Object overload casts and forwards, so a model of any other class fails with
    // ClassCastException.
    bindToContentValues(values, (DeviceBatterInfo) model);
  }

  @Override
  public void bindToDeleteStatement(i2.g_2 statement, Object model) {
    bindToDeleteStatement(statement, (DeviceBatterInfo) model);
  }

  @Override
  public void bindToInsertStatement(i2.g_2 statement, Object model, int start) {
    bindToInsertStatement(statement, (DeviceBatterInfo) model, start);
  }

  @Override
  public void bindToInsertValues(ContentValues values, Object model) {
    bindToInsertValues(values, (DeviceBatterInfo) model);
  }

  @Override
  public void bindToStatement(i2.g_2 statement, Object model) {
    bindToStatement(statement, (DeviceBatterInfo) model);
  }

  @Override
  public void bindToUpdateStatement(i2.g_2 statement, Object model) {
    bindToUpdateStatement(statement, (DeviceBatterInfo) model);
  }

  @Override
  public boolean exists(Object model, i_2 wrapper) {
    return exists((DeviceBatterInfo) model, wrapper);
  }

  @Override
  public Number getAutoIncrementingId(Object model) {
    return getAutoIncrementingId((DeviceBatterInfo) model);
  }

  @Override
  public k_2 getPrimaryConditionClause(Object model) {
    return getPrimaryConditionClause((DeviceBatterInfo) model);
  }

  @Override
  public void loadFromCursor(j_2 cursor, Object model) {
    loadFromCursor(cursor, (DeviceBatterInfo) model);
  }

  @Override
  public void updateAutoIncrement(Object model, Number id) {
    updateAutoIncrement((DeviceBatterInfo) model, id);
  }

  public final void bindToContentValues(ContentValues values,
      com.taltalia.eye.publico.entity.DeviceBatterInfo model) {
    values.put("`id`", model.getId());
    // id is added first, then the five non-key columns shared with the insert values.
    bindToInsertValues(values, model);
  }

  public final void bindToDeleteStatement(i2.g_2 statement,
      com.taltalia.eye.publico.entity.DeviceBatterInfo model) {
    statement.a(1, model.getId());
  }

  public void bindToInsertStatement(i2.g_2 statement,
      com.taltalia.eye.publico.entity.DeviceBatterInfo model, int start) {
    // start shifts every position: with 0 the values fill placeholders 1–5 of the insert query;
    // with 1 (from bindToStatement) they fill 2–6 after id at 1, matching
    // getCompiledStatementQuery.
    statement.b(1 + start, model.getUid());
    statement.bindLong(2 + start, model.getPower());
    statement.bindLong(3 + start, model.getChargeSource());
    statement.bindLong(4 + start, model.getChargeStatus());
    statement.bindDouble(5 + start, model.getVoltmeterTemp());
  }

  public final void bindToStatement(i2.g_2 statement,
      com.taltalia.eye.publico.entity.DeviceBatterInfo model) {
    statement.a(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  public void bindToUpdateStatement(i2.g_2 statement,
      com.taltalia.eye.publico.entity.DeviceBatterInfo model) {
    // Positions 1–6 follow the SET list; position 7 repeats the id for the WHERE clause.
    statement.a(1, model.getId());
    statement.b(2, model.getUid());
    statement.bindLong(3, model.getPower());
    statement.bindLong(4, model.getChargeSource());
    statement.bindLong(5, model.getChargeStatus());
    statement.bindDouble(6, model.getVoltmeterTemp());
    statement.a(7, model.getId());
  }

  public void bindToInsertValues(ContentValues values,
      com.taltalia.eye.publico.entity.DeviceBatterInfo model) {
    values.put("`uid`", model.getUid());
    values.put("`power`", model.getPower());
    values.put("`chargeSource`", model.getChargeSource());
    values.put("`chargeStatus`", model.getChargeStatus());
    values.put("`voltmeterTemp`", model.getVoltmeterTemp());
  }

  public final boolean exists(com.taltalia.eye.publico.entity.DeviceBatterInfo model,
      i_2 wrapper) {
    // Short-circuits to false only for a non-null id of 0 or less. A null or positive id falls
    // through to the chained lookup on getPrimaryConditionClause(model) with the wrapper. Example:
    // id 0 gives false, and id 5 or null runs the lookup.
    return ((model.getId() != null && model.getId()>0)|| model.getId()==null)&& n_2.d().b(DeviceBatterInfo.class).v(getPrimaryConditionClause(model)).j(wrapper);
  }

  public final k_2 getPrimaryConditionClause(
      com.taltalia.eye.publico.entity.DeviceBatterInfo model) {
    // The primary key is id alone, so rows are matched only by id.
    k_2 clause = k_2.p();
    clause.n(id.e(model.getId()));
    return clause;
  }

  public final void loadFromCursor(j_2 cursor,
      com.taltalia.eye.publico.entity.DeviceBatterInfo model) {
    // Each setter is fed from the cursor column with the same name.
    model.setId(cursor.v("id", null));
    model.setUid(cursor.W("uid"));
    model.setPower(cursor.o("power"));
    model.setChargeSource(cursor.o("chargeSource"));
    model.setChargeStatus(cursor.o("chargeStatus"));
    model.setVoltmeterTemp(cursor.j("voltmeterTemp"));
  }

  public final b_2 getProperty(String columnName) {
    // After the name passes through the library helper, only the six backquoted names match. For
    // example, "`power`" returns power, and any other name throws IllegalArgumentException.
    columnName = com.raizlabs.android.dbflow.sql.c.o(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`uid`": {
        return uid;
      }
      case "`power`": {
        return power;
      }
      case "`chargeSource`": {
        return chargeSource;
      }
      case "`chargeStatus`": {
        return chargeStatus;
      }
      case "`voltmeterTemp`": {
        return voltmeterTemp;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  public final void updateAutoIncrement(
      com.taltalia.eye.publico.entity.DeviceBatterInfo model, Number id) {
    // The key is narrowed with intValue() before it is stored as the model id.
    model.setId(id.intValue());
  }

  public final Number getAutoIncrementingId(
      com.taltalia.eye.publico.entity.DeviceBatterInfo model) {
    return model.getId();
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Unlike getInsertStatementQuery, this includes id, giving six placeholders that
    // bindToStatement fills.
    return "INSERT INTO `tb_device_batter`(`id`,`uid`,`power`,`chargeSource`,`chargeStatus`,`voltmeterTemp`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final com.taltalia.eye.publico.entity.DeviceBatterInfo newInstance() {
    return new com.taltalia.eye.publico.entity.DeviceBatterInfo();
  }

  @Override
  public final f2.c createSingleModelSaver() {
    return new f2.a_2();
  }
}
