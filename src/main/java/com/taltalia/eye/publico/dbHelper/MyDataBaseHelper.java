/*
 * Defines the schema of localDevice.db as three tables created from the CREATE_ statements, which
 * SQLiteOpenHelper builds when the file is first created and rebuilds when the stored version is
 * below 3.
 */
package com.taltalia.eye.publico.dbHelper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 创建本地数据库
 * 
 */
public class MyDataBaseHelper extends SQLiteOpenHelper {

	// DEVICE
	public static final String CREATE_BOOK = "create table DeviceBook(id integer primary key autoincrement,loginUserName text,devName text,cloudType integer,uId text,username text,password text,previewStream integer,playbackStream integer,outAuthCode text,deviceCategory integer,streamPort integer,httpPort integer,httpsPort integer,addType integer,channelNum integer,deviceBindStatus integer)";

	// 即时预览设置通道码流缓存表
	public static final String CREATE_STREAM_TYPE = "create table streamTypeTable(uid text,cid text,channel text,streamType integer)";

	// 设备置顶列表
	public static final String CREATE_SET_TOP_DEVICE_LIST = "create table SetTopDeviceListTable(uid text,cid text)";

	/**
	 * Version 3 is the schema level; raising it makes SQLiteOpenHelper call onUpgrade on existing
	 * files.
	 */
	public MyDataBaseHelper(Context context) {
		// 数据库的名称和版本号
		super(context, "localDevice.db", null, 3);
	}

	// 创建几个表
	// 设备表，码流类型表，置顶设备表
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_BOOK);
		db.execSQL(CREATE_STREAM_TYPE);
		db.execSQL(CREATE_SET_TOP_DEVICE_LIST);
	}

	// 升级数据库：删除所有表后重新创建
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Upgrading drops all three tables before recreating them, so every stored device, stream
		// type and pinned-device row is lost, whatever oldVersion was.
		db.execSQL("drop table if exists DeviceBook");
		db.execSQL("drop table if exists streamTypeTable");
		db.execSQL("drop table if exists SetTopDeviceListTable");
		onCreate(db);
	}

}
