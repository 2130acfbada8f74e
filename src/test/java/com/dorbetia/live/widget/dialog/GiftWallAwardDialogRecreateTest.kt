package com.dorbetia.live.widget.dialog

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.Utils
import com.dorbetia.android.AndroidCommInit
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.dev.DevState
import com.dorbetia.live.R
import com.dorbetia.live.bean.giftwall.GiftWallAwardItem
import com.dorbetia.live.fragment.AwardFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A gift-wall step's award dialog comes back with its award pages when its screen is recreated. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GiftWallAwardDialogRecreateTest {
    @Before
    fun setUp() {
        DevConstants.attachBaseContext(DevState.PUBLISH, "sahna", "", "", "com.dorbetia.live.kz")
        AndroidCommInit.init(RuntimeEnvironment.getApplication(), false)
        Utils.init(RuntimeEnvironment.getApplication())
    }

    @Test
    fun recreatedDialogShowsItsAward() {
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        GiftWallAwardDialog().show(screen.get().supportFragmentManager, listOf(GiftWallAwardItem("", "Gold badge", 1, 7, 1)))
        shadowOf(Looper.getMainLooper()).idle()
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = screen.get().supportFragmentManager.findFragmentByTag("GiftWallAwardDialog") as GiftWallAwardDialog
        val page = dialog.childFragmentManager.fragments.single { it is AwardFragment }
        assertEquals("Gold badge", page.requireView().findViewById<TextView>(R.id.gift_wall_desc).text.toString())
    }
}
