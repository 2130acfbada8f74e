/*
 * Gson model of an icon: image URL, width and height defaulting to 0, plus optional title styling.
 */
package com.dorbetia.live.bean.entry

import com.google.gson.annotations.SerializedName

class EntryChannelIcon {
    @SerializedName("url")
    var url: String = ""

    @SerializedName("width")
    var width = 0

    @SerializedName("height")
    var height = 0

    @SerializedName("title")
    var title: EntryChannelTitle? = null
}
