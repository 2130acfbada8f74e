/*
 * Gives Gson the full List<LiveHotBanner> type for parsing saved banners.
 */
package com.dorbetia.live.app.splash

import com.dorbetia.live.bean.LiveHotBanner
import com.google.gson.reflect.TypeToken

class BannerListTypeToken : TypeToken<List<LiveHotBanner>>() {
}
