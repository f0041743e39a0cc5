/*
 * Maps SubDeviceBean objects to and from rows of the SQLite table tb_sub_device_2 through the
 * DBFlow library classes it extends and calls. The column properties, the SQL strings and the bind
 * methods all follow one fixed column order: no first, then deviceNo through doubleArg3. Writers
 * either fill ContentValues keyed by backtick-quoted column names or set positional statement
 * parameters, and loadFromCursor copies a row's columns back onto a bean. The no column is the
 * autoincrement primary key. Insert paths leave it out so SQLite assigns it, updateAutoIncrement
 * writes the assigned value back, and delete, update and exists find the row by no alone.
 */
package com.taltalia.eye.publico.entity.subDevices;

import android.content.ContentValues;

import b2.k_2;
import b2.n_2;

import c2.a_2;
import c2.b_2;

import com.taltalia.eye.publico.entity.Device;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.c;
import com.raizlabs.android.dbflow.structure.g_2;

import i2.i_2;
import i2.j_2;

public final class SubDeviceBean_Table extends g_2<SubDeviceBean> {
   /**
    * One static column property per table column, 29 in all, each created once in the static block
    * below.
    */
   public static final b_2 no;
   public static final b_2 deviceNo;
   public static final b_2 uid;
   public static final b_2 code;
   public static final b_2 parentCode;
   public static final b_2 name;
   public static final b_2 authMode;
   public static final b_2 visibility;
   public static final b_2 id;
   public static final b_2 type;
   public static final b_2 subType;
   public static final b_2 enable;
   public static final b_2 source;
   public static final b_2 powers;
   public static final b_2 weekdays;
   public static final b_2 periods;
   public static final b_2 deviceSwitchState;
   public static final b_2 ability;
   public static final b_2 intArg1;
   public static final b_2 intArg2;
   public static final b_2 intArg3;
   public static final b_2 intArg4;
   public static final b_2 intArg5;
   public static final b_2 stringArg1;
   public static final b_2 stringArg2;
   public static final b_2 stringArg3;
   public static final b_2 doubleArg1;
   public static final b_2 doubleArg2;
   public static final b_2 doubleArg3;
   /**
    * Holds the 29 properties in the same order as the columns of getCreationQuery, starting with
    * no and ending with doubleArg3.
    */
   public static final a_2[] ALL_COLUMN_PROPERTIES;

   static {
      // Each property is built from SubDeviceBean.class and the column's unquoted name, so these
      // strings must match the names used in the SQL strings and in loadFromCursor.
      no = new b_2(SubDeviceBean.class, "no");
      deviceNo = new b_2(SubDeviceBean.class, "deviceNo");
      uid = new b_2(SubDeviceBean.class, "uid");
      code = new b_2(SubDeviceBean.class, "code");
      parentCode = new b_2(SubDeviceBean.class, "parentCode");
      name = new b_2(SubDeviceBean.class, "name");
      authMode = new b_2(SubDeviceBean.class, "authMode");
      visibility = new b_2(SubDeviceBean.class, "visibility");
      id = new b_2(SubDeviceBean.class, "id");
      type = new b_2(SubDeviceBean.class, "type");
      subType = new b_2(SubDeviceBean.class, "subType");
      enable = new b_2(SubDeviceBean.class, "enable");
      source = new b_2(SubDeviceBean.class, "source");
      powers = new b_2(SubDeviceBean.class, "powers");
      weekdays = new b_2(SubDeviceBean.class, "weekdays");
      periods = new b_2(SubDeviceBean.class, "periods");
      deviceSwitchState = new b_2(SubDeviceBean.class, "deviceSwitchState");
      ability = new b_2(SubDeviceBean.class, "ability");
      intArg1 = new b_2(SubDeviceBean.class, "intArg1");
      intArg2 = new b_2(SubDeviceBean.class, "intArg2");
      intArg3 = new b_2(SubDeviceBean.class, "intArg3");
      intArg4 = new b_2(SubDeviceBean.class, "intArg4");
      intArg5 = new b_2(SubDeviceBean.class, "intArg5");
      stringArg1 = new b_2(SubDeviceBean.class, "stringArg1");
      stringArg2 = new b_2(SubDeviceBean.class, "stringArg2");
      stringArg3 = new b_2(SubDeviceBean.class, "stringArg3");
      doubleArg1 = new b_2(SubDeviceBean.class, "doubleArg1");
      doubleArg2 = new b_2(SubDeviceBean.class, "doubleArg2");
      doubleArg3 = new b_2(SubDeviceBean.class, "doubleArg3");
      ALL_COLUMN_PROPERTIES = new a_2[]{no, deviceNo, uid, code, parentCode, name, authMode, visibility, id, type, subType, enable, source, powers, weekdays, periods, deviceSwitchState, ability, intArg1, intArg2, intArg3, intArg4, intArg5, stringArg1, stringArg2, stringArg3, doubleArg1, doubleArg2, doubleArg3};
   }

   public SubDeviceBean_Table(c databaseDefinition) {
      super(databaseDefinition);
   }

   /**
    * Adds the primary key no and then delegates the other 28 columns, so the resulting values name
    * every column of the table.
    */
   public final void bindToContentValues(ContentValues values, SubDeviceBean bean) {
      values.put("`no`", bean.getNo());
      this.bindToInsertValues(values, bean);
   }

   /**
    * Only no is passed, as argument 1, because getDeleteStatementQuery has the single placeholder
    * WHERE `no`=?.
    */
   public final void bindToDeleteStatement(i2.g_2 statement, SubDeviceBean bean) {
      statement.a(1, bean.getNo());
   }

   /**
    * Positions are start plus 1 through start plus 28 and follow the column order of the insert
    * queries. With start 0 they fill getInsertStatementQuery's 28 placeholders. bindToStatement
    * passes start 1, which gives 2 through 29 behind no.
    */
   public final void bindToInsertStatement(i2.g_2 statement, SubDeviceBean bean, int start) {
      statement.a(start + 1, bean.getDeviceNo());
      statement.b(start + 2, bean.getUid());
      statement.b(start + 3, bean.getCode());
      statement.b(start + 4, bean.getParentCode());
      statement.b(start + 5, bean.getName());
      statement.bindLong(start + 6, bean.getAuthMode());
      // The INTEGER columns visibility and enable receive booleans as 1 or 0, because SQLite has
      // no boolean type.
      long flag;
      if (bean.isVisibility()) {
         flag = 1L;
      } else {
         flag = 0L;
      }

      statement.bindLong(start + 7, flag);
      statement.bindLong(start + 8, bean.getId());
      statement.bindLong(start + 9, bean.getType());
      statement.bindLong(start + 10, bean.getSubType());
      if (bean.isEnable()) {
         flag = 1L;
      } else {
         flag = 0L;
      }

      statement.bindLong(start + 11, flag);
      statement.bindLong(start + 12, bean.getSource());
      statement.b(start + 13, bean.getPowers());
      statement.b(start + 14, bean.getWeekdays());
      statement.b(start + 15, bean.getPeriods());
      statement.bindLong(start + 16, bean.getDeviceSwitchState());
      statement.b(start + 17, bean.getAbility());
      statement.bindLong(start + 18, bean.getIntArg1());
      statement.bindLong(start + 19, bean.getIntArg2());
      statement.bindLong(start + 20, bean.getIntArg3());
      statement.bindLong(start + 21, bean.getIntArg4());
      statement.bindLong(start + 22, bean.getIntArg5());
      statement.b(start + 23, bean.getStringArg1());
      statement.b(start + 24, bean.getStringArg2());
      statement.b(start + 25, bean.getStringArg3());
      statement.bindDouble(start + 26, bean.getDoubleArg1());
      statement.bindDouble(start + 27, bean.getDoubleArg2());
      statement.bindDouble(start + 28, bean.getDoubleArg3());
   }

   /**
    * Leaves out no, so an insert built from these values lets the AUTOINCREMENT column pick the
    * key. The flags are stored as int 1 or 0 for the same reason as in the statement binders.
    */
   public final void bindToInsertValues(ContentValues values, SubDeviceBean bean) {
      values.put("`deviceNo`", bean.getDeviceNo());
      values.put("`uid`", bean.getUid());
      values.put("`code`", bean.getCode());
      values.put("`parentCode`", bean.getParentCode());
      values.put("`name`", bean.getName());
      values.put("`authMode`", bean.getAuthMode());
      int flag;
      if (bean.isVisibility()) {
         flag = 1;
      } else {
         flag = 0;
      }

      values.put("`visibility`", flag);
      values.put("`id`", bean.getId());
      values.put("`type`", bean.getType());
      values.put("`subType`", bean.getSubType());
      if (bean.isEnable()) {
         flag = 1;
      } else {
         flag = 0;
      }

      values.put("`enable`", flag);
      values.put("`source`", bean.getSource());
      values.put("`powers`", bean.getPowers());
      values.put("`weekdays`", bean.getWeekdays());
      values.put("`periods`", bean.getPeriods());
      values.put("`deviceSwitchState`", bean.getDeviceSwitchState());
      values.put("`ability`", bean.getAbility());
      values.put("`intArg1`", bean.getIntArg1());
      values.put("`intArg2`", bean.getIntArg2());
      values.put("`intArg3`", bean.getIntArg3());
      values.put("`intArg4`", bean.getIntArg4());
      values.put("`intArg5`", bean.getIntArg5());
      values.put("`stringArg1`", bean.getStringArg1());
      values.put("`stringArg2`", bean.getStringArg2());
      values.put("`stringArg3`", bean.getStringArg3());
      values.put("`doubleArg1`", bean.getDoubleArg1());
      values.put("`doubleArg2`", bean.getDoubleArg2());
      values.put("`doubleArg3`", bean.getDoubleArg3());
   }

   /**
    * Fills all 29 placeholders of getCompiledStatementQuery: no goes at argument 1, and the
    * remaining columns follow at 2 through 29 through the offset.
    */
   public final void bindToStatement(i2.g_2 statement, SubDeviceBean bean) {
      statement.a(1, bean.getNo());
      this.bindToInsertStatement(statement, bean, 1);
   }

   /**
    * Arguments 1 to 29 fill the SET list in table order, and argument 30 fills the WHERE clause.
    * no is therefore passed twice, and the row keeps its key: a bean with no 12 gives SET `no`=12
    * and WHERE `no`=12.
    */
   public final void bindToUpdateStatement(i2.g_2 statement, SubDeviceBean bean) {
      statement.a(1, bean.getNo());
      statement.a(2, bean.getDeviceNo());
      statement.b(3, bean.getUid());
      statement.b(4, bean.getCode());
      statement.b(5, bean.getParentCode());
      statement.b(6, bean.getName());
      statement.bindLong(7, bean.getAuthMode());
      long flag;
      if (bean.isVisibility()) {
         flag = 1L;
      } else {
         flag = 0L;
      }

      statement.bindLong(8, flag);
      statement.bindLong(9, bean.getId());
      statement.bindLong(10, bean.getType());
      statement.bindLong(11, bean.getSubType());
      if (bean.isEnable()) {
         flag = 1L;
      } else {
         flag = 0L;
      }

      statement.bindLong(12, flag);
      statement.bindLong(13, bean.getSource());
      statement.b(14, bean.getPowers());
      statement.b(15, bean.getWeekdays());
      statement.b(16, bean.getPeriods());
      statement.bindLong(17, bean.getDeviceSwitchState());
      statement.b(18, bean.getAbility());
      statement.bindLong(19, bean.getIntArg1());
      statement.bindLong(20, bean.getIntArg2());
      statement.bindLong(21, bean.getIntArg3());
      statement.bindLong(22, bean.getIntArg4());
      statement.bindLong(23, bean.getIntArg5());
      statement.b(24, bean.getStringArg1());
      statement.b(25, bean.getStringArg2());
      statement.b(26, bean.getStringArg3());
      statement.bindDouble(27, bean.getDoubleArg1());
      statement.bindDouble(28, bean.getDoubleArg2());
      statement.bindDouble(29, bean.getDoubleArg3());
      statement.a(30, bean.getNo());
   }

   /**
    * The condition reduces to "no is set and not positive". A bean with no 0 or -3 returns false
    * without a query, while a bean with no 5 or with a null no is checked against the table
    * through its primary-key clause.
    */
   public final boolean exists(SubDeviceBean bean, i_2 wrapper) {
      boolean result;
      if ((bean.getNo() == null || bean.getNo() <= 0L) && bean.getNo() != null) {
         result = false;
      } else {
         result = n_2.d().b(SubDeviceBean.class).v(this.getPrimaryConditionClause(bean)).j(wrapper);
      }

      return result;
   }

   /**
    * Returns the bean's no, which a bean that has not been inserted yet may still hold as null.
    */
   public final Number getAutoIncrementingId(SubDeviceBean bean) {
      return bean.getNo();
   }

   /**
    * Returns the bare column name, without the backticks that getTableName and the SQL strings
    * use.
    */
   public final String getAutoIncrementingColumnName() {
      return "no";
   }

   public final f2.c createSingleModelSaver() {
      return new f2.a_2();
   }

   /**
    * Returns the shared static array itself, so writing into it changes it for every caller.
    */
   public final a_2[] getAllColumnProperties() {
      return ALL_COLUMN_PROPERTIES;
   }

   /**
    * Unlike getInsertStatementQuery, this statement lists no first, so a caller supplies the key
    * explicitly through bindToStatement.
    */
   public final String getCompiledStatementQuery() {
      return "INSERT INTO `tb_sub_device_2`(`no`,`deviceNo`,`uid`,`code`,`parentCode`,`name`,`authMode`,`visibility`,`id`,`type`,`subType`,`enable`,`source`,`powers`,`weekdays`,`periods`,`deviceSwitchState`,`ability`,`intArg1`,`intArg2`,`intArg3`,`intArg4`,`intArg5`,`stringArg1`,`stringArg2`,`stringArg3`,`doubleArg1`,`doubleArg2`,`doubleArg3`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
   }

   /**
    * The UNIQUE clause makes deviceNo, id, type, subType and source together a natural key, and ON
    * CONFLICT REPLACE lets a second row with the same five values replace the first. For example,
    * inserting deviceNo 3, id 7, type 1, subType 0, source 2 twice leaves one row. The foreign key
    * target table comes from a FlowManager call on Device.class and is not hard-coded.
    */
   public final String getCreationQuery() {
      return "CREATE TABLE IF NOT EXISTS `tb_sub_device_2`(`no` INTEGER PRIMARY KEY AUTOINCREMENT, `deviceNo` INTEGER, `uid` TEXT, `code` TEXT, `parentCode` TEXT, `name` TEXT, `authMode` INTEGER, `visibility` INTEGER, `id` INTEGER, `type` INTEGER, `subType` INTEGER, `enable` INTEGER, `source` INTEGER, `powers` TEXT, `weekdays` TEXT, `periods` TEXT, `deviceSwitchState` INTEGER, `ability` TEXT, `intArg1` INTEGER, `intArg2` INTEGER, `intArg3` INTEGER, `intArg4` INTEGER, `intArg5` INTEGER, `stringArg1` TEXT, `stringArg2` TEXT, `stringArg3` TEXT, `doubleArg1` REAL, `doubleArg2` REAL, `doubleArg3` REAL, UNIQUE(`deviceNo`,`id`,`type`,`subType`,`source`) ON CONFLICT REPLACE, FOREIGN KEY(`deviceNo`) REFERENCES " + FlowManager.l(Device.class) + "(`no`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
   }

   public final String getDeleteStatementQuery() {
      return "DELETE FROM `tb_sub_device_2` WHERE `no`=?";
   }

   /**
    * Omits no, so SQLite assigns the key, and it matches bindToInsertStatement called with start
    * 0.
    */
   public final String getInsertStatementQuery() {
      return "INSERT INTO `tb_sub_device_2`(`deviceNo`,`uid`,`code`,`parentCode`,`name`,`authMode`,`visibility`,`id`,`type`,`subType`,`enable`,`source`,`powers`,`weekdays`,`periods`,`deviceSwitchState`,`ability`,`intArg1`,`intArg2`,`intArg3`,`intArg4`,`intArg5`,`stringArg1`,`stringArg2`,`stringArg3`,`doubleArg1`,`doubleArg2`,`doubleArg3`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
   }

   public final Class<SubDeviceBean> getModelClass() {
      return SubDeviceBean.class;
   }

   /**
    * Compares the result of the c.o call with the backtick-quoted forms of the 29 column names.
    * Any name outside that set throws IllegalArgumentException instead of returning null.
    */
   public final b_2 getProperty(String columnName) {
      String quotedName = com.raizlabs.android.dbflow.sql.c.o(columnName);
      switch (quotedName) {
         case "`doubleArg1`":
            return doubleArg1;
         case "`doubleArg2`":
            return doubleArg2;
         case "`doubleArg3`":
            return doubleArg3;
         case "`stringArg1`":
            return stringArg1;
         case "`stringArg2`":
            return stringArg2;
         case "`stringArg3`":
            return stringArg3;
         case "`enable`":
            return enable;
         case "`deviceNo`":
            return deviceNo;
         case "`code`":
            return code;
         case "`name`":
            return name;
         case "`type`":
            return type;
         case "`periods`":
            return periods;
         case "`intArg1`":
            return intArg1;
         case "`intArg2`":
            return intArg2;
         case "`intArg3`":
            return intArg3;
         case "`intArg4`":
            return intArg4;
         case "`intArg5`":
            return intArg5;
         case "`powers`":
            return powers;
         case "`visibility`":
            return visibility;
         case "`ability`":
            return ability;
         case "`authMode`":
            return authMode;
         case "`id`":
            return id;
         case "`no`":
            return no;
         case "`uid`":
            return uid;
         case "`subType`":
            return subType;
         case "`parentCode`":
            return parentCode;
         case "`weekdays`":
            return weekdays;
         case "`deviceSwitchState`":
            return deviceSwitchState;
         case "`source`":
            return source;
         default:
            throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
   }

   public final String getTableName() {
      return "`tb_sub_device_2`";
   }

   /**
    * Its 30 placeholders line up with bindToUpdateStatement: 29 for SET in table order and the
    * last one for the WHERE on no.
    */
   public final String getUpdateStatementQuery() {
      return "UPDATE `tb_sub_device_2` SET `no`=?,`deviceNo`=?,`uid`=?,`code`=?,`parentCode`=?,`name`=?,`authMode`=?,`visibility`=?,`id`=?,`type`=?,`subType`=?,`enable`=?,`source`=?,`powers`=?,`weekdays`=?,`periods`=?,`deviceSwitchState`=?,`ability`=?,`intArg1`=?,`intArg2`=?,`intArg3`=?,`intArg4`=?,`intArg5`=?,`stringArg1`=?,`stringArg2`=?,`stringArg3`=?,`doubleArg1`=?,`doubleArg2`=?,`doubleArg3`=? WHERE `no`=?";
   }

   /**
    * Stores the key that the database assigned as a long; a null number throws
    * NullPointerException.
    */
   public final void updateAutoIncrement(SubDeviceBean bean, Number number) {
      bean.setNo(number.longValue());
   }

   /**
    * The clause tests no alone, so exists and similar lookups ignore every other column.
    */
   public final k_2 getPrimaryConditionClause(SubDeviceBean bean) {
      k_2 clause = k_2.p();
      clause.n(no.e(bean.getNo()));
      return clause;
   }

   /**
    * Reads each column by name rather than by position, so the cursor's column order does not
    * matter.
    */
   public final void loadFromCursor(j_2 cursor, SubDeviceBean bean) {
      bean.setNo(cursor.Q("no", null));
      bean.setDeviceNo(cursor.Q("deviceNo", null));
      bean.setUid(cursor.W("uid"));
      bean.setCode(cursor.W("code"));
      bean.setParentCode(cursor.W("parentCode"));
      bean.setName(cursor.W("name"));
      bean.setAuthMode(cursor.o("authMode"));
      int index = cursor.getColumnIndex("visibility");
      // A missing column (index -1) and a SQL NULL both leave visibility false rather than
      // failing.
      if (index != -1 && !cursor.isNull(index)) {
         bean.setVisibility(cursor.b(index));
      } else {
         bean.setVisibility(false);
      }

      bean.setId(cursor.o("id"));
      bean.setType(cursor.o("type"));
      bean.setSubType(cursor.o("subType"));
      index = cursor.getColumnIndex("enable");
      // Follows the same rule as visibility: an absent or NULL enable column yields false.
      if (index != -1 && !cursor.isNull(index)) {
         bean.setEnable(cursor.b(index));
      } else {
         bean.setEnable(false);
      }

      bean.setSource(cursor.o("source"));
      bean.setPowers(cursor.W("powers"));
      bean.setWeekdays(cursor.W("weekdays"));
      bean.setPeriods(cursor.W("periods"));
      bean.setDeviceSwitchState(cursor.B("deviceSwitchState"));
      bean.setAbility(cursor.W("ability"));
      bean.setIntArg1(cursor.o("intArg1"));
      bean.setIntArg2(cursor.o("intArg2"));
      bean.setIntArg3(cursor.o("intArg3"));
      bean.setIntArg4(cursor.o("intArg4"));
      bean.setIntArg5(cursor.o("intArg5"));
      bean.setStringArg1(cursor.W("stringArg1"));
      bean.setStringArg2(cursor.W("stringArg2"));
      bean.setStringArg3(cursor.W("stringArg3"));
      bean.setDoubleArg1(cursor.j("doubleArg1"));
      bean.setDoubleArg2(cursor.j("doubleArg2"));
      bean.setDoubleArg3(cursor.j("doubleArg3"));
   }

   /**
    * Returns a fresh bean built by the no-argument constructor, which loadFromCursor can then
    * fill.
    */
   public final SubDeviceBean newInstance() {
      return new SubDeviceBean();
   }
}
