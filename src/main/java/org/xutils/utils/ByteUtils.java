/*
 * Static helpers for byte arrays: big-endian conversion of short, int and long values to and from
 * bytes at a given offset, zero padding to a multiple of 16 and cutting the padding back off,
 * content comparison, joining two arrays, UTF-8 string conversion and filling an array with random
 * bytes.
 */
package org.xutils.utils;

import java.io.UnsupportedEncodingException;
import java.util.Random;

public class ByteUtils {
    private static final int LENGTH_LOGIN = 8;
    private static final int PADDING_LENGTH = 16;//补全数据的基数
    private static final int LENGTH_SHORT = 2;
    private static final int LENGTH_INT = 4;
    private static final int LENGTH_BINARY = 8;

    /**
     * 计算补齐到 16 的倍数后的长度
     *
     * @param srcLength 原始长度
     */
    public static int paddingLength(int srcLength) {
        // Rounds up to the next multiple of 16 by adding 16 and cutting off the remainder: 20
        // becomes 36 - 4 = 32, while 32 and 0 stay as they are.
        int paddingLength = srcLength;
        if (srcLength % PADDING_LENGTH == 0) {
            return paddingLength;
        } else {
            paddingLength = srcLength + PADDING_LENGTH;
            return paddingLength - paddingLength % PADDING_LENGTH;
        }
    }


    /**
     * 对数据进行补齐
     *
     * @param srcData
     */
    public static byte[] paddingData(byte[] srcData) {
        int srcLength = srcData.length;
        int paddingLength = paddingLength(srcLength);
        // The new array starts zeroed, so the extra bytes are zeros; 20 bytes become 32 with 12
        // zero bytes at the end.
        byte[] paddingData = new byte[paddingLength];
        System.arraycopy(srcData, 0, paddingData, 0, srcLength);
        return paddingData;
    }

    /**
     * 从指定位置取出指定长度的原始数据，长度无效时返回原数组
     *
     * @param srcData    数据
     * @param offset     开始位置
     * @param realLength 数据的真实size
     */
    public static byte[] unpaddingData(byte[] srcData,int offset,int realLength) {
        // Only realLength is checked, not offset; the caller must keep offset + realLength within
        // the array, or arraycopy throws. A realLength of 0, a negative one or one larger than the
        // array returns the same array, not a copy.
        if (realLength <= srcData.length && realLength > 0) {
            byte[] unpaddingData = new byte[realLength];
            System.arraycopy(srcData, offset, unpaddingData, 0, realLength);
            return unpaddingData;
        }
        return srcData;
    }

    /**
     * 在填补后的数据中有补全的数据。当解密后需要取出原始数据，此方法用于获取原始数据
     *
     * @param srcData    数据
     * @param realLength 数据的真实size
     */
    public static byte[] unpaddingData(byte[] srcData, int realLength) {
        return unpaddingData(srcData, 0, realLength);
    }

    /**
     * short 到 byte[] 的转换，用于 short--》byte[]
     * @param targets       byte数组
     * @param res           short整型
     * @param offset        转换的开始位置
     */
    public static void shortToBytes(byte[] targets, short res, int offset) {
        for (int i = 0; i < LENGTH_SHORT; i++) {
            // Writes the high byte first: i = 0 shifts by 8 and i = 1 by 0, so 0x1234 becomes
            // 0x12, 0x34.
            targets[i + offset] = (byte) ((res >> (LENGTH_SHORT *8 - (i + 1) * 8)) & 0xff);
        }
    }

    /**
     * byte[] 到 short 的转换，用于 byte[]--> short
     * @param targets       byte数组
     * @param offset        转换的开始位置
     */
    public static short bytesToShort(byte[] targets, int offset) {
        short data = 0;
        for (int i = 0; i < LENGTH_SHORT; i++) {
            data <<= 8;
            // Masking with 0xff stops a negative byte from filling the upper bits with ones; 0xFF,
            // 0xFE gives 0xFFFE, which reads as -2 in a short.
            data |= (targets[i + offset] & 0xff);
        }
        return data;
    }

    /**
     * int 到 byte[] 的转换
     * @param res           int整型
     */
    public static byte[] intToBytes(int res) {
        byte[] targets = new byte[LENGTH_INT];
        intToBytes(targets, res, 0);
        return targets;
    }

    /**
     * byte[] 到 int 的转换
     * @param targets       byte数组
     * @param offset        转换的开始位置
     */
    public static int bytesToInt(byte[] targets, int offset) {
        int data=0;
        for (int i = 0; i < LENGTH_INT; i++) {
            data <<= 8;
            data |= (targets[i + offset] & 0xff);
        }
        return data;
    }

    /**
     * int 到 byte[] 的转换
     * @param targets       byte数组
     * @param res           int整型
     * @param offset        转换的开始位置
     */
    public static void intToBytes(byte[] targets, int res, int offset) {
        for (int i = 0; i < LENGTH_INT; i++) {
            // Shifts run 24, 16, 8, 0, so 0x01020304 is written as 01 02 03 04 starting at offset.
            targets[i + offset] = (byte) ((res >> (LENGTH_INT *8 - (i + 1) * 8)) & 0xff);
        }
    }

    public static void longToBytes(byte[] targets, long res, int offset) {
        for (int i = 0; i < LENGTH_BINARY; i++) {
            // Shifts run 56 down to 0, giving eight bytes with the most significant first.
            targets[i + offset] = (byte) ((res >> (LENGTH_BINARY * 8 - (i + 1) * 8)) & 0xff);
        }
    }
    public static long bytesToLong(byte[] targets, int offset) {
        long data=0;
        for (int i = 0; i < LENGTH_BINARY; i++) {
            data <<= 8;
            // The masked byte is a non-negative int widened to long, so only the low 8 bits are
            // added on each step.
            data |= (targets[i + offset] & 0xff);
        }
        return data;
    }

    /**
     * 判断两数组内容是否相同
     *
     * @param one byte数组
     * @param two byte数组
     */
    public static boolean byteEquals(byte[] one, byte[] two) {
        // Neither array may be null; different lengths return false before any byte is compared.
        if (one.length != two.length) {
            return false;
        }
        for (int i = 0; i < one.length; i++) {
            if (one[i] != two[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * 合并数组
     *
     * @param first  byte数组
     * @param second byte数组
     */
    public static byte[] mergeByteArrays(byte[] first, byte[] second) {
        int l1 = 0, l2 = 0;
        if (first != null) {
            l1 = first.length;
        }
        if (second != null) {
            l2 = second.length;
        }
        int length = l1 + l2;

        // A null array counts as empty; if both are null or empty, the result is null, not an
        // empty array.
        byte[] ret = length > 0 ? new byte[length] : null;

        if (l1 > 0) {
            System.arraycopy(first, 0, ret, 0, l1);
        }

        if (l2 > 0) {
            System.arraycopy(second, 0, ret, l1, l2);
        }

        return ret;
    }

    /**
     * 将字符串转换为 ByteArray
     *
     * @param text
     */
    public static byte[] stringToByteArray(String text) {
        byte[] data = null;
        try {
            if (text != null) {
                // Null input gives null output.
                data = text.getBytes("UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * 将 ByteArray 转换为字符串
     *
     * @param data
     */
    public static String byteArrayToString(byte[] data) {
        String result = null;
        try {
            if (data != null) {
                result = new String(data, "UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    public static byte[] randomByteArray(int len){
        // A new java.util.Random is made on each call; a negative len throws when the array is
        // created.
        Random random=new Random();
        byte[] resultBytes = new byte[len];
        random.nextBytes(resultBytes);
        return resultBytes;
    }

}
