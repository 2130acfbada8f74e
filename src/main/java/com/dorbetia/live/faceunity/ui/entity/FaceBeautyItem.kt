/*
 * Holds one beauty config entry read through Gson, where the serialized names map JSON fields such
 * as typ and bundle_url onto these properties. It converts the entry into style, prop, custom-prop
 * or makeup beans. The extra field carries a JSON string whose keys supply the custom-prop type
 * and the makeup filter and intensity settings.
 */
package com.dorbetia.live.faceunity.ui.entity

import com.google.gson.annotations.SerializedName
import org.json.JSONObject

/**
 * 美颜配置信息
 */
data class FaceBeautyItem(
    val id: Int = 0,
    val key: String = "",
    @SerializedName("typ")
    val funType: Int = 0,
    val name: String = "",
    val icon: String = "",
    @SerializedName("bundle_url")
    val bundle: String = "",
    @SerializedName("json_config_url")
    val json: String = "",
    @SerializedName("tip")
    val tips: String = "",
    @SerializedName("extra_config")
    val extra: String = "",
) {
    fun toStyle(): StyleBean = StyleBean(
        key,
        name,
        icon,
        0,
        id,
        bundle,
        true
    )

    fun toProp(): PropBean = PropBean(
        0,
        this.icon,
        this.bundle,
        this.tips,
        this.id
    )

    /**
     * The type starts at 16 and is replaced only when extra parses and holds an int "type".
     */
    fun toCustomProp(): PropCustomBean {
        var type = 16
        if (extra.isNotEmpty()) {
            try {
                // This throws on malformed JSON or a missing or non-int key, so type stays 16.
                type = JSONObject(extra).getInt("type")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return PropCustomBean(
            0,
            this.bundle,
            type,
            this.tips,
            this.id,
            this.icon
        )
    }

    /**
     * Each absent extra key falls back to its default, for example filterScale 1.0 and intensity
     * 0.7. Every call re-parses extra once per key.
     */
    fun toMakeup(): MakeupCombinationBean =
        MakeupCombinationBean(
            id,
            key,
            MakeupCombinationBean.fromValue(getExtraValue("type", 0)),
            0,
            icon,
            name,
            bundle,
            json,
            getExtraValue("filterName", ""),
            getExtraValue("filterScale", 1.0),
            getExtraValue("filterIntensity", 0.7),
            getExtraValue("intensity", 0.7),
        )

    // Reads a value from the extra JSON config, falling back to defValue
    fun <T> getExtraValue(key: String, defValue: T): T {
        // An empty extra, malformed JSON or a missing key all yield defValue.
        if (extra.isNotEmpty()) {
            return try {
                val jobj = JSONObject(extra)
                if (jobj.has(key)) {
                    jobj.get(key) as? T ?: defValue
                } else {
                    defValue
                }
            } catch (e: Exception) {
                defValue
            }
        }
        return defValue
    }
}
