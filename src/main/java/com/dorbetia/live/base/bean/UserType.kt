/*
 * Maps the integer codes 2 and 3 to live and weibo user kinds, each with a display name returned
 * by toString.
 */
package com.dorbetia.live.base.bean

/**
 * User 类型
 */
enum class UserType(val type: Int, val typeName: String) {
    LIVE(2,"直播号"),
    WEIBO(3,"微博号");

    companion object {
        fun allTypes() = listOf(LIVE, WEIBO)
        fun from(type: Int): UserType {
            // Unknown codes fall back to LIVE, e.g. from(0) gives LIVE.
            return if (type == LIVE.type) LIVE else if (type == WEIBO.type) WEIBO else LIVE
        }
    }

    override fun toString() = typeName

    fun isLive(): Boolean = this == LIVE

    fun isWeibo(): Boolean  = this == WEIBO
}
