/*
 * Holds hardware coding settings parsed from one JSON string in init. It keeps encode and decode
 * switches per device model, and device levels keyed by hardware name. Queries made before init,
 * or for unknown keys, answer false or an empty string.
 */
package com.dorbetia.live.push.base

import android.util.Log
import com.dorbetia.live.push.base.bean.HardWareCoderConfigResult
import com.dorbetia.live.push.base.bean.HardWareCoderEntity
import com.dorbetia.live.base.utils.gson.GsonHelper
import com.google.gson.reflect.TypeToken
import java.util.HashMap

/**
 * Description: 管理软硬编码配置
 */
object HardWareCoderConfig {
    private const val TAG = "HardWareCoderConfig"
    private val configMap = HashMap<String, HardWareCoderEntity>()
    private val hardwareMap = HashMap<String, String>()

    fun init(json: String) {
        try {
            Log.d(TAG, "HardWareCoderConfig init, json=$json")
            // Encoder settings are cleared even when json is empty, so an empty string turns
            // hardware coding off for every model.
            configMap.clear()
            if (json.isNotEmpty()) {
                val type = object : TypeToken<HardWareCoderConfigResult>() {}.type
                val result = GsonHelper.getGson().fromJson<HardWareCoderConfigResult>(json, type)
                // Entries with an empty model are dropped, and a repeated model keeps its last
                // entry.
                result.configs.forEach {
                    //过滤掉非法配置
                    if (it.model.isNotEmpty()) {
                        configMap[it.model] = it
                    }
                }
                hardwareMap.clear()
                result.fu?.deviceLevels?.forEach { level ->
                    level.hardware?.forEach {
                        // Keys are uppercased, so "kirin" is stored as "KIRIN". findHardwareLevel
                        // does not uppercase its input, so it matches only uppercase names.
                        hardwareMap[it.uppercase()] = level.level
                    }
                }
            }
        } catch (e: Exception) {
            // malformed config is ignored
        }
    }

    fun isHardWareEncoder(model: String): Boolean {
        return configMap[model]?.enableHardwareEncode ?: false
    }

    fun isHardWareDecoder(model: String): Boolean {
        return configMap[model]?.enableHardwareDecode ?: false
    }

    fun findHardwareLevel(hardware: String, socModel: String): String {
        // Tries hardware first and falls back to socModel when that gives no level or an empty
        // one. When neither matches, the result is "".
        return (hardwareMap[hardware] ?: "").ifEmpty { hardwareMap[socModel] ?: "" }
    }
}
