/*
 * Kept Gson model for one entry-channel icon: its width, height and image url, plus an optional
 * nested styled title.
 */
package com.dorbetia.honour.decoration.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class DecorationEntryChannelIcon {
    @SerializedName("width")
    var width = 0

    @SerializedName("height")
    var height = 0

    @SerializedName("url")
    var url = ""

    @SerializedName("title")
    var title : DecorationEntryChannelTitle? = null
}
