package com.dorbetia.live.cancel_account.ui

import android.app.Application
import android.content.Intent
import android.os.Looper
import com.blankj.utilcode.util.Utils
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.dev.DevState
import com.dorbetia.live.base.utils.MMKVUtils
import com.dorbetia.live.cancel_account.bean.CancelAccountStatusEnum
import com.dorbetia.live.cancel_account.bean.CancelAccountStatusResult
import com.dorbetia.network.Network
import java.io.IOException
import java.lang.reflect.Proxy
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J21: the conditions check asks the server for the cancel status; an account that may apply goes on to the
 * notice page with the caller's key, one that may not goes to the failure page with the status, and the
 * check page closes either way.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CancelAccountConditionsCheckRouteTest {
    private var canApply = true

    private fun check(): Pair<Intent, Boolean> {
        val intent = Intent(RuntimeEnvironment.getApplication(), CancelAccountConditionsCheckActivity::class.java)
            .putExtra(CancelAccountConditionsCheckActivity.CANCEL_ACCOUNT_KEY, "key-1")
        // the page waits on its window (shown without resume: resume is not run under Robolectric)
        val activity = Robolectric.buildActivity(CancelAccountConditionsCheckActivity::class.java, intent)
            .create().start().visible().get()
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            shadowOf(activity).nextStartedActivity?.let { return it to activity.isFinishing }
            Thread.sleep(10)
        }
        throw AssertionError("no page opened")
    }

    @Test
    fun anAccountThatMayApplyGoesToTheNoticeElseToTheFailurePage() {
        val app = RuntimeEnvironment.getApplication()
        DevConstants.attachBaseContext(DevState.PUBLISH, "sahna", "", "", "com.dorbetia.live.kz")
        Utils.init(app)
        MMKVUtils.init(app)
        Network.init(object : Network.ApiCreator {
            @Suppress("UNCHECKED_CAST")
            override fun <T> create(clazz: Class<T>, ktSerializer: Boolean): T =
                Proxy.newProxyInstance(clazz.classLoader, arrayOf(clazz)) { _, method, _ ->
                    if (method.name == "getStatus")
                        CancelAccountStatusResult(CancelAccountStatusEnum.NONE, emptyList(), 0L, canApply)
                    else throw IOException("offline")
                } as T
        })

        val (notice, closed) = check()
        assertEquals(CancelAccountNoticeActivity::class.java.name, notice.component?.className)
        assertEquals("key-1", notice.getStringExtra(CancelAccountConditionsCheckActivity.CANCEL_ACCOUNT_KEY))
        assertTrue(closed)

        canApply = false
        val (fail, failClosed) = check()
        assertEquals(CancelAccountConditionsCheckFailActivity::class.java.name, fail.component?.className)
        assertNotNull(fail.getStringExtra("status"))
        assertTrue(failClosed)
    }
}
