/*
 * Maps a device to its saved row and back, bridging the QvDevice model and the base class's
 * exists/insert/update/delete hooks. The QvDevice constructor copies the device's fields in, with
 * the add type taken from the SDK login mode; toQvDevice copies them back and derives extra data.
 * The hook methods pass this bean to QvDeviceBean_Table, and the table row id is found by matching
 * the (uid, addType) pair. For devices added by IP, toQvDevice splits the IP out of a uid of the
 * form ip_suffix, and rewrites and saves a uid that holds only an IP.
 */
package com.taltalia.publico.db.entity;

import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.db.QvBaseDBBean;
import com.taltalia.publico.db.QvDBService;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.QvDeviceHelper;

@SuppressWarnings({"unused", "SuspiciousIndentAfterControlStatement"})
public class QvDeviceBean extends QvBaseDBBean {
    // Stored in addType; together with uid it identifies a row, so one uid can appear under
    // several add types.
    public static final int DEVICE_ADD_TYPE_LOGIN = 0; // 云登录添加设备
    public static final int DEVICE_ADD_TYPE_NO_LOGIN = 1; // 免登录添加设备
    public static final int DEVICE_ADD_TYPE_LAN = 3; // 搜索局域网添加设备
    public static final int DEVICE_ADD_TYPE_LAN_ADD = 4;//SDK局域网搜索后再添加进设备列表
    public static final int DEVICE_ADD_TYPE_IP_ADD = 5;//SDK ip 查找添加
    // Matches addType's default of -1, so a bean built with the empty constructor counts as
    // unknown until addType is set.
    public static final int DEVICE_ADD_TYPE_UNKNOWN = -1;

    // Defaults to 1 channel, and cloudType defaults to 1, unless a QvDevice or setter overrides
    // them.
    private int channelNum = 1; // 设备通道号
    private String uid; // 设备UUID 用来记录唯一的uid
    private String name; // 设备名
    private String password; // 密码
    private int protocolType = -1; // 设备的协议类型
    private int intValue1; // 设备的http端口
    private int intValue2; // 设备的https端口
    private int streamPort; // 设备用于视频流的端口
    private int intValue3;
    private int deviceModel; // 设备的UI模式
    private String model; // 设备型号
    private int deviceCategory; //设备分类
    private int cgiPort; // 设备用于控制的端口
    private int intValue4;
    private int intValue5;
    private int cloudType = 1; // 设备云类型

    private String userName; // 用户名
    private String dataEncodeKey; // 数据加密key
    private String passwordExpired; // 密码过期时间
    private String abilityInfo; // 设备能力集
    private String authCode; // 设备认证码
    private int addType = -1; // 添加方式
    private String stringValue1; //是否支持配置
    // In toQvDevice this is passed to the device as its IP-add uid; the IP itself is derived from
    // uid, not from this field.
    private String stringValue2; //IP设备时，ip转换的唯一uid
    private String stringValue3;
    private String stringValue4;
    private String stringValue5;
    private long devicePropertyStatus; //设备属性支持状态
    private long deviceConfigState; //系统配置值
    // Null until isExist or onInsert finds the stored row.
    private Long id;  // 主键

    public QvDeviceBean() {

    }

    // Copies the device's fields, but addType comes from SDKConfig.getLoginMode() rather than from
    // the device; intValue3 to intValue5, stringValue3 to stringValue5, the two status longs and
    // id keep their defaults.
    public QvDeviceBean(QvDevice device) {
        uid = device.getUmid();
        name = device.getDevName();
        userName = device.getUsername();
        password = device.getPassword();
        streamPort = device.getPort();
        cgiPort = device.getCgiPort();
        dataEncodeKey = device.getDataEncodeKey();
        passwordExpired = device.getPwdExpiredTime();
        abilityInfo = device.getTransparentBasedata();
        authCode = device.getAuthCode();
        channelNum = device.getChannelNum();
        protocolType = device.getProtocolType();
        deviceModel = device.getDeviceModel();
        model = device.getModel();
        deviceCategory = device.getDeviceCategory();
        cloudType = device.getCloudType();
        addType = SDKConfig.getLoginMode();
        intValue1 = device.getHttpPort();
        intValue2 = device.getHttpsPort();
        stringValue1 = device.getIsSupportConfig();
        stringValue2 = device.getIpAddUid();
    }

    public String getAbilityInfo() {
        return abilityInfo;
    }

    public int getAddType() {
        return addType;
    }

    public String getAuthCode() {
        return authCode;
    }

    public int getCgiPort() {
        return cgiPort;
    }

    public int getChannelNum() {
        return channelNum;
    }

    public int getCloudType() {
        return cloudType;
    }

    public String getDataEncodeKey() {
        return dataEncodeKey;
    }

    public int getDeviceCategory() {
        return deviceCategory;
    }

    public long getDeviceConfigState() {
        return deviceConfigState;
    }

    public int getDeviceModel() {
        return deviceModel;
    }

    public long getDevicePropertyStatus() {
        return devicePropertyStatus;
    }

    public Long getId() {
        return id;
    }

    public int getIntValue1() {
        return intValue1;
    }

    public int getIntValue2() {
        return intValue2;
    }

    public int getIntValue3() {
        return intValue3;
    }

    public int getIntValue4() {
        return intValue4;
    }

    public int getIntValue5() {
        return intValue5;
    }

    public String getModel() {
        return model;
    }

    // Replaces a null name with "" and stores it, so later reads and toQvDevice see "" as well;
    // getPassword and getUserName do the same.
    public String getName() {
        if (name == null) {
            name = "";
        }
        return name;
    }

    public String getPassword() {
        if (password == null) {
            password = "";
        }
        return password;
    }

    public String getPasswordExpired() {
        return passwordExpired;
    }

    public int getProtocolType() {
        return protocolType;
    }

    public int getStreamPort() {
        return streamPort;
    }

    public String getStringValue1() {
        return stringValue1;
    }

    public String getStringValue2() {
        return stringValue2;
    }

    public String getStringValue3() {
        return stringValue3;
    }

    public String getStringValue4() {
        return stringValue4;
    }

    public String getStringValue5() {
        return stringValue5;
    }

    public String getUid() {
        return uid;
    }

    public String getUserName() {
        if (userName == null) {
            userName = "";
        }
        return userName;
    }

    // Looks the row up by the (uid, addType) pair; the result is assigned to id either way, so a
    // miss also resets id to null.
    @Override
    protected boolean isExist(QvDBService qvDBService) {
        id = QvDeviceBean_Table.isExist(uid, addType);
        return id != null;
    }

    @Override
    protected void onDelete(QvDBService qvDBService) {
        QvDeviceBean_Table.delete(qvDBService, this);
    }

    // Insert does not return the new key, so the row is read back by (uid, addType); if that read
    // finds nothing, only an error is logged and id keeps its earlier value.
    @Override
    protected void onInsert(QvDBService qvDBService) {
        QvDeviceBean_Table.insert(qvDBService, this);
        //重新查询设备id（因为存在uid相同，addType不同的情况）
        QvDeviceBean device = QvDeviceBean_Table.query(uid, addType);
        if (device != null) {
            id = device.getId();
        } else {
            LogUtil.e("insert fail: " + uid + " : " + addType);
        }
    }

    @Override
    protected void onUpdate(QvDBService qvDBService) {
        QvDeviceBean_Table.update(qvDBService, this);
    }

    public void setAbilityInfo(String abilityInfo) {
        this.abilityInfo = abilityInfo;
    }

    public void setAddType(int addType) {
        this.addType = addType;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setCgiPort(int cgiPort) {
        this.cgiPort = cgiPort;
    }

    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }

    public void setCloudType(int cloudType) {
        this.cloudType = cloudType;
    }

    public void setDataEncodeKey(String dataEncodeKey) {
        this.dataEncodeKey = dataEncodeKey;
    }

    public void setDeviceCategory(int deviceCategory) {
        this.deviceCategory = deviceCategory;
    }

    public void setDeviceConfigState(long deviceConfigState) {
        this.deviceConfigState = deviceConfigState;
    }

    public void setDeviceModel(int deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDevicePropertyStatus(long devicePropertyStatus) {
        this.devicePropertyStatus = devicePropertyStatus;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIntValue1(int intValue1) {
        this.intValue1 = intValue1;
    }

    public void setIntValue2(int intValue2) {
        this.intValue2 = intValue2;
    }

    public void setIntValue3(int intValue3) {
        this.intValue3 = intValue3;
    }

    public void setIntValue4(int intValue4) {
        this.intValue4 = intValue4;
    }

    public void setIntValue5(int intValue5) {
        this.intValue5 = intValue5;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPasswordExpired(String passwordExpired) {
        this.passwordExpired = passwordExpired;
    }

    public void setProtocolType(int protocolType) {
        this.protocolType = protocolType;
    }

    public void setStreamPort(int streamPort) {
        this.streamPort = streamPort;
    }

    public void setStringValue1(String stringValue1) {
        this.stringValue1 = stringValue1;
    }

    public void setStringValue2(String stringValue2) {
        this.stringValue2 = stringValue2;
    }

    public void setStringValue3(String stringValue3) {
        this.stringValue3 = stringValue3;
    }

    public void setStringValue4(String stringValue4) {
        this.stringValue4 = stringValue4;
    }

    public void setStringValue5(String stringValue5) {
        this.stringValue5 = stringValue5;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    // Copies every persisted field back into a new QvDevice; only IP-added devices get further
    // handling, and the channel list and add type are set at the end for all devices.
    public QvDevice toQvDevice() {
        QvDevice device = new QvDevice();
        device.setUmid(uid);
        device.setDevName(name);
        device.setUsername(userName);
        device.setPassword(password);
        device.setPort(streamPort);
        device.setCgiPort(cgiPort);
        device.setDataEncodeKey(dataEncodeKey);
        device.setPwdExpiredTime(passwordExpired);
        device.setTransparentBasedata(abilityInfo);
        device.setAuthCode(authCode);
        device.setChannelNum(channelNum);
        device.setProtocolType(protocolType);
        device.setDeviceModel(deviceModel);
        device.setModel(model);
        device.setDeviceCategory(deviceCategory);
        device.setCloudType(cloudType);
        device.setHttpPort(intValue1);
        device.setHttpsPort(intValue2);
        device.setIsSupportConfig(stringValue1);
        device.setIpAddUid(stringValue2);
        // Only IP-added devices are put in local mode and have an IP derived from uid.
        if (addType == DEVICE_ADD_TYPE_IP_ADD) {
            device.setLocalMode(true);
            // With this flag on, uid is expected to be ip_suffix so several devices can share one
            // IP.
            if (SDKConfig.SUPPORT_IP_DEVICE_DUPLICATE_IP) {
                try {
                    String[] split = uid.split("_");
                    if (split.length == 2) {
                        device.setIp(split[0]);
                    } else if (split.length > 2) {
                        // More than two parts: the last "_" part is removed, so "a_b_99" gives
                        // "a_b".
                        device.setIp(uid.replace("_" + split[split.length - 1], ""));
                    } else {
                        // A uid without "_" gives one part and logs this error before the legacy
                        // case below handles it.
                        LogUtil.e("ip device data error, info: " + uid);
                    }
                } catch (Exception e) {
                    LogUtil.printStackTrace(e);
                    LogUtil.e("ip device data error, info: " + uid);
                }
                // 旧数据的uid只有ip，补上时间戳后缀并保存
                if (!uid.contains("_")) {
                    device.setIp(uid);
                    setUid(uid + "_" + System.currentTimeMillis());
                    device.setUmid(uid);
                    // Saves the rewritten uid through the base class update(), so the rewrite
                    // happens only once per device.
                    this.update();
                    LogUtil.i("try update, uid: " + getUid() + " ,id: " + id);
                }
            } else {
                // With the flag off, the whole uid is the IP.
                device.setIp(uid);
            }
        }
        // Runs after the IP and every other field are filled in, so the generator receives the
        // finished device.
        device.setChannelList(QvDeviceHelper.getInstance().generateChannelInfo(device));
        device.setAddType(addType);
        return device;
    }
}
