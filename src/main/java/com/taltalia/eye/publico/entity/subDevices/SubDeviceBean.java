/*
 * Represents one sub-device record that belongs to a parent device through deviceNo. It carries
 * identity fields, schedule strings, generic int, string and double argument slots, and a LAN auth
 * mode. The powers, weekdays, periods and ability getters turn a null field into an empty string
 * and store it back. getName falls back to the parent device's name. equals and hashCode cover
 * every field except authMode. save refuses a bean with no deviceNo. When no is unset, it first
 * copies no, visibility and source from a stored record that has the same deviceNo, type, subType
 * and id, then calls the superclass save.
 */
package com.taltalia.eye.publico.entity.subDevices;

import android.text.TextUtils;

import com.taltalia.eye.publico.database.AppDatabase;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.raizlabs.android.dbflow.structure.b_2;

import java.util.Objects;

public class SubDeviceBean extends b_2 {
    /**
     * SOURCE_SERVICE and SOURCE_DEVICE are the named values for source, but setSource accepts any
     * int without checking it.
     */
    public static final int SOURCE_SERVICE = 0;
    public static final int SOURCE_DEVICE = 1;
    private Long no;//用来记录当前数据在本地数据库的主键
    private String uid;
    private Long deviceNo;//用来记录当前数据属于那个设备
    private String code;
    private String parentCode;
    private String name;
    private boolean visibility;//是否收藏
    /**
     * id, type and subType, together with deviceNo, form the key that save uses to find an
     * existing stored record.
     */
    private int id;
    private int type;
    private int subType;
    private boolean enable;
    private int source;//子设备的数据来源
    private String powers;//子设备的mask列表
    private String weekdays;//子设备的全周列表
    private String periods;
    private long deviceSwitchState;//总开关状态
    private String ability;//子设备能力集
    /**
     * The generic int, string and double argument slots have no fixed meaning here, but each of
     * them takes part in equals and hashCode.
     */
    private int intArg1;
    private int intArg2;
    private int intArg3;
    private int intArg4;
    private int intArg5;
    private String stringArg1;
    private String stringArg2;
    private String stringArg3;
    private double doubleArg1;
    private double doubleArg2;
    private double doubleArg3;
    /**
     * authMode is left out of both equals and hashCode, so two beans that differ only in auth mode
     * are equal and hash alike.
     */
    private int authMode;//当前的局域网鉴权模式

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SubDeviceBean subDeviceBean2 = (SubDeviceBean) o;
        // Compares the raw name field, not getName(), so a bean with a null name is not equal to
        // one whose name matches the parent device name that getName would return.
        return visibility == subDeviceBean2.visibility &&
                id == subDeviceBean2.id &&
                type == subDeviceBean2.type &&
                subType == subDeviceBean2.subType &&
                enable == subDeviceBean2.enable &&
                source == subDeviceBean2.source &&
                deviceSwitchState == subDeviceBean2.deviceSwitchState &&
                intArg1 == subDeviceBean2.intArg1 &&
                intArg2 == subDeviceBean2.intArg2 &&
                intArg3 == subDeviceBean2.intArg3 &&
                intArg4 == subDeviceBean2.intArg4 &&
                intArg5 == subDeviceBean2.intArg5 &&
                Double.compare(subDeviceBean2.doubleArg1, doubleArg1) == 0 &&
                Double.compare(subDeviceBean2.doubleArg2, doubleArg2) == 0 &&
                Double.compare(subDeviceBean2.doubleArg3, doubleArg3) == 0 &&
                Objects.equals(no, subDeviceBean2.no) &&
                Objects.equals(deviceNo, subDeviceBean2.deviceNo) &&
                Objects.equals(getUid(), subDeviceBean2.getUid()) &&
                Objects.equals(code, subDeviceBean2.code) &&
                Objects.equals(parentCode, subDeviceBean2.parentCode) &&
                Objects.equals(name, subDeviceBean2.name) &&
                Objects.equals(powers, subDeviceBean2.powers) &&
                Objects.equals(weekdays, subDeviceBean2.weekdays) &&
                Objects.equals(periods, subDeviceBean2.periods) &&
                Objects.equals(ability, subDeviceBean2.ability) &&
                Objects.equals(stringArg1, subDeviceBean2.stringArg1) &&
                Objects.equals(stringArg2, subDeviceBean2.stringArg2) &&
                Objects.equals(stringArg3, subDeviceBean2.stringArg3);
    }

    /**
     * Reading ability through this getter replaces a null field with "" in place. After the first
     * read, equals and hashCode for this bean can give different results than before.
     */
    public String getAbility() {
        if (ability == null) {
            ability = "";
        }
        return ability;
    }

    public int getAuthMode() {
        return authMode;
    }

    public String getCode() {
        return code;
    }

    public Long getDeviceNo() {
        return deviceNo;
    }

    public long getDeviceSwitchState() {
        return deviceSwitchState;
    }

    public double getDoubleArg1() {
        return doubleArg1;
    }

    public double getDoubleArg2() {
        return doubleArg2;
    }

    public double getDoubleArg3() {
        return doubleArg3;
    }

    public int getId() {
        return id;
    }

    public int getIntArg1() {
        return intArg1;
    }

    public int getIntArg2() {
        return intArg2;
    }

    public int getIntArg3() {
        return intArg3;
    }

    public int getIntArg4() {
        return intArg4;
    }

    public int getIntArg5() {
        return intArg5;
    }

    /**
     * An empty or null name falls back to DeviceManager.getDevice(uid).getDeviceName(), and to ""
     * if no device is returned. For example, a name of "" with a matching device yields that
     * device's name, not "".
     */
    public String getName() {
        if (TextUtils.isEmpty(name)) {
            Device device = DeviceManager.getDevice(uid);
            return device != null ? device.getDeviceName() : "";
        } else {
            return name;
        }
    }

    public Long getNo() {
        return no;
    }

    public String getParentCode() {
        return parentCode;
    }

    /**
     * Like getAbility, this getter stores "" in periods when the field is null, so later
     * comparisons see "" rather than null.
     */
    public String getPeriods() {
        if (periods == null) {
            periods = "";
        }
        return periods;
    }

    /**
     * Normalizes a null powers list to "" and keeps it, so callers never receive null from this
     * getter.
     */
    public String getPowers() {
        if (powers == null) {
            powers = "";
        }
        return powers;
    }

    public int getSource() {
        return source;
    }

    public String getStringArg1() {
        return stringArg1;
    }

    public String getStringArg2() {
        return stringArg2;
    }

    public String getStringArg3() {
        return stringArg3;
    }

    public int getSubType() {
        return subType;
    }

    public int getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Normalizes a null weekdays list to "" and keeps it, with the same effect on equals and
     * hashCode as the other normalizing getters.
     */
    public String getWeekdays() {
        if (weekdays == null) {
            weekdays = "";
        }
        return weekdays;
    }

    /**
     * Hashes the same fields that equals compares, leaving out authMode, so equal beans always
     * produce equal hash codes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(no,uid, deviceNo, code, parentCode, name, visibility, 
                            id, type, subType, enable, source, powers,
                            weekdays, periods, deviceSwitchState, ability, 
                            intArg1, intArg2, intArg3, intArg4, intArg5,
                            stringArg1, stringArg2,
                            stringArg3, doubleArg1, doubleArg2,
                            doubleArg3);
    }

    public boolean isEnable() {
        return enable;
    }

    public boolean isVisibility() {
        return visibility;
    }

    @Override
    public boolean save() {
        // Without a parent deviceNo there is nothing to scope the record to, so the method returns
        // false and the superclass save never runs.
        if (deviceNo == null) {
            return false;
        }
        if (no == null) {//当前的no是空的时候,去数据库看下有没有等于其他字段的数据
            // Only a bean with no local key does this lookup. A bean that already has no skips it
            // and keeps its own visibility and source.
            SubDeviceBean subDeviceBean = AppDatabase.getSubDeviceBean(deviceNo, type, subType, id);
            if (subDeviceBean != null) {
                // The found record's no, visibility and source overwrite this instance's values
                // before saving. Incoming favorite and source values are therefore discarded
                // whenever a stored match exists.
                setNo(subDeviceBean.getNo());
                setVisibility(subDeviceBean.visibility);
                setSource(subDeviceBean.getSource());
            }
        }
        // Runs for both cases, either with the key copied from the matching stored record or with
        // no still null when no match was found.
        return super.save();
    }

    public void setAbility(String ability) {
        this.ability = ability;
    }

    public void setAuthMode(int authMode) {
        this.authMode = authMode;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDeviceNo(Long deviceNo) {
        this.deviceNo = deviceNo;
    }

    public void setDeviceSwitchState(long deviceSwitchState) {
        this.deviceSwitchState = deviceSwitchState;
    }

    public void setDoubleArg1(double doubleArg1) {
        this.doubleArg1 = doubleArg1;
    }

    public void setDoubleArg2(double doubleArg2) {
        this.doubleArg2 = doubleArg2;
    }

    public void setDoubleArg3(double doubleArg3) {
        this.doubleArg3 = doubleArg3;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntArg1(int intArg1) {
        this.intArg1 = intArg1;
    }

    public void setIntArg2(int intArg2) {
        this.intArg2 = intArg2;
    }

    public void setIntArg3(int intArg3) {
        this.intArg3 = intArg3;
    }

    public void setIntArg4(int intArg4) {
        this.intArg4 = intArg4;
    }

    public void setIntArg5(int intArg5) {
        this.intArg5 = intArg5;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Setting no to null before save makes save look up a matching stored record again by
     * deviceNo, type, subType and id.
     */
    public void setNo(Long no) {
        this.no = no;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public void setPeriods(String periods) {
        this.periods = periods;
    }

    /**
     * A null passed here stays null until getPowers is called, which then turns it into "".
     */
    public void setPowers(String powers) {
        this.powers = powers;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setStringArg1(String stringArg1) {
        this.stringArg1 = stringArg1;
    }

    public void setStringArg2(String stringArg2) {
        this.stringArg2 = stringArg2;
    }

    public void setStringArg3(String stringArg3) {
        this.stringArg3 = stringArg3;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * uid is also the lookup key that getName uses when the bean's own name is empty.
     */
    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVisibility(boolean visibility) {
        this.visibility = visibility;
    }

    /**
     * Accepts null, and getWeekdays later turns that null into "".
     */
    public void setWeekdays(String weekdays) {
        this.weekdays = weekdays;
    }
}
