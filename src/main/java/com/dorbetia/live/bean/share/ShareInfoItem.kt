/*
 * Holds one share entry read from JSON by Gson, with each field keeping its empty or zero default
 * when its key is absent. The type field is limited by ShareInfoTypeDef to the four ShareInfoType
 * codes, and shareText builds the text to share from the subtitle and link.
 */
package com.dorbetia.live.bean.share

import androidx.annotation.IntDef
import com.google.gson.annotations.SerializedName
import java.lang.annotation.Retention
import java.lang.annotation.RetentionPolicy

open class ShareInfoItem {
    @SerializedName("id")
    var id = 0

    @SerializedName("title")
    var title = ""

    @SerializedName("sub_title")
    var subTitle = ""

    @SerializedName("link")
    var link = ""

    @SerializedName("thumbnail")
    var thumbnail = ""

    @SerializedName("typ")
    @ShareInfoItem.ShareInfoTypeDef
    var type: Int = ShareInfoType.LINK

    /**
     * Has no SerializedName, so Gson matches the key "scene"; it stays -1 when that key is absent.
     */
    var scene: Int = -1

    @Retention(RetentionPolicy.RUNTIME)
    @Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY)
    @IntDef(
            ShareInfoType.LINK,
            ShareInfoType.IMAGE,
            ShareInfoType.AUDIO,
            ShareInfoType.TEXT
    )
    annotation class ShareInfoTypeDef

    object ShareInfoType {
        const val LINK = 1
        const val IMAGE = 2
        const val AUDIO = 3
        const val TEXT = 4
    }

    /**
     * With subTitle "Watch" and link "L", this gives "Watch\nL"; an empty subTitle leaves the text
     * starting with a newline.
     */
    val shareText: String
        get() = "$subTitle\n$link"
}
