/*
 * Defines the string keys that identify each share target, in two kinds: fixed action ids, and
 * platform ids that end with the lowercased build flavor name. idSceneMap turns either kind into a
 * numeric scene code. getShareIdList picks which platform ids apply for the current flavor and
 * role. The suffixed ids are built once, when the object is first used, from DevConstants.FLAVOR
 * at that moment.
 */
package com.dorbetia.live.share

import com.dorbetia.base.dev.DevConstants
import com.dorbetia.live.base.bean.Flavor

object ShareId {
    const val CONTACT = "CONTACT"
    const val COPY_LINK = "COPY_LINK"
    const val REPORT = "REPORT"
    const val SAVE_POSTER = "SAVE_POSTER"

    /**
     * This getter reads the flavor on every access, but the vals below copy it only once, at
     * object init. For example, if the flavor's name is "Live", QQ becomes "share_room_qq_live".
     */
    val FLAVOR: String
        get() = DevConstants.FLAVOR.name.lowercase()
    val POSTER = "share_room_poster_${FLAVOR}" //本页面 点击生成分享海报
    val QQ = "share_room_qq_${FLAVOR}" //平台 Id
    val QQ_ZONE = "share_room_qqzone_${FLAVOR}" //直播间 QQ空间
    val MORE = "share_room_more_${FLAVOR}" //直播间 更多功能
    val SINA = "share_room_sina_${FLAVOR}" //直播间 新浪微博
    val WECHAT_AUDIENCE = "share_room_wechat_audience_${FLAVOR}" //直播间 观众 微信
    val WECHAT_STREAMER = "share_room_wechat_streamer_${FLAVOR}" //直播间 主播 微信
    val WECHAT_LINE = "share_room_wechat_moments_${FLAVOR}" //直播间 微信朋友圈
    val TELEGRAM = "share_room_telegram_${FLAVOR}" //qaz 直播间 Telegram
    val WHATSAPP = "share_room_whatsapp_${FLAVOR}" //qaz 直播间 Whatsapp
    val TWITTER = "share_room_twitter_${FLAVOR}" //qaz 直播间 Twitter
    val FACEBOOK = "share_room_facebook_${FLAVOR}" //qaz 直播间 Facebook
    val INSTAGRAM = "share_room_instagram_${FLAVOR}" //qaz 直播间 Instagram
    val DEFAULT = "share_room_${FLAVOR}" //原生分享点击 默认

    /**
     * Keys are the fixed action ids and the suffixed platform ids. DEFAULT has no entry, so
     * looking it up yields null.
     */
    val idSceneMap = HashMap<String, Int>().also {
        it[POSTER] = 0
        it[CONTACT] = 1
        it[SAVE_POSTER] = 2
        it[REPORT] = 3
        it[COPY_LINK] = 4
        it[QQ] = 5
        it[QQ_ZONE] = 6
        it[MORE] = 7
        it[SINA] = 8
        it[WECHAT_AUDIENCE] = 9
        it[WECHAT_STREAMER] = 10
        it[WECHAT_LINE] = 11
        it[TELEGRAM] = 12
        it[WHATSAPP] = 13
        it[TWITTER] = 14
        it[FACEBOOK] = 15
        it[INSTAGRAM] = 16
    }

    private val liveIdListAudience = arrayListOf(QQ, QQ_ZONE, MORE, SINA, WECHAT_AUDIENCE, WECHAT_LINE, POSTER, DEFAULT)
    private val sahnaIdListAudience = arrayListOf(QQ, QQ_ZONE, MORE, SINA, WECHAT_AUDIENCE, WECHAT_LINE, POSTER, DEFAULT)
    private val liveIdListStreamer = arrayListOf(QQ, QQ_ZONE, MORE, SINA, WECHAT_STREAMER, WECHAT_LINE, POSTER, DEFAULT)
    private val sahnaIdListStreamer = arrayListOf(QQ, QQ_ZONE, MORE, SINA, WECHAT_STREAMER, WECHAT_LINE, POSTER, DEFAULT)

    private val qazIdList = arrayListOf(TELEGRAM, WHATSAPP, TWITTER, FACEBOOK, INSTAGRAM, POSTER, MORE, DEFAULT)

    /**
     * Under Live and Sahna, anchors get WECHAT_STREAMER and everyone else gets WECHAT_AUDIENCE.
     * QazLive ignores isAnchor, and any other flavor gets the Live audience list.
     */
    fun getShareIdList(isAnchor: Boolean): List<String> = when (DevConstants.FLAVOR) {
        Flavor.Live -> if (isAnchor) liveIdListStreamer else liveIdListAudience
        Flavor.Sahna -> if (isAnchor) sahnaIdListStreamer else sahnaIdListAudience
        Flavor.QazLive -> qazIdList
        else -> liveIdListAudience
    }
}
