/*
 * Gson-mapped marquee entry whose type value, TYPE_TEXT or TYPE_IMAGE, tells which of the two
 * nullable beans should be read.
 */
package com.dorbetia.live.widget.marquee.bean

import com.google.gson.annotations.SerializedName

/**
 * type:text/image
 */
data class MarqueeBean(
    val type: Int,
    @SerializedName("text")
    val textBean: TextBean? = null,
    @SerializedName("image")
    val imageBean: ImageBean? = null

) {
    companion object {
        const val TYPE_TEXT = 1
        const val TYPE_IMAGE = 2
    }
}
