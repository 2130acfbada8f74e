package com.dorbetia.live.base.config.bean

import com.google.gson.annotations.SerializedName

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 *  风控配置
 */
@Serializable
data class RiskConfig(
    /**
     * 是否关闭腾讯接口
     */
    @SerializedName("close_tencent")
    @SerialName("close_tencent")
    val isCloseTencent: Boolean = false
)
