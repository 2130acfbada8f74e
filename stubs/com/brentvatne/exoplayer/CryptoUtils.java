// Stand-in for the react-native-video fork (com.brentvatne): the byte and AES helpers the app's
// crypto module uses.
package com.brentvatne.exoplayer;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class CryptoUtils {
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    private CryptoUtils() {
    }

    /**
     * length bytes where byte i is the XOR of every input's byte i (inputs repeat when shorter);
     * with no inputs every byte is 0.
     */
    public static byte[] xorBytes(int length, byte[]... inputs) {
        byte[] result = new byte[length];
        for (byte[] input : inputs) {
            if (input.length == 0) {
                continue;
            }
            for (int i = 0; i < length; i++) {
                result[i] ^= input[i % input.length];
            }
        }
        return result;
    }

    /** AES-CBC with PKCS5 padding; null when the key or iv is unusable. */
    public static byte[] encryptAES(byte[] data, byte[] key, byte[] iv) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Decrypts data from offset on; null when it is not valid ciphertext for key and iv. */
    public static byte[] decryptAES(byte[] data, byte[] key, byte[] iv, int offset) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return cipher.doFinal(data, offset, data.length - offset);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String base64Encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] base64Decode(String data) {
        return Base64.decode(data, Base64.DEFAULT);
    }
}
