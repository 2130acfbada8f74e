/*
 * Response listing ReportOffenceType entries; an absent items field decodes as an empty list.
 */
package com.dorbetia.network.api

import kotlinx.serialization.Serializable

@Serializable
public data class SysReportOffenceTypesRspMsg(
    public val items: List<ReportOffenceType> = emptyList(),
)
