/*
 * Groups the ad contents shown at one feed position; its kind comes from the first content's type,
 * while the visibility checks look at every content.
 */
package com.dorbetia.live.base.bean.room

class FeedAdPosition {
    var position = 0
    var style = 0
    var contents = ArrayList<FeedAdContent>()

    /**
     * An empty contents list makes all three kind checks false.
     */
    val isHeadLine: Boolean
        get() = contents.isNotEmpty() && contents[0].type == FeedAdContent.TYPE.HEAD_LINE
    val isH5: Boolean
        get() = contents.isNotEmpty() && contents[0].type == FeedAdContent.TYPE.H5
    val isImage: Boolean
        get() = contents.isNotEmpty() && contents[0].type == FeedAdContent.TYPE.IMAGE

    /**
     * 是否包含可见的广告
     */
    fun anyVisible(): Boolean {
        return contents.any { it.isVisible }
    }

    /**
     * 是否全部是不可见的广告
     */
    fun allInvisible(): Boolean {
        // For an empty list this returns true and anyVisible returns false.
        return contents.all { it.isInvisibile }
    }
}
