/*
 * Builds a Gson that reads int, long, float, double, boolean and String values through the lenient
 * adapters in TypeAdapters, so JSON values of the wrong type become defaults rather than parse
 * errors.
 */
package com.dorbetia.dns.utils.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonHelper {

    public static Gson getGson() {
        com.google.gson.GsonBuilder gsonBuilder = new GsonBuilder();
        // Gson matches these types exactly, so each primitive type (Integer.TYPE) and its boxed
        // class are registered separately; leaving out one of a pair would send that form back to
        // strict parsing.
        gsonBuilder.registerTypeAdapter(Integer.TYPE, TypeAdapters.INTEGER_TYPE_ADAPTER)
                .registerTypeAdapter(Double.TYPE, TypeAdapters.DOUBLE_TYPE_ADATPER)
                .registerTypeAdapter(Float.TYPE, TypeAdapters.FLOAT_TYPE_ADATPER)
                .registerTypeAdapter(Long.TYPE, TypeAdapters.LONG_TYPE_ADAPTER)
                .registerTypeAdapter(Boolean.TYPE, TypeAdapters.BOOLEAN_TYPE_ADATPER)
                .registerTypeAdapter(Integer.class, TypeAdapters.INTEGER_TYPE_ADAPTER)
                .registerTypeAdapter(Double.class, TypeAdapters.DOUBLE_TYPE_ADATPER)
                .registerTypeAdapter(Float.class, TypeAdapters.FLOAT_TYPE_ADATPER)
                .registerTypeAdapter(Long.class, TypeAdapters.LONG_TYPE_ADAPTER)
                .registerTypeAdapter(String.class, TypeAdapters.STRING_TYPE_ADAPTER)
                .registerTypeAdapter(Boolean.class, TypeAdapters.BOOLEAN_TYPE_ADATPER);
        return gsonBuilder.create();
    }
}
