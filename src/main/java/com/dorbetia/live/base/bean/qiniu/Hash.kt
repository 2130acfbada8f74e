package com.dorbetia.live.base.bean.qiniu

import kotlinx.serialization.Serializable

/**
 * @property hash String
 * @property fsize Long
 */
@Serializable
data class Hash(
    val hash: String = "",
    val fsize: Long = 0L
)
