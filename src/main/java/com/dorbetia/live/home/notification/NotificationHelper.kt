/*
 * Turns a parsed NAV push payload into navigation. handleNAV always tracks the click first, then
 * runs only the first matching branch: a live room by navName, a deep link, the system browser, an
 * in-app web page, the unread-message tab or a feedback reply list. When offline is true, most
 * branches first start LiveHomeActivity, so the home screen sits beneath the target. The live-room
 * branch does not do this. Payloads that match no branch are tracked but otherwise ignored.
 */
package com.dorbetia.live.home.notification

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.dorbetia.feedback.activity.OfficialMessageListActivity
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.app.helper.NavHelper
import com.dorbetia.live.app.push.bean.NAV
import com.dorbetia.live.base.bean.room.JoinRoomClientSource
import com.dorbetia.live.base.bean.room.RoomJoinSource
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.disableHtmlGson
import com.dorbetia.live.base.utils.rookiesupport.RookieSupportUtil
import com.dorbetia.live.home.LiveHomeActivity
import com.dorbetia.live.web.WebHelper
import com.dorbetia.router.RouterHolder
import com.dorbetia.setting.dao.SettingDAO
import com.dorbetia.teledata.SaUtils
import com.blankj.utilcode.util.ActivityUtils

object NotificationHelper {
    @JvmStatic
    fun handleNAV(context: Context, nav: NAV, offline: Boolean) {
        trackPush(nav, offline)
        val navParams = nav.navParams
        when {
            // navName is tested before any action, so a "LiveRoom" payload with a deep-link action
            // still opens the room. This branch needs navParams.
            nav.navName == "LiveRoom" && navParams != null -> LiveBridge.toLiveRoom(
                roomId = navParams.roomId,
                from = "push",
                source = RoomJoinSource(5, navParams.source_tag),
                joinRoomSource = JoinRoomClientSource(
                    source = JoinRoomClientSource.Source.Push,
                    sourceTag = navParams.source_tag
                ),
            )
            // Only these four spellings match exactly; for example, "Deeplink" falls through every
            // branch.
            nav.action == "deepLink" || nav.action == "deeplink"
                    || nav.action == "DeepLink" || nav.action == "DEEPLINK" -> {
                // Home is started even when navParams is null or the url is empty. The browser and
                // web-page branches start it only after checking navParams.
                if (offline) {
                    NotificationHelper.startLiveHomeActivity(context)
                }
                if (navParams != null
                    && navParams.url.isNotEmpty()
                ) {
                    // Tags the route url with the same source code 5 and source_tag that the
                    // live-room branch uses.
                    var url = RookieSupportUtil.addSourceParam(navParams.url, 5, navParams.source_tag)
                    RouterHolder.route(url)
                }
            }
            nav.action == "openBrowser" -> {
                if (navParams != null) {
                    if (offline) {
                        NotificationHelper.startLiveHomeActivity(context)
                    }
                    if (navParams.url.isNotEmpty()) {
                        val uri = Uri.parse(navParams.url)
                        val activityIntent = Intent(Intent.ACTION_VIEW, uri)
                        // Wrapping the intent in a chooser makes the user pick a browser, even if
                        // a default handler exists.
                        val intent = Intent.createChooser(
                                activityIntent,
                                "请选择浏览器"
                        )
                        ActivityUtils.startActivity(intent)
                    }
                }
            }
            nav.action == "openWebPage" -> {
                if (navParams != null) {
                    if (offline) {
                        NotificationHelper.startLiveHomeActivity(context)
                    }
                    if (navParams.url.isNotEmpty()) {
                        WebHelper.openWebActivity(context, path = navParams.url, title = navParams.title)
                    }
                }
            }
            nav.action == "imUnread" -> {
                if (offline) {
                    // imUnread acts only when offline, opening home on the message tab; when
                    // online nothing is navigated.
                    NotificationHelper.startLiveHomeActivity(context, tab = "message")
                }
            }
            nav.action == "navPush" -> {
                // Only the first entry of navs is read; an empty list or null name becomes "" and
                // matches nothing.
                when (nav.navs.getOrNull(0)?.name ?: "") {
                    "FeedbackReply" -> {
                        if (offline) {
                            NotificationHelper.startLiveHomeActivity(context)
                        }
                        // The static listener is set before the activity starts, so it is in place
                        // when the list renders.
                        OfficialMessageListActivity.spanListener = NavHelper.spanListener
                        ActivityUtils.startActivity(Intent(context, OfficialMessageListActivity::class.java).putExtra("from", "push"))
                    }
                }
            }
        }
    }

    /**
     * Builds one analytics event per handled push. Any exception is swallowed, so tracking cannot
     * stop the navigation that follows in handleNAV.
     */
    private fun trackPush(nav: NAV, offline: Boolean) {
        try {
            val data = SaData().apply {
                putString(SaCol.NAME, nav.navName)
                putString(SaCol.ACTION, nav.action)
                putString(SaCol.STATUS_STRING, if (offline) "offline" else "online")
                putString(SaCol.MESSAGE, disableHtmlGson.toJson(nav))
                nav.navParams?.let {
                    // A negative roomId means no room, so ROOM_ID is left out of the event.
                    if (it.roomId >= 0) {
                        putInt(SaCol.ROOM_ID, it.roomId)
                    }
                }
                putString(SaCol.PARAM_1, nav.navs?.let { disableHtmlGson.toJson(it) })
                // Adds the number of app creations recorded today.
                putInt(SaCol.TODAY_ACTIVE_TIME, SettingDAO().getAppOnCreatedCountToday())
            }
            SaUtils.track(SaPage.UmengPushClick, data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 唤醒首页
     */
    private fun startLiveHomeActivity(context: Context, tab: String = "") {
        val intent = Intent(context, LiveHomeActivity::class.java).putExtra("from", "NotificationHelper")
        // The default "" is blank, so plain wake-ups add no key_tab extra and home opens on its
        // own default tab.
        if (tab.isNotBlank()) {
            intent.putExtra("key_tab", tab)
        }
        ActivityUtils.startActivity(intent)
    }

    private const val TAG = "NotificationHelper"
}
