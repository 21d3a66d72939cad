/*
 * Computes MD5 digests of a file or a string and renders them as lowercase hex. Both md5 methods
 * hash the input with MessageDigest and pass the resulting bytes to toHexString, turning a missing
 * algorithm into a RuntimeException.
 */
package org.xutils.common.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class MD5 {
    private MD5() {
    }

    private static final char[] hexDigits = {'0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * A null array gives an empty string; otherwise each byte becomes two characters, high nibble
     * first.
     */
    public static String toHexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }

        StringBuilder stringBuilder = new StringBuilder(bytes.length * 2);
        for (byte byteChar : bytes) {
            // The mask undoes sign extension: byte 0xAB is -85, -85 >> 4 is -6, and -6 & 0xF is
            // 10, giving 'a'; then -85 & 0xF is 11, giving 'b', so the pair is "ab".
            stringBuilder.append(hexDigits[(byteChar >> 4) & 0xF]);
            stringBuilder.append(hexDigits[byteChar & 0xF]);
        }
        return stringBuilder.toString();
    }

    public static String md5(File file) throws IOException {
        FileInputStream in = null;
        FileChannel channel = null;
        try {
            MessageDigest messagedigest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            channel = in.getChannel();
            // Maps the whole file read-only, from offset 0 to its length, and hashes it in one
            // update call.
            MappedByteBuffer byteBuffer = channel.map(FileChannel.MapMode.READ_ONLY, 0,
                    file.length());
            messagedigest.update(byteBuffer);
            byte[] bytes = messagedigest.digest();
            return toHexString(bytes);
        } catch (NoSuchAlgorithmException ex) {
            throw new RuntimeException(ex);
        } finally {
            // Both the stream and its channel are closed whether hashing succeeds or throws.
            IOUtil.closeQuietly(in);
            IOUtil.closeQuietly(channel);
        }
    }

    public static String md5(String string) {
        byte[] hash;
        try {
            // Hashing the UTF-8 bytes keeps the result independent of the platform default
            // charset.
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        return toHexString(hash);
    }
}
