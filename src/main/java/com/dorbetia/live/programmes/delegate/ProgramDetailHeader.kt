/*
 * Data for the detail header: an optional album plus banners, both mutable.
 */
package com.dorbetia.live.programmes.delegate

import com.dorbetia.live.bean.LiveHotBanner
import com.dorbetia.live.programmes.bean.AlbumItem

class ProgramDetailHeader(
    var data: AlbumItem?,
    var banners: List<LiveHotBanner>
)
