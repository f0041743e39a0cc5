/*
 * Builds the content body that carries an old and a new code, an account id, an encoding flag and
 * an optional AES password. The constructors set the codes, the account and optionally the flag.
 * aespwd is set only through its setter.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * strict=false skips unknown elements on read. The tag names differ from the field names:
 * oldAuthCode is written as old, newAuthCode as new and acountid as acountid.
 */
@Root(name = "content", strict = false)
public class ModifyDevOuterAuthCode {
    // 用户密码aes加密
    @Element(name = "aespwd", required = false)
    private String aespwd;
    // 设备旧校验码
    @Element(name = "old", required = false)
    private String oldAuthCode;
    // 设备新校验码
    @Element(name = "new", required = false)
    private String newAuthCode;
    // 用户名
    @Element(name = "acountid", required = false)
    private String acountid;
    // 是否加密  true还是false
    @Element(name = "bencode", required = false)
    private boolean bencode;

    /**
     * Used when reading; every String field then stays null until set.
     */
    public ModifyDevOuterAuthCode() {
    }

    /**
     * Leaves bencode false. Because it is a primitive, a bencode element with false is still
     * written, while a null aespwd is left out.
     */
    public ModifyDevOuterAuthCode(String oldAuthCode, String newAuthCode, String acountid) {
        this.oldAuthCode = oldAuthCode;
        this.newAuthCode = newAuthCode;
        this.acountid = acountid;
    }

    /**
     * Same as the three-argument form, but also sets bencode.
     */
    public ModifyDevOuterAuthCode(String oldAuthCode, String newAuthCode, String acountid, boolean bencode) {
        this.oldAuthCode = oldAuthCode;
        this.newAuthCode = newAuthCode;
        this.acountid = acountid;
        this.bencode = bencode;
    }

    public String getAcountid() {
        return acountid;
    }

    public String getAespwd() {
        return aespwd;
    }

    public String getNewAuthCode() {
        return newAuthCode;
    }

    public String getOldAuthCode() {
        return oldAuthCode;
    }

    public boolean isBencode() {
        return bencode;
    }

    public void setAcountid(String acountid) {
        this.acountid = acountid;
    }

    /**
     * The only place aespwd gets a value; until it is called, the aespwd element is omitted from
     * the XML.
     */
    public void setAespwd(String aespwd) {
        this.aespwd = aespwd;
    }

    public void setBencode(boolean bencode) {
        this.bencode = bencode;
    }

    public void setNewAuthCode(String newAuthCode) {
        this.newAuthCode = newAuthCode;
    }

    public void setOldAuthCode(String oldAuthCode) {
        this.oldAuthCode = oldAuthCode;
    }
}
