/*
 * Reward popup data, with room_id mapped to roomId, nesting one Rewards icon and tag.
 */
package com.dorbetia.live.bean.socket

import com.google.gson.annotations.SerializedName

class RewardWindowMsg constructor(
    @SerializedName("room_id")
    val roomId: Int,
    val title: String,
    val reward: Rewards,
    val button: String
)
