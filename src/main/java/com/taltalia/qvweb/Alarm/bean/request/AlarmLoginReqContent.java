/*
 * Models the <content> body of a login to the alarm server. It has four optional sections: the
 * client with its push token, the account, an hs block with the server address, and an lt block
 * that nests FCM details. Most elements inside each section are required, so once a section is
 * attached, every required field in it must be non-null before Simple XML writes it, or
 * serialization fails. Client's full constructor also records the current time zone; everything
 * else comes from constructors or setters.
 */
package com.taltalia.qvweb.Alarm.bean.request;

import com.taltalia.publico.utils.QvTimeZone;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content", strict = false)
public class AlarmLoginReqContent {

    /**
     * All four sections are optional at this level, and a null section is simply left out of the
     * XML.
     */
    @Element(name = "client", required = false)
    private Client client;
    @Element(name = "account", required = false)
    private Account account;
    @Element(name = "hs", required = false)
    private Hs hs;
    @Element(name = "lt", required = false)
    private Lt lt;

    public AlarmLoginReqContent() {
    }

    public AlarmLoginReqContent(Client client, Account account, Hs hs, Lt lt) {
        this.client = client;
        this.account = account;
        this.hs = hs;
        this.lt = lt;
    }

    public Account getAccount() {
        return account;
    }

    public Client getClient() {
        return client;
    }

    public Hs getHs() {
        return hs;
    }

    public Lt getLt() {
        return lt;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public void setClient(Client client) {
        this.client = client;
    }

    public void setHs(Hs hs) {
        this.hs = hs;
    }

    public void setLt(Lt lt) {
        this.lt = lt;
    }

    /**
     * 报警服务器登入的Client
     */
    @Root(name = "client", strict = false)
    public static class Client {

        /**
         * id, oemid and notifylang are required strings and must be non-null. tokentype, type and
         * appid are ints, so they are always written. token, timezone and fcmProjectId are left
         * out when null.
         */
        @Element(name = "id")
        private String id;
        @Element(name = "token",required = false)
        private String token;
        @Element(name = "tokentype")
        private int tokenType;
        @Element(name = "type")
        private int type;
        @Element(name = "oemid")
        private String oemid;
        @Element(name = "appid")
        private int appid;
        @Element(name = "notifylang")
        private String notifylang;
        @Element(name = "timezone",required = false)
        private String timezone;
        /**
         * No constructor sets this field; it reaches the XML only through setFcmProjectId.
         */
        @Element(name = "fcmProjectId",required = false)
        private String fcmProjectId;

        public Client() {
        }

        /**
         * 报警服务器登入的Client，时区取当前时区
         * @param id client的唯一表示id
         * @param token 推送token
         * @param tokenType token类型
         * @param type 登入设备类型
         * @param oemid oem id
         * @param appid app id
         * @param notifylang 语言
         */
        public Client(String id, String token, int tokenType, int type, String oemid, int appid,
                      String notifylang) {
            this.id = id;
            this.token = token;
            this.tokenType = tokenType;
            this.type = type;
            this.oemid = oemid;
            this.appid = appid;
            this.notifylang = notifylang;
            // The time zone is read from QvTimeZone when the object is built, not when it is sent.
            // replace upper-cases every lowercase "gmt", so a value such as "gmt+08:00" becomes
            // "GMT+08:00", and other text is kept. The no-argument constructor skips this step,
            // leaving timezone null and absent unless setTimezone is called.
            timezone = QvTimeZone.getCurrentTimeZone().replace("gmt", "GMT");
        }

        public int getAppid() {
            return appid;
        }

        public String getFcmProjectId() {
            return fcmProjectId;
        }

        public String getId() {
            return id;
        }

        public String getNotifylang() {
            return notifylang;
        }

        public String getOemid() {
            return oemid;
        }

        public String getTimezone() {
            return timezone;
        }

        public String getToken() {
            return token;
        }

        public int getTokenType() {
            return tokenType;
        }

        public int getType() {
            return type;
        }

        public void setAppid(int appid) {
            this.appid = appid;
        }

        public void setFcmProjectId(String fcmProjectId) {
            this.fcmProjectId = fcmProjectId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setNotifylang(String notifylang) {
            this.notifylang = notifylang;
        }

        public void setOemid(String oemId) {
            this.oemid = oemId;
        }

        public void setTimezone(String timezone) {
            this.timezone = timezone;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setTokenType(int tokenType) {
            this.tokenType = tokenType;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * 报警服务器登入的Account
     */
    @Root(name = "account", strict = false)
    public static class Account {

        /**
         * Both account elements are required, so id and authserver must be non-null whenever an
         * Account is attached.
         */
        @Element(name = "id")
        private String id;
        @Element(name = "authserver")
        private String authserver;

        public Account() {
        }

        /**
         * 报警服务器登入的Account
         * @param id 账号id
         * @param authserver 认证服务器
         */
        public Account(String id, String authserver) {
            this.id = id;
            this.authserver = authserver;
        }

        public String getAuthserver() {
            return authserver;
        }

        public String getId() {
            return id;
        }

        public void setAuthserver(String authserver) {
            this.authserver = authserver;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * 报警服务器登入的Hs
     */
    @Root(name = "hs", strict = false)
    public static class Hs {

        /**
         * Elements without an explicit name take the field name, giving <id>, <lang>, <type>,
         * <custom> and <platform>. lang and type are ints, so they are always written, as 0 if
         * unset.
         */
        @Element(required = false)
        private String id;
        @Element(required = false)
        private int lang;
        @Element(required = false)
        private int type;
        @Element(required = false)
        private String custom;
        @Element(required = false)
        private String platform;
        /**
         * serviceIp is written as <serverip> and servicePort as <serverport>. The port is an int,
         * so it is written even when it is 0.
         */
        @Element(name = "serverip", required = false)
        private String serviceIp;
        @Element(name = "serverport", required = false)
        private int servicePort;

        public Hs() {
        }

        /**
         * 报警服务器登录Hs
         * @param platform 平台
         * @param serviceIp 报警服务器ip
         * @param servicePort 报警服务器端口
         */
        public Hs(String id, int lang, int type, String custom, String platform, String serviceIp,
                  int servicePort) {
            this.id = id;
            this.lang = lang;
            this.type = type;
            this.custom = custom;
            this.platform = platform;
            this.serviceIp = serviceIp;
            this.servicePort = servicePort;
        }

        public String getCustom() {
            return custom;
        }

        public String getId() {
            return id;
        }

        public int getLang() {
            return lang;
        }

        public String getPlatform() {
            return platform;
        }

        public String getServiceIp() {
            return serviceIp;
        }

        public int getServicePort() {
            return servicePort;
        }

        public int getType() {
            return type;
        }

        public void setCustom(String custom) {
            this.custom = custom;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLang(int lang) {
            this.lang = lang;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public void setServiceIp(String servicerIp) {
            this.serviceIp = servicerIp;
        }

        public void setServicePort(int servicerPort) {
            this.servicePort = servicerPort;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * 报警服务器登入的Lt
     */
    @Root(name = "lt", strict = false)
    public static class Lt {

        /**
         * Every Lt element is required, including the Integer cloudSecurity and the nested fcm. A
         * null in any of them makes serialization fail.
         */
        @Element(name = "company_id")
        private String companyId;
        @Element(name = "cloud_security")
        private Integer cloudSecurity;
        /**
         * Written as <fcm>, with the children of Fcm nested inside.
         */
        @Element(name = "fcm")
        private Fcm fcm;

        public Lt() {
        }

        /**
         * 报警服务器登录Lt
         * @param companyId 公司id
         * @param cloudSecurity 云安全标志
         * @param fcm fcm相关信息
         */
        public Lt(String companyId, Integer cloudSecurity, Fcm fcm) {
            this.companyId = companyId;
            this.cloudSecurity = cloudSecurity;
            this.fcm = fcm;
        }

        public Integer getCloudSecurity() {
            return cloudSecurity;
        }

        public String getCompanyId() {
            return companyId;
        }

        public Fcm getFcm() {
            return fcm;
        }

        public void setCloudSecurity(Integer cloudSecurity) {
            this.cloudSecurity = cloudSecurity;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public void setFcm(Fcm fcm) {
            this.fcm = fcm;
        }
    }

    /**
     * 报警服务器登入的Fcm
     */
    @Root(name = "fcm", strict = false)
    public static class Fcm {

        /**
         * All five Fcm fields are required strings, and each must be non-null when the enclosing
         * Lt is written.
         */
        @Element(name = "log_sys_id")
        private String logSysId;
        @Element(name = "phone_imei")
        private String phoneImei;
        @Element(name = "account")
        private String account;
        @Element(name = "key")
        private String key;
        /**
         * This token is separate from Client's token field. Setting one does not change the other.
         */
        @Element(name = "token")
        private String token;

        public Fcm() {
        }

        /**
         * 报警服务器登录Fcm
         * @param logSysId 手机设备的唯一标识id
         * @param phoneImei 设备imei
         * @param account 注册账号
         * @param key key
         * @param token 推送token
         */
        public Fcm(String logSysId, String phoneImei, String account, String key, String token) {
            this.logSysId = logSysId;
            this.phoneImei = phoneImei;
            this.account = account;
            this.key = key;
            this.token = token;
        }

        public String getAccount() {
            return account;
        }

        public String getKey() {
            return key;
        }

        public String getLogSysId() {
            return logSysId;
        }

        public String getPhoneImei() {
            return phoneImei;
        }

        public String getToken() {
            return token;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setLogSysId(String logSysId) {
            this.logSysId = logSysId;
        }

        public void setPhoneImei(String phoneImei) {
            this.phoneImei = phoneImei;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
