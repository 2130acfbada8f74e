/*
 * Stateless helpers: a null-or-empty list check, an MD5 hex digest, an inclusive random integer
 * and reflective instantiation that turns each caught reflection failure into null.
 */
package com.lorrelix.pay.sdk.publish.util;

import android.text.TextUtils;

import com.lorrelix.pay.sdk.library.utils.Logger;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Random;

/**
 * 一些以非类型化的杂项工具方法
 */

public class CommonUtil {

    /**
     * 计算传入的列表是否为空
     * @param collection the list
     * @return true: the received list is null or empty, otherwise false.
     */
    public static boolean isEmpty(List collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * Returns 32 lowercase hex characters for the UTF-8 bytes of src; both checked exceptions are
     * rethrown unchecked, since every Java platform must support MD5 and UTF-8.
     */
    public static String md5(String src) {
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        }
        byte[] bytes;
        try {
            bytes = md5.digest(src.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);

        for (byte b : bytes) {
            // Masking turns a signed byte into 0..255, e.g. -1 becomes 255 and prints "ff"; values
            // below 16 get a leading zero, so 10 prints "0a" and each byte takes two characters.
            final int a = b & 0xFF;
            if (a < 16) {
                sb.append("0");
            }
            sb.append(Integer.toHexString(a));
        }
        return sb.toString();
    }


    /**
     * 生成从 min 到 max 之间的一个随机数
     * @param min 最小随机数
     * @param max 最大随机数
     * @return 生成的随机数
     */
    public static int random(int min, int max) {
        Random random = new Random();
        // Both bounds are inclusive: random(1, 6) calls nextInt(6), giving 0..5, then adds 1 for
        // 1..6.
        return random.nextInt(max - min + 1) + min;
    }

    public static Object reflex(String classPath, Object... initargs) {
        if (TextUtils.isEmpty(classPath)) {
            return null;
        }
        try {
            // With no arguments the class needs an accessible no-argument constructor.
            if (initargs == null || initargs.length == 0) {
                Class<?> clazz = Class.forName(classPath);
                Object object = clazz.newInstance();
                return object;
            } else {
                // Constructor lookup uses each argument's runtime class, so a public constructor
                // must declare exactly those types: an Integer argument does not match an int
                // parameter, nor a subclass instance a supertype parameter. Each argument must be
                // non-null for getClass.
                final Class<?>[] classArgs = new Class[initargs.length];
                for (int i = 0; i < initargs.length; i++) {
                    classArgs[i] = initargs[i].getClass();
                }
                Class<?> clazz = Class.forName(classPath);
                Constructor cons = clazz.getConstructor(classArgs);
                Object object = cons.newInstance(initargs);
                return object;
            }
        } catch (ClassNotFoundException e) {
            // 此处不需要打印堆栈信息
           Logger.debug(classPath + " not founded");
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            Logger.error(e);
            Logger.error(classPath);
        } catch (IllegalAccessException e) {
            Logger.error(e);
            e.printStackTrace();
        } catch (InstantiationException e) {
            Logger.error(e);
        } catch (InvocationTargetException e) {
            Logger.error(e);
        }
        return null;
    }
}
