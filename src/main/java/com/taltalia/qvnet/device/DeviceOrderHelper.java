/*
 * Builds the byte payloads sent to a device for each numbered order and decodes the byte replies
 * into ints, booleans or result pairs. Send and Receive methods pair up by order number. The Send
 * side packs parameters at fixed offsets and casts ints to single bytes, so only the low 8 bits
 * survive. The Receive side checks the length and a leading status byte before reading any field.
 * HighDevice variants carry the channel as a two-byte value through DataUtil instead of one signed
 * byte. The class holds no state, so each method depends only on its arguments.
 */
package com.taltalia.qvnet.device;

import android.util.Pair;

import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.publico.utils.DataUtil;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class DeviceOrderHelper {

    //Order value start  ===========================================================================
    public static final int VIDEO_CHANNEL_ORDER_HANG_UP = 1;
    /**
     * Order numbers label each command/reply pair in the Send and Receive methods below; the
     * sequence skips 19.
     */
    public static final int VIDEO_CHANNEL_ORDER_FPS_GET = 2;
    public static final int VIDEO_CHANNEL_ORDER_FPS_SET = 3;
    public static final int VIDEO_CHANNEL_ORDER_UNLOCK = 4;
    public static final int VIDEO_CHANNEL_ORDER_VERSION_GET = 5;
    public static final int VIDEO_CHANNEL_ORDER_CHANNELS_GET = 6;
    public static final int VIDEO_CHANNEL_OSD_INFO = 7;
    public static final int VIDEO_CHANNEL_OSD_TIMESTAMP = 8;
    public static final int VIDEO_CHANNEL_SWITCH_CHANNEL = 9;
    public static final int VIDEO_CHANNEL_ORDER_GET_RECORD_STATE = 10;
    public static final int VIDEO_CHANNEL_ORDER_GET_CHANNEL_TYPE = 11;
    public static final int VIDEO_CHANNEL_ORDER_GET_SMART_LIGHT = 12;
    public static final int VIDEO_CHANNEL_ORDER_SET_SMART_LIGHT = 13;
    public static final int VIDEO_CHANNEL_ORDER_GET_CHANNEL_ABILITY = 14;
    public static final int VIDEO_CHANNEL_ORDER_INDOOR_ANSWER = 15;
    public static final int VIDEO_CHANNEL_ORDER_GET_ATTACHMENT_INFO = 16;
    public static final int VIDEO_CHANNEL_NO_OSD = 17;
    public static final int VIDEO_CHANNEL_ORDER_GET_ATTACHMENT_INFO_JSON = 18;
    public static final int VIDEO_CHANNEL_ORDER_GET_ALARM_LIGHT_STATE = 20;
    public static final int VIDEO_CHANNEL_ORDER_SET_ALARM_LIGHT_STATE = 21;
    public static final int VIDEO_CHANNEL_ORDER_SET_INDOOR_CALL_NAME = 22;
    public static final int VIDEO_CHANNEL_ORDER_ON_OTHER_DOORBELL_CALL = 23;
    public static final int VIDEO_CHANNEL_ORDER_GET_DEVICE_PTZ_ENABLE_STATE = 24;
    public static final int VIDEO_CHANNEL_ORDER_TRANSPARENT_KEYBOARD_VALUES = 25;
    public static final int VIDEO_CHANNEL_ORDER_SYNCHRONIZATION_TIME = 26;
    public static final int VIDEO_CHANNEL_ORDER_HOLD_OPEN = 27;
    public static final int VIDEO_CHANNEL_ORDER_HOLD_OPEN_LOCK_STATE = 28;
    //Order value end  =============================================================================
    //挂断原因
    public static final int DEVICE_HANG_UP_DISCONNECT = 0;//挂断原因：设备端正常主动挂断
    public static final int DEVICE_HANG_UP_BUSY = 1;//挂断原因：设备端忙
    public static final int DEVICE_HANG_UP_OFFLINE = 2;//挂断原因：设备不在线
    public static final int DEVICE_HANG_UP_CONNECT_NUM_LIMIT = 3;//挂断原因：连接数超过峰值
    public static final int DEVICE_HANG_UP_STREAM = 4;//挂断原因：流类型错误
    public static final int DEVICE_HANG_UP_VIDEO_ENCODE = 5;//挂断原因：视频格式错误
    public static final int DEVICE_HANG_UP_TIMEOUT = 6;//挂断原因：超时
    public static final int DEVICE_HANG_UP_SHARE_PERMISSION = 7;//挂断原因：共享用户没有请求音视频的权限
    public static final int DEVICE_HANG_UP_SHARE_PERIOD = 8;//挂断原因：共享时段限制
    public static final int DEVICE_HANG_UP_ZERO_CHANNEL = 9;//挂断原因：0通道被占用
    public static final int DEVICE_HANG_UP_DEVICE_LOCK = 10;//挂断原因：设备锁住
    public static final int DEVICE_HANG_UP_VIDEO_OFF = 11;//挂断原因：NVR远程视频关闭
    public static final int DEVICE_HANG_UP_IP_DEVICE_MORE_PREVIEW = 12;//挂断原因：IP设备更多的预览
    public static final int DEVICE_HANG_UP_IP_DEVICE_PASSWORD_MODIFY = 13;//挂断原因：IP设备密码修改
    public static final int DEVICE_HANG_UP_IP_DEVICE_CHANNEL_PASSWORD_MODIFY = 14;//挂断原因：IP设备通道密码修改
    public static final int DEVICE_HANG_UP_IP_DEVICE_PRIVACY_MODE = 15;//挂断原因：privacy mode


    //TDK UMSP 0:数字通道、 1：模拟通道
    private static final int TDK_UMSP_CHANNEL_TYPE_DIGITAL = 0;
    /**
     * Raw channel-type values found in device replies; parseChannelType maps them to the 2/1/3
     * codes that callers receive.
     */
    private static final int TDK_UMSP_CHANNEL_TYPE_ANALOG = 1;

    public static final int RET_CMD_NO_SUPPORT = 0x0001;//设备返回不支持内容

    public static final int DEVICE_CHANNEL_SWITCH_FAIL_NOT_EXIST = 0;//通道切换返回结果，不存在
    public static final int DEVICE_CHANNEL_SWITCH_FAIL_BUSY = 1;//通道切换返回结果，忙
    public static final int DEVICE_CHANNEL_SWITCH_FAIL_OFFLINE = 2;//通道切换返回结果，不在线

    /**
     * 发送命令接口：消息序号6
     * @return  通道数查询命令
     */
    public static byte[] SendChannelsGetData() {
        // Query-only orders such as this one carry a single zero byte as payload.
        return new byte[]{0};
    }

    /**
     * 发送命令接口：消息序号2
     * @return  帧率查询命令
     */
    public static byte[] SendFpsGetData() {
        return new byte[]{0};
    }

    /**
     * 发送命令接口：消息序号4
     *
     * @param channel              预览通道
     * @param unlockNum            开门第一路还是第二路
     * @param isPassword           是否是密码开门
     * @param passwordValueInt     密码
     * @return  开门命令
     */
    public static byte[] SendUnlockData(int channel, int unlockNum, boolean isPassword, String passwordValueInt) {
        // getBytes uses the platform default charset. Layout: channel, 0, unlockNum, password
        // flag, 12 zero bytes, then the password. Example: channel 1, unlockNum 2, password "1234"
        // gives 20 bytes: 01 00 02 01, twelve 00s, then the four digit bytes. A null password
        // throws NullPointerException.
        byte[] passwordValue = passwordValueInt.getBytes();
        byte[] value = new byte[12];
        Arrays.fill(value, (byte) 0);
        ByteBuffer buffer = ByteBuffer.allocate(passwordValue.length + 4 + value.length);
        buffer.put((byte)channel)
                .put((byte) 0)
                .put((byte) unlockNum)
                .put((byte) (isPassword?1:0))
                .put(value)
                .put(passwordValue);
        return buffer.array();
    }

    /**
     * 发送命令接口：消息序号27
     *
     * @param channel              预览通道
     * @param unlockNum            开门第一路还是第二路
     * @param isPassword           是否是密码开门
     * @param passwordValueInt     密码
     * @param passwordLengthChar   密码长度，除去后面的12个0外
     * @return  开门命令
     */
    public static byte[] SendHoldOpenUnlockData(int channel, int unlockNum, boolean isPassword, String passwordValueInt, int passwordLengthChar) {
        byte[] passwordValue = passwordValueInt.getBytes();
        byte[] value = new byte[12];
        Arrays.fill(value, (byte) 0);
        // Like SendUnlockData, with one extra byte: passwordLengthChar sits at index 4, so the
        // zeros span 5–16 and the password starts at 17. "1234" with length 4 yields 21 bytes.
        ByteBuffer buffer = ByteBuffer.allocate(passwordValue.length + 5 + value.length);
        buffer.put((byte)channel)
                .put((byte) 0)
                .put((byte) unlockNum)
                .put((byte) (isPassword?1:0))
                .put((byte) passwordLengthChar)
                .put(value)
                .put(passwordValue);

        return buffer.array();
    }

    /**
     * 发送命令接口：消息序号3
     * @param value 帧率参数
     * @return  帧率设置命令
     */
    public static byte[] SendFpsSetData(int value) {
        byte[] buf = new byte[1];
        // Only 1 and 2 are sent as given; 0, negatives and any other value all become 0.
        switch (value) {
            case 1:
                buf[0] = 1;
                break;
            case 2:
                buf[0] = 2;
                break;
            default:
                buf[0] = 0;
                break;
        }

        return buf;
    }

    /**
     * 发送命令接口：消息序号5
     *
     * @return 版本号查询命令
     */
    public static byte[] SendVersionGetData() {
        return new byte[]{0};
    }

    // 发送命令接口：消息序号9
    public static byte[] SendChannelsSwitchChannel(int channel, boolean nextChannelOrder) {
        // Two bytes: channel, then 1 when nextChannelOrder is set, else 0.
        byte[] buf = new byte[2];
        buf[0] = (byte) channel;
        buf[1] = (byte) (nextChannelOrder ? 1 : 0);
        return buf;
    }

    // 发送命令接口: 21
    public static byte[] sendSetAlarmLightState(int channel, int normolInusual, int keepTime, int voiceOrLedLighting) {
        // Each argument keeps only its low byte, so a keepTime of 300 is sent as 44.
        byte[] buf = new byte[4];
        buf[0] = (byte) channel;
        buf[1] = (byte) normolInusual;
        buf[2] = (byte) keepTime;
        buf[3] = (byte) voiceOrLedLighting;
        return buf;
    }
    public static byte[] sendSetAlarmLightStateHighDevice(int channel, int normolInusual, int keepTime, int voiceOrLedLighting) {
        byte[] buf = new byte[6];
        // The channel goes out twice: its low byte at index 0 and as a 16-bit value at 4–5. The
        // byte order at 4–5 is set by DataUtil.short2bytesSmartLight, and channels beyond 16 bits
        // wrap when cast to short.
        byte[] bytes = DataUtil.short2bytesSmartLight((short) channel);
        buf[0] = (byte) channel;
        buf[1] = (byte) normolInusual;
        buf[2] = (byte) keepTime;
        buf[3] = (byte) voiceOrLedLighting;
        buf[4] = bytes[0];
        buf[5] = bytes[1];
        return buf;
    }


    // 发送命令接口：消息序号11
    public static byte[] SendChannelTypeData(int channel) {
        // Index 1 stays zero; only the channel byte is set.
        byte[] buf = new byte[2];
        buf[0] = (byte) channel;
        return buf;
    }

    public static byte[] SendChannelTypeDataHigh(int channel) {
        byte[] buf = new byte[4];
        // Layout: channel low byte, a zero byte, then the channel as a short from
        // DataUtil.short2bytes at indexes 2–3.
        byte[] bytes = DataUtil.short2bytes((short)channel);
        buf[0] = (byte) channel;
        buf[2] = bytes[0];
        buf[3] = bytes[1];
        return buf;
    }

    // 发送命令接口：消息序号12
    public static byte[] SendSmartLightGetData(int channel) {
        // A 20-byte zero-filled request with only the channel at index 5.
        byte[] buf = new byte[20];
        buf[5] = (byte) channel;
        return buf;
    }

    /**
     * data must hold at least 2 bytes. They go to index 6–7, and the channel byte is left at zero.
     */
    public static byte[] SendSmartLightGetData(byte[] data) {
        byte[] buf = new byte[20];
        buf[6] = data[0];
        buf[7] = data[1];
        return buf;
    }


    // 发送命令接口：消息序号13
    public static byte[] SendSmartLightSetData(byte[] get, int channel, int light) {
        // get must hold at least 6 bytes: bytes 2–5 are copied into 1–4 between light at 0 and
        // channel at 5. Shorter arrays throw ArrayIndexOutOfBoundsException.
        byte[] buf = new byte[20];
        buf[0] = (byte) light;
        buf[1] = get[2];
        buf[2] = get[3];
        buf[3] = get[4];
        buf[4] = get[5];
        buf[5] = (byte) channel;
        return buf;
    }

    /**
     * Same layout plus two version bytes at 6–7, matching the offsets the byte[] overload of
     * SendSmartLightGetData fills; version needs at least 2 bytes.
     */
    public static byte[] SendSmartLightSetData(byte[] get, int channel, int light,byte[] version) {
        byte[] buf = new byte[20];
        buf[0] = (byte) light;
        buf[1] = get[2];
        buf[2] = get[3];
        buf[3] = get[4];
        buf[4] = get[5];
        buf[5] = (byte) channel;
        buf[6] = version[0];
        buf[7] = version[1];
        return buf;
    }

    //======================================= 接收命令接口 ============================================
    public static Pair<Integer, boolean[]> ReceiveSmartLightGetDataHighDevice(int channel, byte[] data) {
        // Codes: -2 for null, -1 for fewer than 21 bytes or a channel mismatch (channel read as a
        // short from bytes 7–8), -10 when data[0] is 1, any other non-zero data[0] as is. On
        // status 0 it returns data[1], and the low three flags of data[2] fill the booleans, which
        // otherwise stay false. data[1] is signed, so 0xC8 reads as -56, and 0xFE reads as -2, the
        // same as the null code.
        int smartLightRet;
        boolean[] booleens = new boolean[3];
        if (data == null) {
            smartLightRet = -2;
        } else if (data.length < 21 || channel != DataUtil.bytes2short(new byte[]{data[7],data[8]})) {
            smartLightRet = -1;
        } else {
            if (data[0] == 0) {
                smartLightRet = data[1];
                byte[] statuese = DataUtil.getBooleanArray(data[2]);
                booleens[0] = statuese[0] > 0;
                booleens[1] = statuese[1] > 0;
                booleens[2] = statuese[2] > 0;
            } else if (data[0] == 1) {
                smartLightRet = -10;
            } else {
                smartLightRet = data[0];
            }
        }
        return new Pair<>(smartLightRet, booleens);
    }

    public static Pair<Integer, boolean[]> ReceiveSmartLightGetData(int channel, byte[] data) {
        int smartLightRet;
        boolean[] booleens = new boolean[3];
        if (data == null) {
            smartLightRet = -2;
        } else if (data.length < 21 || channel != data[6]) {
            smartLightRet = -1;
        } else {
            if (data[0] == 0) {
                smartLightRet = data[1];
                byte[] statuese = DataUtil.getBooleanArray(data[2]);
                booleens[0] = statuese[0] > 0;
                booleens[1] = statuese[1] > 0;
                booleens[2] = statuese[2] > 0;
            } else if (data[0] == 1) {
                smartLightRet = -10;
            } else {
                smartLightRet = data[0];
            }
        }
        return new Pair<>(smartLightRet, booleens);
    }

    public static int ReceiveSmartLightSetDataHighDevice(int channel, byte[] data) {
        // Unlike ReceiveSmartLightSetData, status 1 is checked before the channel: a reply with
        // data[0] 1 gives -10 even when bytes 7–8 name another channel. A success returns data[0],
        // which is 0.
        int smartLightSetRet;
        if (data == null) {
            smartLightSetRet = -2;
        } else if(data.length >= 21) {
            if (data[0] == 1) {
                smartLightSetRet = -10;
            } else {
                if (channel == DataUtil.bytes2short(new byte[]{data[7],data[8]})) {
                    smartLightSetRet = data[0];
                } else {
                    smartLightSetRet = -1;
                }
            }
        } else {
            smartLightSetRet = -1;
        }
        return smartLightSetRet;
    }

    public static int ReceiveSmartLightSetData(int channel, byte[] data) {
        // The length and channel are checked first, so -1 takes precedence over -10. Otherwise it
        // returns -10 for status 1, or data[0] itself (0 on success).
        int smartLightSetRet;
        if (data == null) {
            smartLightSetRet = -2;
        } else if(data.length < 21 || channel != data[6]) {
            smartLightSetRet = -1;
        } else {
            if (data[0] == 1) {
                smartLightSetRet = -10;
            } else {
                smartLightSetRet = data[0];
            }
        }
        return smartLightSetRet;
    }


    /**
     * 获取通道能力集命令
     * @return 通道能力集查询命令
     */
    public static byte[] SendChannelAbilityGetData(int channel){
        // A single-byte payload holding the channel's low 8 bits.
        return new byte[]{(byte)channel};
    }

    /**
     * 接收命令接口：消息序号2
     * @param data  帧率返回结果
     * @return  帧率
     */
    public static int ReceiveFpsGetData(byte[] data) {
        // Returns data[1] only when the status is 0 and the value is 0, 1 or 2. A failed status
        // and an unknown rate both give -1, so callers cannot tell them apart.
        if (checkInput(data, 2) && data[0] == 0) {
            switch (data[1]) {
                case 0:
                    return 0;
                case 1:
                    return 1;
                case 2:
                    return 2;
                default:
                    return -1;
            }
        }
        return -1;
    }

    /**
     * 接收命令接口：消息序号27
     * @param data  开门返回结果
     * @return 成功返回0并携带data[2]，密码已被锁定返回-10029，数据不足返回-1，其他情况返回data[1]
     */
    public static QvResult<Integer> ReceiveHoldOpenUnlockData(byte[] data){
        if (!checkInput(data,3)){
            return new QvResult<>(-1);
        }
        if (data[0] == 0) {
            // data[2] is a signed byte, so a raw 0xFF comes back as -1.
            return new QvResult<>(0,(int)data[2]);
        } else if (data[1] == 2) {
            return new QvResult<>(-10029);
        } else {
            return new QvResult<>((int)data[1]);
        }

    }

    /**
     * 接收命令接口：消息序号1
     * @param data  预览挂断返回结果
     */
    public static int ReceiveHangUpData(byte[] data) {
        if (!checkInput(data, 1)) {
            return -1;
        }
        LogUtil.i("ReceiveHangUpData type = " + data[0]);
        // The reason byte is meant to match the DEVICE_HANG_UP_* constants. A raw 0xFF also
        // returns -1, the same value as an empty reply.
        return data[0];
    }

    /**
     * 接收命令接口：消息序号4
     * @param data  开门返回结果
     * @return 0为成功，-10029为密码已被锁定，其他情况为-1
     */
    public static int ReceiveUnlockData(byte[] data) {
        if (!checkInput(data, 2)) {
            return -1;
        }
        if (data[0] == 0) {
            return 0;
        } else if (data[1] == 2) {
            return -10029;
        } else {
            return -1;
        }
    }

    /**
     * 接收命令接口：消息序号3
     * @param data  帧率返回结果
     * @return  设置成功返回true
     */
    public static boolean ReceiveFpsSetData(byte[] data) {
        // Any reply of at least one byte whose status is 0 counts as success.
        return checkInput(data, 1) && data[0] == 0;
    }

    /**
     * 接收命令接口：消息序号5
     * @param data  版本号返回结果
     */
    public static int ReceiveVersionGetData(byte[] data) {
        // data[1] is signed, so a version byte above 127 comes back negative; -1 cannot be told
        // apart from failure.
        return checkInput(data, 2) && data[0] == 0 ? data[1] : -1;
    }

    /**
     * 接收命令接口：消息序号9
     *
     * @param data 通道切换返回结果
     */
    public static boolean ReceiveChannelSwitchData(byte[] data) {
        // Only the length is checked; the contents of the reply never affect the result.
        return checkInput(data, 2);
    }

    //公共方法：获取通道类型(数字通道2，模拟通道1，未知3)
    public static int ReceiveChannelTypeData(int channel, byte[] data) {
        // Two reply layouts are accepted: exactly 2 bytes as [channel, type], or at least 3 bytes
        // as [status 0, channel, type]. Example: channel 5 with {0, 5, 1} gives 1 (analog), and
        // {0, 4, 1} gives 3.
        int state = 3;
        if (data != null) {
            if (data.length == 2 && data[0] == channel) {
                state = parseChannelType(data[1]);
            } else if (data.length >= 3 && data[0] == 0 && data[1] == channel) {
                state = parseChannelType(data[2]);
            }
        }
        return state;
    }

    public static int ReceiveChannelTypeData(byte[] data) {
        // Ignores the channel; it needs a zero status and reads the type from data[2].
        int state = 3;
        if (data != null && data.length >= 3 && data[0] == 0) {
            state = parseChannelType(data[2]);
        }
        return state;
    }

    public static int ReceiveChannelTypeDataHighDevice(int channel, byte[] data) {
        int state = 3;
        if (data != null) {
            // For a 4-byte reply, bytes 2–3 read as a short are compared first, and on a match the
            // type comes from data[1]. Otherwise it falls back to the [status 0, channel, type]
            // layout used for 3-byte or longer replies.
            if (data.length == 4) {
                int result = DataUtil.bytes2short(new byte[]{data[2],data[3]});
                if (result == channel) {
                    state = parseChannelType(data[1]);
                } else if (data[0] == 0 && data[1] == channel) {
                    state = parseChannelType(data[2]);
                }
            } else if (data.length >= 3 && data[0] == 0 && data[1] == channel) {
                state = parseChannelType(data[2]);
            }
        }
        return state;
    }

    public static int ReceivePTZEnableTypeData(byte[] data) {
        // Returns 0 only when the status and data[2] are both 0. Null, short or any other reply
        // returns 1.
        return data != null && data.length >= 3 && data[0] == 0 && data[2] == 0 ? 0 : 1;
    }

    private static boolean checkInput(byte[] input, int len) {
        // Null-safe minimum-length check shared by the Receive methods; extra bytes are allowed.
        return input != null && input.length >= len;
    }

    public static byte[] SendTransparentKeyboardValuesData(int type, char keyValue){
        // Casting keyValue to byte keeps only its low 8 bits, so characters above U+00FF lose
        // their high bits.
        return new byte[]{(byte)type,(byte)keyValue};
    }

    private static int parseChannelType(int type) {
        // Digital (0) maps to 2, analog (1) maps to 1, and anything else maps to 3, the value the
        // Receive methods also use for unknown.
        if (type == TDK_UMSP_CHANNEL_TYPE_DIGITAL)
            return 2;
        else if (type == TDK_UMSP_CHANNEL_TYPE_ANALOG)
            return 1;
        else
            return 3;
    }
}
