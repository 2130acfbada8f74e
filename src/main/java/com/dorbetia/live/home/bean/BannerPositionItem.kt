/*
 * Pairs a list of LiveHotBanner entries with one integer position.
 */
package com.dorbetia.live.home.bean

import com.dorbetia.live.bean.LiveHotBanner

class BannerPositionItem {
    var position: Int = 0
    var banners: List<LiveHotBanner> = ArrayList()
}
