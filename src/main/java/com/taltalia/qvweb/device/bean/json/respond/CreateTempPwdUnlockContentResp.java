package com.taltalia.qvweb.device.bean.json.respond;

/**
 * Content of the "set.temp.pwd" reply: the id the device gave the new temporary password.
 */
public class CreateTempPwdUnlockContentResp {
    private String pwdid;

    public String getPwdid() {
        return pwdid;
    }

    public void setPwdid(String pwdid) {
        this.pwdid = pwdid;
    }
}
