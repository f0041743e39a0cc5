/*
 * Turns a comma-separated list of permission codes into a map from code to granted flag, and
 * writes that map back out as a list. There are two parallel sets of methods. setData,
 * setPermission and getPermissionInfo without a device type cover a fixed set of eleven codes;
 * their overloads that take a device type cover eleven common codes plus extras chosen by
 * DEVICE_TYPE_VSU, _IOT or _VDP. An empty list, or one that contains 9999, sets isAllPermission
 * instead of building a map, and getPermission then answers true for every code.
 * getSelectPermission reads only the map and ignores that flag.
 */
package com.taltalia.publico.entity;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class QvDevicePermission {
    private String data;
    /**
     * Null until a list without 9999 is parsed or a setPermission call seeds it. A later parse
     * that switches to all-permission does not clear it, so later setPermission calls edit this
     * older map.
     */
    private Map<String, Boolean> state;

    /**
     * When true, getPermission grants every code and getPermissionInfo() returns ALL_PERMISSION
     * without reading state.
     */
    private boolean isAllPermission = false;

    /**
     * A null or empty list gives an object in all-permission mode.
     */
    public QvDevicePermission(String data) {
        this.data = data;
        setData(data);
    }

    /**
     * Which codes are parsed depends on deviceType. Codes for another device type are absent from
     * the map, and getPermission reports them as false.
     */
    public QvDevicePermission(String permissionListStr, int deviceType) {
        this.data = permissionListStr;
        setData(permissionListStr, deviceType);
    }

    public static final String WEEKDAY_SUNDAY = "0";
    public static final String WEEKDAY_MONDAY = "1";
    public static final String WEEKDAY_TUESDAY = "2";
    public static final String WEEKDAY_WEDNESDAY = "3";
    public static final String WEEKDAY_THURSDAY = "4";
    public static final String WEEKDAY_FRIDAY = "5";
    public static final String WEEKDAY_SATURDAY = "6";
    public static final int DEVICE_TYPE_VSU = 1;
    public static final int DEVICE_TYPE_VDP = 2;
    public static final int DEVICE_TYPE_IOT = 3;
    public static final String TYPE_CONFIG = "0";
    public static final String TYPE_VIDEO_PREVIEW = "1";
    public static final String TYPE_PTZ = "2";
    public static final String TYPE_PLAYBACK = "3";
    public static final String TYPE_ALARM_PUSH = "4";
    public static final String TYPE_TALK = "5";
    public static final String TYPE_UNLOCK = "1001";
    public static final String TYPE_F1 = "1002";
    public static final String TYPE_CALL_GUARD = "1003";
    public static final String TYPE_ALARM_SETTING = "7";
    public static final String TYPE_LIGHTING_SETTINGS = "8";
    public static final String TYPE_SOUND_AND_LIGHT = "9";
    public static final String TYPE_DEVICE_DETAIL = "10";
    public static final String TYPE_DEVICE_CONTROL = "11";
    public static final String TYPE_VIDEO_PROGRAM = "12";
    public static final String TYPE_VIDEO_CODEC = "13";
    public static final String TYPE_ADVANCED_SETTINGS = "14";
    public static final String TYPE_REMOTE_CONFIG = "15";
    public static final String TYPE_ALARM_DISARM = "16";
    public static final String TYPE_ALARM_AUDIO = "17";
    public static final String TYPE_AUDIO_ENCODE = "18";
    public static final String TYPE_LINK_CAMERA = "19";
    public static final String TYPE_USER_MANAGE = "20";
    public static final String TYPE_NET_SET = "21";
    public static final String TYPE_NET_SERVICE = "22";
    public static final String TYPE_AI_CONFIG = "23";
    public static final String TYPE_ALL = "9999";
    /**
     * Returned unchanged in all-permission mode; it holds the base codes plus 9999 and no
     * device-specific ones.
     */
    public static final String ALL_PERMISSION = "0,1,2,3,4,5,9999";

    /**
     * Config (0) is always written first whatever its stored flag, followed by each granted code
     * in a fixed order. Example: a map granting only 1 and 3 gives "0,1,3".
     */
    public String getPermissionInfo() {
        if (isAllPermission) return ALL_PERMISSION;
        StringBuilder sb = new StringBuilder();
        appendPermissionInfo(sb, TYPE_CONFIG, true);
        appendPermissionInfo(sb, TYPE_VIDEO_PREVIEW, getPermission(TYPE_VIDEO_PREVIEW));
        appendPermissionInfo(sb, TYPE_PTZ, getPermission(TYPE_PTZ));
        appendPermissionInfo(sb, TYPE_PLAYBACK, getPermission(TYPE_PLAYBACK));
        appendPermissionInfo(sb, TYPE_ALARM_PUSH, getPermission(TYPE_ALARM_PUSH));
        appendPermissionInfo(sb, TYPE_TALK, getPermission(TYPE_TALK));
        appendPermissionInfo(sb, TYPE_UNLOCK, getPermission(TYPE_UNLOCK));
        appendPermissionInfo(sb, TYPE_F1, getPermission(TYPE_F1));
        appendPermissionInfo(sb, TYPE_CALL_GUARD, getPermission(TYPE_CALL_GUARD));
        appendPermissionInfo(sb, TYPE_REMOTE_CONFIG, getPermission(TYPE_REMOTE_CONFIG));
        appendPermissionInfo(sb, TYPE_ALARM_DISARM, getPermission(TYPE_ALARM_DISARM));

        return sb.toString();
    }

    /**
     * Matching is exact, so " 3" or "03" is not recognised and unknown codes are ignored; each of
     * the eleven base codes gets an explicit true or false. Example: "1,4" grants preview and
     * alarm push only, while "1,9999" switches to all-permission and leaves state untouched.
     */
    public void setData(String data) {
        this.data = data;
        if (TextUtils.isEmpty(data)) {
            isAllPermission = true;
        } else {
            String[] dataArray = data.split(",");
            if (findInfo(dataArray, TYPE_ALL)) {
                isAllPermission = true;
            } else {
                isAllPermission = false;
                state = new HashMap<>(32);
                state.put(TYPE_CONFIG, findInfo(dataArray, TYPE_CONFIG));
                state.put(TYPE_VIDEO_PREVIEW, findInfo(dataArray, TYPE_VIDEO_PREVIEW));
                state.put(TYPE_PTZ, findInfo(dataArray, TYPE_PTZ));
                state.put(TYPE_PLAYBACK, findInfo(dataArray, TYPE_PLAYBACK));
                state.put(TYPE_ALARM_PUSH, findInfo(dataArray, TYPE_ALARM_PUSH));
                state.put(TYPE_TALK, findInfo(dataArray, TYPE_TALK));
                state.put(TYPE_UNLOCK, findInfo(dataArray, TYPE_UNLOCK));
                state.put(TYPE_F1, findInfo(dataArray, TYPE_F1));
                state.put(TYPE_CALL_GUARD, findInfo(dataArray, TYPE_CALL_GUARD));
                state.put(TYPE_REMOTE_CONFIG, findInfo(dataArray, TYPE_REMOTE_CONFIG));
                state.put(TYPE_ALARM_DISARM, findInfo(dataArray, TYPE_ALARM_DISARM));
            }
        }
    }

    /**
     * Granting a code in all-permission mode does nothing. Any other call leaves that mode and, if
     * no map exists, first creates one with all eleven base codes granted, so revoking one code
     * keeps the rest. The given code is stored even if it is not one of the eleven.
     */
    public void setPermission(String permission, boolean value) {
        if (isAllPermission && value) return;
        isAllPermission = false;
        if (state == null) {
            state = new HashMap<>(32);
            state.put(TYPE_CONFIG, true);
            state.put(TYPE_VIDEO_PREVIEW, true);
            state.put(TYPE_PTZ, true);
            state.put(TYPE_PLAYBACK, true);
            state.put(TYPE_ALARM_PUSH, true);
            state.put(TYPE_TALK, true);
            state.put(TYPE_UNLOCK, true);
            state.put(TYPE_F1, true);
            state.put(TYPE_CALL_GUARD, true);
            state.put(TYPE_REMOTE_CONFIG, true);
            state.put(TYPE_ALARM_DISARM, true);
        }
        state.put(permission, value);
    }

    /**
     * Unlike the no-argument form, this never returns early. In all-permission mode every code
     * read through getPermission is listed and 9999 is appended last, while the VSU extras read
     * through getSelectPermission still follow the map. Example: a VDP device in all-permission
     * mode gives "0,1,2,3,4,5,15,10,11,12,14,1001,1002,1003,9999".
     */
    public String getPermissionInfo(int deviceType) {
        StringBuilder sb = new StringBuilder();
        appendPermissionInfo(sb, TYPE_CONFIG, true);
        appendPermissionInfo(sb, TYPE_VIDEO_PREVIEW, getPermission(TYPE_VIDEO_PREVIEW));
        appendPermissionInfo(sb, TYPE_PTZ, getPermission(TYPE_PTZ));
        appendPermissionInfo(sb, TYPE_PLAYBACK, getPermission(TYPE_PLAYBACK));
        appendPermissionInfo(sb, TYPE_ALARM_PUSH, getPermission(TYPE_ALARM_PUSH));
        appendPermissionInfo(sb, TYPE_TALK, getPermission(TYPE_TALK));
        appendPermissionInfo(sb, TYPE_REMOTE_CONFIG, getPermission(TYPE_REMOTE_CONFIG));
        appendPermissionInfo(sb, TYPE_DEVICE_DETAIL, getPermission(TYPE_DEVICE_DETAIL));
        appendPermissionInfo(sb, TYPE_DEVICE_CONTROL, getPermission(TYPE_DEVICE_CONTROL));
        appendPermissionInfo(sb, TYPE_VIDEO_PROGRAM, getPermission(TYPE_VIDEO_PROGRAM));
        appendPermissionInfo(sb, TYPE_ADVANCED_SETTINGS, getPermission(TYPE_ADVANCED_SETTINGS));
        // An unknown device type gets only the eleven common codes.
        if (deviceType == DEVICE_TYPE_VSU) {
            appendPermissionInfo(sb, TYPE_ALARM_SETTING, getPermission(TYPE_ALARM_SETTING));
            appendPermissionInfo(sb, TYPE_VIDEO_CODEC, getPermission(TYPE_VIDEO_CODEC));
            appendPermissionInfo(sb, TYPE_LIGHTING_SETTINGS, getSelectPermission(TYPE_LIGHTING_SETTINGS));
            appendPermissionInfo(sb, TYPE_SOUND_AND_LIGHT, getSelectPermission(TYPE_SOUND_AND_LIGHT));
            appendPermissionInfo(sb, TYPE_ALARM_DISARM, getSelectPermission(TYPE_ALARM_DISARM));
            appendPermissionInfo(sb, TYPE_ALARM_AUDIO, getSelectPermission(TYPE_ALARM_AUDIO));
            appendPermissionInfo(sb, TYPE_AUDIO_ENCODE, getSelectPermission(TYPE_AUDIO_ENCODE));
            appendPermissionInfo(sb, TYPE_LINK_CAMERA, getSelectPermission(TYPE_LINK_CAMERA));
            appendPermissionInfo(sb, TYPE_USER_MANAGE, getSelectPermission(TYPE_USER_MANAGE));
            appendPermissionInfo(sb, TYPE_NET_SET, getSelectPermission(TYPE_NET_SET));
            appendPermissionInfo(sb, TYPE_NET_SERVICE, getSelectPermission(TYPE_NET_SERVICE));
            appendPermissionInfo(sb, TYPE_AI_CONFIG, getSelectPermission(TYPE_AI_CONFIG));
        } else if (deviceType == DEVICE_TYPE_IOT) {
            appendPermissionInfo(sb, TYPE_ALARM_SETTING, getPermission(TYPE_ALARM_SETTING));
        } else if (deviceType == DEVICE_TYPE_VDP) {
            appendPermissionInfo(sb, TYPE_UNLOCK, getPermission(TYPE_UNLOCK));
            appendPermissionInfo(sb, TYPE_F1, getPermission(TYPE_F1));
            appendPermissionInfo(sb, TYPE_CALL_GUARD, getPermission(TYPE_CALL_GUARD));
        }
        if (isAllPermission) {
            appendPermissionInfo(sb, TYPE_ALL, true);
        }
        return sb.toString();
    }

    /**
     * Unlike the two-argument form, this acts even when granting in all-permission mode: the flag
     * is always cleared. If no map exists, one is seeded with the common codes and the device
     * type's extras, all granted, before the given code is set.
     */
    public void setPermission(String permission, boolean value, int deviceType) {
        isAllPermission = false;
        if (state == null) {
            state = new HashMap<>(32);
            state.put(TYPE_CONFIG, true);
            state.put(TYPE_VIDEO_PREVIEW, true);
            state.put(TYPE_PTZ, true);
            state.put(TYPE_PLAYBACK, true);
            state.put(TYPE_ALARM_PUSH, true);
            state.put(TYPE_TALK, true);
            state.put(TYPE_DEVICE_DETAIL, true);
            state.put(TYPE_DEVICE_CONTROL, true);
            state.put(TYPE_VIDEO_PROGRAM, true);
            state.put(TYPE_ADVANCED_SETTINGS, true);
            state.put(TYPE_REMOTE_CONFIG, true);
            if (deviceType == DEVICE_TYPE_VSU) {
                state.put(TYPE_ALARM_SETTING, true);
                state.put(TYPE_LIGHTING_SETTINGS, true);
                state.put(TYPE_SOUND_AND_LIGHT, true);
                state.put(TYPE_VIDEO_CODEC, true);
                state.put(TYPE_ALARM_DISARM, true);
                state.put(TYPE_ALARM_AUDIO, true);
                state.put(TYPE_AUDIO_ENCODE, true);
                state.put(TYPE_LINK_CAMERA, true);
                state.put(TYPE_USER_MANAGE, true);
                state.put(TYPE_NET_SET, true);
                state.put(TYPE_NET_SERVICE, true);
                state.put(TYPE_AI_CONFIG, true);
            } else if (deviceType == DEVICE_TYPE_IOT) {
                state.put(TYPE_ALARM_SETTING, true);
            } else if (deviceType == DEVICE_TYPE_VDP) {
                state.put(TYPE_UNLOCK, true);
                state.put(TYPE_F1, true);
                state.put(TYPE_CALL_GUARD, true);
            }
        }
        state.put(permission, value);
    }

    /**
     * Parses like setData(String) but over the eleven common codes plus this device type's extras;
     * codes outside that set read as false. Example: "0,1,19" for a VSU device grants config,
     * preview and link-camera.
     */
    public void setData(String data, int deviceType) {
        this.data = data;
        if (TextUtils.isEmpty(data)) {
            isAllPermission = true;
        } else {
            String[] dataArray = data.split(",");
            if (findInfo(dataArray, TYPE_ALL)) {
                isAllPermission = true;
            } else {
                isAllPermission = false;
                state = new HashMap<>(32);
                state.put(TYPE_CONFIG, findInfo(dataArray, TYPE_CONFIG));
                state.put(TYPE_VIDEO_PREVIEW, findInfo(dataArray, TYPE_VIDEO_PREVIEW));
                state.put(TYPE_PTZ, findInfo(dataArray, TYPE_PTZ));
                state.put(TYPE_PLAYBACK, findInfo(dataArray, TYPE_PLAYBACK));
                state.put(TYPE_ALARM_PUSH, findInfo(dataArray, TYPE_ALARM_PUSH));
                state.put(TYPE_TALK, findInfo(dataArray, TYPE_TALK));
                state.put(TYPE_DEVICE_DETAIL, findInfo(dataArray, TYPE_DEVICE_DETAIL));
                state.put(TYPE_DEVICE_CONTROL, findInfo(dataArray, TYPE_DEVICE_CONTROL));
                state.put(TYPE_VIDEO_PROGRAM, findInfo(dataArray, TYPE_VIDEO_PROGRAM));
                state.put(TYPE_ADVANCED_SETTINGS, findInfo(dataArray, TYPE_ADVANCED_SETTINGS));
                state.put(TYPE_REMOTE_CONFIG, findInfo(dataArray, TYPE_REMOTE_CONFIG));
                if (deviceType == DEVICE_TYPE_VSU) {
                    state.put(TYPE_ALARM_SETTING, findInfo(dataArray, TYPE_ALARM_SETTING));
                    state.put(TYPE_LIGHTING_SETTINGS, findInfo(dataArray, TYPE_LIGHTING_SETTINGS));
                    state.put(TYPE_SOUND_AND_LIGHT, findInfo(dataArray, TYPE_SOUND_AND_LIGHT));
                    state.put(TYPE_VIDEO_CODEC, findInfo(dataArray, TYPE_VIDEO_CODEC));
                    state.put(TYPE_ALARM_DISARM, findInfo(dataArray, TYPE_ALARM_DISARM));
                    state.put(TYPE_ALARM_AUDIO, findInfo(dataArray, TYPE_ALARM_AUDIO));
                    state.put(TYPE_AUDIO_ENCODE, findInfo(dataArray, TYPE_AUDIO_ENCODE));
                    state.put(TYPE_LINK_CAMERA, findInfo(dataArray, TYPE_LINK_CAMERA));
                    state.put(TYPE_USER_MANAGE, findInfo(dataArray, TYPE_USER_MANAGE));
                    state.put(TYPE_NET_SET, findInfo(dataArray, TYPE_NET_SET));
                    state.put(TYPE_NET_SERVICE, findInfo(dataArray, TYPE_NET_SERVICE));
                    state.put(TYPE_AI_CONFIG, findInfo(dataArray, TYPE_AI_CONFIG));
                } else if (deviceType == DEVICE_TYPE_IOT) {
                    state.put(TYPE_ALARM_SETTING, findInfo(dataArray, TYPE_ALARM_SETTING));
                } else if (deviceType == DEVICE_TYPE_VDP) {
                    state.put(TYPE_UNLOCK, findInfo(dataArray, TYPE_UNLOCK));
                    state.put(TYPE_F1, findInfo(dataArray, TYPE_F1));
                    state.put(TYPE_CALL_GUARD, findInfo(dataArray, TYPE_CALL_GUARD));
                }
            }
        }
    }

    /**
     * Skips denied codes and puts a comma before every code except the first, so the result never
     * starts or ends with a comma.
     */
    private void appendPermissionInfo(StringBuilder sb, String permission, boolean enable) {
        if (!enable) return;
        if (sb.length() != 0) sb.append(",");
        sb.append(permission);
    }

    /**
     * Linear, case-sensitive search with no trimming.
     */
    private boolean findInfo(String[] ss, String info) {
        for (String s : ss) {
            if (s.equals(info)) return true;
        }
        return false;
    }

    public String getData() {
        return data;
    }

    /**
     * Only sets the flag and leaves state alone, so clearing the flag falls back to whatever map
     * was built earlier, if any.
     */
    public void setIsAllPermission(boolean isAllPermission) {
        this.isAllPermission = isAllPermission;
    }

    /**
     * Outside all-permission mode, a code missing from the map, or a null map, reads as false.
     */
    public boolean getPermission(String type) {
        if (isAllPermission) return true;
        Boolean result = null;
        if (state != null) {
            result = state.get(type);
        }
        if (result == null) return false;
        return result;
    }

    /**
     * Ignores isAllPermission, so in all-permission mode with a null map every code reads as
     * false; getPermissionInfo(int) uses this for most VSU extras.
     */
    public boolean getSelectPermission(String type) {
        Boolean result = null;
        if (state != null) {
            result = state.get(type);
        }
        return result != null && result;
    }

}
