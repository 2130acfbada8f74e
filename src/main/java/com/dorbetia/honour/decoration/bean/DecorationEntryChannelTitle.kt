/*
 * Open, kept Gson model for styled text: its content, font size, colour string and bold flag,
 * keyed by camelCase JSON names.
 */
package com.dorbetia.honour.decoration.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
open class DecorationEntryChannelTitle {

    @SerializedName("text")
    var text = ""

    @SerializedName("fontSize")
    var fontSize = 0

    @SerializedName("color")
    var color = ""

    @SerializedName("isBolder")
    var isBolder = false
}
