/*
 * Reads typed values out of one shared JSON configuration tree. A caller first hands the parsed
 * tree to initConfig, and every getter then reads from that same object. The typed getters accept
 * a dotted path: they walk nested objects one segment at a time and return the caller's default if
 * the key is empty or any segment is missing. The two generic get overloads look up only one
 * top-level key, with no splitting on dots. They turn the value back into JSON text, parse it with
 * Gson, and return null when the lookup or the parse fails.
 */
package com.dorbetia.live.base.config.utils

import android.text.TextUtils
import com.dorbetia.live.base.utils.gson.GsonHelper
import com.dorbetia.sawa.base.extension.getGson
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

/**
 * 系统配置，支持用 "." 分隔的多层 key
 *
 * json 嵌套2层:
 *      "config": {
 *         "welfareAvNum": 40,
 *         "questionValue": {
 *             "first": 1,
 *             "second": 2,
 *             "third": 3
 *         }
 *      },
 *
 * val welfareAvNum: Int = 30
 *     get() = SysConfigUtil.getInt("config.welfareAvNum", field)
 *
 *
 */
object SysConfigUtil {

    /**
     * Swapped whole by initConfig and never modified in place, so each getter reads whichever tree
     * was most recently set.
     */
    var sysConfigJSON: JSONObject = JSONObject()

    fun initConfig(json: JSONObject) {
        sysConfigJSON = json
    }

    /**
     * The key is matched literally at the top level, so "config.welfareAvNum" is not resolved as a
     * path here. The value is rewritten to text with toString and parsed again into clazz. A
     * missing key gives null, and so does any exception thrown while parsing.
     */
    fun <T> get(key: String, clazz: Class<T>): T? {
        var config: T?
        try {
            val json = sysConfigJSON.opt(key)
            if (json == null) {
                config = null
            } else {
                val jsonContent = json.toString()
                config = GsonHelper.getGson().fromJson(jsonContent, clazz)
            }
        } catch (exp: Exception) {
            exp.printStackTrace()
            config = null
        }
        return config
    }

    /**
     * Because the function is inline and T is reified, the anonymous TypeToken subclass keeps the
     * full generic type, so a type such as List<Foo> parses with its element type intact. A
     * missing key, or any exception, gives null.
     */
    inline fun <reified T : Any> get(key: String): T? {
        try {
            if (sysConfigJSON.has(key)) {
                return sysConfigJSON.opt(key)?.toString()?.let {
                    getGson().fromJson<T>(it, object : TypeToken<T>() {}.type)
                }
            }
        } catch (exp: Exception) {
            exp.printStackTrace()
        }
        return null
    }

    /**
     * An empty key returns the default at once. A key without a dot is read straight from the root
     * object.
     */
    fun getBoolean(key: String, default: Boolean): Boolean {
        return if (TextUtils.isEmpty(key)) {
            default
        } else {
            // Any dot is treated as a separator, so a top-level key whose name itself contains a
            // dot can't be reached through this getter.
            if (key.contains(".")) {
                val keyList = key.split(".")
                if (!sysConfigJSON.has(keyList[0])) {
                    return default
                } else {
                    // If a segment before the last holds something other than an object,
                    // getJSONObject throws JSONException, and that reaches the caller because this
                    // method has no catch.
                    var jsonObject = sysConfigJSON.getJSONObject(keyList[0])
                    for (i in 1 until keyList.size) {
                        // The loop ends at the last segment by returning its value, or earlier by
                        // returning the default for a missing segment. It only moves on (continue)
                        // after stepping one level deeper.
                        return if (i == keyList.size - 1) {
                            getBoolean(jsonObject, keyList[i], default)
                        } else {
                            if (!jsonObject.has(keyList[i])) {
                                default
                            } else {
                                jsonObject = jsonObject.getJSONObject(keyList[i])
                                continue
                            }
                        }
                    }
                    return default
                }
            } else {
                getBoolean(sysConfigJSON, key, default)
            }
        }
    }

    /**
     * A missing key gives the default. A key that is present is read by JSONObject.getBoolean,
     * which throws if the value can't be turned into a boolean.
     */
    private fun getBoolean(jsonObject: JSONObject, key: String, default: Boolean): Boolean {
        return if (jsonObject.has(key)) {
            jsonObject.getBoolean(key)
        } else {
            default
        }
    }

    /**
     * Walks the path the same way as getBoolean and ends with the getString helper below.
     */
    fun getString(key: String, default: String): String {
        return if (TextUtils.isEmpty(key)) {
            default
        } else {
            if (key.contains(".")) {
                val keyList = key.split(".")
                if (!sysConfigJSON.has(keyList[0])) {
                    return default
                } else {
                    var jsonObject = sysConfigJSON.getJSONObject(keyList[0])
                    for (i in 1 until keyList.size) {
                        return if (i == keyList.size - 1) {
                            getString(jsonObject, keyList[i], default)
                        } else {
                            if (!jsonObject.has(keyList[i])) {
                                default
                            } else {
                                jsonObject = jsonObject.getJSONObject(keyList[i])
                                continue
                            }
                        }
                    }
                    return default
                }
            } else {
                getString(sysConfigJSON, key, default)
            }
        }
    }

    /**
     * A present value is handed to JSONObject.getString, so a value stored as a number comes back
     * as its text form.
     */
    private fun getString(data: JSONObject, key: String, default: String): String {
        return if (data.has(key)) {
            data.getString(key)
        } else {
            default
        }
    }

    /**
     * Example for "config.questionValue.second": the key splits into [config, questionValue,
     * second]. The walk starts from the root "config" object, with i=1 not the last index. It
     * steps into questionValue, and at i=2, the last index, it returns getInt(questionValue,
     * "second", default), which gives 2.
     */
    fun getInt(key: String, default: Int): Int {
        return if (TextUtils.isEmpty(key)) {
            default
        } else {
            if (key.contains(".")) {
                val keyList = key.split(".")
                if (!sysConfigJSON.has(keyList[0])) {
                    return default
                } else {
                    var jsonObject = sysConfigJSON.getJSONObject(keyList[0])
                    for (i in 1 until keyList.size) {
                        return if (i == keyList.size - 1) {
                            getInt(jsonObject, keyList[i], default)
                        } else {
                            if (!jsonObject.has(keyList[i])) {
                                default
                            } else {
                                jsonObject = jsonObject.getJSONObject(keyList[i])
                                continue
                            }
                        }
                    }
                    return default
                }
            } else {
                getInt(sysConfigJSON, key, default)
            }
        }
    }

    /**
     * A present value is read by JSONObject.getInt, which accepts numbers and numeric strings and
     * throws on anything else. That exception is not caught here.
     */
    private fun getInt(data: JSONObject, key: String, default: Int): Int {
        return if (data.has(key)) {
            data.getInt(key)
        } else {
            default
        }
    }

    /**
     * Same path walk as getInt, but reads a 64-bit value at the last segment.
     */
    fun getLong(key: String, default: Long): Long {
        return if (TextUtils.isEmpty(key)) {
            default
        } else {
            if (key.contains(".")) {
                val keyList = key.split(".")
                if (!sysConfigJSON.has(keyList[0])) {
                    return default
                } else {
                    var jsonObject = sysConfigJSON.getJSONObject(keyList[0])
                    for (i in 1 until keyList.size) {
                        return if (i == keyList.size - 1) {
                            getLong(jsonObject, keyList[i], default)
                        } else {
                            if (!jsonObject.has(keyList[i])) {
                                default
                            } else {
                                jsonObject = jsonObject.getJSONObject(keyList[i])
                                continue
                            }
                        }
                    }
                    return default
                }
            } else {
                getLong(sysConfigJSON, key, default)
            }
        }
    }

    private fun getLong(data: JSONObject, key: String, default: Long): Long {
        return if (data.has(key)) {
            data.getLong(key)
        } else {
            default
        }
    }

    /**
     * Same path walk as getInt, but reads a double at the last segment.
     */
    fun getDouble(key: String, default: Double): Double {
        return if (TextUtils.isEmpty(key)) {
            default
        } else {
            if (key.contains(".")) {
                val keyList = key.split(".")
                if (!sysConfigJSON.has(keyList[0])) {
                    return default
                } else {
                    var jsonObject = sysConfigJSON.getJSONObject(keyList[0])
                    for (i in 1 until keyList.size) {
                        return if (i == keyList.size - 1) {
                            getDouble(jsonObject, keyList[i], default)
                        } else {
                            if (!jsonObject.has(keyList[i])) {
                                default
                            } else {
                                jsonObject = jsonObject.getJSONObject(keyList[i])
                                continue
                            }
                        }
                    }
                    return default
                }
            } else {
                getDouble(sysConfigJSON, key, default)
            }
        }
    }

    private fun getDouble(data: JSONObject, key: String, default: Double): Double {
        return if (data.has(key)) {
            data.getDouble(key)
        } else {
            default
        }
    }


}
