/*
 * Gson model of styled title text; it is open for subclassing, with fields defaulting to empty
 * strings, 0 and false.
 */
package com.dorbetia.live.bean.entry

import com.google.gson.annotations.SerializedName

open class EntryChannelTitle {

    @SerializedName("text")
    var text: String = ""

    @SerializedName("color")
    var color: String = ""

    @SerializedName("fontSize")
    var fontSize = 0

    @SerializedName("isBolder")
    var isBolder = false
}
