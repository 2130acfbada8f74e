/*
 * Holds one PK prop's config as a PropertyMap. Gson fills the fields by their SerializedName keys,
 * and the init block registers a setter lambda per key in valueSetterMap so one field can later be
 * overwritten by name. The name, desc, condition and unableTip getters read MultiLanguage.language
 * each time and return the Chinese, Russian or other-language variant, so a language switch shows
 * without rebuilding the object. canUseLocal and localUnableTip are client-side values kept beside
 * the server fields.
 */
package com.dorbetia.live.bean.propertymap

import com.dorbetia.base.language.Language
import com.dorbetia.base.language.MultiLanguage
import com.google.gson.annotations.SerializedName

/**
 * PK属性道具信息
 */
class PkProp : PropertyMap() {
    companion object {
        //道具使用方式
        const val PROP_TYPE_WATER = "water"
        const val PROP_TYPE_SMOKE = "smoke"
        const val PROP_TYPE_LENS = "lens"
    }

    @SerializedName("streamer_enable")
    var streamerEnable = false

    @SerializedName("type")
    var type: Int = 0

    //已使用次数
    @SerializedName("used_num")
    var usedNum: Int = 0

    //价格
    @SerializedName("price")
    var price = 0

    //道具图标url
    @SerializedName("icon_url")
    var iconUrl = ""

    //道具id
    @SerializedName("prop_id")
    var propId = 0

    //道具名称
    @SerializedName("prop_name")
    var propName = ""

    @SerializedName("prop_name_zh")
    var propNameZh = ""

    @SerializedName("prop_name_ru")
    var propNameRu = ""

    //道具说明
    @SerializedName("prop_desc")
    var propDesc = ""

    @SerializedName("prop_desc_zh")
    var propDescZh = ""

    @SerializedName("prop_desc_ru")
    var propDescRu = ""

    //道具类型
    @SerializedName("prop_type")
    var propType = ""

    //用户是否可用，默认为true
    @SerializedName("user_enable")
    var userEnable = true

    //不可用说明
    @SerializedName("unable_tip_zh")
    var unableTipZh = ""

    @SerializedName("unable_tip_ug")
    var unableTipUg = ""

    @SerializedName("unable_tip_ru")
    var unableTipRu = ""

    @SerializedName("condition_zh")
    var conditionZh = ""

    @SerializedName("condition_ug")
    var conditionUg = ""

    @SerializedName("condition_ru")
    var conditionRu = ""

    //道具有效期
    @SerializedName("duration")
    var duration = 0

    //道具从什么时间开始有效
    @SerializedName("start_time")
    var startTime = 0L

    /**
     * canUseLocal has neither a SerializedName nor a valueSetterMap entry, so map updates never
     * change it.
     */
    var canUseLocal = false

    //客户端设置的不可用说明，非空时优先于配置中的unableTip
    var localUnableTip = ""

    @SerializedName("limit")
    var limit = 0

    /**
     * PkProp keeps no change flag, so there is nothing to reset here, unlike PkPropEntry.
     */
    override fun clearChangeFlag() {
    }

    init {
        // Each key matches the field's SerializedName, so a map update and a Gson parse write the
        // same field; the cast throws ClassCastException if a value arrives with another runtime
        // type, for example a Long for an Int field.
        valueSetterMap["icon_url"] = {
            iconUrl = it as String
        }
        valueSetterMap["price"] = {
            price = it as Int
        }
        valueSetterMap["prop_name"] = {
            propName = it as String
        }
        valueSetterMap["prop_desc"] = {
            propDesc = it as String
        }
        valueSetterMap["prop_name_zh"] = {
            propNameZh = it as String
        }
        valueSetterMap["prop_desc_zh"] = {
            propDescZh = it as String
        }
        valueSetterMap["prop_name_ru"] = {
            propNameRu = it as String
        }
        valueSetterMap["prop_desc_ru"] = {
            propDescRu = it as String
        }

        valueSetterMap["prop_id"] = {
            propId = it as Int
        }
        valueSetterMap["limit"] = {
            limit = it as Int
        }

        valueSetterMap["user_enable"] = {
            userEnable = it as Boolean
        }
        valueSetterMap["streamer_enable"] = {
            streamerEnable = it as Boolean
        }

        // start_time is the only entry here converted through the base getLong helper rather than
        // a direct cast.
        valueSetterMap["start_time"] = {
            startTime = getLong(it)
        }

        valueSetterMap["unable_tip_zh"] = {
            unableTipZh = it as String
        }
        valueSetterMap["unable_tip_ug"] = {
            unableTipUg = it as String
        }
        valueSetterMap["unable_tip_ru"] = {
            unableTipRu = it as String
        }
        valueSetterMap["type"] = {
            type = it as Int
        }
        // These lambdas write typeZh, typeUg and typeRu, which are declared below the init block;
        // that works because the lambdas only run when called after construction, while a call
        // made during init would be overwritten by the later "" initializers.
        valueSetterMap["type_zh"] = {
            typeZh = it as String
        }
        valueSetterMap["type_ug"] = {
            typeUg = it as String
        }
        valueSetterMap["type_ru"] = {
            typeRu= it as String
        }

        valueSetterMap["prop_type"] = {
            propType = it as String
        }
        valueSetterMap["used_num"] = {
            usedNum = it as Int
        }
        valueSetterMap["condition_zh"] = {
            conditionZh = it as String
        }
        valueSetterMap["condition_ug"] = {
            conditionUg = it as String
        }
        valueSetterMap["condition_ru"] = {
            conditionRu = it as String
        }

        valueSetterMap["duration"] = {
            duration = it as Int
        }
    }


    @SerializedName("type_zh")
    var typeZh = ""
    @SerializedName("type_ug")
    var typeUg = ""
    @SerializedName("type_ru")
    var typeRu= ""



    val unableTip: String
        get() {
            // A non-empty client tip wins over every server tip; an empty string falls through to
            // the language choice.
            if (localUnableTip.isNotEmpty()) {
                return localUnableTip
            }
            // Languages are compared by identity; anything other than ZH or RU, UG included, gets
            // the Ug tip, so RU returns unableTipRu and UG returns unableTipUg.
            return if (MultiLanguage.language === Language.ZH) {
                unableTipZh
            } else if (MultiLanguage.language === Language.RU) {
                unableTipRu
            } else {
                unableTipUg
            }
        }

    /**
     * Unlike unableTip, the fallback for other languages is the plain propName rather than a Ug
     * field.
     */
    val name: String
        get() = if (MultiLanguage.language === Language.ZH) {
            propNameZh
        } else if (MultiLanguage.language === Language.RU) {
            propNameRu
        } else {
            propName
        }

    val desc: String
        get() = if (MultiLanguage.language === Language.ZH) {
            propDescZh
        } else if (MultiLanguage.language === Language.RU) {
            propDescRu
        } else {
            propDesc
        }

    /**
     * The UG branch and the final else both return conditionUg, so every language other than ZH
     * and RU shows the Ug condition.
     */
    val condition: String
        get() = if (MultiLanguage.language === Language.ZH) {
            conditionZh
        } else if (MultiLanguage.language === Language.RU) {
            conditionRu
        } else if (MultiLanguage.language === Language.UG) {
            conditionUg
        } else {
            conditionUg
        }

}
