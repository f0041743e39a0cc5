/*
 * Keeps one shared handle to the writable localDevice.db opened through MyDataBaseHelper. It
 * offers insert, query, update and delete on DeviceBook, plus add, delete and lookup on
 * SetTopDeviceListTable. Every DeviceBook statement is limited to rows whose loginUserName equals
 * loginName, so each account or visitor mode sees only its own devices; SetTopDeviceListTable rows
 * are matched by the uid argument alone. Reads map cursor columns by name into DeviceCardInfo or
 * Device objects and close the cursor before returning, except queryTheCursor, whose caller owns
 * the cursor.
 */
package com.taltalia.eye.publico.dbHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.Device;

import java.util.ArrayList;
import java.util.List;

public class DBManager {

	private static DBManager dbManager;	// 获取单例对象
	private SQLiteDatabase db;
	private MyDataBaseHelper helper;
	private String loginName;	// 用户登陆的账号(游客模式用“visitor”访问数据库)
	
	/*----------创建单例-----------*/
	public static DBManager getInstance(Context context) {
		// Created lazily on the first call; later calls return the same object and ignore their
		// context, so loginName and the database handle stay those set by the first call.
		if (dbManager == null) {
			dbManager = new DBManager(context);
		}
		return dbManager;
	}
	
	// 构造对象
	public DBManager(Context context) {
		if (AppVariate.isNoLoginMode()) { // 判断是否是未登录模式，游客模式
			loginName = "visitor";
		} else {
			// An empty account string is replaced by the text null, so this constructor never
			// leaves loginName empty.
			loginName = (AppVariate.getUser().getAccount()
					.equals("")) ? "null"
					: AppVariate.getUser().getAccount();
		}
		helper = new MyDataBaseHelper(context);
		// 创建可写数据库，如不存在就新建一个数据库
		db = helper.getWritableDatabase();
	}
	
	// 关闭数据库的连接
	public void closeDB() {
		db.close();
	}
	
	/*-------------增加一条记录-----------*/
	public void add(DeviceCardInfo d) {
		db.beginTransaction();
		try {
			// The seventeen placeholders follow the column order of CREATE_BOOK, from id and
			// loginUserName through to deviceBindStatus, so a column added to that table needs a
			// matching value here in the same position.
			db.execSQL("INSERT INTO DeviceBook VALUES(? ,? , ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", new Object[] { d.getId(), loginName, d.getDevName(), d.getCloudType(), d.getUId(), d.getUsername(), d.getPassword(), d.getPreviewStream(), d.getPlaybackStream(), d.getOutAuthCode(), d.getDeviceCategory(), d.getStreamPort() , d.getHttpPort(), d.getHttpsPort(), d.getAddType(), d.getChannelNum(), d.getDeviceBindStatus()});
			db.setTransactionSuccessful();
		} finally {
			// endTransaction commits only if setTransactionSuccessful was reached; if execSQL
			// throws, the insert is rolled back and the exception still propagates.
			db.endTransaction();
		}
	}
	
	/*----------获得游标的值-----------*/
	public Cursor queryTheCursor() {
		// The caller must close the returned cursor; query() closes it after reading all rows.
		return db.rawQuery("SELECT * FROM DeviceBook where loginUserName=?", new String[] { loginName });
	}	
	
	/*-------------查询数据库中的所有数据----------*/
	public List<DeviceCardInfo> query() {
		DeviceCardInfo d = null;
		ArrayList<DeviceCardInfo> list = new ArrayList<>();
		Cursor c = queryTheCursor();
		// With no rows for this login the loop never runs and an empty list is returned.
		while (c.moveToNext()) {
			d = new DeviceCardInfo();
			d.setId(c.getInt(c.getColumnIndex("id")));
			d.setLoginUserName(c.getString(c.getColumnIndex("loginUserName")));
			d.setDevName(c.getString(c.getColumnIndex("devName")));
			d.setCloudType(c.getInt(c.getColumnIndex("cloudType")));
			d.setUId(c.getString(c.getColumnIndex("uId")));
			d.setUsername(c.getString(c.getColumnIndex("username")));
			d.setPassword(c.getString(c.getColumnIndex("password")));
			d.setPreviewStream(c.getInt(c.getColumnIndex("previewStream")));
			d.setPlaybackStream(c.getInt(c.getColumnIndex("playbackStream")));
			d.setOutAuthCode(c.getString(c.getColumnIndex("outAuthCode")));
			d.setDeviceCategory(c.getInt(c.getColumnIndex("deviceCategory")));
			d.setStreamPort(c.getInt(c.getColumnIndex("streamPort")));
			d.setHttpPort(c.getInt(c.getColumnIndex("httpPort")));
			d.setHttpsPort(c.getInt(c.getColumnIndex("httpsPort")));
			d.setAddType(c.getInt(c.getColumnIndex("addType")));
			d.setChannelNum(c.getInt(c.getColumnIndex("channelNum")));
			d.setDeviceBindStatus(c.getInt(c.getColumnIndex("deviceBindStatus")));
			list.add(d);
		}
		c.close();
		return list;
	}

	/*----------通过UId查找数据库信息--------*/
	public DeviceCardInfo queryForUid(String uid) {
		Cursor c = db.rawQuery("SELECT * FROM DeviceBook where loginUserName=? AND uId=?", new String[] { loginName, uid });
		// A fresh object is returned even when no row matches, so a miss cannot be detected by
		// null; if several rows share the uid, each overwrites the previous one and the last row
		// wins.
		DeviceCardInfo d = new DeviceCardInfo();
		while (c.moveToNext()) {
			d.setId(c.getInt(c.getColumnIndex("id")));
			d.setLoginUserName(c.getString(c.getColumnIndex("loginUserName")));
			d.setDevName(c.getString(c.getColumnIndex("devName")));
			d.setCloudType(c.getInt(c.getColumnIndex("cloudType")));
			d.setUId(c.getString(c.getColumnIndex("uId")));
			d.setUsername(c.getString(c.getColumnIndex("username")));
			d.setPassword(c.getString(c.getColumnIndex("password")));
			d.setPreviewStream(c.getInt(c.getColumnIndex("previewStream")));
			d.setPlaybackStream(c.getInt(c.getColumnIndex("playbackStream")));
			d.setOutAuthCode(c.getString(c.getColumnIndex("outAuthCode")));
			d.setDeviceCategory(c.getInt(c.getColumnIndex("deviceCategory")));
			d.setStreamPort(c.getInt(c.getColumnIndex("streamPort")));
			d.setHttpPort(c.getInt(c.getColumnIndex("httpPort")));
			d.setHttpsPort(c.getInt(c.getColumnIndex("httpsPort")));
			d.setAddType(c.getInt(c.getColumnIndex("addType")));
			d.setChannelNum(c.getInt(c.getColumnIndex("channelNum")));
			d.setDeviceBindStatus(c.getInt(c.getColumnIndex("deviceBindStatus")));
		}
		c.close();
		return d;
	}
	
	/*----------添加置顶设备的列表数据-----------*/
	public void addTopDeviceList(String uid, String cid) {
		db.beginTransaction();
		try {
			// No uniqueness is enforced, so adding the same uid and cid twice stores two rows.
			db.execSQL("INSERT INTO SetTopDeviceListTable VALUES(? ,?)", new Object[] { uid, cid });
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/*----------删除置顶的设备-----------*/
	public void deleteTopDevice(String uid, String cid) {
		// Removes every row with this uid and cid, duplicates included, and does nothing if none
		// match.
		db.delete("SetTopDeviceListTable", "uid=? AND cid = ?", new String[]{uid, cid});
	}
	
	/*----------查找设置的所有置顶设备-----------*/
	public List<Device> querySetTopDeviceListTableByUid(String uid) {
		ArrayList<Device> topList = new ArrayList<>();
		Cursor c = db.rawQuery("SELECT * FROM SetTopDeviceListTable where uid=? ", new String[] { uid });
		while (c.moveToNext()) {
			Device d = new Device();
			// The uid column is written into the Device's userId; only userId and cid are set on
			// each returned Device.
			d.setUserId(c.getString(c.getColumnIndex("uid")));
			d.setCid(c.getString(c.getColumnIndex("cid")));
			topList.add(d);
		}
		c.close();
		return topList;
	}

	/*-------------更新数据库-----------*/
	public void updateDeviceName(String uid, String name, String authCode) {
		ContentValues values = new ContentValues();
		values.put("devName", name);
		values.put("outAuthCode", authCode);
		// Only rows of the current login with this uid change; if none match, zero rows are
		// updated and no error is raised.
		db.update("DeviceBook", values, "loginUserName=? AND uId=?", new String[] { loginName, uid });
	}
	
	public void updateDevNameAndState(int deviceBindStatus, String devName, String outAuthCode, String uid) {
		ContentValues values = new ContentValues();
		values.put("deviceBindStatus", deviceBindStatus);
		values.put("devName", devName);
		values.put("outAuthCode", outAuthCode);
		// Uses the same filter as updateDeviceName but also writes deviceBindStatus in the same
		// UPDATE.
		db.update("DeviceBook", values, "loginUserName=? AND uId=?", new String[] { loginName, uid });
	}

	/*-------------更新数据库-----------*/
	public void updateDeviceBindState( int deviceBindStatus, String uid) {
		ContentValues values = new ContentValues();
		values.put("deviceBindStatus", deviceBindStatus);
		db.update("DeviceBook", values, "loginUserName=? AND uId=?", new String[] { loginName, uid });
	}
	
	/*-------------删除一条记录----------*/
	public void delete(String uid) {
		// Deletes only this login's row for the uid, so the same device saved under another
		// account stays.
		db.delete("DeviceBook", "loginUserName=? AND uId = ?", new String[] {loginName, uid});
	}
	
	public void setLoginName(String loginName) {
		// Changes the scope of all later DeviceBook calls on this shared instance, which is the
		// only way to switch account once the singleton exists.
		this.loginName = loginName;
	}

	public String getLoginName() {
		return this.loginName;
	}
}
