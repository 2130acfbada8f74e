package com.dorbetia.live.base.bean.room

import android.graphics.Color
import com.dorbetia.base.language.Language
import com.dorbetia.base.language.MultiLanguage
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A medal shown on a room card or next to a name: an image, its background colours and a
 * description per language.
 */
@Serializable
class RoomIcon {
    var url: String = ""

    @SerializedName("backcolor")
    @SerialName("backcolor")
    var backgroundColor: List<String> = emptyList()

    var description: Text? = null

    @Serializable
    class Text {
        var chinese: String = ""
        var uygur: String = ""
        var langs: String = ""
    }

    /**
     * Only an icon with an image is shown.
     */
    val isCanShow: Boolean
        get() = url.isNotEmpty()

    /**
     * The Chinese description in Chinese, the Uyghur one otherwise (Chinese when that is empty).
     */
    val text: String
        get() {
            val desc = description ?: return ""
            return if (MultiLanguage.language == Language.ZH) {
                desc.chinese
            } else {
                desc.uygur.ifEmpty { desc.chinese }
            }
        }

    /**
     * The background colours; unreadable entries are left out.
     */
    val colors: IntArray
        get() = backgroundColor.mapNotNull {
            try {
                Color.parseColor(it)
            } catch (e: IllegalArgumentException) {
                null
            }
        }.toIntArray()
}
