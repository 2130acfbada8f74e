package com.dorbetia.film

import android.app.Activity
import android.app.Application
import com.blankj.utilcode.util.Utils
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.dev.DevState
import com.dorbetia.comm.ZpServerResult
import com.dorbetia.film.bean.DemandedFilmsRsp
import com.dorbetia.film.bean.FilmItem
import com.dorbetia.live.base.utils.MMKVUtils
import com.dorbetia.network.Network
import com.dorbetia.router.RouterHolder
import java.io.IOException
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * J10: before a film session is started the app asks whether the user already screens films; if so it goes
 * into that room (and the caller demands nothing), and a failed check lets the caller start a new session.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FilmGoLivingRulesTest {
    @Test
    fun aRunningSessionIsReenteredAndAFailedCheckLetsANewOneStart() {
        val app = RuntimeEnvironment.getApplication()
        DevConstants.attachBaseContext(DevState.PUBLISH, "sahna", "", "", "com.dorbetia.live.kz")
        Utils.init(app)
        MMKVUtils.init(app)
        // the route is taken from the top page, as in the app
        Robolectric.buildActivity(Activity::class.java).create().start()
        var living = true
        Network.init(object : Network.ApiCreator {
            @Suppress("UNCHECKED_CAST")
            override fun <T> create(clazz: Class<T>, ktSerializer: Boolean): T =
                Proxy.newProxyInstance(clazz.classLoader, arrayOf(clazz)) { _, method, _ ->
                    if (method.name == "getFilmLivingStatus" && living)
                        ZpServerResult(data = DemandedFilmsRsp(films = listOf(FilmItem(id = 3)), roomId = 42))
                    else throw IOException("offline")
                } as T
        })
        val routed = mutableListOf<Pair<Int, String?>>()
        RouterHolder.actionMap["/toFilmLiving"] = { _, bundle ->
            routed.add(bundle.getInt("roomId") to bundle.getString("from")); true
        }
        assertTrue(runBlocking { FilmManager.checkLiving() })
        assertEquals(listOf(42 to "checkLiving"), routed)

        // the status call fails: no running session, so the caller goes on to demand films; nothing is routed
        living = false
        assertFalse(runBlocking { FilmManager.checkLiving() })
        assertEquals(1, routed.size)
    }
}
