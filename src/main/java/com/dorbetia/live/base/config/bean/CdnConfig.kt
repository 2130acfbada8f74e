package com.dorbetia.live.base.config.bean

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @param qiniuHosts 七牛cdn
 * @param aliyunHosts aliyun
 */
@Serializable
data class CdnConfig(
    @SerializedName("qiniu_hosts") @SerialName("qiniu_hosts") val qiniuHosts: List<String> = emptyList(),
    @SerializedName("aliyun_hosts") @SerialName("aliyun_hosts") val aliyunHosts: List<String> = emptyList()
)
