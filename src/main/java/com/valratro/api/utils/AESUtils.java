/*
 * Instance AES helper tied to one key built from a fixed string. Its byte-array encrypt and
 * decrypt methods print failures and return null, while its string methods Base64-encode or decode
 * through the Decoder library and throw. It also has hex, ASCII and array-joining conversions.
 * Most cipher calls use AES/ECB/PKCS5Padding; getByteEncCode alone asks for plain "AES" and takes
 * the provider's default mode and padding. The only per-instance state is the SecretKeySpec made
 * at construction.
 */
package com.valratro.api.utils;

import Decoder.BASE64Decoder;
import Decoder.BASE64Encoder;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {

    private static final String hexKey = "YOUR_AES_KEY_16B";

    /**
     * Uses getBytes() with the platform default charset; the string must give 16, 24 or 32 bytes
     * for Cipher.init to accept the key.
     */
    SecretKeySpec key = new SecretKeySpec(hexKey.getBytes(), "AES");

    /**
     * Each nested catch prints its exception and leaves data null, so any failure returns null
     * instead of throwing.
     */
    public byte[] getByteEncCode(byte[] bytes){
        byte[] data = null;
        try {
            Cipher cipher = null;
            try {
                // Plain "AES" lets the provider pick the mode and padding, so this output matches
                // the ECB/PKCS5 decrypt methods only when that default is the same.
                cipher = Cipher.getInstance(ALGORITHM);
                try {
                    cipher.init(cipher.ENCRYPT_MODE, key);
                    try {
                        data = cipher.doFinal(bytes);
                    } catch (IllegalBlockSizeException e) {
                        e.printStackTrace();
                    } catch (BadPaddingException e) {
                        e.printStackTrace();
                    }
                } catch (InvalidKeyException e) {
                    e.printStackTrace();
                }
            } catch (NoSuchPaddingException e) {
                e.printStackTrace();
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Decrypts with ECB/PKCS5 under the instance key and returns the plaintext bytes, or null
     * after printing any failure, null input included.
     */
    public byte[] decryptByte(byte[] data,String removeUdid){
        try {
            Cipher ecipher = Cipher.getInstance(ALGORITHM_STR);
            ecipher.init(Cipher.DECRYPT_MODE, key);
            byte[] decryptData = ecipher.doFinal(data);

            return decryptData;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same result as decryptByte. The inner catch of Exception swallows every exception and leaves
     * data null, so the outer Throwable catch only ever rethrows Errors.
     */
    public byte[] getByteDecCode(byte[] bytes){
        byte[] data = null;
        try {
            Cipher cipher = null;
            try {
                cipher = Cipher.getInstance(ALGORITHM_STR);
                try {
                    cipher.init(cipher.DECRYPT_MODE, key);
                    try {
                        data = cipher.doFinal(bytes);
                    } catch (IllegalBlockSizeException e) {
                        e.printStackTrace();
                    } catch (BadPaddingException e1) {
                        e1.printStackTrace();
                    }
                } catch (InvalidKeyException e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable throwable) {
            throw throwable;
        }
        return data;
    }


    /**
     * Encrypts the default-charset bytes of data and Base64-encodes them with the Decoder
     * library's encoder; exceptions reach the caller, and decryptData reverses it.
     */
    public String encryptData(String data) throws Exception {
        Cipher aes = Cipher.getInstance(ALGORITHM_STR);
        aes.init(Cipher.ENCRYPT_MODE, key);
        byte[] byteArray = aes.doFinal(data.getBytes());
        BASE64Encoder encoder = new BASE64Encoder();
        return encoder.encode(byteArray);
    }

    /**
     * Decodes the Base64, decrypts and builds the string with the platform default charset, so
     * both ends must agree on that charset for non-ASCII text.
     */
    public String decryptData(String data) throws Exception {
        Cipher aes = Cipher.getInstance(ALGORITHM_STR);
        aes.init(Cipher.DECRYPT_MODE, key);
        BASE64Decoder base64Decoder = new BASE64Decoder();
        byte[] byteArray = base64Decoder.decodeBuffer(data);
        byte[] decryptedData = aes.doFinal(byteArray);
        return new String(decryptedData);
    }

    private static final String ALGORITHM_STR = "AES/ECB/PKCS5Padding";

    private static final String ALGORITHM = "AES";

    /**
     * hex string 2 byte array
     */
    public static byte[] hex2byte(String s) {
        // Odd-length input is left-padded with "0" and retried, so "abc" becomes "0abc" and yields
        // {0x0a, 0xbc}; null input throws NullPointerException, and only hex digits give
        // meaningful bytes.
        if ((s.length() % 2) == 0) {
            return hex2byte(s.getBytes(), 0, s.length() >> 1);
        } else {
            return hex2byte("0" + s);
        }
    }

    /**
     * Packs two characters into each byte, high nibble first: for "bc", i=0 sets 0xb<<4 and i=1
     * ORs in 0xc, giving 0xbc. It relies on the new array starting at zero so that |= accumulates,
     * and len is the output byte count, half the character count.
     */
    private static byte[] hex2byte(byte[] b, int offset, int len) {
        byte[] d = new byte[len];
        for (int i = 0; i < len * 2; i++) {
            int shift = i % 2 == 1 ? 0 : 4;
            d[i >> 1] |= Character.digit((char) b[offset + i], 16) << shift;
        }
        return d;
    }

    /**
     * Encodes as US-ASCII, where characters outside that set become '?'; null input returns null.
     */
    public byte[] stringToByteArray(String string) {
        if (string == null) {
            return null;
        } else {
            try {
                return string.getBytes("US-ASCII");
            } catch (UnsupportedEncodingException ex) {
                ex.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Null data throws NullPointerException in the String constructor, which the general catch
     * turns into a null return.
     */
    public String byteArrayToString(byte[] data) {
        try {
            return new String(data, "US-ASCII");
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }


    /**
     * Concatenates a0 then a1 into a new array, so {1,2} and {3} give {1,2,3}; a null argument
     * throws NullPointerException.
     */
    public byte[] MergerArray(byte[] a0, byte[] a1) {
        byte[] result = new byte[a0.length + a1.length];
        System.arraycopy(a0, 0, result, 0, a0.length);
        System.arraycopy(a1, 0, result, a0.length, a1.length);
        return result;
    }

}
