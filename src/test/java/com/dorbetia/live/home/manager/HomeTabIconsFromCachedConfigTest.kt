package com.dorbetia.live.home.manager

import android.app.Application
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.dev.DevState
import com.dorbetia.base.language.Language
import com.dorbetia.base.language.MultiLanguage
import com.dorbetia.live.base.utils.MMKVUtils
import com.dorbetia.live.home.bean.LiveCustomTab
import com.blankj.utilcode.util.Utils
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * J29: the home tab bar takes the icons of the cached custom-tab config whose time window is open, keeps the
 * local defaults for other tabs, saves each message icon under "tab_<id>", and falls back to the defaults
 * once the cached config has no open window.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeTabIconsFromCachedConfigTest {
    @Before
    fun setUp() {
        // as the app's start does: dev state, the application, the MMKV store
        DevConstants.attachBaseContext(DevState.PUBLISH, "sahna", "", "", "com.dorbetia.live.kz")
        Utils.init(RuntimeEnvironment.getApplication())
        MMKVUtils.init(RuntimeEnvironment.getApplication())
    }

    private fun cache(json: String) = MMKVUtils.getInstance().put("key_home_tab_new", json)

    @Test
    fun openWindowIconsReplaceDefaultsAndClosedOnesDoNot() {
        val live = LiveCustomTab.LIVE.id
        val personal = LiveCustomTab.PERSONAL.id
        val record = """{"tab_id":$live,"icon":"file:///none/u.png","icon_zh":"file:///none/uzh.png",
            "icon_click":"file:///none/s.png","icon_click_zh":"file:///none/szh.png","message_icon":"file:///none/m.png"}"""
        // one window closed long ago, one open from 0 until far ahead (seconds)
        cache("""[{"start_ts":1,"end_ts":2,"records":[{"tab_id":$personal,"icon":"file:///none/old.png"}]},
            {"start_ts":0,"end_ts":4000000000,"records":[$record]}]""")
        HomeTabManager.init()
        val icons = HomeTabManager.getTabIcons()
        val zh = MultiLanguage.language == Language.ZH
        assertEquals(if (zh) "file:///none/uzh.png" else "file:///none/u.png", icons[live].unselectIcon.icon)
        assertEquals(if (zh) "file:///none/szh.png" else "file:///none/s.png", icons[live].selectedIcon.icon)
        assertEquals("", icons[personal].unselectIcon.icon)
        val saved = JSONObject(MMKVUtils.getInstance().getString("tab_$live", "")!!)
        assertEquals("file:///none/m.png", saved.getString("icon"))
        assertEquals(icons[live].messageIcon.defaultId, saved.getInt("id"))

        cache("""[{"start_ts":1,"end_ts":2,"records":[$record]}]""")
        val reset = HomeTabManager.getTabIcons()
        assertEquals("", reset[live].unselectIcon.icon)
        assertEquals("", reset[live].selectedIcon.icon)
    }
}
