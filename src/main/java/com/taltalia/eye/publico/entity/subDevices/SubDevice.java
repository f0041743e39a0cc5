/*
 * Base for the child units of a Device, wrapping a SubDeviceBean that holds the persisted fields,
 * with most getters and setters forwarding to it. The owning Device is kept in a separate field.
 * setUid fills that field through DeviceManager, and getDevice repeats the lookup while the field
 * is null, whereas getCid, getKey, save and getSubDevicePermissionInfo read the field as it is.
 * save stamps the device number into the bean before persisting. toQvSubDevice turns the data back
 * into a server record and fills in default powers, periods and weekdays when they are empty.
 */
package com.taltalia.eye.publico.entity.subDevices;

import android.text.TextUtils;

import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DevicePermissionInfo;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.share.entity.ShareConfigParam;
import com.taltalia.qvlib.util.QvDataUtil;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;

import java.util.Objects;

public abstract class SubDevice {
    public static final int TYPE_CHANNEL = 0;
    public static final int TYPE_LOCK = 1;
    public static final int TYPE_ELEVATOR = 2;
    public static final int TYPE_ALARM = 3;
    public static final int TYPE_SMART_SWITCH = 4;
    public static final int TYPE_SMART_LIGHT = 5;

    /**
     * Equality and hashing use only this bean, so two wrappers over equal beans are equal whatever
     * their device or password.
     */
    protected SubDeviceBean bean;
    protected Device device;
    /**
     * Held outside the bean, so it is not part of what the bean saves; getPassword turns null into
     * "".
     */
    protected String password;
    /**
     * Cache used only for sub-shared devices; resetSubDevicePermissionInfo clears it.
     */
    protected DevicePermissionInfo subDevicePermissionInfo;
    public SubDevice(){
        bean = new SubDeviceBean();
    }

    public SubDevice(SubDeviceBean bean){
        this.bean = bean;
    }

    /**
     * setUid runs after setDevice and replaces the device field with whatever DeviceManager
     * returns for this device's cid, so the passed device is used directly only until then.
     */
    public SubDevice(Device device, int source, QvDeviceAttachmentInfo.SubDevice subDevice){
        this();
        setDevice(device);
        setSource(source);
        setUid(device.getCid());
        setCode(subDevice.getCode());
        setParentCode(subDevice.getParentCode());
        setName(subDevice.getName());
        setId(subDevice.getId());
        setType(subDevice.getType());
        setSubType(subDevice.getSubType());
        setEnable(subDevice.isEnable());
        // A null visibility from the server counts as hidden.
        setVisibility(subDevice.getVisibility() != null && subDevice.getVisibility());
        setAuthMode(AppVariate.getAuthMode());
        setPassword(subDevice.getPassword());
        setPowers(subDevice.getPowers());
        setPeriods(subDevice.getPeriods());
        setWeekdays(subDevice.getWeekdays());
    }

    /**
     * Unlike the Device form, this one takes no password, powers, periods or weekdays from the
     * record, and it links the device last through setUid.
     */
    public SubDevice(String uid, int source, QvDeviceAttachmentInfo.SubDevice subDevice){
        bean = new SubDeviceBean();
        bean.setAuthMode(AppVariate.getAuthMode());
        setCode(subDevice.getCode());
        setParentCode(subDevice.getParentCode());
        setName(subDevice.getName());
        setId(subDevice.getId());
        setType(subDevice.getType());
        setSubType(subDevice.getSubType());
        setEnable(subDevice.isEnable());
        setVisibility(subDevice.getVisibility() != null && subDevice.getVisibility());
        setAuthMode(AppVariate.getAuthMode());
        setUid(uid);
        setSource(source);
    }

    public boolean delete(){
        return bean.delete();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SubDevice)) return false;
        SubDevice subDevice = (SubDevice) o;
        return Objects.equals(bean, subDevice.bean);
    }

    public String getAbility() {
        return bean.getAbility();
    }

    public int getAuthMode() {
        return bean.getAuthMode();
    }

    public SubDeviceBean getBean(){
        return bean;
    }

    public String getCid(){
        // Reads the field directly, so it returns "" instead of starting the DeviceManager lookup
        // that getDevice does.
        return device == null ? "" : device.getCid();
    }

    public String getCode() {
        return bean.getCode();
    }

    public Device getDevice() {
        // While the lookup returns null, the field stays null and the lookup runs again on the
        // next call.
        if(device == null){
            Device device = DeviceManager.getDevice(getUid());
            setDevice(device);
        }
        return device;
    }

    public long getDeviceSwitchState() {
        return bean.getDeviceSwitchState();
    }

    protected abstract int getDeviceType();

    public double getDoubleArg1() {
        return bean.getDoubleArg1();
    }

    public double getDoubleArg2() {
        return bean.getDoubleArg2();
    }

    public double getDoubleArg3() {
        return bean.getDoubleArg3();
    }

    public int getId() {
        return bean.getId();
    }

    public int getIntArg1() {
        return bean.getIntArg1();
    }

    public int getIntArg2() {
        return bean.getIntArg2();
    }

    public int getIntArg3() {
        return bean.getIntArg3();
    }

    public int getIntArg4() {
        return bean.getIntArg4();
    }

    public int getIntArg5() {
        return bean.getIntArg5();
    }

    /**
     * Builds deviceKey_source_type_subType_code; for example device key K, source 1, type 0,
     * sub-type 2 and code c give K_1_0_2_c. Returns "" when no device field is linked.
     */
    public String getKey(){
        if(device == null) return "";
        StringBuilder builder = new StringBuilder();
        builder.append(device.getKey()).append("_").append(getSource()).append("_").append(getType()).append("_").append(getSubType()).append("_").append(getCode());
        return builder.toString();
    }

    /**
     * Falls back to the owner device's name when the bean has no name, or to "" when the device
     * cannot be resolved.
     */
    public String getName() {
        if (this.bean != null && !TextUtils.isEmpty(this.bean.getName())){
            return this.bean.getName();
        }
        Device device = getDevice();
        return device == null ? "" : device.getDeviceName();
    }

    public String getParentCode() {
        return bean.getParentCode();
    }

    public String getPassword() {
        // Normalizes null to "" and stores it, so later calls return that same value.
        if(password == null) password = "";
        return password;
    }

    public String getPeriods() {
        return bean.getPeriods();
    }

    public String getPowers() {
        return bean.getPowers();
    }

    public int getSource() {
        return bean.getSource();
    }

    public String getStringArg1() {
        return bean.getStringArg1();
    }

    public String getStringArg2() {
        return bean.getStringArg2();
    }

    public String getStringArg3() {
        return bean.getStringArg3();
    }

    /**
     * Without a linked device field, each call returns a new DevicePermissionInfo built from the
     * fixed string "9999". Sub-shared devices get permissions parsed once from this unit's powers
     * and cached. All other devices reuse the owning device's permissions.
     */
    public DevicePermissionInfo getSubDevicePermissionInfo() {
        Device device = this.device;
        if (device == null) {
            return new DevicePermissionInfo("9999");
        } else {
            if (device.isSubShareDevice()) {
                if (subDevicePermissionInfo == null) {
                    subDevicePermissionInfo = new DevicePermissionInfo(getPowers());
                }
                return subDevicePermissionInfo;
            } else {
                return this.device.getDevicePermissionInfo();
            }
        }
    }

    public int getSubType() {
        return bean.getSubType();
    }

    /**
     * Switch flags are packed into one long in the bean; QvDataUtil reads the flag at the given
     * index.
     */
    protected boolean getSwitchState(int index){
        return QvDataUtil.getLongState(getDeviceSwitchState(), index);
    }

    public int getType() {
        return bean.getType();
    }

    public String getUid() {
        return bean.getUid();
    }

    public String getWeekdays() {
        return bean.getWeekdays();
    }

    @Override
    public int hashCode() {
        return Objects.hash(bean);
    }

    public boolean isEnable() {
        return bean.isEnable();
    }

    /**
     * A unit whose code is exactly "root" counts as the root; a null code gives false.
     */
    public boolean isRootDevice() {
        return "root".equals(getCode());
    }

    public boolean isVisibility() {
        return bean.isVisibility();
    }

    public void resetSubDevicePermissionInfo() {
        subDevicePermissionInfo = null;
    }

    public boolean save() {
        // The device number is stamped only when the field is set; with no device, the bean keeps
        // whatever deviceNo it already holds.
        if (device != null) {
            bean.setDeviceNo(device.getNo());
        }
        return bean.save();
    }

    public void setAbility(String ability) {
        bean.setAbility(ability);
    }

    public void setAuthMode(int authMode) {
        bean.setAuthMode(authMode);
    }

    public void setBean(SubDeviceBean bean) {
        this.bean = bean;
    }

    public void setCode(String code) {
        bean.setCode(code);
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public void setDeviceSwitchState(long state){
        bean.setDeviceSwitchState(state);
    }

    public void setDoubleArg1(double doubleArg1) {
        bean.setDoubleArg1(doubleArg1);
    }

    public void setDoubleArg2(double doubleArg2) {
        bean.setDoubleArg2(doubleArg2);
    }

    public void setDoubleArg3(double doubleArg3) {
        bean.setDoubleArg3(doubleArg3);
    }

    public void setEnable(boolean enable) {
        bean.setEnable(enable);
    }

    public void setId(int id) {
        bean.setId(id);
    }

    public void setIntArg1(int intArg1) {
        bean.setIntArg1(intArg1);
    }

    public void setIntArg2(int intArg2) {
        bean.setIntArg2(intArg2);
    }

    public void setIntArg3(int intArg3) {
        bean.setIntArg3(intArg3);
    }

    public void setIntArg4(int intArg4) {
        bean.setIntArg4(intArg4);
    }

    public void setIntArg5(int intArg5) {
        bean.setIntArg5(intArg5);
    }

    public void setName(String name) {
        bean.setName(name);
    }

    public void setParentCode(String parentCode) {
        bean.setParentCode(parentCode);
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPeriods(String periods) {
        bean.setPeriods(periods);
    }

    public void setPowers(String powers) {
        bean.setPowers(powers);
    }

    /**
     * A null config leaves powers, periods and weekdays unchanged. The cached permission info is
     * not cleared here; resetSubDevicePermissionInfo does that.
     */
    public void setShareConfigParam(ShareConfigParam shareInfo) {
        if (shareInfo == null) {
            return;
        }

        setPowers(shareInfo.getPowers());
        setPeriods(shareInfo.getPeriods());
        setWeekdays(shareInfo.getWeekdays());
    }

    public void setSource(int source) {
        bean.setSource(source);
    }

    public void setStringArg1(String stringArg1) {
        bean.setStringArg1(stringArg1);
    }

    public void setStringArg2(String stringArg2) {
        bean.setStringArg2(stringArg2);
    }

    public void setStringArg3(String stringArg3) {
        bean.setStringArg3(stringArg3);
    }

    public void setSubType(int subType) {
        bean.setSubType(subType);
    }

    protected void setSwitchState(int index, boolean state){
        // Read-modify-write of the whole long, so the flags at other indexes keep their values.
        setDeviceSwitchState(QvDataUtil.setLongState(getDeviceSwitchState(), index, state));
    }

    public void setType(int type) {
        bean.setType(type);
    }

    public void setUid(String uid) {
        bean.setUid(uid);
        // Setting the uid also relinks the device, replacing any device set before with whatever
        // DeviceManager returns for that uid.
        setDevice(DeviceManager.getDevice(uid));
    }

    public void setVisibility(boolean visibility) {
        bean.setVisibility(visibility);
    }

    public void setWeekdays(String weekdays) {
        bean.setWeekdays(weekdays);
    }

    public QvDeviceAttachmentInfo.SubDevice toQvSubDevice(){
        // The anonymous subclass reports this unit's getDeviceType, so the record carries the
        // concrete sub-device type.
        QvDeviceAttachmentInfo.SubDevice subDevice = new QvDeviceAttachmentInfo.SubDevice() {
            @Override
            protected int getSubDeviceType() {
                return SubDevice.this.getDeviceType();
            }
        };
        subDevice.setCode(getCode());
        subDevice.setParentCode(getParentCode());
        subDevice.setName(getName());
        subDevice.setId(getId());
        subDevice.setSubType(getSubType());
        subDevice.setEnable(isEnable());
        subDevice.setVisibility(isVisibility());
        subDevice.setPassword(getPassword());
        // Empty fields get defaults: powers 0 to 5, a period covering the whole day, and weekdays
        // 0 to 6.
        subDevice.setPowers(TextUtils.isEmpty(getPowers()) ? "0,1,2,3,4,5" : getPowers());
        subDevice.setPeriods(TextUtils.isEmpty(getPeriods()) ? "00:00:00-23:59:59" : getPeriods());
        subDevice.setWeekdays(TextUtils.isEmpty(getWeekdays()) ? "0,1,2,3,4,5,6" : getWeekdays());
        return subDevice;
    }

    /**
     * Persists through the bean without the device-number stamping that save does.
     */
    public boolean update(){
        return bean.update();
    }
}
