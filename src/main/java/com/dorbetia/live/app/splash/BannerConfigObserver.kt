/*
 * Receives the banner list from the network request, stores it as JSON, caches each banner's files
 * and may pick the banner for the next splash.
 */
package com.dorbetia.live.app.splash

import android.content.Context
import com.dorbetia.library.log.L
import com.dorbetia.live.base.utils.toJson
import com.dorbetia.live.bean.LiveHotBanner
import com.blankj.utilcode.util.ActivityUtils
import io.reactivex.SimpleObserver

class BannerConfigObserver(private val context: Context) : SimpleObserver<List<LiveHotBanner>> {
    override fun onNext(banners: List<LiveHotBanner>) {
        try {
            val jsonArrayStr = banners.toJson()
            // The key must match KEY_BANNER_LIST, which initConfig reads back.
            SplashManager.sp.put("key_banner_list", jsonArrayStr)
            L.i("SplashManager") { "requestConfig, jsonArrayStr=$jsonArrayStr" }
            for (banner in banners) {
                SplashManager.lruCache.save(context, banner.cover)
                // Skips the second save when the icon and the cover are the same path.
                if (banner.cover != banner.icon) {
                    SplashManager.lruCache.save(context, banner.icon)
                }
            }
            val top = ActivityUtils.getTopActivity()
            // While SplashActivity is on top, the list is only stored and cached, not selected.
            if (top !is SplashActivity) {
                SplashManager.selectBanner(context, banners)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
