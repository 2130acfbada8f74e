package com.dorbetia.network.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * The short form of an account that lists (such as the receivers of a red packet) carry: who it
 * is and how to show them. Missing keys decode to empty strings.
 */
@Parcelize
@Serializable
data class AccountSimpleItem(
    val id: String = "",
    val nickname: String = "",
    val icon: String = "",
) : Parcelable
