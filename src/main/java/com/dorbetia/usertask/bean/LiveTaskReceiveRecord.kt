/*
 * Gson-mapped record of a finished task, reading task_id and finish_at from JSON; awards is
 * declared non-null here, unlike LiveTaskItem.
 */
package com.dorbetia.usertask.bean

import com.google.gson.annotations.SerializedName

data class LiveTaskReceiveRecord(
    val id: Int,
    @SerializedName("task_id")
    val taskId: Int,
    val name: String,
    val desc: String,
    val awards: List<LiveTaskAwardItem>,
    val progress: LiveTaskProgress? = null,
    val icon: String,
    @SerializedName("finish_at")
    val finishTime: Long,
    val status: Int,
)
