/*
 * Groups four nullable task lists and an unreceived coin count, each read by Gson from the
 * snake_case key named in its @SerializedName.
 */
package com.dorbetia.usertask.bean

import com.google.gson.annotations.SerializedName

/**
 * If the unreceived_coins key is missing, the count still ends up as 0, and a missing list key
 * leaves that list null.
 */
data class UserTaskMsg(
    @SerializedName("beginner_tasks")
    val beginnerTasks: List<LiveTaskItem>?,
    @SerializedName("recommend_tasks")
    val recommendTasks: List<LiveTaskItem>? = null,
    @SerializedName("daily_tasks")
    val dailyTasks: List<LiveTaskItem>?,
    @SerializedName("long_term_tasks")
    val longTermTasks: List<LiveTaskItem>?,
    @SerializedName("unreceived_coins")
    val unreceivedCoins: Int = 0
)
