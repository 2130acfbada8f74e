/*
 * Extension helpers for org.json types: pretty-printing with an optional key sort, merging,
 * slicing, conversion to lists and copying. The sort reads and replaces the private map field of
 * JSONObject by reflection. It runs only when DevConstants reports a Mac or Windows host;
 * elsewhere it is skipped without notice. JSONObject.join and the sort change the receiver, while
 * the array helpers build new arrays.
 */
package com.dorbetia.live.base.utils

import com.dorbetia.base.dev.DevConstants
import com.blankj.utilcode.util.ReflectUtils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.Comparator
import java.util.TreeMap

//返回formatJson
fun JSONObject.prettyJson(sort: Boolean = false): String {
    // Sorting mutates this object in place before it becomes text, so the caller's object keeps
    // the new key order afterwards.
    if (sort && DevConstants.isMacOrWindows()) {
        sortJson(this)
    }
    return this.toString().prettyJson()
}

//按照key排序 默认升序
/**
 * sort时的comparator
 */
private fun sortJson(jo: JSONObject, comparator: Comparator<String>? = null) {
    if (!DevConstants.isMacOrWindows()) return
    val map = ReflectUtils.reflect(jo).field("map").get<Map<*, *>>()
    // A TreeMap orders the String keys naturally; prettyJson passes no comparator, so keys b, a, c
    // come out as a, b, c.
    val sortedMap = TreeMap(map)
    comparator?.let { ReflectUtils.reflect(sortedMap).field("comparator", it) }
    val iterator = sortedMap.iterator()
    while (iterator.hasNext()) {
        val entry = iterator.next()
        // Only nested objects are sorted; objects held inside a JSONArray keep their original
        // order.
        entry.value?.run {
            if (this is JSONObject) sortJson(this, comparator)
        }
    }
    // Writing the sorted map back into the field makes toString walk the keys in sorted order.
    ReflectUtils.reflect(jo).field("map", sortedMap)
}

/**
 * 在当前对象上进行修改并返回
 */
fun JSONObject.join(json: JSONObject): JSONObject {
    val iterator = json.keys()
    while (iterator.hasNext()) {
        val key = iterator.next()
        // Keys present in both take the value from json, so {a:1,b:2} joined with {b:3} becomes
        // {a:1,b:3}.
        put(key, json[key])
    }
    return this
}

/**
 * 返回[fromIndex,toIndex)
 */
@Throws(JSONException::class)
fun JSONArray.subJSONArray(fromIndex: Int, toIndex: Int = length()): JSONArray {
    val jsonArray = JSONArray()
    // An index outside the array makes this[i] throw JSONException. A fromIndex not below toIndex
    // yields an empty array, and [x,y,z].subJSONArray(1) gives [y,z].
    for (i in fromIndex until toIndex) {
        jsonArray.put(this[i])
    }
    return jsonArray
}

@Throws(JSONException::class)
fun JSONArray.join(array: JSONArray): JSONArray {
    val result = JSONArray()
    for (i in 0 until this.length()) {
        result.put(this.get(i))
    }
    for (i in 0 until array.length()) {
        result.put(array.get(i))
    }
    return result
}

/**
 * 将JSONArray转换成List
 */
@Suppress("UNCHECKED_CAST")
@Throws(JSONException::class)
fun <T> JSONArray.toList(): List<T> {
    val list = mutableListOf<T>()
    for (i in 0 until this.length()) {
        // The cast is unchecked, so an element of another type fails only where the caller uses it
        // as T.
        list.add(get(i) as T)
    }
    return list
}

@Throws(JSONException::class)
fun JSONArray.toJsonList(): List<JSONObject> {
    val list = mutableListOf<JSONObject>()
    for (i in 0 until this.length()) {
        get(i).run {
            // Elements that are not objects are skipped, so the result can be shorter than the
            // array.
            if (this is JSONObject) {
                list.add(this)
            }
        }
    }
    return list
}

/**
 * 将JSONObject的map拷贝一份给新的JSONObject
 */
fun JSONObject.cloneSelf(): JSONObject {
    // Copies only the top-level mappings; nested objects and arrays stay shared with the original.
    return JSONObject(this, this.keySet().toTypedArray())
}
