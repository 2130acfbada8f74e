/*
 * Holds the first-day flag and day string mapped from JSON keys, shared through one process-wide
 * LiveData.
 */
package com.dorbetia.live.base.bean.sys

import androidx.lifecycle.MutableLiveData
import com.google.gson.annotations.SerializedName

/**
 * GPUSH 状态, 是否是首日
 */
data class GpushStatus(
    @SerializedName("is_first_day")
    val isFirstDay: Boolean,

    @SerializedName("day")
    var day: String = ""
) {
    companion object {
        val liveData = MutableLiveData<GpushStatus>()
    }
}
