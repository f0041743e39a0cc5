/*
 * Maps FavoritesChannel objects to the `tb_favorites_channel` table: it holds the column
 * properties, the SQL text for creating the table and for inserting, updating and deleting rows,
 * and the code that copies each object's fields into statements and ContentValues and reads them
 * back from a cursor. The id column is the autoincrementing key, and the delete and update WHERE
 * clauses and the primary condition clause match on id alone. The bind methods must fill positions
 * in the same order as the column lists in the SQL strings, so a column added to one of them must
 * be added to all. The Object-typed overrides at the end cast and forward to the typed methods.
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

public final class FavoritesChannel_Table extends g_2 {
   public static final b_2 id;
   public static final b_2 favoritesId = new b_2(FavoritesChannel.class, "favoritesId");
   public static final b_2 userId;
   public static final b_2 uid;
   public static final b_2 channelNo;
   /**
    * Same order as the column list of getCompiledStatementQuery: id, favoritesId, userId, uid,
    * channelNo.
    */
   public static final a_2[] ALL_COLUMN_PROPERTIES;

   static {
      // Static initializers run in text order, so favoritesId's inline initializer has already run
      // and all five properties exist when the array below is built.
      id = new b_2(FavoritesChannel.class, "id");
      userId = new b_2(FavoritesChannel.class, "userId");
      uid = new b_2(FavoritesChannel.class, "uid");
      channelNo = new b_2(FavoritesChannel.class, "channelNo");
      ALL_COLUMN_PROPERTIES = new a_2[]{id, favoritesId, userId, uid, channelNo};
   }

   public FavoritesChannel_Table(c databaseDefinition) {
      super(databaseDefinition);
   }

   @Override
   public final f2.c createSingleModelSaver() {
      return new f2.a_2();
   }

   public final a_2[] getAllColumnProperties() {
      return ALL_COLUMN_PROPERTIES;
   }

   @Override
   public final String getAutoIncrementingColumnName() {
      // Returned without backticks, unlike getTableName and the ContentValues keys.
      return "id";
   }

   @Override
   public final String getCompiledStatementQuery() {
      // Includes id, so it has five placeholders, and bindToStatement fills all of them.
      return "INSERT INTO `tb_favorites_channel`(`id`,`favoritesId`,`userId`,`uid`,`channelNo`) VALUES (?,?,?,?,?)";
   }

   @Override
   public final String getCreationQuery() {
      // IF NOT EXISTS makes a repeated run leave an existing table and its rows as they are.
      return "CREATE TABLE IF NOT EXISTS `tb_favorites_channel`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `favoritesId` INTEGER, `userId` TEXT, `uid` TEXT, `channelNo` INTEGER)";
   }

   @Override
   public final String getDeleteStatementQuery() {
      return "DELETE FROM `tb_favorites_channel` WHERE `id`=?";
   }

   @Override
   public final String getInsertStatementQuery() {
      // Leaves out id so the database assigns it, which leaves four placeholders in column order.
      return "INSERT INTO `tb_favorites_channel`(`favoritesId`,`userId`,`uid`,`channelNo`) VALUES (?,?,?,?)";
   }

   @Override
   public final String getTableName() {
      return "`tb_favorites_channel`";
   }

   @Override
   public final String getUpdateStatementQuery() {
      // Six placeholders: the five SET values, then the id again for the WHERE clause, in the
      // order bindToUpdateStatement fills them.
      return "UPDATE `tb_favorites_channel` SET `id`=?,`favoritesId`=?,`userId`=?,`uid`=?,`channelNo`=? WHERE `id`=?";
   }

   @Override
   public final FavoritesChannel newInstance() {
      return new FavoritesChannel();
   }

   @Override
   public final Class<FavoritesChannel> getModelClass() {
      return FavoritesChannel.class;
   }

   public final b_2 getProperty(String columnName) {
      // Names are compared in backtick-quoted form, as returned by
      // com.raizlabs.android.dbflow.sql.c.o. A name matching none of the five cases throws
      // IllegalArgumentException.
      String quotedName = com.raizlabs.android.dbflow.sql.c.o(columnName);
      switch(quotedName) {
      case "`favoritesId`":
         return favoritesId;
      case "`userId`":
         return userId;
      case "`id`":
         return id;
      case "`uid`":
         return uid;
      case "`channelNo`":
         return channelNo;
      default:
         throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
   }

   public final void updateAutoIncrement(FavoritesChannel channel, Number number) {
      // number must not be null; only its longValue is kept, so a fractional Number loses its
      // fraction.
      channel.setId(number.longValue());
   }

   public final k_2 getPrimaryConditionClause(FavoritesChannel channel) {
      k_2 clause = k_2.p();
      // The clause holds only the id condition, and a null id is passed on as it is.
      clause.n(id.e(channel.getId()));
      return clause;
   }

   public final void bindToInsertStatement(i2.g_2 statement, FavoritesChannel channel, int start) {
      // Positions run from start + 1 to start + 4 in column order. A start of 0 fills placeholders
      // 1 to 4 of getInsertStatementQuery; a start of 1 fills 2 to 5, after id.
      statement.a(start + 1, channel.getFavoritesId());
      statement.b(start + 2, channel.getUserId());
      statement.b(start + 3, channel.getUid());
      statement.bindLong(start + 4, (long)channel.getChannelNo());
   }

   public final void bindToStatement(i2.g_2 statement, FavoritesChannel channel) {
      statement.a(1, channel.getId());
      // A start of 1 puts the other four columns at positions 2 to 5 of getCompiledStatementQuery,
      // with id at position 1.
      this.bindToInsertStatement(statement, channel, 1);
   }

   public final void bindToUpdateStatement(i2.g_2 statement, FavoritesChannel channel) {
      statement.a(1, channel.getId());
      statement.a(2, channel.getFavoritesId());
      statement.b(3, channel.getUserId());
      statement.b(4, channel.getUid());
      statement.bindLong(5, (long)channel.getChannelNo());
      // Position 6 is the WHERE key. It uses the same id as position 1, so the row keeps its key.
      statement.a(6, channel.getId());
   }

   public final void bindToDeleteStatement(i2.g_2 statement, FavoritesChannel channel) {
      statement.a(1, channel.getId());
   }

   public final void bindToContentValues(ContentValues values, FavoritesChannel channel) {
      // Keys keep their backticks to match the quoted column names in the SQL strings.
      values.put("`id`", channel.getId());
      this.bindToInsertValues(values, channel);
   }

   public final void bindToInsertValues(ContentValues values, FavoritesChannel channel) {
      values.put("`favoritesId`", channel.getFavoritesId());
      values.put("`userId`", channel.getUserId());
      values.put("`uid`", channel.getUid());
      // The int channel number is boxed as an Integer for ContentValues.
      values.put("`channelNo`", Integer.valueOf(channel.getChannelNo()));
   }

   public final void loadFromCursor(j_2 cursor, FavoritesChannel channel) {
      // Cursor columns are looked up by unquoted names, unlike the quoted ContentValues keys.
      channel.setId(cursor.Q("id", null));
      channel.setFavoritesId(cursor.Q("favoritesId", null));
      channel.setUserId(cursor.W("userId"));
      channel.setUid(cursor.W("uid"));
      channel.setChannelNo(cursor.o("channelNo"));
   }

   public final boolean exists(FavoritesChannel channel, i_2 wrapper) {
      // The guard is false only for a non-null id that is zero or negative, and then no lookup
      // runs. A null or positive id goes on to the lookup chained from n_2 with
      // getPrimaryConditionClause and the wrapper. For example, id 0 gives false at once, while id
      // 5 or a null id gives whatever the lookup returns.
      return (channel.getId() != null && channel.getId().longValue() > 0L || channel.getId() == null) && n_2.d().b(FavoritesChannel.class).v(this.getPrimaryConditionClause(channel)).j(wrapper);
   }

   public final Number getAutoIncrementingId(FavoritesChannel channel) {
      return channel.getId();
   }

   /**
    * Each Object-typed override below casts to FavoritesChannel and calls the typed method, so a
    * model of any other class fails with ClassCastException.
    */
   @Override
   public void bindToContentValues(ContentValues values, Object model) {
      bindToContentValues(values, (FavoritesChannel) model);
   }

   @Override
   public void bindToDeleteStatement(i2.g_2 statement, Object model) {
      bindToDeleteStatement(statement, (FavoritesChannel) model);
   }

   @Override
   public void bindToInsertStatement(i2.g_2 statement, Object model, int start) {
      bindToInsertStatement(statement, (FavoritesChannel) model, start);
   }

   @Override
   public void bindToInsertValues(ContentValues values, Object model) {
      bindToInsertValues(values, (FavoritesChannel) model);
   }

   @Override
   public void bindToStatement(i2.g_2 statement, Object model) {
      bindToStatement(statement, (FavoritesChannel) model);
   }

   @Override
   public void bindToUpdateStatement(i2.g_2 statement, Object model) {
      bindToUpdateStatement(statement, (FavoritesChannel) model);
   }

   @Override
   public boolean exists(Object model, i_2 wrapper) {
      return exists((FavoritesChannel) model, wrapper);
   }

   @Override
   public Number getAutoIncrementingId(Object model) {
      return getAutoIncrementingId((FavoritesChannel) model);
   }

   @Override
   public k_2 getPrimaryConditionClause(Object model) {
      return getPrimaryConditionClause((FavoritesChannel) model);
   }

   @Override
   public void loadFromCursor(j_2 cursor, Object model) {
      loadFromCursor(cursor, (FavoritesChannel) model);
   }

   @Override
   public void updateAutoIncrement(Object model, Number number) {
      updateAutoIncrement((FavoritesChannel) model, number);
   }
}
