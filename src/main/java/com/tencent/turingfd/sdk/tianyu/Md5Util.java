/*
 * Hashes the whole byte array with MD5 and returns CommonUtil.toHex of the digest; when MD5 is
 * unavailable, toHex receives null instead.
 */
package com.tencent.turingfd.sdk.tianyu;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

    public static String md5Hex(byte[] input) {
        byte[] b = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(input);
            b = md.digest();
        } catch (NoSuchAlgorithmException e) {
            // the digest stays null
        }
        return CommonUtil.toHex(b);
    }

}
