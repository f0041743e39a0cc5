/*
 * DBFlow table adapter for UnlockShortcutInfo rows stored in unlock_shortcut_info: it declares one
 * typed property per column, the CREATE statement and the SQL text for insert, update, delete and
 * full-row insert. Reads go through loadFromCursor and writes through the bind methods, which fill
 * placeholders in the same column order as those query strings. key is an autoincrement integer
 * primary key: the plain insert leaves it out and updateAutoIncrement writes the generated id
 * back, while exists and the primary condition identify a row by key alone.
 */
package com.taltalia.eye.device.ktx.vdpManage.model.entity;

import android.content.ContentValues;

import b2.k_2;
import b2.n_2;

import c2.a_2;
import c2.b_2;

import com.raizlabs.android.dbflow.config.c;
import com.raizlabs.android.dbflow.structure.g_2;

import i2.i_2;
import i2.j_2;

public final class UnlockShortcutInfo_Table extends g_2<UnlockShortcutInfo> {
  /**
   * Column properties; the names match both the model's fields and the SQL columns, and
   * ALL_COLUMN_PROPERTIES lists them in table order.
   */
  public static final b_2<Integer> key = new b_2<Integer>(UnlockShortcutInfo.class, "key");

  public static final b_2<String> id = new b_2<String>(UnlockShortcutInfo.class, "id");

  public static final b_2<String> uid = new b_2<String>(UnlockShortcutInfo.class, "uid");

  public static final b_2<Integer> channelNum = new b_2<Integer>(UnlockShortcutInfo.class, "channelNum");

  public static final b_2<Integer> lockNum = new b_2<Integer>(UnlockShortcutInfo.class, "lockNum");

  public static final b_2<String> name = new b_2<String>(UnlockShortcutInfo.class, "name");

  public static final b_2<Boolean> enable = new b_2<Boolean>(UnlockShortcutInfo.class, "enable");

  public static final a_2[] ALL_COLUMN_PROPERTIES = new a_2[]{key,id,uid,channelNum,lockNum,name,enable};

  public UnlockShortcutInfo_Table(c config) {
    super(config);
  }

  @Override
  public final Class<UnlockShortcutInfo> getModelClass() {
    return UnlockShortcutInfo.class;
  }

  @Override
  public final String getTableName() {
    return "`unlock_shortcut_info`";
  }

  @Override
  public final UnlockShortcutInfo newInstance() {
    return new UnlockShortcutInfo();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "key";
  }

  @Override
  public final Number getAutoIncrementingId(UnlockShortcutInfo model) {
    return model.getKey();
  }

  @Override
  public final a_2[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getCreationQuery() {
    // The bind methods below store null strings as empty strings and enable as 0 or 1, so those
    // columns hold no NULL written by this adapter.
    return "CREATE TABLE IF NOT EXISTS `unlock_shortcut_info`(`key` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT, `uid` TEXT, `channelNum` INTEGER, `lockNum` INTEGER, `name` TEXT, `enable` INTEGER)";
  }

  @Override
  public final void loadFromCursor(j_2 cursor, UnlockShortcutInfo model) {
    // String columns are read with an empty-string fallback; enable is read by index so that an
    // absent or NULL column can fall back to false.
    model.setKey(cursor.o("key"));
    model.setId(cursor.X("id", ""));
    model.setUid(cursor.X("uid", ""));
    model.setChannelNum(cursor.o("channelNum"));
    model.setLockNum(cursor.o("lockNum"));
    model.setName(cursor.X("name", ""));
    int index_enable = cursor.getColumnIndex("enable");
    // An index of -1 means the cursor has no enable column; both that and a NULL value leave
    // enable false.
    if (index_enable != -1 && !cursor.isNull(index_enable)) {
      model.setEnable(cursor.b(index_enable));
    } else {
      model.setEnable(false);
    }
  }

  @Override
  public final boolean exists(UnlockShortcutInfo model, i_2 wrapper) {
    // Gives false for a key of 0 or less without touching the database, so a model with no
    // generated key counts as not stored; otherwise it looks for a row matching the primary
    // condition.
    return model.getKey() > 0 && n_2.d().b(UnlockShortcutInfo.class).v(getPrimaryConditionClause(model)).j(wrapper);
  }

  @Override
  public final k_2 getPrimaryConditionClause(UnlockShortcutInfo model) {
    // The condition is built from the key column alone, the table's only primary key.
    k_2 clause = k_2.p();
    clause.n(key.e(model.getKey()));
    return clause;
  }

  @Override
  public final b_2 getProperty(String columnName) {
    // Matching is done against the backticked names after the library's conversion of the input;
    // an unknown name throws instead of returning null.
    columnName = com.raizlabs.android.dbflow.sql.c.o(columnName);
    switch (columnName) {
      case "`key`": {
        return key;
      }
      case "`id`": {
        return id;
      }
      case "`uid`": {
        return uid;
      }
      case "`channelNum`": {
        return channelNum;
      }
      case "`lockNum`": {
        return lockNum;
      }
      case "`name`": {
        return name;
      }
      case "`enable`": {
        return enable;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void bindToInsertStatement(i2.g_2 statement, UnlockShortcutInfo model,
      int start) {
    // start shifts every position: with start 0, positions 1 to 6 match the six placeholders of
    // getInsertStatementQuery, and bindToStatement passes 1 after binding key, so id lands at 2
    // for the seven-column compiled query.
    if (model.getId() != null) {
      statement.bindString(1 + start, model.getId());
    } else {
      statement.bindString(1 + start, "");
    }
    if (model.getUid() != null) {
      statement.bindString(2 + start, model.getUid());
    } else {
      statement.bindString(2 + start, "");
    }
    statement.bindLong(3 + start, model.getChannelNum());
    statement.bindLong(4 + start, model.getLockNum());
    if (model.getName() != null) {
      statement.bindString(5 + start, model.getName());
    } else {
      statement.bindString(5 + start, "");
    }
    // The boolean is stored as 1 or 0 to fit the INTEGER enable column.
    statement.bindLong(6 + start, model.isEnable() ? 1L : 0L);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, UnlockShortcutInfo model) {
    if (model.getId() != null) {
      values.put("`id`", model.getId());
    } else {
      values.put("`id`", "");
    }
    if (model.getUid() != null) {
      values.put("`uid`", model.getUid());
    } else {
      values.put("`uid`", "");
    }
    values.put("`channelNum`", model.getChannelNum());
    values.put("`lockNum`", model.getLockNum());
    if (model.getName() != null) {
      values.put("`name`", model.getName());
    } else {
      values.put("`name`", "");
    }
    values.put("`enable`", model.isEnable() ? 1 : 0);
  }

  @Override
  public final void bindToContentValues(ContentValues values, UnlockShortcutInfo model) {
    // Unlike the insert values, this full set includes key, then reuses the insert mapping for the
    // other six columns.
    values.put("`key`", model.getKey());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToStatement(i2.g_2 statement, UnlockShortcutInfo model) {
    statement.bindLong(1 , model.getKey());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(i2.g_2 statement, UnlockShortcutInfo model) {
    // Position 1 is the SET value for key and position 8 the WHERE key, both the model's current
    // key, so the matching row is updated and its key stays the same.
    statement.bindLong(1 , model.getKey());
    if (model.getId() != null) {
      statement.bindString(2 , model.getId());
    } else {
      statement.bindString(2 , "");
    }
    if (model.getUid() != null) {
      statement.bindString(3 , model.getUid());
    } else {
      statement.bindString(3 , "");
    }
    statement.bindLong(4 , model.getChannelNum());
    statement.bindLong(5 , model.getLockNum());
    if (model.getName() != null) {
      statement.bindString(6 , model.getName());
    } else {
      statement.bindString(6 , "");
    }
    statement.bindLong(7 , model.isEnable() ? 1L : 0L);
    statement.bindLong(8 , model.getKey());
  }

  @Override
  public final void updateAutoIncrement(UnlockShortcutInfo model, Number id) {
    // Copies the database-generated id back into the model after an insert, narrowing it to int.
    model.setKey(id.intValue());
  }

  @Override
  public final String getInsertStatementQuery() {
    // key is left out so that SQLite assigns it through AUTOINCREMENT.
    return "INSERT INTO `unlock_shortcut_info`(`id`,`uid`,`channelNum`,`lockNum`,`name`,`enable`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `unlock_shortcut_info` SET `key`=?,`id`=?,`uid`=?,`channelNum`=?,`lockNum`=?,`name`=?,`enable`=? WHERE `key`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `unlock_shortcut_info` WHERE `key`=?";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Names key explicitly; the seven placeholders pair with the bindings made by bindToStatement.
    return "INSERT INTO `unlock_shortcut_info`(`key`,`id`,`uid`,`channelNum`,`lockNum`,`name`,`enable`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final f2.c createSingleModelSaver() {
    return new f2.a_2<UnlockShortcutInfo>();
  }
}
