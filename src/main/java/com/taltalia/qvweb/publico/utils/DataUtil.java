/*
 * Static and instance helpers that convert between ints, shorts, longs, byte arrays, bit arrays
 * and hex strings, in both big- and little-endian forms. The class also has bit test and set
 * helpers and random value helpers. Instance methods need an object, which getInstanse creates
 * lazily with double-checked locking; the class keeps no other state.
 */
package com.taltalia.qvweb.publico.utils;

import java.util.Random;

/**
 * 数据转换方法
 */
@SuppressWarnings("all")
public class DataUtil {
    //想要转为字符的字符数组
    private static final char[] HEX_CHAR = new char[]{'0', '1', '2', '3',
            '4', '5', '6', '7',
            '8', '9', 'a', 'b',
            'c', 'd', 'e', 'f'};

    // 这里使用double单例
    private volatile static DataUtil singleton;

    /**
     * 字节数组转为整形
     * @param bRefArr byte数组
     * @return
     */
    public int bytes2int(byte[] bRefArr) {
        int iOutcome = 0;
        byte bLoop;

        // Big-endian: byte 0 lands in bits 24-31, so {0x01,0x02,0x03,0x04} gives 0x01020304. A
        // shorter array fills from the top, so {0x01,0x02} gives 0x01020000.
        for (int i = 0; i < bRefArr.length; i++) {
            bLoop = bRefArr[i];
            // 需要进行补0操作，不会影响到比特位
            iOutcome += (bLoop & 0xFF) << (8 * (3 - i));
        }
        return iOutcome;
    }

    //字符数组转为整形
    public int bytes2int(byte[] bRefArr, int mode) {
        int iOutcome = 0;
        byte bLoop;

        for (int i = 0; i < 4 - mode; i++) {
        }

        // Right-aligns the first mode bytes. With mode 2, {0x12,0x34} maps i=2 to b[0]<<8 and i=3
        // to b[1], giving 0x1234.
        for (int i = 4 - mode; i < 4; i++) {
            bLoop = bRefArr[i + mode - 4];
            // 需要进行补0操作，不会影响到比特位
            iOutcome += (bLoop & 0xFF) << (8 * (3 - i));
        }
        return iOutcome;
    }

    //字符数组转为短整形
    public static short bytes2short(byte[] b) {
        short s = 0;
        for (int i = 0; i < 2; i++) {
            // Little-endian: b[1] is shifted in first and b[0] last, so {0x34,0x12} gives 0x1234.
            s = (short) ((short) (s << 8) | (short) (b[1 - i] & 0xff));
        }
        return s;
    }

    //转为16进制字符
    public static String bytesToHex(byte[] bytes) {
        char[] buf = new char[bytes.length * 2];
        int index = 0;
        for (byte b : bytes) {
            // b is sign-extended to int, but the mask keeps only the high nibble, so (byte)0xAB
            // yields lowercase "ab".
            buf[index++] = HEX_CHAR[b >>> 4 & 0xf];
            buf[index++] = HEX_CHAR[b & 0xf];
        }
        return new String(buf);
    }

    /**
     * 获取单个比特位的值
     * @param byteRecord 字节数据
     * @return
     */
    public static byte[] getBooleanArray(byte byteRecord) {
        byte[] array = new byte[8];
        // Index 0 holds the least significant bit; setBooleanArray reverses this.
        for (int i = 0; i < 8; i++) {
            //取最低位后右移一位
            array[i] = (byte) (byteRecord & 1);
            byteRecord = (byte) (byteRecord >> 1);
        }
        return array;
    }

    //获取某个位置的字节值
    public static boolean getByteState(byte b, int pos) {
        return (b & (1 << pos)) > 0;
    }

    //获取当前单例
    public static DataUtil getInstanse() {
        // volatile on singleton makes the unlocked first check see a fully built instance.
        if (singleton == null) {
            synchronized (DataUtil.class) {
                if (singleton == null) {
                    singleton = new DataUtil();
                }
            }
        }
        return singleton;
    }

    //返回整形中指定位置的一位是否为1
    public static boolean getIntState(int info, int pos) {
        return (info & (1 << pos)) != 0;
    }

    //返回long整形中指定位置的一位是否为1
    public static boolean getLongState(long info, int pos) {
        return (info & (1l << pos)) != 0;
    }

    //生成n位随机字符
    public static String getRandomString(int length) {
        //获取随机数
        Random random = new Random();
        //定义变量
        StringBuilder sb = new StringBuilder();
        String b = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        for (int i = 0; i < length; i++) {
            // 62 is the alphabet length; a length of 0 or less returns an empty string.
            sb.append(b.charAt(random.nextInt(62)));
        }
        return sb.toString();
    }

    //转换为入参为字符串的字节数组
    public static byte[] hextoBytes(String str) {
        if (str == null || str.trim().equals("")) {
            return new byte[0];
        }

        // An odd-length string drops its last character, and non-hex pairs throw
        // NumberFormatException. "0aff" gives {0x0a, (byte)0xff}.
        byte[] bytes = new byte[str.length() / 2];
        for (int i = 0; i < str.length() / 2; i++) {
            String subStr = str.substring(i * 2, i * 2 + 2);
            bytes[i] = (byte) Integer.parseInt(subStr, 16);
        }

        return bytes;
    }

    //整形转为字节数组
    public static byte[] int2bytes(int num) {
        byte[] b = new byte[4];
        for (int i = 0; i < 4; i++) {
            // Big-endian: 0x01020304 becomes {1,2,3,4}.
            b[i] = (byte) (num >>> (24 - i * 8));
        }
        return b;
    }

    //将字节数组中从start开始的4个字节转为Long类型
    public static long longFrom4Bytes(byte data[], int start, boolean isBigEndian) {
        long result = 0;
        for (int i = 0; i < 4; i++) {
            // Masking with 0xff keeps each byte unsigned, so the result lies between 0 and 2^32-1;
            // start+3 must lie inside data.
            int shift = (isBigEndian ? (3 - i) : i) << 3;
            result |= ((long) data[start + i] & 0xffL) << shift;
        }
        return result;
    }


    //将字节数组中从start开始的8个字节转为Long类型
    public static long longFrom8Bytes(byte data[], int start, boolean isBigEndian) {
        long result = 0;
        for (int i = 0; i < 8; i++) {
            int shift = (isBigEndian ? (7 - i) : i) << 3;
            result |= ((long) data[start + i] & 0xffL) << shift;
        }
        return result;
    }

    //将个比特位按位存入到字节
    public static byte setBooleanArray(byte[] booleanArray) {
        byte result = 0;
        for (int i = 0; i < 8; i++) {
            result <<= 1;
            // booleanArray[7] is shifted in first and ends in bit 7, which makes this the inverse
            // of getBooleanArray.
            result |= (booleanArray[7 - i] & 1);
        }
        return result;
    }

    //指定字节的某个比特位设置为置0或者置1
    public static byte setByteState(byte b, int pos, boolean state) {
        int flag = 1 << pos;
        if (state) {
            b |= flag;
        } else {
            // Clearing ANDs with every bit except pos, and the compound assignment narrows the int
            // result back to byte.
            flag = ~flag;
            b &= flag;
        }
        return b;
    }

    //指定字节的某个比特位设置为置0或者置1
    public static int setIntState(int b, int pos, boolean state) {
        int flag = 1 << pos;
        if (state) {
            b |= flag;
        } else {
            flag = ~flag;
            b &= flag;
        }
        return b;
    }

    //给定一个long整形变量，将指定比特位设置为指定的数值，比如某个通道位
    public static long setLongState(long info, int pos, boolean state) {

        if (state) {
            info |= (1L << pos);
        } else {
            info &= ~(1L << pos);
        }
        return info;
    }

    //转换字节数组
    public static byte[] short2bytes(short num) {
        byte[] b = new byte[2];
        int temp = 0xff00;
        // Big-endian; short2bytesSmartLight gives the little-endian order.
        b[0] = (byte) ((num & temp) >> 8);
        b[1] = (byte) (num & 0x00ff);
        return b;
    }

    // 将 short 数值以小端序转换为两个 byte 值
    public static byte[] short2bytesSmartLight(short a) {
        byte[] bytes = new byte[2];
        bytes[1] = (byte) (a >> 8);
        bytes[0] = (byte) (a);
        return bytes;
    }

    //将字节数组倒序
    public byte[] ChangeByteOrder(byte[] bSrc, int len) {
        int i = 0;
        byte[] baDst = new byte[len];

        for (i = 0; i < len; i++) {
            // Copies the first len bytes in reverse; bSrc must hold at least len bytes.
            baDst[i] = bSrc[len - i - 1];
        }

        return baDst;
    }

    //用整型的低字节和高字节重新组合为整型
    public int ChangeIndex(int iSrc) {
        byte[] bTemp = new byte[4];

        // Stores the bytes low first, and bytes2int reads index 0 as the top byte, so 0x01020304
        // becomes 0x04030201.
        bTemp[3] = (byte) ((iSrc & 0xFF000000) >> 24);
        bTemp[2] = (byte) ((iSrc & 0x00FF0000) >> 16);
        bTemp[1] = (byte) ((iSrc & 0x0000FF00) >> 8);
        bTemp[0] = (byte) (iSrc & 0x000000FF);
        return bytes2int(bTemp);
    }


    //将小端字节数组转为long
    public long byte2long(byte[] b) {
        long s = 0;
        long s0 = 0;
        long s1 = 0;
        long s2 = 0;
        long s3 = 0;
        long s4 = 0;
        long s5 = 0;
        long s6 = 0;
        long s7 = 0;

        s0 = b[0];
        s1 = b[1];
        s2 = b[2];
        s3 = b[3];
        s4 = b[4];
        s5 = b[5];
        s6 = b[6];
        s7 = b[7];

        // Adding 256 turns a negative byte into its unsigned value before the shifts; b[0] is the
        // least significant byte.
        s0 = s0 < 0 ? (s0 + 256) : s0;
        s1 = s1 < 0 ? (s1 + 256) : s1;
        s2 = s2 < 0 ? (s2 + 256) : s2;
        s3 = s3 < 0 ? (s3 + 256) : s3;
        s4 = s4 < 0 ? (s4 + 256) : s4;
        s5 = s5 < 0 ? (s5 + 256) : s5;
        s6 = s6 < 0 ? (s6 + 256) : s6;
        s7 = s7 < 0 ? (s7 + 256) : s7;

        s1 <<= 8;
        s2 <<= 16;
        s3 <<= 24;
        s4 <<= 8 * 4;
        s5 <<= 8 * 5;
        s6 <<= 8 * 6;
        s7 <<= 8 * 7;
        s = s0 | s1 | s2 | s3 | s4 | s5 | s6 | s7;
        return s;
    }

    public long byte2longB(byte[] b, int i, int size) {
        int remainingSizeInt = size;
        if (remainingSizeInt > 4) {
            remainingSizeInt = 4;
        }
        // Reads up to four bytes little-endian from offset i, keeping bit 7 of each byte
        // separately. {0x01,0x80} with size 2 gives 0x01 | 0x8000 = 0x8001.
        long val1 = (long) b[i] & 0x7F;
        long val2 = (long) b[i] & 0x80;
        for (int iPos = 1; iPos < remainingSizeInt; iPos++) {
            // 0x80按long移位，否则最高字节的符号位会扩展到long的高位
            val1 |= (b[i + iPos] & 0x7F) << (iPos * 8);
            val2 |= (long) (b[i + iPos] & 0x80) << (iPos * 8);
        }
        return val1 | val2;
    }

    //比特位转为long
    public long byteFuckLong(byte[] b) {
        long s = 0;
        int l = 64;
        // Needs at least 64 entries. Entry i equal to 1 sets bit i; any other value leaves it
        // clear.
        for (int i = 0; i < l; i++) {
            if (b[i] == 1)
                s = s + (1L << i);
        }
        return s;
    }

    //转为大写十六进制字符串，每4个字节前加空格
    public String getHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; ++i) {
            String s = Integer.toHexString(bytes[i] & 0xFF);
            if (s.length() == 1) {
                s = "0" + s;
            }
            // A space precedes every fourth byte starting at index 0, so {1,2,3,4,5} gives "
            // 01020304 05" with a leading space.
            if ((i % 4) == 0) {
                sb.append(" " + s.toUpperCase());
            } else {
                sb.append(s.toUpperCase());
            }
        }
        return sb.toString();
    }

    //转网络字节序
    byte[] htonl(int a) {
        byte[] b = new byte[4];
        // Big-endian bytes of a, the same order as int2bytes.
        b[0] = (byte) ((a >> 24) & 0xFF);
        b[1] = (byte) ((a >> 16) & 0xFF);
        b[2] = (byte) ((a >> 8) & 0xFF);
        b[3] = (byte) ((a >> 0) & 0xFF);
        return b;
    }

    //长整形转为小端字节数组
    public byte[] long2bytes(long date) {
        byte[] b = new byte[8];
        for (int i = 0; i < 8; i++) {
            b[i] = (byte) (date >>> (56 - i * 8));
        }
        // Built big-endian and then reversed, so element 0 of the result is the lowest byte.
        return new byte[]{b[7], b[6], b[5], b[4], b[3], b[2], b[1], b[0]};
    }


    //整型的字节序转换
    public int ntohl(int a) {
        int b = 0;
        // Swaps byte order, so 0x11223344 becomes 0x44332211; >>> keeps the top byte from
        // sign-extending.
        b |= (a & 0xFF) << 24;
        b |= (a & 0xFF00) << 8;
        b |= (a & 0xFF0000) >> 8;
        b |= (a & 0xFF000000) >>> 24;
        return b;
    }

    //获取随机数
    public int random() {
        return (new Random()).nextInt();
    }

}
