/*
 * Reads a declared field of the given class from obj by reflection, forcing access to it. A
 * missing field, a failed access or any other error yields null; for static fields obj may be
 * null.
 */
package com.tencent.turingfd.sdk.tianyu;

import java.lang.reflect.Field;

public class Casaba {

    public static Object getFieldValue(Class<?> clazz, String name, Object obj) {
        Field field;
        try {
            field = clazz.getDeclaredField(name);
            if (field != null) {
                field.setAccessible(true);
            }
        } catch (Throwable e) {
            field = null;
        }

        if (field == null) {
            return null;
        }

        try {
            return field.get(obj);
        } catch (Throwable e) {
            return null;
        }
    }
}
