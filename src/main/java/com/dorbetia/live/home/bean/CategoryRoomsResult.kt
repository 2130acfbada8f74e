/*
 * Groups rooms, feed ad positions and positioned banner groups; banners starts as null, the two
 * lists as empty.
 */
package com.dorbetia.live.home.bean

import com.dorbetia.live.base.bean.room.FeedAdPosition
import com.dorbetia.live.base.bean.room.Room

class CategoryRoomsResult {
    var banners: List<BannerPositionItem>?=null
    var items: List<Room> = ArrayList()

    var feeds: List<FeedAdPosition> = ArrayList()
}
