/*
 * Reflection helper that memoizes Class, Field and Method lookups in static maps, so repeated
 * queries skip the reflective search. getStaticFieldValue resolves a class by name and passes it
 * to getCachedFieldValue, and invokeMethod goes through getCachedMethod. Errors are printed and
 * turned into null results, so callers cannot tell a missing member from a member whose value is
 * null. The maps are plain HashMaps used without locking.
 */
package com.tencent.turingfd.sdk.tianyu;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;

public class Cascara {

    /**
     * Keyed by fully qualified class name; only classes that loaded successfully are stored.
     */
    public static HashMap<String, Class<?>> classCache = new HashMap<>();

    /**
     * Per class, maps a field name to its Field, already made accessible.
     */
    public static HashMap<Class<?>, HashMap<String, Field>> fieldCache = new HashMap<>();

    /**
     * Per class, maps the name-plus-parameter-types key built in getCachedMethod to its accessible
     * Method.
     */
    public static HashMap<Class<?>, HashMap<String, Method>> methodCache = new HashMap<>();

    public static Object getStaticFieldValue(String className, String fieldName) {
        Class<?> clazz;

        try {
            clazz = classCache.get(className);
            if (clazz == null) {
                clazz = Class.forName(className);
            }
            // The put also runs on cache hits, rewriting the same entry; it is skipped when
            // forName throws.
            classCache.put(className, clazz);
        } catch (Throwable e) {
            try {
                e.printStackTrace();
            } catch (Throwable e2) {
            }
            clazz = null;
        }

        try {
            // A null obj reads a static field; if clazz is null, the call returns null.
            return getCachedFieldValue(clazz, fieldName, null);
        } catch (Throwable e) {
            try {
                e.printStackTrace();
            } catch (Throwable e2) {
            }
        }

        return null;
    }

    public static Object getCachedFieldValue(Class<?> clazz, String name, Object obj) {
        Field field;
        try {
            if (clazz != null) {
                HashMap<String, Field> fieldMap = fieldCache.get(clazz);
                if (fieldMap == null) {
                    fieldMap = new HashMap<>();
                    fieldCache.put(clazz, fieldMap);
                }

                field = fieldMap.get(name);

                if (field == null) {
                    // getDeclaredField finds only fields declared by clazz itself, not inherited
                    // ones, and throws NoSuchFieldException when the field is absent; the catch
                    // below turns that into a null field.
                    field = clazz.getDeclaredField(name);
                }

                if (field != null) {
                    field.setAccessible(true);
                    fieldMap.put(name, field);
                } else {
                    field = null;
                }
            } else {
                field = null;
            }
        } catch (Throwable e) {
            try {
                e.printStackTrace();
            } catch (Throwable e2) {
            }
            field = null;
        }

        try {
            if (field == null) {
                return null;
            }
            return field.get(obj);
        } catch (Throwable e) {
            return null;
        }
    }

    public static Method getCachedMethod(Class<?> clazz, String name, Class<?>... parameterTypes) {
        try {
            if (clazz != null && !TextUtils.isEmpty(name)) {
                Method method;
                // Cache key: method name followed by "+"-separated parameter type names
                StringBuffer sb = new StringBuffer(name);
                if (parameterTypes != null) {
                    for (int i = 0; i < parameterTypes.length; i++) {
                        Class<?> paramType = parameterTypes[i];
                        // For example, name "foo" with parameter types String and int gives the
                        // key "foo+java.lang.String+int", so overloads get separate entries.
                        sb.append("+");
                        sb.append(paramType.getName());
                    }
                }
                String key = sb.toString();

                HashMap<String, Method> methodInfoMap = methodCache.get(clazz);
                if (methodInfoMap == null) {
                    methodInfoMap = new HashMap<>();
                    methodCache.put(clazz, methodInfoMap);
                }

                method = methodInfoMap.get(key);

                if (method == null) {
                    // As with fields, only methods declared directly by clazz are found; a miss
                    // throws, ends in the catch and returns null.
                    method = clazz.getDeclaredMethod(name, parameterTypes);
                }

                if (method != null) {
                    method.setAccessible(true);
                    methodInfoMap.put(key, method);
                    return method;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Object invokeMethod(Class<?> clazz, String methodName, Class<?>[] paramType, Object obj, Object[] param) {
        try {
            Method method = getCachedMethod(clazz, methodName, paramType);
            if (method != null) {
                // Static methods take a null obj; an exception thrown by the invoked method
                // arrives wrapped by invoke, is printed, and gives null.
                return method.invoke(obj, param);
            } else {
                return null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }
}
