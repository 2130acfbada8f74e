/*
 * Kept Gson model for an entry channel: lists of icons and titles, a background url, a noble flag
 * and an optional mount. isFansType is derived on each read from the type string.
 */
package com.dorbetia.honour.decoration.bean

import androidx.annotation.Keep
import com.dorbetia.live.base.bean.NobleMountItem
import com.google.gson.annotations.SerializedName

@Keep
class DecorationEntryChannelAction {
    @SerializedName("icons")
    var entryIcons: List<DecorationEntryChannelIcon> = ArrayList<DecorationEntryChannelIcon>()

    @SerializedName("titles")
    var entryTitles: List<DecorationEntryChannelTitle> = ArrayList<DecorationEntryChannelTitle>()

    @SerializedName("is_noble")
    var isNoble: Boolean = false

    @SerializedName("bg")
    var bgUrl = ""

    /**
     * Outside code cannot assign this, because Gson fills it by reflection. A null value or any
     * value other than "fans" makes isFansType false.
     */
    var type: String? = null
        private set
    companion object {
        const val TYPE_FANS = "fans"
    }

    val isFansType: Boolean
        get() = type == TYPE_FANS

    var mount: NobleMountItem? = null

}
