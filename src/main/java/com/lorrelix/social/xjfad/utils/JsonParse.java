/*
 * Fills an Android Intent or Bundle from a JSON array of typed entries. Each entry carries a type
 * tag, a key, a value string and, for some tags, a class name or an element type. convert walks
 * the list, parses each value according to its tag and passes it to a JsonSerializable sink
 * through the matching put overload. IntentSerializable writes into an Intent and logs each value;
 * BundleSerializable writes into a Bundle. "Bundle" and "Intent" entries recurse into convert with
 * a new container and then store it under their key.
 */
package com.lorrelix.social.xjfad.utils;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.dorbetia.library.log.L;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * 解析
 * <p>
 */
public class JsonParse {
    /**
     * One Gson instance serves every call; parseFillSerializable passes it down to convert, so
     * nested entries use the same instance.
     */
    private static final Gson sGson = new Gson();
    private static final String TAG = "Json2Intent";

    /**
     * Exceptions from parsing or class lookup reach the caller, and entries stored before the
     * failing one stay on the intent.
     */
    public static void parseFillIntent(Intent intent, String json) throws Exception {
        parseFillSerializable(new IntentSerializable(intent), json);
    }

    /**
     * The JSON must be an array of objects with the fields type, key, val, cls and gen. For
     * example, [{"type":"int","key":"n","val":"5"}] puts int 5 under "n". A null json makes Gson
     * return null, and the loop in convert then throws NullPointerException.
     */
    public static void parseFillSerializable(JsonSerializable serializable, String json) throws Exception {
        ArrayList<Data> all = sGson.fromJson(json, new TypeToken<ArrayList<Data>>() {
        }.getType());
        convert(sGson, serializable, all);
    }

    /**
     * The static type of each parsed value picks the put overload at compile time, which is why
     * the casts below matter. A type tag with no case stores nothing and raises no error; a null
     * type throws NullPointerException in the switch.
     */
    private static void convert(Gson gson, JsonSerializable serializable, ArrayList<Data> all) throws Exception {
        for (Data data : all) {
            L.d(TAG, () -> "convert:" + data.type + "," + data.key + "," + data.val + "," + data.cls + ","
                    + data.gen);
            switch (data.type) {
                case "int":
                case "Integer":
                    // Only int goes through Utils.parseInt, with 0 as its second argument. The
                    // other numeric tags use the JDK parse methods, which throw
                    // NumberFormatException on bad text.
                    serializable.put(data.key, Utils.parseInt(data.val, 0));
                    break;
                case "boolean":
                case "Boolean":
                    // Boolean.parseBoolean gives true only for "true" in any letter case; every
                    // other value, including null, gives false.
                    serializable.put(data.key, Boolean.parseBoolean(data.val));
                    break;
                case "String":
                case "CharSequence":
                    // The text is stored unchanged, and a CharSequence tag is still stored as a
                    // String.
                    serializable.put(data.key, data.val);
                    break;
                case "String[]":
                case "CharSequence[]":
                    // Here val is itself JSON array text, e.g. "[\"a\",\"b\"]", which Gson decodes
                    // into a String[].
                    serializable.put(data.key, gson.fromJson(data.val, String[].class));
                    break;
                case "byte":
                case "Byte":
                // The spelling "byte:" with a colon is accepted and handled like "byte".
                case "byte:":
                    serializable.put(data.key, Byte.parseByte(data.val));
                    break;
                case "char":
                case "Character":
                    // Only the first character is kept, so "xy" stores 'x'. An empty val throws
                    // StringIndexOutOfBoundsException.
                    serializable.put(data.key, data.val.charAt(0));
                    break;
                case "double":
                case "Double":
                    serializable.put(data.key, Double.parseDouble(data.val));
                    break;
                case "float":
                case "Float":
                    serializable.put(data.key, Float.parseFloat(data.val));
                    break;
                case "long":
                case "Long":
                    serializable.put(data.key, Long.parseLong(data.val));
                    break;
                case "short":
                case "Short":
                    serializable.put(data.key, Short.parseShort(data.val));
                    break;
                case "boolean[]":
                    // As with String[], val holds JSON array text for each primitive-array tag;
                    // for example, "[1,2,3]" under "int[]" becomes new int[]{1,2,3}.
                    serializable.put(data.key, gson.fromJson(data.val, boolean[].class));
                    break;
                case "byte[]":
                    serializable.put(data.key, gson.fromJson(data.val, byte[].class));
                    break;
                case "short[]":
                    serializable.put(data.key, gson.fromJson(data.val, short[].class));
                    break;
                case "char[]":
                    serializable.put(data.key, gson.fromJson(data.val, char[].class));
                    break;
                case "int[]":
                    serializable.put(data.key, gson.fromJson(data.val, int[].class));
                    break;
                case "long[]":
                    serializable.put(data.key, gson.fromJson(data.val, long[].class));
                    break;
                case "float[]":
                    serializable.put(data.key, gson.fromJson(data.val, float[].class));
                    break;
                case "double[]":
                    serializable.put(data.key, gson.fromJson(data.val, double[].class));
                    break;
                case "Parcelable":
                    // cls must be a fully qualified class name that Class.forName can load. Gson
                    // builds the object reflectively from the JSON in val. The cast throws
                    // ClassCastException if the class does not implement Parcelable, and it
                    // selects the Parcelable overload.
                    serializable.put(data.key, (Parcelable) gson.fromJson(data.val, Class.forName(data.cls)));
                    break;
                case "Parcelable[]":
                    Class cls = Class.forName(data.cls);
                    // The lambda is a GenericArrayType whose component type is cls, so Gson reads
                    // val as a cls[] array. The cast to Parcelable[] holds when cls is a
                    // Parcelable subtype.
                    serializable.put(data.key, (Parcelable[]) gson.fromJson(data.val, (GenericArrayType) () -> cls));
                    break;
                case "ArrayList":
                    // gen names the list element type. A gen other than the three cases stores
                    // nothing, and a null gen throws NullPointerException.
                    switch (data.gen) {
                        case "Integer":
                            // The TypeToken subclass carries the ArrayList<Integer> type to Gson,
                            // so elements come out as Integer rather than Gson's default Double
                            // for untyped numbers.
                            serializable.putIntegers(data.key, gson.fromJson(data.val, new TypeToken<ArrayList<Integer>>() {
                            }.getType()));
                            break;
                        case "String":
                        case "CharSequence":
                            serializable.putStrings(data.key, gson.fromJson(data.val, new TypeToken<ArrayList<String>>() {
                            }.getType()));
                            break;
                        case "Parcelable":
                            Class clz = Class.forName(data.cls);
                            // The element class is known only at run time, so a TypeToken cannot
                            // express ArrayList<cls>. This hand-built ParameterizedType describes
                            // it instead, with no owner type because ArrayList is top-level.
                            serializable.putParcelables(data.key, gson.fromJson(data.val, new ParameterizedType() {
                                @Override
                                public Type[] getActualTypeArguments() {
                                    return new Type[]{clz};
                                }

                                @Override
                                public Type getRawType() {
                                    return ArrayList.class;
                                }

                                @Override
                                public Type getOwnerType() {
                                    return null;
                                }
                            }));
                            break;
                    }
                    break;
                case "Bundle":
                    // For a Bundle entry, val holds another entry array in the same format. The
                    // filled Bundle is stored only after every inner entry succeeds; any exception
                    // leaves the outer container without it.
                    Bundle bundle = new Bundle();
                    convert(gson, new BundleSerializable(bundle), gson.fromJson(data.val, new TypeToken<ArrayList<Data>>() {
                    }.getType()));
                    serializable.put(data.key, bundle);
                    break;
                case "Intent":
                    // The nested Intent receives only extras from its entries; no action,
                    // component or data is set on it here.
                    Intent intent = new Intent();
                    convert(gson, new IntentSerializable(intent), gson.fromJson(data.val, new TypeToken<ArrayList<Data>>() {
                    }.getType()));
                    serializable.put(data.key, intent);
                    break;
                case "Serializable":
                    Class c = Class.forName(data.cls);
                    // The class named by cls is loaded, Gson fills an instance from val, and the
                    // cast selects the Serializable overload.
                    serializable.put(data.key, (Serializable) gson.fromJson(data.val, c));
                    break;
            }
        }
    }

    /**
     * Forwards each value to the Intent's matching putExtra overload and then logs the type name,
     * key and value through L.d. Array values are logged through Arrays.toString.
     */
    public static class IntentSerializable implements JsonSerializable {
        private final Intent intent;

        public IntentSerializable(Intent intent) {
            this.intent = intent;
        }

        @Override
        public void put(String key, int value) {
            intent.putExtra(key, value);
            L.d(TAG, () -> "int:" + key + "," + value);
        }

        @Override
        public void put(String key, short value) {
            intent.putExtra(key, value);
            L.d(TAG, () -> "short:" + key + "," + value);
        }

        @Override
        public void put(String key, long value) {
            intent.putExtra(key, value);
            L.d(TAG, () -> "long:" + key + "," + value);
        }

        @Override
        public void put(String key, float value) {
            intent.putExtra(key, value);
            L.d(TAG, () -> "float:" + key + "," + value);
        }

        @Override
        public void put(String key, double value) {
            intent.putExtra(key, value);
            L.d(TAG, () -> "double:" + key + "," + value);
        }

        @Override
        public void put(String key, boolean value) {
            intent.putExtra(key, value);
            L.d(TAG, () -> "boolean:" + key + "," + value);
        }

        @Override
        public void put(String key, char value) {
            intent.putExtra(key, value);
            L.d(TAG, () -> "char:" + key + "," + value);
        }

        @Override
        public void put(String key, byte value) {
            intent.putExtra(key, value);
            L.d(TAG, () -> "byte:" + key + "," + value);
        }

        @Override
        public void put(String key, int[] value) {
            intent.putExtra(key, value);
            L.d(TAG, () -> "int[]:" + key + "," + Arrays.toString(value));
        }

        @Override
        public void put(String key, short[] value) {
            intent.putExtra(key, value);
            L.d(TAG, () -> "short[]:" + key + "," + Arrays.toString(value));
        }

        @Override
        public void put(String key, long[] value) {
            intent.putExtra(key, value);
            L.d(TAG, () -> "long[]:" + key + "," + Arrays.toString(value));
        }

        @Override
        public void put(String key, float[] value) {
            intent.putExtra(key, value);
            L.d(TAG, () -> "float[]:" + key + "," + Arrays.toString(value));
        }

        @Override
        public void put(String key, double[] value) {
            intent.putExtra(key, value);
            L.d(TAG, () -> "double[]:" + key + "," + Arrays.toString(value));
        }

        @Override
        public void put(String key, boolean[] value) {
            intent.putExtra(key, value);
            L.d(TAG, () -> "boolean[]:" + key + "," + Arrays.toString(value));
        }

        @Override
        public void put(String key, char[] value) {
            intent.putExtra(key, value);
            L.d(TAG, () -> "char[]:" + key + "," + Arrays.toString(value));
        }

        @Override
        public void put(String key, byte[] value) {
            intent.putExtra(key, value);
            L.d(TAG, () -> "byte[]:" + key + "," + Arrays.toString(value));
        }

        @Override
        public void put(String key, String value) {
            intent.putExtra(key, value);
            L.d(TAG, () -> "string:" + key + "," + value);
        }

        @Override
        public void put(String key, Parcelable value) {
            intent.putExtra(key, value);
            L.d(TAG, () -> "parcelable:" + key + "," + value);
        }

        @Override
        public void put(String key, Parcelable[] value) {
            intent.putExtra(key, value);
            L.d(TAG, () -> "parcelable[]:" + key + "," + Arrays.toString(value));
        }

        @Override
        public void putParcelables(String key, ArrayList<? extends Parcelable> value) {
            // Parcelable lists need the dedicated ArrayList setter rather than a plain putExtra
            // overload.
            intent.putParcelableArrayListExtra(key, value);
            L.d(TAG, () -> "array<parcelable>:" + key + "," + value);
        }

        @Override
        public void putIntegers(String key, ArrayList<Integer> value) {
            intent.putIntegerArrayListExtra(key, value);
            L.d(TAG, () -> "array<integer>:" + key + "," + value);
        }

        @Override
        public void putStrings(String key, ArrayList<String> value) {
            intent.putStringArrayListExtra(key, value);
            L.d(TAG, () -> "array<string>:" + key + "," + value);
        }

        @Override
        public void put(String key, String[] value) {
            intent.putExtra(key, value);
            L.d(TAG, () -> "string[]:" + key + "," + Arrays.toString(value));
        }

        @Override
        public void put(String key, Bundle value) {
            intent.putExtra(key, value);
            L.d(TAG, () -> "bundle:" + key + "," + value);
        }

        @Override
        public void put(String key, Intent value) {
            intent.putExtra(key, value);
            L.d(TAG, () -> "intent:" + key + "," + value);
        }

        @Override
        public void put(String key, Serializable value) {
            intent.putExtra(key, value);
            L.d(TAG, () -> "serial:" + key + "," + value);
        }
    }

    /**
     * Maps each overload to the typed Bundle setter of the same kind and, unlike
     * IntentSerializable, logs nothing.
     */
    public static class BundleSerializable implements JsonSerializable{
        private final Bundle bundle;

        public BundleSerializable(Bundle bundle) {
            this.bundle = bundle;
        }

        @Override
        public void put(String key, int value) {
            bundle.putInt(key, value);
        }

        @Override
        public void put(String key, short value) {
            bundle.putShort(key, value);
        }

        @Override
        public void put(String key, long value) {
            bundle.putLong(key, value);
        }

        @Override
        public void put(String key, float value) {
            bundle.putFloat(key, value);
        }

        @Override
        public void put(String key, double value) {
            bundle.putDouble(key, value);
        }

        @Override
        public void put(String key, boolean value) {
            bundle.putBoolean(key, value);
        }

        @Override
        public void put(String key, char value) {
            bundle.putChar(key, value);
        }

        @Override
        public void put(String key, byte value) {
            bundle.putByte(key, value);
        }

        @Override
        public void put(String key, int[] value) {
            bundle.putIntArray(key, value);
        }

        @Override
        public void put(String key, short[] value) {
            bundle.putShortArray(key, value);
        }

        @Override
        public void put(String key, long[] value) {
            bundle.putLongArray(key, value);
        }

        @Override
        public void put(String key, float[] value) {
            bundle.putFloatArray(key, value);
        }

        @Override
        public void put(String key, double[] value) {
            bundle.putDoubleArray(key, value);
        }

        @Override
        public void put(String key, boolean[] value) {
            bundle.putBooleanArray(key, value);
        }

        @Override
        public void put(String key, char[] value) {
            bundle.putCharArray(key, value);
        }

        @Override
        public void put(String key, byte[] value) {
            bundle.putByteArray(key, value);
        }

        @Override
        public void put(String key, String value) {
            bundle.putString(key, value);
        }

        @Override
        public void put(String key, Parcelable value) {
            bundle.putParcelable(key, value);
        }

        @Override
        public void put(String key, Parcelable[] value) {
            bundle.putParcelableArray(key, value);
        }

        @Override
        public void putParcelables(String key, ArrayList<? extends Parcelable> value) {
            bundle.putParcelableArrayList(key, value);
        }

        @Override
        public void putIntegers(String key, ArrayList<Integer> value) {
            bundle.putIntegerArrayList(key, value);
        }

        @Override
        public void putStrings(String key, ArrayList<String> value) {
            bundle.putStringArrayList(key, value);
        }

        @Override
        public void put(String key, String[] value) {
            bundle.putStringArray(key, value);
        }

        @Override
        public void put(String key, Bundle value) {
            bundle.putBundle(key, value);
        }

        @Override
        public void put(String key, Intent value) {
            // An Intent is Parcelable, so it is stored through putParcelable.
            bundle.putParcelable(key, value);
        }

        @Override
        public void put(String key, Serializable value) {
            bundle.putSerializable(key, value);
        }
    }

    /**
     * One entry of the input array. Gson fills the fields by the SerializedName keys. val is
     * always a string, even for numbers, arrays and nested entry lists. cls is read only for
     * Parcelable, Parcelable[], Parcelable ArrayList and Serializable entries; gen is read only
     * for ArrayList entries.
     */
    public static class Data {
        @SerializedName("type")
        String type;
        @SerializedName("key")
        String key;
        @SerializedName("val")
        String val;
        @SerializedName("cls")
        String cls;
        @SerializedName("gen")
        String gen;

        public Data(String type, String key, String val, String cls, String gen) {
            this.type = type;
            this.key = key;
            this.val = val;
            this.cls = cls;
            this.gen = gen;
        }
    }

    /**
     * The sink that convert writes into: one overload per supported value kind, plus named methods
     * for the three ArrayList element types.
     */
    public interface JsonSerializable {
        //基本
        void put(String key, int value);

        void put(String key, short value);

        void put(String key, long value);

        void put(String key, float value);

        void put(String key, double value);

        void put(String key, boolean value);

        void put(String key, char value);

        void put(String key, byte value);

        //数组 基本
        void put(String key, int[] value);

        void put(String key, short[] value);

        void put(String key, long[] value);

        void put(String key, float[] value);

        void put(String key, double[] value);

        void put(String key, boolean[] value);

        void put(String key, char[] value);

        void put(String key, byte[] value);

        void put(String key, String value);

        void put(String key, Parcelable value);

        void put(String key, Parcelable[] value);

        void putParcelables(String key, ArrayList<? extends Parcelable> value);

        void putIntegers(String key, ArrayList<Integer> value);

        void putStrings(String key, ArrayList<String> values);

        void put(String key, String[] value);

        void put(String key, Bundle bundle);

        void put(String key, Intent intent);

        void put(String key, Serializable value);
    }

}
