/*
 * Wraps a QvDevicePermission built from a permission data string and exposes one named check per
 * permission code. Each check returns false while no permission object is held. getPermissionInfo
 * joins the granted codes into a string, and equality and hashing go by the data string.
 */
package com.taltalia.eye.publico.entity;

import android.text.TextUtils;

import com.taltalia.publico.entity.QvDevicePermission;

public class DevicePermissionInfo {
	/**
	 * Full-permission value; DeviceList resets non-share devices to this same string.
	 */
	public static final String ALL = "9999";
	public static final String ALL_PERMISSION = "0,1,2,3,4,5,9999";

	private QvDevicePermission qvDevicePermission;
	
	/**
	 * The field is always null at this point, so a new QvDevicePermission is always built from
	 * data.
	 */
	public DevicePermissionInfo(String data) {
		if(null == qvDevicePermission){
			qvDevicePermission = new QvDevicePermission(data);
		}else{
			qvDevicePermission.setData(data);
		}
	}

	private boolean getValue(String pri) {
		return qvDevicePermission != null && qvDevicePermission.getPermission(pri);
	}
	
	private boolean getExtendValue(String pri) {
		return qvDevicePermission != null && qvDevicePermission.getSelectPermission(pri);
	}

	public boolean allowPreview() {
		return getValue("1");
	}

	public boolean allowPtz() {
		return getValue("2");
	}

	public boolean allowPlayback() {
		return getValue("3");
	}

	public boolean allowAlarm() {
		return getValue("4");
	}

	public boolean allowTalk() {
		return getValue("5");
	}
	
	public boolean allowRemoteConfig() {
		return getValue("15");
	}
	
	public boolean allowUnlock() {
		return getValue("1001");
	}

	/**
	 * Joins granted codes with commas in the fixed order 1, 3, 4, 1001, 5. PTZ and remote config
	 * are never included. Example: preview and talk granted gives "1,5"; nothing granted gives "".
	 */
	public String getPermissionInfo() {
		StringBuilder builder = new StringBuilder();
		if (allowPreview()) {
			if (builder.length() > 0) {
				builder.append(",");
			}
			builder.append("1");
		}
		if (allowPlayback()) {
			if (builder.length() > 0) {
				builder.append(",");
			}
			builder.append("3");
		}
		if (allowAlarm()) {
			if (builder.length() > 0) {
				builder.append(",");
			}
			builder.append("4");
		}
		if(allowUnlock()) {
			if (builder.length() > 0) {
				builder.append(",");
			}
			builder.append("1001");
		}
		if(allowTalk()) {
			if (builder.length() > 0) {
				builder.append(",");
			}
			builder.append("5");
		}
		return builder.toString();

	}

	public String getData() {
		return qvDevicePermission != null ? qvDevicePermission.getData() : null;
	}

	/**
	 * Null or empty data is ignored, keeping the current permissions.
	 */
	public void setData(String data) {
		if (data == null || "".equals(data)) return;
		qvDevicePermission.setData(data);
	}

	public void setPermission(String pri, boolean enable) {
		// A null or empty code is ignored.
		if (pri == null || "".equals(pri)) return;
		qvDevicePermission.setPermission(pri, enable);
	}

	/**
	 * Returns false whenever the other instance's data is null or empty; otherwise compares the
	 * two data strings.
	 */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof DevicePermissionInfo)) {
			return false;
		} else {
			DevicePermissionInfo devicePermissionInfo = (DevicePermissionInfo) o;
			if (TextUtils.isEmpty(devicePermissionInfo.getData())) {
				return false;
			}
			return devicePermissionInfo.getData().equals(this.getData());
		}
	}

	@Override
	public int hashCode() {
		String data = getData();
		return data != null ? data.hashCode() : 0;
	}

}
