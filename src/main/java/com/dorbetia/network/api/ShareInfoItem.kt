/*
 * Holds one share entry decoded from JSON by Gson or kotlinx.serialization, with both mapping the
 * "sub_title" and "typ" keys; missing fields default to empty or zero.
 */
package com.dorbetia.network.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class ShareInfoItem(
    val desc: String = "",
    val id: Int = 0,
    val link: String = "",
    @SerialName("sub_title")
    @SerializedName("sub_title")
    val subTitle: String = "",
    val thumbnail: String = "",
    val title: String = "",
    @SerialName("typ")
    @SerializedName("typ")
    val typValue: Int? = null
) : Parcelable {
    /**
     * Looks up the enum entry whose value matches typValue on every access; an unknown or absent
     * number gives null.
     */
    val typ: ShareInfoTypeEnum?
        get() = ShareInfoTypeEnum.values().firstOrNull { it.value == typValue }
}
