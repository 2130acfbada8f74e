package com.dorbetia.live.bean.resource

/**
 * type is the integer code stored in the item and target type fields.
 */
enum class ResourceTypeEnum(val type: Int) {
    LIVE_ROOM(1), //直播间
    H5(2), //h5页
    LIVE_TASK(3), //直播任务
    RANKING(4), //排行榜
    OTHER_APP(5), //兄弟应用
}
