/*
 * Gson model whose nullable setting holds the selected PK duration and the durations offered.
 */
package com.dorbetia.live.base.bean

import com.google.gson.annotations.SerializedName

data class ExtraPkBean(@SerializedName("setting") val pkSetting: PkSetting?) {
    data class PkSetting(val durationSelected: Int, val durations: List<Int>)
}
