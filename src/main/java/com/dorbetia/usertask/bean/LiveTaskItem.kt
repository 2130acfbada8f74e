package com.dorbetia.usertask.bean

import com.google.gson.annotations.SerializedName

/**
 * 任务使用[LiveTaskStatusEnum]状态码
 */
data class LiveTaskItem(
    val id: Int,
    @SerializedName("task_type")
    val taskType: Int,
    val name: String,
    val desc: String,
    val awards: List<LiveTaskAwardItem>?,
    val progress: LiveTaskProgress? = null,
    val icon: String,
    val action: String,
    @SerializedName("help_text")
    val helpText: String = "",
    val status: Int,
)
