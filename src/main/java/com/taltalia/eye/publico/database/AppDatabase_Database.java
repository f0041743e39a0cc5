package com.taltalia.eye.publico.database;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.Favorites;
import com.taltalia.eye.publico.entity.subDevices.SubDeviceBean;

/**
 * Generated definition of AppDatabase: database "Main" at AppDatabase.VERSION with the migrations of
 * DatabaseUpdateHelper. Their own version numbers are not in the sources, so all three are held at
 * the current version: an install older than it gets every added column (columns it has already are
 * skipped), a new install gets the tables with all their columns.
 */
public final class AppDatabase_Database extends DatabaseDefinition {

    public AppDatabase_Database() {
        super(AppDatabase.NAME, AppDatabase.VERSION);
        addMigration(AppDatabase.VERSION, new DatabaseUpdateHelper.Migration1DeviceData(Favorites.class));
        addMigration(AppDatabase.VERSION, new DatabaseUpdateHelper.Migration1DeviceData2(Device.class));
        addMigration(AppDatabase.VERSION, new DatabaseUpdateHelper.Migration1DeviceData3(SubDeviceBean.class));
    }
}
