/*
 * Copies values from a JSONObject onto an existing object by reflection, matching each JSON key to
 * a field by its name or its Gson SerializedName value. setField has Gson parse the whole JSON
 * into a fresh instance of the target's class, then copies across the parsed value of each matched
 * field. findField resolves a key to a field and caches the hits per class in a nested concurrent
 * map.
 */
package com.dorbetia.live.base.utils

import com.dorbetia.live.base.utils.gson.GsonHelper
import com.blankj.utilcode.util.ReflectUtils
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Field
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject

object ObjectUtils {
    private val map = ConcurrentHashMap<Class<*>, ConcurrentHashMap<String, Field>>()

    /**
     * [prop] 属性值与 [json] 一致的属性将要被覆盖
     */
    fun setField(json: JSONObject, prop: Any) {
        val propReflect = ReflectUtils.reflect(prop)
        val keySet = json.keySet()
        // Parsing into a new instance lets Gson convert each JSON value to the field's declared
        // type. Only fields named by keys in the JSON are copied, so the target keeps all its
        // other values.
        val newFieldMap =
            ReflectUtils.reflect(GsonHelper.getGson().fromJson(json.toString(), prop.javaClass))
        keySet.forEach {
            // Keys with no matching field are skipped.
            val field = findField(prop.javaClass, it) ?: return@forEach
            val newValue = newFieldMap.field(field.name).get<Any>()
            try {
                // A failed write is printed, and the loop goes on to the next key.
                propReflect.field(field.name, newValue)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun findField(clazz: Class<*>, serializedName: String): Field? {
        findCacheField(clazz, serializedName)?.let { return it }
        var newField: Field? = null
        // 先用变量名匹配
        val propField = clazz.declaredFields.firstOrNull { it.name == serializedName }
        if (propField != null) {
            newField = propField
        } else {
            // 变量名没有匹配上，再用 SerializedName 匹配
            clazz.declaredFields.forEach { field ->
                if (newField != null) return@forEach
                field.annotations.firstOrNull {
                    it is SerializedName && it.value == serializedName
                }?.let {
                    newField = field
                    return@forEach
                }
            }
        }
        if (newField != null) {
            // The field is cached under its SerializedName value if it has one, otherwise under
            // its name. A field found by name but annotated with a different value is cached under
            // that value, so later lookups by name scan the fields again.
            cacheField(clazz, newField!!)
        }
        return newField
    }

    private fun findCacheField(propMapClazz: Class<*>, serializedName: String): Field? {
        return map[propMapClazz]?.get(serializedName)
    }

    private fun cacheField(propMapClazz: Class<*>, field: Field) {
        val serializedName = field.annotations
            .filterIsInstance(SerializedName::class.java)
            .firstOrNull()?.value ?: field.name
        // The inner map for a class is created on first use, and each later field of that class is
        // added to the same map.
        val propMap = map.getOrPut(propMapClazz) { ConcurrentHashMap() }
        propMap[serializedName] = field
    }
}
