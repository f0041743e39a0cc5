/*
 * Maps DownloadTaskBean objects to and from rows of the `tb_download_bean` SQLite table through
 * DBFlow's ModelAdapter contract. Each column has a static Property whose name matches the column.
 * SQL strings give the schema and the insert, update and delete statements, and the bind methods
 * fill those statements' ? placeholders in the same column order. loadFromCursor copies a row back
 * into a bean, and updateAutoIncrement stores a given id into the model. The sole primary key is
 * the autoincrementing id, so the plain insert paths leave it out while update, delete and the
 * full compiled insert include it.
 */
package com.taltalia.eye.publico.entity.download;

import android.content.ContentValues;

import b2.ConditionGroup;
import b2.SQLite;

import c2.IProperty;
import c2.Property;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import f2.ModelSaver;
import f2.SingleModelSaver;

import i2.DatabaseStatement;
import i2.DatabaseWrapper;
import i2.FlowCursor;

/**
 * Keeps no state of its own beyond what the superclass holds; all column Properties are static, so
 * every adapter instance shares them.
 */
public final class DownloadTaskBean_Table extends ModelAdapter<DownloadTaskBean> {

  /** Primary Key */
  public static final Property<Long> id = new Property<Long>(DownloadTaskBean.class, "id");

  public static final Property<String> name = new Property<String>(DownloadTaskBean.class, "name");

  public static final Property<String> uid = new Property<String>(DownloadTaskBean.class, "uid");

  public static final Property<String> subCode = new Property<String>(DownloadTaskBean.class, "subCode");

  public static final Property<Integer> priority = new Property<Integer>(DownloadTaskBean.class, "priority");

  public static final Property<Integer> downloadStatus = new Property<Integer>(DownloadTaskBean.class, "downloadStatus");

  public static final Property<Integer> type = new Property<Integer>(DownloadTaskBean.class, "type");

  public static final Property<String> param = new Property<String>(DownloadTaskBean.class, "param");

  public static final Property<String> markInfo = new Property<String>(DownloadTaskBean.class, "markInfo");

  public static final Property<String> path = new Property<String>(DownloadTaskBean.class, "path");

  public static final Property<String> fileName = new Property<String>(DownloadTaskBean.class, "fileName");

  public static final Property<Long> fileTime = new Property<Long>(DownloadTaskBean.class, "fileTime");

  public static final Property<Integer> intArg1 = new Property<Integer>(DownloadTaskBean.class, "intArg1");

  public static final Property<Integer> intArg2 = new Property<Integer>(DownloadTaskBean.class, "intArg2");

  public static final Property<Integer> intArg3 = new Property<Integer>(DownloadTaskBean.class, "intArg3");

  public static final Property<Integer> intArg4 = new Property<Integer>(DownloadTaskBean.class, "intArg4");

  public static final Property<Integer> intArg5 = new Property<Integer>(DownloadTaskBean.class, "intArg5");

  public static final Property<Long> longArg1 = new Property<Long>(DownloadTaskBean.class, "longArg1");

  public static final Property<Long> longArg2 = new Property<Long>(DownloadTaskBean.class, "longArg2");

  public static final Property<Long> longArg3 = new Property<Long>(DownloadTaskBean.class, "longArg3");

  public static final Property<String> stringArg1 = new Property<String>(DownloadTaskBean.class, "stringArg1");

  public static final Property<String> stringArg2 = new Property<String>(DownloadTaskBean.class, "stringArg2");

  public static final Property<String> stringArg3 = new Property<String>(DownloadTaskBean.class, "stringArg3");

  /**
   * Despite its name, this column is typed Long here, stored as INTEGER in the schema and bound
   * with bindLong, so no boolean type appears anywhere in the mapping.
   */
  public static final Property<Long> booleanArg = new Property<Long>(DownloadTaskBean.class, "booleanArg");

  /**
   * The order matches the CREATE TABLE and compiled INSERT column lists. Adding a column means
   * editing this array, getProperty, all four SQL strings, every bind method and loadFromCursor,
   * keeping positions aligned.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{ id,name,uid,subCode,priority,downloadStatus,type,param,markInfo,path,fileName,fileTime,intArg1,intArg2,intArg3,intArg4,intArg5,longArg1,longArg2,longArg3,stringArg1,stringArg2,stringArg3,booleanArg };

  public DownloadTaskBean_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<DownloadTaskBean> getModelClass() {
    return DownloadTaskBean.class;
  }

  @Override
  public final String getTableName() {
    return "`tb_download_bean`";
  }

  @Override
  public final DownloadTaskBean newInstance() {
    return new DownloadTaskBean();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final Property getProperty(String columnName) {
    // The case labels are backtick-quoted, so a name resolves only when QueryBuilder.o returns it
    // in exactly that quoted form; Java string switches compare exactly, including case.
    final String columnQualifier = QueryBuilder.o(columnName);
    switch(columnQualifier) {
      case "`stringArg1`": {
        return stringArg1;
      }
      case "`stringArg2`": {
        return stringArg2;
      }
      case "`stringArg3`": {
        return stringArg3;
      }
      case "`param`": {
        return param;
      }
      case "`longArg1`": {
        return longArg1;
      }
      case "`longArg2`": {
        return longArg2;
      }
      case "`longArg3`": {
        return longArg3;
      }
      case "`name`": {
        return name;
      }
      case "`path`": {
        return path;
      }
      case "`type`": {
        return type;
      }
      case "`intArg1`": {
        return intArg1;
      }
      case "`intArg2`": {
        return intArg2;
      }
      case "`intArg3`": {
        return intArg3;
      }
      case "`intArg4`": {
        return intArg4;
      }
      case "`intArg5`": {
        return intArg5;
      }
      case "`id`": {
        return id;
      }
      case "`uid`": {
        return uid;
      }
      case "`subCode`": {
        return subCode;
      }
      case "`priority`": {
        return priority;
      }
      case "`downloadStatus`": {
        return downloadStatus;
      }
      case "`fileName`": {
        return fileName;
      }
      case "`fileTime`": {
        return fileTime;
      }
      case "`markInfo`": {
        return markInfo;
      }
      case "`booleanArg`": {
        return booleanArg;
      }
      // Any name outside the 24 columns ends here, so callers get an exception rather than a null
      // Property.
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    // Returned bare, without the backticks used by getTableName and the SQL strings.
    return "id";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // This statement has 24 placeholders, including id, and is the one bindToStatement fills.
    return "INSERT INTO `tb_download_bean`(`id`,`name`,`uid`,`subCode`,`priority`,`downloadStatus`,`type`,`param`,`markInfo`,`path`,`fileName`,`fileTime`,`intArg1`,`intArg2`,`intArg3`,`intArg4`,`intArg5`,`longArg1`,`longArg2`,`longArg3`,`stringArg1`,`stringArg2`,`stringArg3`,`booleanArg`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // This statement has 25 placeholders: 24 in the SET list, id among them, plus one more for the
    // WHERE clause.
    return "UPDATE `tb_download_bean` SET `id`=?,`name`=?,`uid`=?,`subCode`=?,`priority`=?,`downloadStatus`=?,`type`=?,`param`=?,`markInfo`=?,`path`=?,`fileName`=?,`fileTime`=?,`intArg1`=?,`intArg2`=?,`intArg3`=?,`intArg4`=?,`intArg5`=?,`longArg1`=?,`longArg2`=?,`longArg3`=?,`stringArg1`=?,`stringArg2`=?,`stringArg3`=?,`booleanArg`=? WHERE `id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    // This statement has 23 placeholders and no id, so SQLite assigns the key through
    // AUTOINCREMENT; bindToInsertStatement with start 0 fills positions 1 to 23.
    return "INSERT INTO `tb_download_bean`(`name`,`uid`,`subCode`,`priority`,`downloadStatus`,`type`,`param`,`markInfo`,`path`,`fileName`,`fileTime`,`intArg1`,`intArg2`,`intArg3`,`intArg4`,`intArg5`,`longArg1`,`longArg2`,`longArg3`,`stringArg1`,`stringArg2`,`stringArg3`,`booleanArg`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes a repeated run leave an existing table alone. No column other than id
    // carries a constraint, so every other column accepts NULL.
    return "CREATE TABLE IF NOT EXISTS `tb_download_bean`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `uid` TEXT, `subCode` TEXT, `priority` INTEGER, `downloadStatus` INTEGER, `type` INTEGER, `param` TEXT, `markInfo` TEXT, `path` TEXT, `fileName` TEXT, `fileTime` INTEGER, `intArg1` INTEGER, `intArg2` INTEGER, `intArg3` INTEGER, `intArg4` INTEGER, `intArg5` INTEGER, `longArg1` INTEGER, `longArg2` INTEGER, `longArg3` INTEGER, `stringArg1` TEXT, `stringArg2` TEXT, `stringArg3` TEXT, `booleanArg` INTEGER)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // The single placeholder is filled by bindToDeleteStatement.
    return "DELETE FROM `tb_download_bean` WHERE `id`=?";
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement,
      DownloadTaskBean model, int start) {
    // Positions run from start+1 to start+23. With start 0 they line up with
    // getInsertStatementQuery; with start 1, as bindToStatement passes, name lands at 2 and
    // booleanArg at 24, behind the id.
    sqLiteStatement.b(start + 1, model.getName());
    sqLiteStatement.b(start + 2, model.getUid());
    sqLiteStatement.b(start + 3, model.getSubCode());
    // The int getters widen to long for bindLong, so each int column is stored as a 64-bit
    // integer.
    sqLiteStatement.bindLong(start + 4, model.getPriority());
    sqLiteStatement.bindLong(start + 5, model.getDownloadStatus());
    sqLiteStatement.bindLong(start + 6, model.getType());
    sqLiteStatement.b(start + 7, model.getParam());
    sqLiteStatement.b(start + 8, model.getMarkInfo());
    sqLiteStatement.b(start + 9, model.getPath());
    sqLiteStatement.b(start + 10, model.getFileName());
    sqLiteStatement.bindLong(start + 11, model.getFileTime());
    sqLiteStatement.bindLong(start + 12, model.getIntArg1());
    sqLiteStatement.bindLong(start + 13, model.getIntArg2());
    sqLiteStatement.bindLong(start + 14, model.getIntArg3());
    sqLiteStatement.bindLong(start + 15, model.getIntArg4());
    sqLiteStatement.bindLong(start + 16, model.getIntArg5());
    sqLiteStatement.bindLong(start + 17, model.getLongArg1());
    sqLiteStatement.bindLong(start + 18, model.getLongArg2());
    sqLiteStatement.bindLong(start + 19, model.getLongArg3());
    sqLiteStatement.b(start + 20, model.getStringArg1());
    sqLiteStatement.b(start + 21, model.getStringArg2());
    sqLiteStatement.b(start + 22, model.getStringArg3());
    sqLiteStatement.bindLong(start + 23, model.getBooleanArg());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement,
      DownloadTaskBean model) {
    // The id goes to position 1 for SET `id`=? and again to position 25 for the WHERE clause; both
    // come from the same model, so the row keeps its key.
    sqLiteStatement.a(1, model.getId());
    sqLiteStatement.b(2, model.getName());
    sqLiteStatement.b(3, model.getUid());
    sqLiteStatement.b(4, model.getSubCode());
    sqLiteStatement.bindLong(5, model.getPriority());
    sqLiteStatement.bindLong(6, model.getDownloadStatus());
    sqLiteStatement.bindLong(7, model.getType());
    sqLiteStatement.b(8, model.getParam());
    sqLiteStatement.b(9, model.getMarkInfo());
    sqLiteStatement.b(10, model.getPath());
    sqLiteStatement.b(11, model.getFileName());
    sqLiteStatement.bindLong(12, model.getFileTime());
    sqLiteStatement.bindLong(13, model.getIntArg1());
    sqLiteStatement.bindLong(14, model.getIntArg2());
    sqLiteStatement.bindLong(15, model.getIntArg3());
    sqLiteStatement.bindLong(16, model.getIntArg4());
    sqLiteStatement.bindLong(17, model.getIntArg5());
    sqLiteStatement.bindLong(18, model.getLongArg1());
    sqLiteStatement.bindLong(19, model.getLongArg2());
    sqLiteStatement.bindLong(20, model.getLongArg3());
    sqLiteStatement.b(21, model.getStringArg1());
    sqLiteStatement.b(22, model.getStringArg2());
    sqLiteStatement.b(23, model.getStringArg3());
    sqLiteStatement.bindLong(24, model.getBooleanArg());
    // Without this last bind, the WHERE placeholder would stay unbound. SQLite treats an unbound
    // parameter as NULL, and `id`=NULL matches no row.
    sqLiteStatement.a(25, model.getId());
  }

  @Override
  public final void bindToStatement(DatabaseStatement sqLiteStatement, DownloadTaskBean model) {
    // Binding id at 1 and then passing start 1 shifts the other 23 values to 2 through 24,
    // matching the 24 columns of getCompiledStatementQuery.
    sqLiteStatement.a(1, model.getId());
    bindToInsertStatement(sqLiteStatement, model, 1);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement,
      DownloadTaskBean model) {
    // Only the key is needed, matching the single placeholder of getDeleteStatementQuery.
    sqLiteStatement.a(1, model.getId());
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, DownloadTaskBean model) {
    // The key is backtick-quoted like the keys in bindToInsertValues. Together with those 23, the
    // values hold all 24 columns.
    contentValues.put("`id`", model.getId());
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final boolean exists(DownloadTaskBean model, DatabaseWrapper wrapper) {
    // The query is built only when id is null or positive. Worked cases: id 0 or -3 gives false
    // with no query; id 5 runs the query with the clause for id 5; a null id also reaches the
    // query, with the clause built from that null.
    return ((model.getId() != null && model.getId() > 0)  || (model.getId() == null)) && SQLite.d().b(DownloadTaskBean.class)
   .v(getPrimaryConditionClause(model)).j(wrapper);
  }

  @Override
  public final Number getAutoIncrementingId(DownloadTaskBean model) {
    // Returns the model's Long as is, so it can be null for a bean that was never saved or loaded.
    return model.getId();
  }

  @Override
  public final ModelSaver<DownloadTaskBean> createSingleModelSaver() {
    // A fresh saver is built on each call; this method does not cache it.
    return new SingleModelSaver<>();
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(DownloadTaskBean model) {
    // The group holds one condition, built on the id Property from the model's id, and no other
    // column takes part.
    ConditionGroup clause = ConditionGroup.p();
    clause.n(id.e(model.getId()));
    return clause;
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, DownloadTaskBean model) {
    // Leaves out id, mirroring getInsertStatementQuery, so the database can assign it.
    contentValues.put("`name`", model.getName());
    contentValues.put("`uid`", model.getUid());
    contentValues.put("`subCode`", model.getSubCode());
    contentValues.put("`priority`", model.getPriority());
    contentValues.put("`downloadStatus`", model.getDownloadStatus());
    contentValues.put("`type`", model.getType());
    contentValues.put("`param`", model.getParam());
    contentValues.put("`markInfo`", model.getMarkInfo());
    contentValues.put("`path`", model.getPath());
    contentValues.put("`fileName`", model.getFileName());
    contentValues.put("`fileTime`", model.getFileTime());
    contentValues.put("`intArg1`", model.getIntArg1());
    contentValues.put("`intArg2`", model.getIntArg2());
    contentValues.put("`intArg3`", model.getIntArg3());
    contentValues.put("`intArg4`", model.getIntArg4());
    contentValues.put("`intArg5`", model.getIntArg5());
    contentValues.put("`longArg1`", model.getLongArg1());
    contentValues.put("`longArg2`", model.getLongArg2());
    contentValues.put("`longArg3`", model.getLongArg3());
    contentValues.put("`stringArg1`", model.getStringArg1());
    contentValues.put("`stringArg2`", model.getStringArg2());
    contentValues.put("`stringArg3`", model.getStringArg3());
    contentValues.put("`booleanArg`", model.getBooleanArg());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, DownloadTaskBean model) {
    // The cursor reads use bare column names, unlike the backtick-quoted ContentValues keys.
    // String columns go through W, int columns through o, and long columns through B; id alone
    // uses Q with a second argument of null.
    model.setId(cursor.Q("id", null));
    model.setName(cursor.W("name"));
    model.setUid(cursor.W("uid"));
    model.setSubCode(cursor.W("subCode"));
    model.setPriority(cursor.o("priority"));
    model.setDownloadStatus(cursor.o("downloadStatus"));
    model.setType(cursor.o("type"));
    model.setParam(cursor.W("param"));
    model.setMarkInfo(cursor.W("markInfo"));
    model.setPath(cursor.W("path"));
    model.setFileName(cursor.W("fileName"));
    model.setFileTime(cursor.B("fileTime"));
    model.setIntArg1(cursor.o("intArg1"));
    model.setIntArg2(cursor.o("intArg2"));
    model.setIntArg3(cursor.o("intArg3"));
    model.setIntArg4(cursor.o("intArg4"));
    model.setIntArg5(cursor.o("intArg5"));
    model.setLongArg1(cursor.B("longArg1"));
    model.setLongArg2(cursor.B("longArg2"));
    model.setLongArg3(cursor.B("longArg3"));
    model.setStringArg1(cursor.W("stringArg1"));
    model.setStringArg2(cursor.W("stringArg2"));
    model.setStringArg3(cursor.W("stringArg3"));
    // booleanArg is read through the same B call as the other long columns, matching its Long
    // Property and its bindLong write.
    model.setBooleanArg(cursor.B("booleanArg"));
  }

  @Override
  public final void updateAutoIncrement(DownloadTaskBean model, Number id) {
    // longValue converts any Number, so an Integer 7 becomes 7L. A null id throws
    // NullPointerException before the model changes.
    model.setId(id.longValue());
  }
}
