package com.dorbetia.network.api

import kotlinx.serialization.Serializable

/**
 * 家族列表
 */
@Serializable
data class AudioGuildRspMsg(
    val infos: List<AudioGuildItem> = listOf(),
)
