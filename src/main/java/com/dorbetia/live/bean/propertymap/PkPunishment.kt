/*
 * Holds one PK punishment, filled either by Gson through the serialized names or by key updates
 * dispatched through the setters registered in init, and gives a display name chosen by the
 * current language.
 */
package com.dorbetia.live.bean.propertymap

import com.dorbetia.base.language.Language
import com.dorbetia.base.language.MultiLanguage
import com.google.gson.annotations.SerializedName

class PkPunishment : PropertyMap(){
    var id: Int = 0
    var endTime: Long = 0L
    var startTime: Long = 0L
    var icon: String = ""
    @SerializedName("name_zh")
    var nameZh: String = ""
    @SerializedName("name_ug")
    var nameUg: String = ""

    init {
        valueSetterMap["id"] = { id = it as Int  }
        valueSetterMap["icon"] = { icon = it as String }
        // getLong turns a Long or Int into Long; any other type leaves the time at 0.
        valueSetterMap["startTime"] = { startTime = getLong(it) }
        valueSetterMap["endTime"] = { endTime = getLong(it) }
        valueSetterMap["name_zh"] = { nameZh = it as String }
        valueSetterMap["name_ug"] = { nameUg = it as String }
    }

    val name: String
        get() = if (MultiLanguage.getLanguage() == Language.ZH) {
             nameZh
        } else {
            nameUg
        }

    override fun clearChangeFlag() {
    }
}
