/*
 * Applies partial JSON updates to a Property by reflection and reports which keys changed.
 * setField parses the whole JSON into a fresh instance of the same class with Gson. For each JSON
 * key, it uses findField to locate the matching field and copies the parsed value onto the target.
 * Field lookups are cached per class in map under the serialized name, and findField and
 * cacheField share that state. setValue wraps a single name and value in a JSON object and goes
 * through the same path.
 */
package com.dorbetia.live.bean.propertymap

import com.dorbetia.live.base.utils.gson.GsonHelper
import com.dorbetia.live.base.utils.keySet
import com.dorbetia.live.bean.propertymap.bean.Property
import com.blankj.utilcode.util.ReflectUtils
import com.google.gson.annotations.SerializedName
import org.json.JSONObject
import java.lang.reflect.Field
import java.util.concurrent.ConcurrentHashMap

internal object RoomStatusHelper {
    /**
     * Per class, maps each serialized JSON name to its declared field; cacheField fills it lazily.
     */
    private val map = ConcurrentHashMap<Class<*>, ConcurrentHashMap<String, Field>>()

    /**
     * Copies the values of the keys in [json] onto [prop] and reports each changed key.
     */
    fun setField(json: JSONObject, prop: Property) {
        val ref = ReflectUtils.reflect(prop)
        val keys = json.keySet()
        val newStatusBean = GsonHelper.getGson()
            .fromJson<Property>(json.toString(), prop.javaClass)
        val newRef = ReflectUtils.reflect(newStatusBean)
        for (key in keys) {
            // Keys with no declared field on the property's own class are skipped, because
            // superclass fields are not searched.
            val field = findField(prop.javaClass, key) ?: continue
            val oldValue = ref.field(field.name).get<Any?>()
            val newValue = newRef.field(field.name).get<Any?>()
            try {
                ref.field(field.name, newValue)
                // The comparison uses equals, so writing 5 over an existing 5 stores the value but
                // reports nothing; change receives the JSON key, not the field name.
                if (newValue != oldValue) {
                    prop.change(key)
                }
            } catch (e: Exception) {
                // A failure on one key is only printed, and the remaining keys are still applied.
                e.printStackTrace()
            }
        }
    }

    fun setValue(name: String, value: Any, prop: Property) {
        val jo = JSONObject()
        jo.put(name, value)
        setField(jo, prop)
    }

    /**
     * Tries the cache first, then an exact Java field name, then a matching SerializedName value;
     * returns null when none of these match.
     */
    fun findField(clazz: Class<*>, serializedName: String): Field? {
        findCacheField(clazz, serializedName)?.let { return it }
        clazz.declaredFields.find { it.name == serializedName }?.let {
            cacheField(clazz, it)
            return it
        }
        clazz.declaredFields.forEach {
            it.annotations.forEach { annotation ->
                if (annotation is SerializedName) {
                    if (annotation.value == serializedName) {
                        cacheField(clazz, it)
                        return it
                    }
                }
            }
        }
        return null
    }

    internal fun findCacheField(propMapClazz: Class<*>, serializedName: String): Field? {
        return map[propMapClazz]?.let { it[serializedName] }
    }

    /**
     * Stores the field under its SerializedName value when annotated, otherwise under its Java
     * name.
     */
    internal fun cacheField(propMapClazz: Class<*>, field: Field) {
        var serializedName = field.name
        run outer@ {
            field.annotations.forEach { annotation ->
                if (annotation is SerializedName) {
                    serializedName = annotation.value
                    return@outer
                }
            }
        }

        if (!map.containsKey(propMapClazz)) {
            map[propMapClazz] = ConcurrentHashMap<String, Field>()
        }
        map[propMapClazz]!![serializedName] = field
    }
}
