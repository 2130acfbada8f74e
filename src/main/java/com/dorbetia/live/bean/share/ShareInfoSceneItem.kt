package com.dorbetia.live.bean.share

import com.dorbetia.network.api.ShareInfoItem

/**
 * The share info answered for one share scene, with the scene it was requested for.
 */
class ShareInfoSceneItem(
    val info: ShareInfoItem,
    val scene: Int
)
