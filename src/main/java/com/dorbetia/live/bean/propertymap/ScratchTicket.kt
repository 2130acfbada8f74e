/*
 * Holds one scratch-card entry whose fields Gson fills by their SerializedName keys. The init
 * block also registers a setter for each of those keys in valueSetterMap, so a single key can be
 * updated by name. Each setter casts its value unchecked, so passing, for example, a Long for max
 * throws ClassCastException.
 */
package com.dorbetia.live.bean.propertymap

import com.dorbetia.base.language.Language
import com.dorbetia.base.language.MultiLanguage
import com.google.gson.annotations.SerializedName

/**
 * 刮刮乐
 */
class ScratchTicket : PropertyMap() {
    /**
     * These are the allowed values of type, and TYPE_1 is the default.
     */
    companion object {
        const val TYPE_1 = 1
        const val TYPE_2 = 2
        const val TYPE_3 = 3
    }

    /**
     * 刮开类型
     */
    @SerializedName("type")
    var type: Int = TYPE_1

    /**
     * icon
     */
    @SerializedName("icon")
    var icon: String = ""

    /**
     * ug 标题
     */
    @SerializedName("title_ug")
    var titleUg: String = ""

    /**
     * zh 标题
     */
    @SerializedName("title_zh")
    var titleZh: String = ""

    /**
     * 进度最大值
     */
    @SerializedName("max")
    var max = 0

    /**
     * 进度
     */
    @SerializedName("process")
    var process = 0

    /**
     * 操作
     */
    @SerializedName("action")
    var action: String = ""

    /**
     * Returns titleZh when the app language is ZH and titleUg for every other language.
     */
    val title: String
        get() = if (MultiLanguage.language == Language.ZH) titleZh else titleUg

    init {
        valueSetterMap["type"] = { value: Any -> type = value as Int }
        valueSetterMap["icon"] = { value: Any -> icon = value as String }
        valueSetterMap["title_ug"] = { value: Any -> titleUg = value as String }
        valueSetterMap["title_zh"] = { value: Any -> titleZh = value as String }
        valueSetterMap["max"] = { value: Any -> max = value as Int }
        valueSetterMap["process"] = { value: Any -> process = value as Int }
        valueSetterMap["action"] = { value: Any -> action = value as String }
    }
}
