/*
 * Serializable wrapper whose single field holds the decoded media format details.
 */
package com.dorbetia.live.base.bean.qiniu

import kotlinx.serialization.Serializable

@Serializable
data class AvInfo (
        var format: AvInfoFormat
)
