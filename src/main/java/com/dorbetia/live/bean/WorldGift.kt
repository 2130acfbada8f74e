package com.dorbetia.live.bean

import com.dorbetia.live.widget.marquee.bean.MarqueeBean

/**
 * Only version 1 switches to animation; any other version, including the default 0, keeps using
 * svga.
 */
data class WorldGift(
    var bg: String,
    var bgRadius: Boolean = false,
    var svga: String,
    var action: WorldAction,
    var texts: List<WorldText>,
    var contents: List<MarqueeBean>? = null,
    var accountId: String,
    var bannerId: String,
    var roomId: String,
    var version: Int = 0,
    var animation: String = ""
) {
    // Version 1 gifts play the animation resource instead of the svga one
    val versionSvga: String get() =  if (version == 1) animation else svga
}
