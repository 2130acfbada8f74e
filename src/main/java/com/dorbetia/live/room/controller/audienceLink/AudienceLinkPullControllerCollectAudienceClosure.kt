/*
 * Describes the audiences as text: the ids of joinCallAudiences, then roomDetail.callAudiences
 * joined with commas, printed as null when that list is absent; ids 1 and 2 render as [[1, 2]].
 */
package com.dorbetia.live.room.controller.audienceLink

import com.dorbetia.live.bean.CallingAudienceItem
import com.dorbetia.live.bean.RoomDetail

//聚合房间里所有观众
class AudienceLinkPullControllerCollectAudienceClosure(
    private val joinCallAudiences: List<CallingAudienceItem>,
    private val roomDetail: RoomDetail,
) : () -> Any? {
    override fun invoke(): Any? {
        return "collectAudience: [${joinCallAudiences.map { it.id }}" +
                "], join接口callAudiences=[${roomDetail.callAudiences?.joinToString()}]"
    }
}
