package com.dorbetia.network.api

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 查看用户发布账号
 */
@Serializable
data class AudioQueryPublishAccountsRspMsg(
    /**
     * 发布账号列表
     */
    @SerializedName("publish_accounts")
    @SerialName("publish_accounts")
    val publishAccounts: List<AudioPublishAccountItem> = emptyList(),
)
