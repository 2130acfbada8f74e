/*
 * Base for objects that keyed server commands update: subclasses register lambdas in the setter
 * maps during init, and the public methods look up the lambda for a key, list or map name and run
 * it, silently skipping unknown names. List updates and change() mark entries in changeMap.
 * clearChangeFlag empties that map and lowers the inherited change flag. The registry maps carry
 * @Expose(false, false), so Gson skips them when it honours @Expose.
 */
package com.dorbetia.live.bean.propertymap

import com.dorbetia.live.bean.propertymap.bean.Property
import com.dorbetia.sawa.base.extension.subJSONArray
import com.google.gson.annotations.Expose
import org.json.JSONArray
import org.json.JSONObject

abstract class PropertyMap : Property() {
    @Expose(serialize = false, deserialize = false)
    protected val mapPropertyMap=hashMapOf<String, ()->PropertyMap?>()
    @Expose(serialize = false, deserialize = false)
    protected val mapReflectPropertyMap =hashMapOf<String, (HMSetCommand)->Unit>()
    @Expose(serialize = false, deserialize = false)
    protected val changeMap = hashMapOf<String, Boolean>()
    @Expose(serialize = false, deserialize = false)
    protected val valueSetterMap=hashMapOf<String, (Any)->Unit>()
    @Expose(serialize = false, deserialize = false)
    protected val listItemSetterMap=hashMapOf<String, (ListSetCommand)->Unit>()
    @Expose(serialize = false, deserialize = false)
    protected val listAppendTailSetterMap=hashMapOf<String, (ListSetCommand)->Unit>()
    @Expose(serialize = false, deserialize = false)
    protected val listAppendHeadSetterMap=hashMapOf<String, (ListSetCommand)->Unit>()
    @Expose(serialize = false, deserialize = false)
    protected val listResetSetterMap=hashMapOf<String, (ListMSetCommand)->Unit>()

    open fun valueSetter(key:String): ((Any) -> Unit)? {
        return valueSetterMap[key]
    }

    fun setField(key:String, value:Any){
        valueSetter(key)?.invoke(value)
    }

    fun setField(jsonObject: JSONObject){
        // Walks the registered keys rather than the JSON keys, so extra JSON fields are ignored.
        // opt gives null for a missing key, which is skipped, but JSONObject.NULL is handed to the
        // setter.
        valueSetterMap.keys.forEach { key->
            jsonObject.opt(key)?.let {
                setField(key, it)
            }
        }
    }

    fun isReflectPropertyMap(map: String) = mapReflectPropertyMap.containsKey(map)

    fun setMapField(map: String, key: String, value: Any) {
        // An unknown map name or a null nested map makes the call a no-op.
        mapPropertyMap[map]?.let {
            val propertyMap = it.invoke()
            propertyMap?.setField(key, value)
        }
    }

    fun setMapFields(commend: Int, map: String, json: JSONObject) {
        mapReflectPropertyMap[map]?.let {
            it.invoke(HMSetCommand(commend, json))
        }
    }

    fun setList(listName: String, commandArray: JSONArray) {
        listItemSetterMap[listName]?.let {
            it.invoke(ListSetCommand(commandArray))
            // The list is marked as changed only when a setter exists, and this happens after the
            // setter returns.
            changeMap[listName] = true
        }
    }

    fun appendListTail(listName: String, commandArray: JSONArray) {
        listAppendTailSetterMap[listName]?.let {
            it.invoke(ListSetCommand(commandArray))
            changeMap[listName] = true
        }
    }

    fun appendListHead(listName: String, commandArray: JSONArray) {
        listAppendHeadSetterMap[listName]?.let {
            it.invoke(ListSetCommand(commandArray))
            changeMap[listName] = true
        }
    }

    fun resetListItem(listName: String, commandArray: JSONArray) {
        listResetSetterMap[listName]?.let {
            val length = commandArray.length()
            // The array is a command and a name followed by position/value pairs, so its length
            // must be even; [c, "list", 0, a, 3, b] has length 6 and gives {0=a, 3=b}.
            if (length % 2 != 0) {
                throw RuntimeException("lmset $listName len is $length not even")
            }
            val map = HashMap<Int, Any?>()
            // Starts at 2 to skip the command and the name; a repeated position overwrites the
            // earlier value.
            for (index in 2 until length step 2) {
                // optInt gives 0 for a non-numeric position.
                val position: Int = commandArray.optInt(index)
                val property: Any? = commandArray.opt(index + 1)
                map[position] = property
            }
            it.invoke(ListMSetCommand(commandArray, map = map))
            changeMap[listName] = true
        }
    }

    class ListMSetCommand(
            val commandArray: JSONArray,
            val command: Int = commandArray.getInt(0),
            val name: String = commandArray.getString(1),
            val map: Map<Int, Any?>
    )
    data class ListSetCommand(
            val commandArray: JSONArray,
            val command: Int = commandArray.getInt(0),
            val name: String = commandArray.getString(1),
            val array: JSONArray = commandArray.subJSONArray(2)
    )
    class HMSetCommand(
            val command: Int,
            val json: JSONObject
    )

    /**
     * Only Long and Int convert; a Double, a String or anything else gives 0.
     */
    protected fun getLong(value:Any): Long {
        return when (value) {
            is Long -> {
                value
            }
            is Int -> {
                value.toLong()
            }
            else -> {
                0L
            }
        }
    }

    open fun clearChangeFlag() {
        change = false
        changeMap.clear()
    }

    /**
     * Records the change under its serialized name and raises the shared flag that clearChangeFlag
     * lowers.
     */
    override fun change(serializedName: String) {
        changeMap[serializedName] = true
        change = true
    }
}
