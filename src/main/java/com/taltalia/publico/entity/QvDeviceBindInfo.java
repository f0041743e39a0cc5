/*
 * Holds a device's binding state: whether the binding limit is reached, current and limit counts,
 * weak-binding support, and account, owner and extra data strings. isUpperLimit is stored as
 * given, not worked out from current and limits. isSupportWeakBind is a Boolean, so it can be
 * null; unboxing it into a boolean then throws.
 */
package com.taltalia.publico.entity;

public class QvDeviceBindInfo {
    private boolean isUpperLimit;
    private int current;
    private int limits;
    private Boolean isSupportWeakBind;
    private String bindingAccount;
    /**
     * ownerId and transparentBaseData have no constructor parameter and are set only through their
     * setters.
     */
    private String ownerId;
    private String transparentBaseData;

    public QvDeviceBindInfo() {
    }

    public QvDeviceBindInfo(boolean isUpperLimit, int current, int limits, Boolean isSupportWeakBind) {
        this.isUpperLimit = isUpperLimit;
        this.current = current;
        this.limits = limits;
        this.isSupportWeakBind = isSupportWeakBind;
    }

    public QvDeviceBindInfo(boolean isUpperLimit, int current, int limits, Boolean isSupportWeakBind, String bindingAccount) {
        this.isUpperLimit = isUpperLimit;
        this.current = current;
        this.limits = limits;
        this.isSupportWeakBind = isSupportWeakBind;
        this.bindingAccount = bindingAccount;
    }

    public String getBindingAccount() {
        return bindingAccount;
    }

    public int getCurrent() {
        return current;
    }

    public int getLimits() {
        return limits;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public Boolean getSupportWeakBind() {
        return isSupportWeakBind;
    }

    public String getTransparentBaseData() {
        return transparentBaseData;
    }

    public boolean isUpperLimit() {
        return isUpperLimit;
    }

    public void setBindingAccount(String bindingAccount) {
        this.bindingAccount = bindingAccount;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setLimits(int limits) {
        this.limits = limits;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setSupportWeakBind(Boolean supportWeakBind) {
        isSupportWeakBind = supportWeakBind;
    }

    public void setTransparentBaseData(String transparentBaseData) {
        this.transparentBaseData = transparentBaseData;
    }

    public void setUpperLimit(boolean upperLimit) {
        isUpperLimit = upperLimit;
    }
}
