/*
 * Holds audience call state as two lists, both empty by default, for the controller's LiveData.
 */
package com.dorbetia.live.room.controller.audienceLink

import com.dorbetia.live.bean.AudienceInfo

data class PushAudienceCallInfo(
    /**
     * 被呼叫的观众
     */
    val calledAudiences: List<AudienceInfo> = emptyList(),

    /**
     * 呼叫中的观众ID
     */
    val audienceCallingIds: List<String> = emptyList(),
)
