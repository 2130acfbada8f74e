package com.dorbetia.live.share

import com.dorbetia.live.bean.share.ShareInfoItem
import com.dorbetia.network.api.LiveRoomGetSharesRspMsg

/**
 * The share dialogs keep the server's share entries as [ShareInfoItem] beans, keyed by share id.
 */
internal fun LiveRoomGetSharesRspMsg.toShareInfoMap(): Map<String, ShareInfoItem> =
    shareInfo.mapValues { (_, item) ->
        ShareInfoItem().apply {
            id = item.id
            title = item.title
            subTitle = item.subTitle
            link = item.link
            thumbnail = item.thumbnail
            item.typValue?.let { type = it }
        }
    }
