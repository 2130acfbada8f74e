/*
 * Describes a film account and its linked live-room account. The class is Parcelable and
 * kotlinx-serializable, and Gson reads its snake_case keys through @SerializedName.
 */
package com.dorbetia.film.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Only isInvisibility has a default, so Kotlin callers must supply the other five fields.
 */
@Parcelize
@Serializable
data class FilmAccount(
        // 影视账号
        @SerializedName("film_account_id")
        val filmAccountId: String,
        val buid: String,
        // 账号头像
        val icon: String,
        // 账号昵称
        val nickname: String,
        // 直播间账号
        @SerializedName("live_account_id")
        val liveAccountId: String,
        // 是否隐身
        @SerializedName("is_invisibility")
        val isInvisibility: Boolean = false
) : Parcelable
