/*
 * Maps Channel to the tb_channel_3 table, whose eight columns are id, cid, chanName, channelNo,
 * addType, switchState, thumbnail and ability. The write paths pass these getters into statements
 * or ContentValues in the column order of the query strings, and loadFromCursor fills a
 * no-argument Channel through its setters. The id column autoincrements and is the key in delete,
 * update and exists. Other Channel fields, such as the stream choices, display number, flags and
 * device, have no column.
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

public final class Channel_Table extends g_2<Channel> {
    public static final b_2 id = new b_2(Channel.class, "id");

    public static final b_2 cid = new b_2(Channel.class, "cid");

    public static final b_2 chanName = new b_2(Channel.class, "chanName");

    public static final b_2 channelNo = new b_2(Channel.class, "channelNo");

    public static final b_2 addType = new b_2(Channel.class, "addType");

    public static final b_2 switchState = new b_2(Channel.class, "switchState");

    public static final b_2 thumbnail = new b_2(Channel.class, "thumbnail");

    public static final b_2 ability = new b_2(Channel.class, "ability");

    /**
     * Same eight columns, in the same order, as the table creation query.
     */
    public static final a_2[] ALL_COLUMN_PROPERTIES = new a_2[]{id, cid, chanName, channelNo, addType, switchState, thumbnail, ability};

    public Channel_Table(c config) {
        super(config);
    }

    @Override
    public final void bindToContentValues(ContentValues contentValues, Channel channel) {
        // id goes in first because bindToInsertValues covers only the seven other columns.
        contentValues.put("`id`", channel.getId());
        bindToInsertValues(contentValues, channel);
    }

    @Override
    public final void bindToDeleteStatement(i2.g_2 statement, Channel channel) {
        // The delete query has a single placeholder, the id in its WHERE clause.
        statement.a(1, channel.getId());
    }

    @Override
    public final void bindToInsertStatement(i2.g_2 statement, Channel channel, int start) {
        // Positions start+1 to start+7 follow the column order of getInsertStatementQuery. With
        // start 0 they fill its seven placeholders; with start 1 they follow id in the compiled
        // query.
        statement.b(start + 1, channel.getCid());
        statement.b(start + 2, channel.getChanName());
        statement.bindLong(start + 3, channel.getChannelNo());
        statement.bindLong(start + 4, channel.getAddType());
        statement.a(start + 5, channel.getSwitchState());
        statement.b(start + 6, channel.getThumbnail());
        statement.b(start + 7, channel.getAbility());
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, Channel channel) {
        // cid and chanName come from getters that turn null into "", so these columns hold ""
        // rather than NULL for unset values.
        contentValues.put("`cid`", channel.getCid());
        contentValues.put("`chanName`", channel.getChanName());
        contentValues.put("`channelNo`", Integer.valueOf(channel.getChannelNo()));
        contentValues.put("`addType`", Integer.valueOf(channel.getAddType()));
        contentValues.put("`switchState`", channel.getSwitchState());
        contentValues.put("`thumbnail`", channel.getThumbnail());
        contentValues.put("`ability`", channel.getAbility());
    }

    @Override
    public final void bindToStatement(i2.g_2 statement, Channel channel) {
        // id takes position 1 and the other columns are shifted by start 1 into positions 2 to 8,
        // matching the eight placeholders of getCompiledStatementQuery.
        statement.a(1, channel.getId());
        bindToInsertStatement(statement, channel, 1);
    }

    @Override
    public final void bindToUpdateStatement(i2.g_2 statement, Channel channel) {
        // Positions 1 to 8 match the SET list and position 9 repeats the id for the WHERE clause,
        // so the row keeps its id.
        statement.a(1, channel.getId());
        statement.b(2, channel.getCid());
        statement.b(3, channel.getChanName());
        statement.bindLong(4, channel.getChannelNo());
        statement.bindLong(5, channel.getAddType());
        statement.a(6, channel.getSwitchState());
        statement.b(7, channel.getThumbnail());
        statement.b(8, channel.getAbility());
        statement.a(9, channel.getId());
    }

    @Override
    public final f2.c createSingleModelSaver() {
        return new f2.a_2();
    }

    @Override
    public final boolean exists(Channel channel, i_2 wrapper) {
        // True only when id is null or positive and the query on the primary condition also
        // succeeds. A zero or negative id gives false with no query run.
        return ((channel.getId() != null && channel.getId() > 0) || channel.getId() == null)
                && n_2.d().b(Channel.class).v(getPrimaryConditionClause(channel)).j(wrapper);
    }

    public final a_2[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        // Matches the AUTOINCREMENT id column in getCreationQuery.
        return "id";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `tb_channel_3`(`id`,`cid`,`chanName`,`channelNo`,`addType`,`switchState`,`thumbnail`,`ability`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final Number getAutoIncrementingId(Channel channel) {
        return channel.getId();
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `tb_channel_3`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `cid` TEXT, `chanName` TEXT, `channelNo` INTEGER, `addType` INTEGER, `switchState` INTEGER, `thumbnail` TEXT, `ability` TEXT)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `tb_channel_3` WHERE `id`=?";
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `tb_channel_3`(`cid`,`chanName`,`channelNo`,`addType`,`switchState`,`thumbnail`,`ability`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final k_2 getPrimaryConditionClause(Channel channel) {
        k_2 clause = k_2.p();
        clause.n(id.e(channel.getId()));
        return clause;
    }

    @Override
    public final Class<Channel> getModelClass() {
        return Channel.class;
    }

    public final b_2 getProperty(String str) {
        String quoted = com.raizlabs.android.dbflow.sql.c.o(str);
        // 65535 is the largest char value and no case uses it, so a name that matches no column
        // reaches the default branch and throws.
        char index = 65535;
        // Names are compared in backtick-quoted form, such as "`cid`", so the converted input must
        // match that form exactly.
        switch (quoted) {
            case "`switchState`":
                index = 0;
                break;
            case "`ability`":
                index = 1;
                break;
            case "`chanName`":
                index = 2;
                break;
            case "`id`":
                index = 3;
                break;
            case "`cid`":
                index = 4;
                break;
            case "`addType`":
                index = 5;
                break;
            case "`channelNo`":
                index = 6;
                break;
            case "`thumbnail`":
                index = 7;
                break;
        }
        switch (index) {
            case 0:
                return switchState;
            case 1:
                return ability;
            case 2:
                return chanName;
            case 3:
                return id;
            case 4:
                return cid;
            case 5:
                return addType;
            case 6:
                return channelNo;
            case 7:
                return thumbnail;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final String getTableName() {
        return "`tb_channel_3`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `tb_channel_3` SET `id`=?,`cid`=?,`chanName`=?,`channelNo`=?,`addType`=?,`switchState`=?,`thumbnail`=?,`ability`=? WHERE `id`=?";
    }

    @Override
    public final void loadFromCursor(j_2 cursor, Channel channel) {
        // id and switchState may be null here. setChannelNo also copies the number into the
        // display number, so loaded channels display their real number.
        channel.setId(cursor.Q("id", null));
        channel.setCid(cursor.W("cid"));
        channel.setChanName(cursor.W("chanName"));
        channel.setChannelNo(cursor.o("channelNo"));
        channel.setAddType(cursor.o("addType"));
        channel.setSwitchState(cursor.Q("switchState", null));
        channel.setThumbnail(cursor.W("thumbnail"));
        channel.setAbility(cursor.W("ability"));
    }

    @Override
    public final Channel newInstance() {
        return new Channel();
    }

    @Override
    public final void updateAutoIncrement(Channel channel, Number number) {
        // Stores the generated key as a Long, so later update, delete and exists calls work on the
        // new row.
        channel.setId(Long.valueOf(number.longValue()));
    }
}
