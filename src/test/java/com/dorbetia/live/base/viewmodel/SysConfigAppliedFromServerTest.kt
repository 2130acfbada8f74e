package com.dorbetia.live.base.viewmodel

import android.app.Application
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.dev.DevState
import com.dorbetia.base.universal.UniversalHook
import com.dorbetia.live.app.helper.KVCacheImpl
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.utils.MMKVUtils
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SysConfigAppliedFromServerTest {
    @Before
    fun setUp() {
        DevConstants.attachBaseContext(DevState.PUBLISH, "sahna", "", "", "com.dorbetia.live.kz")
        Utils.init(RuntimeEnvironment.getApplication())
        MMKVUtils.init(RuntimeEnvironment.getApplication())
        // The store hook the app's start (AppDeepLink) installs.
        UniversalHook.setGetKVCache { KVCacheImpl(it) }
    }

    @Test
    fun aServerConfigSetsThePropertiesAndIsCachedForTheNextStart() {
        val json = JSONObject(
            """{"open_scratch_ticket_new":true,"youth_use_timeout":1800,
               "log_auto_upload_config_v2":"150,600000,4096,2,3"}"""
        )
        // What SysViewModel.getConfig hands the answer of /api/sys/config/ to.
        SysViewModelGetConfigObserver(SysViewModel(), "test").onNext(json)

        assertTrue(SysProperties.openScratchTicket.get())
        assertEquals(1800L, SysProperties.youthUseTimeout.get())
        // The upload percent is capped at 100; the interval is taken as given.
        assertEquals(100, SysProperties.logAutoUploadEnablePercent())
        assertEquals(600000L, SysProperties.logAutoUploadInterval())
        val cached = SPUtils.getInstance("SysPropertiesUtils_SP").getString("SysPropertiesUtils_KEY", "")
        assertEquals(1800, JSONObject(cached).getInt("youth_use_timeout"))
    }
}
