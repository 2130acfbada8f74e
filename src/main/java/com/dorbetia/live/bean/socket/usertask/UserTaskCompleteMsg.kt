package com.dorbetia.live.bean.socket.usertask

import com.google.gson.annotations.SerializedName

/**
 * 用户任务完成消息
 * "account_id": "用户id",
 * "task_id": "用户任务（订单）工单id",
 * "uuid": "戳一戳房间（客户端生成）"
 */
data class UserTaskCompleteMsg(
    @SerializedName("task_id")
    val taskId: String,
    @SerializedName("account_id")
    val accountId: String,
    @SerializedName("uuid")
    val uuid: String,
)
