package com.dorbetia.live.event

import com.dorbetia.live.bean.fans.FansClubDetail

/**
 * 粉丝团相关事件
 */
class FansClubEvent(
    val roomId: Int,
    val fansClubDetail: FansClubDetail, //粉丝团详情
    val tag: String,
) {
}
