/*
 * Maps a PK bundle entry from JSON through Gson, using SerializedName for the snake_case keys.
 * Each field starts with a default, so a key missing from the JSON keeps that default. The user
 * field holds a LiveFaceUserEnum code. The name property picks the localized title at read time.
 */
package com.dorbetia.live.bean.pkbundle

import com.dorbetia.base.language.Language
import com.dorbetia.base.language.MultiLanguage
import com.google.gson.annotations.SerializedName

class PkBundleEntity{
    //触发赠送最小时长
    @SerializedName("last_duration")
    var lastDuration:Int = 0

    var sort:Int = 0
    var icon:String= ""
    @SerializedName("name_ug")
    var nameUg:String= ""
    @SerializedName("name_zh")
    var nameZh:String= ""
    var url = ""
    var enable = true
    @SerializedName("effect_type")
    var effectType = 1

    var id:Int = 0
    //表情效果可执行用户
    var user:Int = LiveFaceUserEnum.ALL.value
   @SerializedName("corner_mark")
    //角标
    var cornerMark:String = ""

    var desc = ""
    @SerializedName("preview_url")
    var previewUrl = ""
        
    /**
     * Reads nameZh when the current language is ZH and nameUg otherwise, checked again on every
     * read.
     */
    val name: String
        get() = if (MultiLanguage.getLanguage() == Language.ZH) nameZh else nameUg
}
