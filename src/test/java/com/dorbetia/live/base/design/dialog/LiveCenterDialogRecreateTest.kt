package com.dorbetia.live.base.design.dialog

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.Utils
import com.dorbetia.android.AndroidCommInit
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.dev.DevState
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** When its screen is recreated, a confirm dialog whose action is lost closes; a plain notice stays. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveCenterDialogRecreateTest {
    @Before
    fun setUp() {
        DevConstants.attachBaseContext(DevState.PUBLISH, "sahna", "", "", "com.dorbetia.live.kz")
        AndroidCommInit.init(RuntimeEnvironment.getApplication(), false)
        Utils.init(RuntimeEnvironment.getApplication())
    }

    @Test
    fun recreatedDialogWithAnActionClosesAndANoticeStays() {
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val fm = screen.get().supportFragmentManager
        LiveCenterDialog.show(fm, message = "Leave the seat?", positiveStr = "OK", onPositive = { it.dismiss() }, tag = "confirm")
        LiveCenterDialog.show(fm, message = "Saved", positiveStr = "OK", tag = "notice")
        shadowOf(Looper.getMainLooper()).idle()
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(screen.get().supportFragmentManager.findFragmentByTag("confirm"))
        assertNotNull(screen.get().supportFragmentManager.findFragmentByTag("notice"))
    }
}
