/*
 * Serializable pair of data and sign strings, each defaulting to empty.
 */
package com.dorbetia.sawa.base.network.domain.entity

import kotlinx.serialization.Serializable

@Serializable
data class RawData(
    val data: String = "",
    val sign: String = ""
) {
    override fun toString(): String = "RawData(data=$data, sign=$sign)"
}
