/*
 * Opens the live home page through the router, but only while live mode is on and no home page
 * exists yet. Both entry points share that check, then delegate to startLiveHome.
 */
package com.dorbetia.live.activity

import com.dorbetia.live.LiveBridge
import com.dorbetia.live.base.utils.LiveBaseHook
import com.dorbetia.router.RouterHolder

object LiveDetailActivityHelper{
    fun onBackPress(activity: LiveDetailActivity?, from: String = "", tab: String = "") {
        if (LiveBridge.isLive() && !LiveBaseHook.homeExist()) {
            startLiveHome(tab, from)
        }
    }

    fun startHome(roomId: Int = 0, from: String, tab: String = "") {
        if (LiveBridge.isLive() && !LiveBaseHook.homeExist()) {
            startLiveHome(tab, from)
        }
    }

    fun startLiveHome(tab:String = "", from:String = "") {
        // Empty defaults are still sent, so the page always gets both keys.
        RouterHolder.routeToPage("LiveHome", mapOf(
            "key_tab" to tab,
            "key_from" to from
        ))
    }
}
