/*
 * Holds one shared, stateless instance of each lenient converter that GsonHelper registers. The
 * number converters read any JSON primitive as text, turn true and false into 1 and 0, and fall
 * back to zero when parsing fails or the value is an object or array. The String adapter turns any
 * primitive into its text and anything else, JSON null included, into an empty string. Only the
 * String adapter also writes, so Gson's default writing applies to the other types.
 */
package com.dorbetia.dns.utils.gson;

import android.text.TextUtils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.Streams;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;

public class TypeAdapters {

    public static final DoubleTypeAdatper DOUBLE_TYPE_ADATPER = new DoubleTypeAdatper();
    public static final FloatTypeAdatper FLOAT_TYPE_ADATPER = new FloatTypeAdatper();
    public static final LongTypeAdapter LONG_TYPE_ADAPTER = new LongTypeAdapter();
    public static final IntegerTypeAdapter INTEGER_TYPE_ADAPTER = new IntegerTypeAdapter();
    public static final StringTypeAdapter STRING_TYPE_ADAPTER = new StringTypeAdapter();
    public static final BooleanTypeAdatper BOOLEAN_TYPE_ADATPER = new BooleanTypeAdatper();

    /**
     * Subclasses supply only parse; deserialize does the normalizing and the catching, so parse
     * may throw.
     */
    private static abstract class NumberTypeAdapter<T extends Number> implements JsonDeserializer<T> {

        @Override
        public T deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            if (json.isJsonPrimitive()) {

                try {
                    JsonPrimitive jsonPrimitive = json.getAsJsonPrimitive();
                    // Every JSON primitive is a number, string or boolean, so every primitive
                    // enters here; objects and arrays skip to the zero fallback.
                    if (jsonPrimitive.isNumber() || jsonPrimitive.isString() || jsonPrimitive.isBoolean()) {
                        String value = json.getAsString();
                        // These comparisons are case-sensitive: the string "TRUE" is left
                        // unchanged, fails to parse and ends up as zero.
                        if (value.equals("true")) {
                            value = "1";
                        } else if (value.equals("false") || value.equals("")) {
                            value = "0";
                        }
                        // Parse failures land in the catch below and then read as zero, for
                        // example "1.5" or "abc" for an Integer, or "3000000000" for an Integer.
                        return parse(value);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The fallback parses "0" through the subclass, so each type gets its own zero, such
            // as 0L or 0.0.
            return parse("0");
        }

        protected abstract T parse(String input);

    }

    static class DoubleTypeAdatper extends NumberTypeAdapter<Double> {
        private DoubleTypeAdatper() {
        }

        @Override
        protected Double parse(String input) {
            // Double.valueOf trims surrounding whitespace and accepts decimals, so " 2.5 " reads
            // as 2.5, while the same text in an Integer field becomes 0.
            return Double.valueOf(input);
        }
    }

    static class FloatTypeAdatper extends NumberTypeAdapter<Float> {
        private FloatTypeAdatper() {
        }

        @Override
        protected Float parse(String input) {
            return Float.valueOf(input);
        }
    }

    static class LongTypeAdapter extends NumberTypeAdapter<Long> {
        private LongTypeAdapter() {
        }

        @Override
        protected Long parse(String input) {
            return Long.valueOf(input);
        }
    }

    static class IntegerTypeAdapter extends NumberTypeAdapter<Integer> {
        private IntegerTypeAdapter() {
        }

        @Override
        protected Integer parse(String input) {
            return Integer.valueOf(input);
        }
    }

    static class StringTypeAdapter extends TypeAdapter<String> {

        /**
         * Writing goes to Gson's built-in String adapter, so output matches what a plain Gson
         * writes.
         */
        TypeAdapter<String> delegate = com.google.gson.internal.bind.TypeAdapters.STRING;

        final JsonDeserializer<String> deserializer = new StringDeserializer();

        private StringTypeAdapter() {
        }

        @Override
        public String read(JsonReader reader) {
            // Streams.parse consumes the whole next value, including an object or array, so the
            // reader ends up after it even when the result is an empty string.
            JsonElement jsonElement = Streams.parse(reader);
            return deserializer.deserialize(jsonElement, TypeToken.get(String.class).getType(), null);
        }

        @Override
        public void write(JsonWriter out, String value) throws IOException {
            delegate.write(out, value);
        }
    }

    private static class StringDeserializer implements JsonDeserializer<String> {

        @Override
        public String deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            String val = "";
            try {
                // Numbers and booleans come back as their text, so 12 gives "12"; objects, arrays
                // and JSON null fall through to the empty string.
                if (json.isJsonPrimitive()) {
                    val = json.getAsString();
                    if (val != null) {
                        return val;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";

        }
    }

    /**
     * "" gives false, "TRUE" gives true, "3" gives true, and "0" or "-2" give false. Text such as
     * "yes" or "1.5" makes Long.valueOf throw a NumberFormatException, which is caught, and the
     * value reads as false.
     */
    static class BooleanTypeAdatper implements JsonDeserializer<Boolean> {

        private BooleanTypeAdatper() {
        }

        @Override
        public Boolean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            if (json.isJsonPrimitive()) {
                JsonPrimitive jsonPrimitive = (JsonPrimitive) json;
                if (jsonPrimitive.isBoolean()) {
                    return json.getAsBoolean();
                } else if (jsonPrimitive.isString() || jsonPrimitive.isNumber()) {
                    String val = json.getAsString();
                    if (TextUtils.isEmpty(val)) {
                        return false;
                    } else if (val.equalsIgnoreCase("true") || val.equalsIgnoreCase("false")) {
                        return Boolean.valueOf(val);
                    } else {
                        try {
                            long tmp = Long.valueOf(val);
                            return (tmp > 0 ? true : false);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            return false;
                        }
                    }
                }
                else {
                    return json.getAsBoolean();
                }
            }
            // Objects, arrays and JSON null read as false.
            return false;
        }
    }
}
