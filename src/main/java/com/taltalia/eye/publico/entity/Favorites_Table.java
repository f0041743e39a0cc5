/*
 * Maps Favorites objects to the `tb_favorites` table with the same pattern as the channel table:
 * it holds the column properties, SQL strings for creating, inserting, updating and deleting rows,
 * and code that moves the id, userId, favoritesName and index fields between objects, statements,
 * ContentValues and cursors. The id is the autoincrementing key, and updates, deletes and the
 * primary condition clause locate a row by id alone. Placeholder positions in the bind methods
 * must follow the column order of the matching SQL string.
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

public final class Favorites_Table extends g_2 {
   public static final b_2 id;
   public static final b_2 userId;
   public static final b_2 favoritesName;
   public static final b_2 index = new b_2(Favorites.class, "index");
   public static final a_2[] ALL_COLUMN_PROPERTIES;

   static {
      // favoritesName is assigned here, and index was already set inline, since static
      // initializers run in text order; so the array on the last line of this block holds no
      // nulls.
      id = new b_2(Favorites.class, "id");
      userId = new b_2(Favorites.class, "userId");
      favoritesName = new b_2(Favorites.class, "favoritesName");
      // Order matches getCompiledStatementQuery: id, userId, favoritesName, index.
      ALL_COLUMN_PROPERTIES = new a_2[]{id, userId, favoritesName, index};
   }

   public Favorites_Table(c databaseDefinition) {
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
      return "id";
   }

   @Override
   public final String getCompiledStatementQuery() {
      // Four placeholders with id first, filled by bindToStatement.
      return "INSERT INTO `tb_favorites`(`id`,`userId`,`favoritesName`,`index`) VALUES (?,?,?,?)";
   }

   @Override
   public final String getCreationQuery() {
      // `index` is an SQL keyword, so every statement quotes it with backticks to use it as a
      // column name.
      return "CREATE TABLE IF NOT EXISTS `tb_favorites`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `userId` TEXT, `favoritesName` TEXT, `index` INTEGER)";
   }

   @Override
   public final String getDeleteStatementQuery() {
      return "DELETE FROM `tb_favorites` WHERE `id`=?";
   }

   @Override
   public final String getInsertStatementQuery() {
      // Without id, three placeholders remain, and the id is left to AUTOINCREMENT.
      return "INSERT INTO `tb_favorites`(`userId`,`favoritesName`,`index`) VALUES (?,?,?)";
   }

   @Override
   public final String getTableName() {
      return "`tb_favorites`";
   }

   @Override
   public final String getUpdateStatementQuery() {
      // Five placeholders: four SET values, then the id for WHERE.
      return "UPDATE `tb_favorites` SET `id`=?,`userId`=?,`favoritesName`=?,`index`=? WHERE `id`=?";
   }

   @Override
   public final Favorites newInstance() {
      return new Favorites();
   }

   @Override
   public final Class<Favorites> getModelClass() {
      return Favorites.class;
   }

   public final b_2 getProperty(String columnName) {
      // Matches the backtick-quoted form of the name. Any other column name throws
      // IllegalArgumentException.
      String quotedName = com.raizlabs.android.dbflow.sql.c.o(columnName);
      switch(quotedName) {
      case "`index`":
         return index;
      case "`userId`":
         return userId;
      case "`id`":
         return id;
      case "`favoritesName`":
         return favoritesName;
      default:
         throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
   }

   public final void updateAutoIncrement(Favorites favorites, Number number) {
      // A null number throws NullPointerException here.
      favorites.setId(number.longValue());
   }

   public final k_2 getPrimaryConditionClause(Favorites favorites) {
      k_2 clause = k_2.p();
      clause.n(id.e(favorites.getId()));
      return clause;
   }

   public final void bindToInsertStatement(i2.g_2 statement, Favorites favorites, int start) {
      // Fills start + 1 to start + 3. With start 0 these are the three insert placeholders; with
      // start 1 they are positions 2 to 4 after id.
      statement.b(start + 1, favorites.getUserId());
      statement.b(start + 2, favorites.getFavoritesName());
      statement.a(start + 3, favorites.getIndex());
   }

   public final void bindToStatement(i2.g_2 statement, Favorites favorites) {
      statement.a(1, favorites.getId());
      // Passing 1 shifts the three columns after id to positions 2 to 4.
      this.bindToInsertStatement(statement, favorites, 1);
   }

   public final void bindToUpdateStatement(i2.g_2 statement, Favorites favorites) {
      statement.a(1, favorites.getId());
      statement.b(2, favorites.getUserId());
      statement.b(3, favorites.getFavoritesName());
      statement.a(4, favorites.getIndex());
      // The final position repeats the id as the WHERE key.
      statement.a(5, favorites.getId());
   }

   public final void bindToDeleteStatement(i2.g_2 statement, Favorites favorites) {
      statement.a(1, favorites.getId());
   }

   public final void bindToContentValues(ContentValues values, Favorites favorites) {
      // The id is written first; the other three keys are added by bindToInsertValues.
      values.put("`id`", favorites.getId());
      this.bindToInsertValues(values, favorites);
   }

   public final void bindToInsertValues(ContentValues values, Favorites favorites) {
      values.put("`userId`", favorites.getUserId());
      values.put("`favoritesName`", favorites.getFavoritesName());
      values.put("`index`", favorites.getIndex());
   }

   public final void loadFromCursor(j_2 cursor, Favorites favorites) {
      favorites.setId(cursor.Q("id", null));
      favorites.setUserId(cursor.W("userId"));
      favorites.setFavoritesName(cursor.W("favoritesName"));
      // Read by unquoted column name, though SQL text elsewhere needs `index` quoted.
      favorites.setIndex(cursor.v("index", null));
   }

   public final boolean exists(Favorites favorites, i_2 wrapper) {
      // False without any lookup only when id is non-null and 0 or less. Otherwise the lookup from
      // n_2 decides, using the id-only clause and the wrapper.
      return (favorites.getId() != null && favorites.getId().longValue() > 0L || favorites.getId() == null) && n_2.d().b(Favorites.class).v(this.getPrimaryConditionClause(favorites)).j(wrapper);
   }

   public final Number getAutoIncrementingId(Favorites favorites) {
      return favorites.getId();
   }

   /**
    * The Object overrides below cast to Favorites before calling the typed versions, so a model of
    * another class throws ClassCastException.
    */
   @Override
   public void bindToContentValues(ContentValues values, Object model) {
      bindToContentValues(values, (Favorites) model);
   }

   @Override
   public void bindToDeleteStatement(i2.g_2 statement, Object model) {
      bindToDeleteStatement(statement, (Favorites) model);
   }

   @Override
   public void bindToInsertStatement(i2.g_2 statement, Object model, int start) {
      bindToInsertStatement(statement, (Favorites) model, start);
   }

   @Override
   public void bindToInsertValues(ContentValues values, Object model) {
      bindToInsertValues(values, (Favorites) model);
   }

   @Override
   public void bindToStatement(i2.g_2 statement, Object model) {
      bindToStatement(statement, (Favorites) model);
   }

   @Override
   public void bindToUpdateStatement(i2.g_2 statement, Object model) {
      bindToUpdateStatement(statement, (Favorites) model);
   }

   @Override
   public boolean exists(Object model, i_2 wrapper) {
      return exists((Favorites) model, wrapper);
   }

   @Override
   public Number getAutoIncrementingId(Object model) {
      return getAutoIncrementingId((Favorites) model);
   }

   @Override
   public k_2 getPrimaryConditionClause(Object model) {
      return getPrimaryConditionClause((Favorites) model);
   }

   @Override
   public void loadFromCursor(j_2 cursor, Object model) {
      loadFromCursor(cursor, (Favorites) model);
   }

   @Override
   public void updateAutoIncrement(Object model, Number number) {
      updateAutoIncrement((Favorites) model, number);
   }
}
