/*
 * Holds one device's cached connection data as plain mutable fields. The seven-argument
 * constructor leaves p2pScheme and MTU at 0, and the nine-argument one chains to it before setting
 * them. equals and hashCode use all nine fields, so two caches match only when every credential,
 * ability string and transport setting agrees; a changed password or key makes a cache differ from
 * an older copy.
 */
package com.taltalia.publico.entity;

import java.io.Serializable;
import java.util.Objects;

/**
 * What the SDK keeps of a device between runs so that it can be reached before the device list
 * arrives: its id, credentials, key, protocol, abilities and transport settings.
 */
public class QvDeviceCache implements Serializable {

    /**
     * Also served as the umid, so this one value identifies the device both ways.
     */
    private String uid;

    private String password;

    private String dataEncodeKey;

    /**
     * Kept as text; nothing here parses or checks it.
     */
    private String passwordExpired;

    private int protocolType;

    private String abilityInfo;

    private String authCode;

    /**
     * Stays 0 unless the nine-argument constructor or the setter sets it.
     */
    private int p2pScheme;

    /**
     * Stays 0 under the seven-argument constructor, like p2pScheme.
     */
    private int MTU;

    public QvDeviceCache(String uid, String password, String dataEncodeKey, String passwordExpired,
                         int protocolType, String abilityInfo, String authCode) {
        this.uid = uid;
        this.password = password;
        this.dataEncodeKey = dataEncodeKey;
        this.passwordExpired = passwordExpired;
        this.protocolType = protocolType;
        this.abilityInfo = abilityInfo;
        this.authCode = authCode;
    }

    public QvDeviceCache(String uid, String password, String dataEncodeKey, String passwordExpired,
                         int protocolType, String abilityInfo, String authCode, int p2pScheme, int MTU) {
        // Chaining keeps the seven shared fields set in one place only.
        this(uid, password, dataEncodeKey, passwordExpired, protocolType, abilityInfo, authCode);
        this.p2pScheme = p2pScheme;
        this.MTU = MTU;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Changing uid also changes what getUmid returns, and the result of equals and hashCode.
     */
    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * The device's umid, which is the cache's uid.
     */
    public String getUmid() {
        return uid;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getDataEncodeKey() {
        return dataEncodeKey;
    }

    public void setDataEncodeKey(String dataEncodeKey) {
        this.dataEncodeKey = dataEncodeKey;
    }

    public String getPasswordExpired() {
        return passwordExpired;
    }

    public void setPasswordExpired(String passwordExpired) {
        this.passwordExpired = passwordExpired;
    }

    public int getProtocolType() {
        return protocolType;
    }

    public void setProtocolType(int protocolType) {
        this.protocolType = protocolType;
    }

    public String getAbilityInfo() {
        return abilityInfo;
    }

    public void setAbilityInfo(String abilityInfo) {
        this.abilityInfo = abilityInfo;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public int getP2pScheme() {
        return p2pScheme;
    }

    public void setP2pScheme(int p2pScheme) {
        this.p2pScheme = p2pScheme;
    }

    public int getMTU() {
        return MTU;
    }

    public void setMTU(int MTU) {
        this.MTU = MTU;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // An object of a subclass can also compare equal, since the check is instanceof rather
        // than an exact class match.
        if (!(o instanceof QvDeviceCache)) return false;
        QvDeviceCache that = (QvDeviceCache) o;
        // Objects.equals makes two null strings equal, so caches with the same missing key or auth
        // code still match.
        return protocolType == that.protocolType && p2pScheme == that.p2pScheme && MTU == that.MTU
                && Objects.equals(uid, that.uid) && Objects.equals(password, that.password)
                && Objects.equals(dataEncodeKey, that.dataEncodeKey)
                && Objects.equals(passwordExpired, that.passwordExpired)
                && Objects.equals(abilityInfo, that.abilityInfo) && Objects.equals(authCode, that.authCode);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal caches hash alike. A cache changed
        // while it is a key in a hash set or map no longer hashes to where it was stored.
        return Objects.hash(uid, password, dataEncodeKey, passwordExpired, protocolType, abilityInfo, authCode,
                p2pScheme, MTU);
    }
}
