/*
 * Static AES helpers in two groups. The CBC methods use the caller's key with the fixed KEY_VI
 * vector, and their string variants Base64-encode or decode on the string side. The ECB methods
 * use no vector. The CBC methods pass every crypto exception to the caller, while the ECB methods
 * print it and return null. Each call builds a fresh Cipher, so calls share nothing but the
 * constant arrays.
 */
package com.valratro.api.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.xutils.log.LogUtils;
import org.xutils.utils.ByteUtils;

public class AESUtilV2 {

    public final static int HEADER_LENGTH = 4;

    /**
     * Initialisation vector for every CBC method here; it must stay 16 bytes, the AES block size,
     * and both the encrypting and the decrypting side must use the same bytes, or decryption fails
     * or yields garbage.
     */
    public final static byte[] KEY_VI = {1, 2, 3, 4, 5, 6, 7, 8, 1, 2, 3, 4, 5, 6, 7, 8};

    /**
     * The resulting array works as a key only if it is 16, 24 or 32 bytes long; any other length
     * makes Cipher.init throw InvalidKeyException.
     */
    public final static byte[] ECB_KEY = ByteUtils.stringToByteArray("YOUR_AES_KEY_16B");


    private static final String ALGORITHM = "AES";

    /**
     * Transformation used only by the ECB pair; the CBC methods name their own transformation
     * inline.
     */
    private static final String ALGORITHM_STR = "AES/ECB/PKCS5Padding";

    private static final String UTF8_CHARSET = "UTF-8";


    /**
     * Encrypts the UTF-8 bytes of data and Base64-encodes them; with PKCS5 padding a 5-byte string
     * becomes 16 cipher bytes, then 24 Base64 characters plus the newline that Base64.DEFAULT
     * appends. decryptToString with the same key reverses it.
     */
    public static String encrypt(byte[] key, String data) throws Exception {

        IvParameterSpec iv = new IvParameterSpec(KEY_VI);
        SecretKeySpec skeySpec = new SecretKeySpec(key, ALGORITHM);

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // 加密
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);

        // Input that is already a multiple of 16 bytes still gains a full padding block, so 16
        // bytes in gives 32 out.
        byte[] encrypted = cipher.doFinal(data.getBytes(UTF8_CHARSET));

        byte[] encoded = Base64.encode(encrypted, Base64.DEFAULT);

        return new String(encoded, UTF8_CHARSET);

    }

    /**
     * Same steps as encrypt(byte[], String), but it takes raw bytes, so no charset conversion
     * happens before encryption.
     */
    public static String encryptToString(byte[] key, byte[] data) throws Exception {

        IvParameterSpec iv = new IvParameterSpec(KEY_VI);
        SecretKeySpec skeySpec = new SecretKeySpec(key, ALGORITHM);

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // 加密
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);

        byte[] encrypted = cipher.doFinal(data);

        byte[] encoded = Base64.encode(encrypted, Base64.DEFAULT);

        return new String(encoded, UTF8_CHARSET);

    }

    /**
     * Returns raw ciphertext without Base64; decrypt with the same key reverses it.
     */
    public static byte[] encrypt(byte[] key, byte[] data) throws Exception {

        IvParameterSpec iv = new IvParameterSpec(KEY_VI);
        SecretKeySpec skeySpec = new SecretKeySpec(key, ALGORITHM);

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // 加密
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);

        byte[] encrypted = cipher.doFinal(data);


        return encrypted;

    }

    /**
     * The input length must be a multiple of 16, or doFinal throws IllegalBlockSizeException. A
     * wrong key or altered data usually shows up as BadPaddingException. Every exception reaches
     * the caller.
     */
    public static byte[] decrypt(byte[] key, byte[] encrypted2) throws Exception {

        IvParameterSpec iv = new IvParameterSpec(KEY_VI);
        SecretKeySpec skeySpec = new SecretKeySpec(key, ALGORITHM);

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // 解密

        cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);

        return cipher.doFinal(encrypted2);

    }

    /**
     * Inverse of encrypt(byte[], String): it Base64-decodes the string, decrypts with KEY_VI and
     * reads the plaintext as UTF-8; malformed Base64 throws IllegalArgumentException.
     */
    public static String decryptToString(byte[] key, String data) throws Exception {

        byte[] encoded = Base64.decode(data.getBytes(UTF8_CHARSET), Base64.DEFAULT);

        IvParameterSpec iv = new IvParameterSpec(KEY_VI);
        SecretKeySpec skeySpec = new SecretKeySpec(key, ALGORITHM);

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // 解密
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);

        byte[] original = cipher.doFinal(encoded);

        return new String(original, UTF8_CHARSET);

    }

    /**
     * ECB encryption without a vector. Instead of throwing on a bad key length or any other
     * failure, it prints the exception and returns null, so callers must check for null.
     */
    public static byte[] aesECBEncode(byte[] key, byte[] dataByteArray) {
        byte[] result = null;
        try {
            Cipher cipher = Cipher.getInstance(ALGORITHM_STR);
            SecretKeySpec spec = new SecretKeySpec(key, ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, spec);
            result = cipher.doFinal(dataByteArray); // 执行操作
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * A null input throws inside the try at the log call and is caught, so it returns null like
     * any other failure; a successful decrypt returns from inside the try.
     */
    public static byte[] aesECBDecode(byte[] key, byte[] dataByteArray) {

        byte[] result = null;
        try {

            LogUtils.i("BLE", "bytes:" + dataByteArray.length);

            Cipher cipher = Cipher.getInstance(ALGORITHM_STR);
            SecretKeySpec spec = new SecretKeySpec(key, ALGORITHM);


            cipher.init(Cipher.DECRYPT_MODE, spec);
            result = cipher.doFinal(dataByteArray); // 执行操作
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
