/*
 * Three migration classes, each built on a_2 and given the entity class of one table, add columns
 * to that table inside onPreMigrate. Favorites gains index, Device gains eight columns and
 * SubDeviceBean gains four. Each override calls super.onPreMigrate() first and then makes its
 * addColumn calls in order, pairing a d_2 constant with the column taken from the matching _Table
 * property. The classes share no state.
 */
package com.taltalia.eye.publico.database;

import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.Device_Table;
import com.taltalia.eye.publico.entity.Favorites;
import com.taltalia.eye.publico.entity.Favorites_Table;
import com.taltalia.eye.publico.entity.subDevices.SubDeviceBean;
import com.taltalia.eye.publico.entity.subDevices.SubDeviceBean_Table;
import com.raizlabs.android.dbflow.sql.d_2;

import d2.a_2;

public class DatabaseUpdateHelper {
    public static class Migration1DeviceData extends a_2 {

        /**
         * The parameter type only accepts Class<Favorites>, so this migration cannot be bound to
         * another table; the argument goes straight to the a_2 constructor.
         */
        public Migration1DeviceData(Class<Favorites> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            super.onPreMigrate();
            addColumn(d_2.INTEGER, Favorites_Table.index.g());
        }
    }

    // 对增加的 Device 表中的数据字段进行更新
    public static class Migration1DeviceData2 extends a_2 {

        public Migration1DeviceData2(Class<Device> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            super.onPreMigrate();
            // The eight columns are added in this order; seven use d_2.TEXT and only alarmState
            // uses d_2.INTEGER.
            addColumn(d_2.TEXT, Device_Table.screenPlaybackInfo.g());
            addColumn(d_2.TEXT, Device_Table.unlockPassword.g());
            addColumn(d_2.TEXT, Device_Table.screenInfo.g());
            addColumn(d_2.INTEGER, Device_Table.alarmState.g());
            addColumn(d_2.TEXT, Device_Table.channelsInfo.g());
            addColumn(d_2.TEXT, Device_Table.attachmentShowInfo.g());
            addColumn(d_2.TEXT, Device_Table.weekdays.g());
            addColumn(d_2.TEXT, Device_Table.periods.g());
        }
    }

    // 对增加的 SubDeviceBean 表中的数据字段进行更新
    public static class Migration1DeviceData3 extends a_2 {

        public Migration1DeviceData3(Class<SubDeviceBean> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            super.onPreMigrate();
            // uid and code use TEXT and authMode uses INTEGER, while visibility is the one column
            // in this file added with d_2.BLOB.
            addColumn(d_2.TEXT, SubDeviceBean_Table.uid.g());
            addColumn(d_2.TEXT, SubDeviceBean_Table.code.g());
            addColumn(d_2.INTEGER, SubDeviceBean_Table.authMode.g());
            addColumn(d_2.BLOB, SubDeviceBean_Table.visibility.g());
        }
    }
}
