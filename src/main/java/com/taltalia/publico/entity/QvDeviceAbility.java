/*
 * Holds a device's ability flags decoded from a Base64 string, and lets callers query them, change
 * them and encode them again. The constructor or setData keeps the string, decodes it and passes
 * the bytes to initData. initData keeps a command byte and a length byte and copies up to 19 bytes
 * of flags into result. Each TYPE_ constant is a bit number: getSupportStatus and setSupportStatus
 * find it at byte id / 8 and bit id % 8 of result, and the is... helpers are built on
 * getSupportStatus. After setSupportStatus, updateData must run before getData returns the changed
 * flags.
 */
package com.taltalia.publico.entity;

import android.text.TextUtils;

import com.taltalia.publico.utils.Base64;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.publico.utils.DataUtil;

import java.io.Serializable;
import java.util.Arrays;

public class QvDeviceAbility implements Serializable {
    /**
     * Ability ids are bit positions in result, not list ordinals: TYPE_VIDEO_IN 0 through TYPE_LAN
     * 7 all share result[0], with TYPE_WIFI 6 at bit 6. An id must stay below 152 to fit the
     * 19-byte array.
     */
    public static final int TYPE_VIDEO_IN = 0;
    public static final int TYPE_AUDIO_OUT = 1;
    public static final int TYPE_AUDIO_IN = 2;
    public static final int TYPE_PTZ = 3;
    public static final int TYPE_CLOUD_STORGE = 4;
    public static final int TYPE_TF_CARD = 5;
    public static final int TYPE_WIFI = 6;
    public static final int TYPE_LAN = 7;
    public static final int TYPE_MOTION = 8;
    public static final int TYPE_PICTURE = 9;
    public static final int TYPE_RECORD = 10;

    /**
     * 11 is result[1], bit 3, so the second byte of flags starts at TYPE_RECORD_SCHEDULE's
     * neighbour 8 and runs to 15.
     */
    public static final int TYPE_AUTH_CODE_LENGTH = 11;
    public static final int TYPE_SHARE_PERMISSION = 12;
    public static final int TYPE_RECORD_SCHEDULE = 13;
    public static final int TYPE_MOTION_SENSITIVITY = 14;
    public static final int TYPE_SUMMER_TIME = 15;
    public static final int TYPE_UNLOCK = 16;
    public static final int TYPE_FPS_MODIFY = 17;
    public static final int TYPE_HANG_UP = 18;

    public static final int TYPE_MULTI_CHANNEL = 19;
    public static final int TYPE_TWO_WAY_TALK = 20;
    public static final int TYPE_CALL = 21;
    public static final int TYPE_STATIC_IP_CONFIG = 22;
    public static final int TYPE_DIRECT_CONNECT = 23;
    public static final int TYPE_ENCRYPY_SHA256 = 24;
    public static final int TYPE_VIDEO_ROTATE = 25;
    public static final int TYPE_FISH_EYE = 26;
    public static final int TYPE_NO_LOGIN_SHARE = 27;
    public static final int TYPE_MOVE_DETECTION = 28;
    public static final int TYPE_PRESET = 29;
    public static final int TYPE_CRY_DETECTION = 30;
    public static final int TYPE_HUMAN_DETECTION = 31;
    public static final int TYPE_FACE_COMPARE = 32;
    public static final int TYPE_SMART_LIGHT = 33;
    public static final int TYPE_ZONE_ALARM = 34;
    public static final int TYPE_HUMAN_TRACE = 35;
    public static final int TYPE_LED_LIGHT = 36;
    public static final int TYPE_ZERO_CHANNEL = 37;
    public static final int TYPE_ALARM_IN = 38;
    public static final int TYPE_ALARM_OUT = 39;
    public static final int TYPE_SINGLE_STREAM_RECORD = 40;
    public static final int TYPE_PLAYBACK_SPEED = 41;
    public static final int TYPE_PLAYBACK_SKIP = 42;
    public static final int TYPE_PLAYBACKWARD = 43;
    public static final int TYPE_REQUEST_AGC = 44;
    public static final int TYPE_WIFI_INFO = 45;
    public static final int TYPE_INDOOR_TALK = 46;
    public static final int TYPE_ATTACHMENT = 47;
    public static final int TYPE_TAMPER_ALARM = 48;
    /**
     * Ids are not consecutive from here on: 49, 50, 53 to 55 and 59 have no constant, and 56 to 63
     * are listed out of numeric order. When adding a flag, check values, not positions.
     */
    public static final int TYPE_CLOUD_STORAGE_EVENT = 51;
    public static final int TYPE_CLOUD_STORAGE_CONTINUOUS_RECORDING = 52;
    public static final int TYPE_ALEXA = 56;
    public static final int TYPE_GOOGLE_HOME = 60;
    public static final int TYPE_KVS_WEB_RTC = 57;
    public static final int TYPE_QV_WEB_RTC = 58;
    public static final int TYPE_KVS_HLS = 61;
    public static final int TYPE_LOCAL_SDK = 63;
    public static final int TYPE_QV_HLS = 62;
    public static final int TYPE_SUPPORT_BATTERY = 64;
    public static final int TYPE_SUPPORT_PIR = 65;
    public static final int TYPE_SUPPORT_QR_CODE_UNLOCK = 66;
    public static final int TYPE_INFRARED_LIGHT = 67;
    public static final int TYPE_SUPPORT_DATA_RATE = 68;
    public static final int TYPE_CGI_ENCRYPT_AES = 69;
    public static final int TYPE_ALEXA_SUB_STREAM = 70;
    public static final int TYPE_ONLY_ALARM_RECORD = 71;
    public static final int TYPE_HTTP_ENABLE = 72;
    public static final int TYPE_COORDINATE = 73;
    public static final int TYPE_GUARD = 74;
    public static final int TYPE_HORIZONTAL_PTZ = 75;
    public static final int TYPE_SUPPORT_CALL_HOLD = 76;
    //增加编辑附件名称能力
    public static final int TYPE_SUPPORT_MODIFY_ATTACHMENT_NAME = 77;
    //不支持同步时间，支持了就是 NVR不要这个功能
    public static final int TYPE_NOT_SUPPORT_SYNC_TIME = 78;
    //支持报警模式设置 0省电模式，1互动模式。
    public static final int TYPE_SUPPORT_ALERT_MODE = 79;
    //不支持自动聚焦：AF(注意，公版默认支持，除非出现某款设备不支持)
    public static final int TYPE_NOT_SUPPORT_AF = 80;
    //支持新的ShareHeader接口
    public static final int TYPE_SUPPORT_NEW_ALARM_SETTING = 81;
    //支持语音信息管理，门铃新增的功能
    public static final int TYPE_SOUND_MESSAGE = 82;
    //支持录像下载功能，可在线下载和断点续传
    public static final int TYPE_RECORD_DOWNLOAD = 83;
    //门铃预览时按着说话支持震动
    public static final int TYPE_PREVIEW_NEW_SHAKE = 84;
    //MQTT 支持telegram报警通知
    public static final int TYPE_MQTT_ALARM_REPORT = 85;
    //MQTT 支持其他mqtt下控功能
    public static final int TYPE_MQTT_CONTROL = 86;
    //alexa 支持第三码流
    public static final int TYPE_ALEXA_THIRD_STREAM = 87;
    //子设备共享
    public static final int TYPE_SUB_DEVICE_SHARE = 88;
    //视频流切换码率
    public static final int TYPE_PLAY_BACK_RATE_SWITCH = 89;
    //是否支持低功耗设置项
    public static final int TYPE_LOW_POWER = 90;
    //支持边录像边查询操作
    public static final int TYPE_RECORD_MEANWHILE_SEARCH = 91;
    /**
     * 92 is result[11], bit 4.
     */
    public static final int TYPE_ALEXA_STREAM_TYPE_CONTROL = 92;
    //不支持对讲设备
    public static final int TYPE_NO_SUPPORT_CHANNEL_TALK = 93;
    //支持设备重置报警
    public static final int TYPE_SUPPORT_DEVICE_RESET_ALARM = 94;
    //RH webrtc多通道上报
    public static final int TYPE_SUPPORT_RH_WEBRTC_MULTIPLE_CHANNEL = 95;
    //smd touch alarm and voice 汽车报警
    public static final int TYPE_SMD_CAR_ALARM = 96;
    //smd touch alarm and voice 人形报警
    public static final int TYPE_SMD_HUMANOID_ALARM = 97;
    //仅支持二维码开锁
    public static final int TYPE_ONLY_SUPPORT_QR_CODE_UNLOCK = 98;
    //支持云路影子服务
    public static final int TYPE_SUPPORT_DEVICE_SHADOW_REPORT = 99;
    //支持开锁报警
    public static final int TYPE_UNLOCK_ALARM = 100;
    //支持f1报警
    public static final int TYPE_F1_ALARM = 101;
    //支持tokenId开锁
    public static final int TYPE_TOKEN_UNLOCK = 102;
    //支持第三方推送
    public static final int TYPE_THIRD_PARTY_PUSH = 103;
    //支持人脸检测报警
    public static final int TYPE_SUPPORT_FACE_DETECTION_ALARM = 104;
    //支持声光控制
    public static final int TYPE_SUPPORT_SOUNDANDLIGHT_CONTROL = 105;
    //支持报警声音更新
    public static final int TYPE_SUPPORT_ALARM_VOICE_UPDATE_CONTROL = 106;
    //支持灯光设置
    public static final int TYPE_SUPPORT_LIGHT_SETTING = 107;
    //支持通道接入
    public static final int TYPE_SUPPORT_ADD_CHANNEL = 108;
    //支持app 解绑
    public static final int TYPE_SUPPORT_APP_UNBING_ACCOUNT = 109;
    //支持app 通知 种子服务器共享状态变化
    public static final int TYPE_SUPPORT_APP_SHARE_ACCESS = 110;
    //不支持镜像翻转功能
    public static final int TYPE_NOT_SUPPORT_VIDEO_FLIP = 111;
    //支持隐私模式下持久ip认证入口服务器
    public static final int TYPE_SUPPORT_ENTRANCE_SERVER = 112;
    //支持私有密码开锁
    public static final int TYPE_SUPPORT_PRIVATE_PWD_UNLOCK_SET = 113;
    //支持面容管理
    public static final int TYPE_SUPPORT_FACE_UNLOCK_SET = 114;
    //支持临时密码设置
    public static final int TYPE_SUPPORT_TEMP_UNLOCK_PWD_SET = 115;
    //支持备份新能力 rfid管理
    public static final int TYPE_SUPPORT_RFID_MANAGE = 116;
    //支持扫描间隔时间
    public static final int TYPE_SUPPORT_QR_CODE_UNLOCK_TIME_SETTING = 117;
    //支持上传自定义铃声
    public static final int TYPE_SUPPORT_UPLOAD_CUSTOM_RINGTONE = 118;
    //支持拍照和录像时长设置
    public static final int TYPE_SUPPORT_CALL_TIME_SETTING = 119;
    //是否支持自动开锁
    public static final int TYPE_SUPPORT_AUTO_UNLOCK = 120;
    //支持对接sip协议的门铃能力
    public static final int TYPE_SUPPORT_SIP_PARAM_SETTING = 121;
    //支持防拆功能
    public static final int TYPE_SUPPORT_TAMP_ENABLE_SETTING = 122;
    //支持临时密码限次开锁功能
    public static final int TYPE_SUPPORT_HOLD_OPEN_UNLOCK = 123;
    //device app 是否支持http授权的能力
    public static final int TYPE_SUPPORT_HTTP_AUTHEN = 124;
    //Album编码后json传输sessionId可解密字段
    public static final int TYPE_SUPPORT_SESSION_ID = 125;
    //支持传输AlarmInfo的image和base64字段
    public static final int TYPE_SUPPORT_ALARM_IMAGE_BASE64 = 126;
    //支持提示消息设置能力
    public static final int TYPE_SUPPORT_TIP_MESSAGE_SETTING = 127;
    //支持手动触发报警录音(反向寻声器手动录音能力)
    public static final int TYPE_SUPPORT_SET_MANUAL_ALARM_AUDIO = 128;
    //支持onvif密码设置
    public static final int TYPE_SUPPORT_SET_ONVIF_PWD = 129;
    /**
     * 130 is result[16], bit 2.
     */
    public static final int TYPE_SUPPORT_TELEGRAM_ALARM_SETTING = 130;
    //USBA\AHD\HDMI 输出
    public static final int TYPE_SUPPORT_NEW_ALARM_OUT = 131;
    //设备解锁失败报警
    public static final int TYPE_SUPPORT_UNLOCK_FAIL_ALARM = 135;
    //临时密码开锁时间段
    public static final int TYPE_SUPPORT_TEMP_PWD_UNLOCK_TIME_SETTING = 136;
    //支持老款C70/V6/V6S提示音通道设置
    public static final int TYPE_SUPPORT_I_ALARM_SETTING = 137;
    //支持隐私模式
    public static final int TYPE_SUPPORT_PRIVACY_MODE = 138;
    /**
     * 139 is result[17], bit 3. Ids 132 to 134, 140 and 141 have no constant.
     */
    public static final int TYPE_SUPPORT_IOT_CALL = 139;
    //支持指纹管理
    public static final int TYPE_SUPPORT_FINGER_PRINT_MANAGE = 142;
    //启用铭牌管理
    public static final int TYPE_SUPPORT_NAMEPLATE_MANAGE = 143;
    //支持门禁能力
    public static final int TYPE_SUPPORT_PROX_CARD = 144;
    //IOT 支持 PtzReSet 云台姿态调整可以进行复位
    public static final int TYPE_SUPPORT_IOT_PtzReSet = 145;
    //支持 DTMF（双音多频拨号）
    public static final int TYPE_SUPPORT_DTMF = 146;
    //高通道设备
    public static final int TYPE_HIGH_CHANNEL_DEVICE = 147;
    //不支持回放拖动seek
    public static final int TYPE_NOT_SUPPORT_PLAYBACK_SEEK = 148;

    /**
     * Set only by the constructor, and only when its base64 argument is non-empty; otherwise it
     * stays null, and showInfo prints it as null.
     */
    private String uid;
    /**
     * Second byte of the decoded payload, stored as read. updateData writes it back unchanged;
     * nothing here recomputes it from result.
     */
    public byte length;
    /**
     * Last Base64 string given to setData or produced by updateData. setData stores it even when
     * decoding then fails.
     */
    private String data;
    /**
     * First byte of the decoded payload, kept so updateData can put it back at the front.
     */
    private byte command;
    /**
     * 19 bytes hold 152 flag bits. The array starts as all zero bytes until a payload fills it,
     * and it is public, so callers can change it without updateData.
     */
    public byte[] result = new byte[19];

    public String getData() {
        return data;
    }

    /**
     * 获取解码数据
     *
     * @param base64
     */
    public void setData(String base64) {
        // A null or empty string leaves data and result untouched, so flags loaded earlier
        // survive.
        if (TextUtils.isEmpty(base64)) {
            return;
        }
        byte[] bytes = null;
        // data is stored before decoding, so getData returns this string even if it turns out not
        // to decode.
        data = base64;
        try {
            bytes = Base64.decode(base64);
        } catch (Exception ex) {
            // On a decode exception bytes stays null; initData then logs a format error and leaves
            // result unchanged.
            LogUtil.printStackTrace(ex);
        }
        initData(uid, bytes);
    }

    public QvDeviceAbility(String uid, String base64) {
        // With an empty base64 this returns before uid is assigned, so the object keeps a null uid
        // and an all-zero result.
        if (TextUtils.isEmpty(base64)) {
            return;
        }
        this.uid = uid;
        setData(base64);
    }

    /**
     * 获取解析数据
     *
     * @param uid
     * @param data
     */
    private void initData(String uid, byte[] data) {
        // A payload needs at least 5 bytes, two header bytes plus at least three flag bytes. Null
        // or shorter input is logged and ignored.
        if (data == null || data.length <= 4) {
            LogUtil.e("format error");
            return;
        }

        try {
            command = data[0];
            length = data[1];
            // Copies data[2..] into result and stops at whichever ends first. A 10-byte payload
            // fills result[0..7] and leaves result[8..18] as they were; a 30-byte payload fills
            // all 19 and drops its last 9. Bytes from an earlier payload are not cleared.
            for (int i = 0; i < data.length - 2 && i < result.length; i++) {
                result[i] = data[i + 2];
            }
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
    }

    /**
     * Only the exact value 1 counts; any other byte, other nonzero values included, reads as off.
     */
    private boolean isEnable(byte patchSmartPlan) {
        return (patchSmartPlan == 1);
    }

    public int getCloudStorageId() {
        // Reads two entries of DataUtil.getBooleanArray(result[6]) and packs them as array[1]
        // worth 1 and array[2] worth 2. Only array[1] set gives 1, only array[2] gives 2, both
        // give 3, neither gives 0.
        byte[] array = DataUtil.getBooleanArray(result[6]);
        if (!isEnable(array[1]) && !isEnable(array[2])) {
            return 0;
        } else if (isEnable(array[1]) && !isEnable(array[2])) {
            return 1;
        } else if (!isEnable(array[1]) && isEnable(array[2])) {
            return 2;
        } else if (isEnable(array[1]) && isEnable(array[2])) {
            return 3;
        }

        return 0;
    }

    public boolean isSupportCloudStorage() {
        // True for ids 1 to 3, that is, when either of the two bits read by getCloudStorageId is
        // set.
        return getCloudStorageId() != 0;
    }

    //获取对该动能的支持状况
    public boolean getSupportStatus(int abilityId) {
        // abilityId / 8 picks the byte and abilityId % 8 the bit passed to DataUtil.getByteState;
        // for example, 83 gives result[10] and bit 3. An id of 152 or more indexes past result and
        // throws here, while setSupportStatus catches the same case.
        return DataUtil.getByteState(result[abilityId / 8], abilityId % 8);
    }

    public boolean isHighChannelDevice() {
        // 147 gives result[18] and bit 3, inside the last byte of result.
        return getSupportStatus(TYPE_HIGH_CHANNEL_DEVICE);
    }

    public void showInfo() {
        // Logs each of the 19 bytes as DataUtil.getBooleanArray expands it, labelled 1 to 19, so
        // label n is result[n - 1].
        LogUtil.i("Ability: "
                + uid + " 1: " + Arrays.toString(DataUtil.getBooleanArray(result[0]))
                + " 2: " + Arrays.toString(DataUtil.getBooleanArray(result[1]))
                + " 3: " + Arrays.toString(DataUtil.getBooleanArray(result[2]))
                + " 4: " + Arrays.toString(DataUtil.getBooleanArray(result[3])) + " 5: "
                + Arrays.toString(DataUtil.getBooleanArray(result[4]))
                + " 6: " + Arrays.toString(DataUtil.getBooleanArray(result[5])) + " 7: "
                + Arrays.toString(DataUtil.getBooleanArray(result[6]))
                + " 8: " + Arrays.toString(DataUtil.getBooleanArray(result[7])) + " 9: "
                + Arrays.toString(DataUtil.getBooleanArray(result[8]))
                + " 10: " + Arrays.toString(DataUtil.getBooleanArray(result[9])) + " 11: "
                + Arrays.toString(DataUtil.getBooleanArray(result[10]))
                + " 12: " + Arrays.toString(DataUtil.getBooleanArray(result[11])) + " 13: "
                + Arrays.toString(DataUtil.getBooleanArray(result[12]))
                + " 14: " + Arrays.toString(DataUtil.getBooleanArray(result[13])) + " 15: "
                + Arrays.toString(DataUtil.getBooleanArray(result[14]))
                + " 16: " + Arrays.toString(DataUtil.getBooleanArray(result[15])) + " 17: "
                + Arrays.toString(DataUtil.getBooleanArray(result[16]))
                + " 18: " + Arrays.toString(DataUtil.getBooleanArray(result[17])) + " 19: "
                + Arrays.toString(DataUtil.getBooleanArray(result[18])));
    }

    //设置对该动能的支持状况
    public void setSupportStatus(int abilityId, boolean status) {
        try {
            // Same byte and bit mapping as getSupportStatus. The byte is rewritten in place, so
            // getData still returns the old string until updateData runs. An out-of-range id is
            // caught and only logged.
            result[abilityId / 8] = DataUtil.setByteState(result[abilityId / 8], abilityId % 8, status);
        } catch (Exception e) {
            LogUtil.e(e.toString());
        }
    }

    public void updateData() {
        // Rebuilds the payload as command, length, then all 19 result bytes, 21 bytes in all, and
        // Base64-encodes it into data. The output is 21 bytes even if the loaded payload was
        // shorter, and the length byte is copied rather than recomputed.
        byte[] bytes = new byte[result.length + 2];
        bytes[0] = command;
        bytes[1] = length;
        System.arraycopy(result, 0, bytes, 2, result.length);
        data = Base64.encode(bytes);
    }

    //是否支持设置恢复(开/关)http; 0开启 1关闭
    public boolean isOpenHttpsEnable() {
        // Inverted reading of bit 72, which is result[9], bit 0: cleared returns true and set
        // returns false.
        return !getSupportStatus(TYPE_HTTP_ENABLE);
    }

    public boolean isSupportAttachmentInfo() {
        return getSupportStatus(QvDeviceAbility.TYPE_ATTACHMENT);
    }

    public boolean isSupportDataRate() {
        // Compares two flags rather than reading one. It is true when TYPE_FPS_MODIFY 17 and
        // TYPE_SUPPORT_DATA_RATE 68 are both set or both clear, and false when exactly one is set.
        return getSupportStatus(QvDeviceAbility.TYPE_FPS_MODIFY) == getSupportStatus(QvDeviceAbility.TYPE_SUPPORT_DATA_RATE);
    }
    public  boolean isSupportDeviceHttpAuth(){
        // 124 is result[15], bit 4.
        return getSupportStatus(QvDeviceAbility.TYPE_SUPPORT_HTTP_AUTHEN);
    }

    public boolean isSupportDeviceShadow() {
        // 99 is result[12], bit 3.
        return getSupportStatus(TYPE_SUPPORT_DEVICE_SHADOW_REPORT);
    }
    public boolean isSupportNewAlarmOut(){
        // 131 is result[16], bit 3.
        return getSupportStatus(TYPE_SUPPORT_NEW_ALARM_OUT);
    }
}
