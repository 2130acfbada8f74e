/*
 * Holds one face-beautify option and picks its display name by app language.
 */
package com.dorbetia.live.bean.propertymap

import com.dorbetia.base.language.Language
import com.dorbetia.base.language.MultiLanguage
import com.google.gson.annotations.SerializedName

class FaceBeautifyItem : PropertyMap() {
    var id: Int = 0
    var icon: String = ""

    @SerializedName("name_zh")
    var nameZh: String = ""

    @SerializedName("name_ug")
    var nameUg : String = ""
    var cornerMark: String = ""
    var desc: String = ""
    var enable: Boolean = true

    /**
     * Registers setters by wire name for id, icon and the two names only; a value of another type
     * throws ClassCastException at the cast.
     */
    init {
        valueSetterMap["id"] = {
            id = it as Int
        }
        valueSetterMap["icon"] = {
            icon = it as String
        }
        valueSetterMap["name_zh"] = {
            nameZh = it as String
        }
        valueSetterMap["name_ug"] = {
            nameUg = it as String
        }
    }

    val name: String
        get() = if (MultiLanguage.language == Language.ZH) {
            nameZh
        } else {
            nameUg
        }

    override fun clearChangeFlag() {

    }
}
