/*
 * Holds the PK prop entry icon's display data as a PropertyMap, where every valueSetterMap lambda
 * both stores its value and sets pkPropEntryChange. The flag tells a reader that some entry field
 * changed, and clearChangeFlag resets it. tipStr and subTitleStr pick the ZH, RU or default text
 * on each read.
 */
package com.dorbetia.live.bean.propertymap

import com.dorbetia.base.language.Language
import com.dorbetia.base.language.MultiLanguage
import com.google.gson.annotations.SerializedName

/**
 * PK属性道具入口图标
 */
class PkPropEntry : PropertyMap() {
    // 变化标志
    var pkPropEntryChange = false

    //提示文字
    @SerializedName("tip_zh")
    var tipZh: String = ""
    @SerializedName("tip_ru")
    var tipRu = ""
    /**
     * tip has no SerializedName, unlike tipZh and tipRu; the "tip" valueSetterMap entry sets it.
     */
    var tip: String = ""

    //入口显示的图标信息
    var icon: String = ""

    @SerializedName("start_time")
    var startTime = 0L

    @SerializedName("sub_title")
    var subTitle = ""

    @SerializedName("sub_title_zh")
    var subTitleZh = ""

    @SerializedName("sub_title_ru")
    var subTitleRu = ""

    override fun clearChangeFlag() {
        // Only this resets the flag; no setter sets it back to false, so it stays true from the
        // first update until cleared.
        pkPropEntryChange = false
    }

    init {
        // The flag is set even when the new value equals the old one.
        valueSetterMap["tip"] = {
            tip = it as String
            pkPropEntryChange = true
        }
        valueSetterMap["tip_zh"] = {
            tipZh = it as String
            pkPropEntryChange = true
        }

        valueSetterMap["tip_ru"] = {
            tipRu = it as String
            pkPropEntryChange = true
        }

        valueSetterMap["icon"] = {
            icon = it as String
            pkPropEntryChange = true
        }
        valueSetterMap["start_time"] = {
            startTime = getLong(it)
            pkPropEntryChange = true
        }
        valueSetterMap["sub_title"] = {
            subTitle = it as String
            pkPropEntryChange = true
        }
        valueSetterMap["sub_title_zh"] = {
            subTitleZh = it as String
            pkPropEntryChange = true
        }
        valueSetterMap["sub_title_ru"] = {
            subTitleRu = it as String
            pkPropEntryChange = true
        }
    }

    /**
     * Any language other than ZH or RU, UG included, gets the plain tip or subTitle.
     */
    val tipStr: String
        get() = if (MultiLanguage.language === Language.ZH) {
            tipZh
        } else if (MultiLanguage.language === Language.RU) {
            tipRu
        } else {
            tip
        }
    val subTitleStr: String
        get() = if (MultiLanguage.language === Language.ZH) {
            subTitleZh
        } else if (MultiLanguage.language === Language.RU) {
            subTitleRu
        } else {
            subTitle
        }
}
