/*
 * Holds one lottery's id, icon, name and message for kotlinx.serialization.
 */
package com.dorbetia.live.room.entity

import kotlinx.serialization.Serializable

@Serializable
data class LotteryConfig(
    val id: Int,
    val icon: String,
    val name: String,
    val msg: String,
)
