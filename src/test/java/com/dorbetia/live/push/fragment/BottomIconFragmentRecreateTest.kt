package com.dorbetia.live.push.fragment

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.Utils
import com.dorbetia.android.AndroidCommInit
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.dev.DevState
import com.dorbetia.live.push.bean.BottomIconEntity
import com.dorbetia.live.push.const_.BottomIconEnum
import com.dorbetia.live.push.databinding.FragmentBottomIconBinding
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The streamer's bottom icon panel keeps its icons when the system recreates it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BottomIconFragmentRecreateTest {
    @Before
    fun setUp() {
        DevConstants.attachBaseContext(DevState.PUBLISH, "sahna", "", "", "com.dorbetia.live.kz")
        AndroidCommInit.init(RuntimeEnvironment.getApplication(), false)
        Utils.init(RuntimeEnvironment.getApplication())
    }

    @Test
    fun recreatedPanelKeepsItsIcons() {
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val icons = listOf(
            BottomIconEntity(android.R.drawable.ic_menu_camera, android.R.string.ok, BottomIconEnum.SWITCH_CAMERA),
            BottomIconEntity(android.R.drawable.ic_menu_gallery, android.R.string.cancel, BottomIconEnum.GIFT_SWITCH),
        )
        val fragment = BottomIconFragment().apply { setIconList(icons, false) }
        screen.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment, "icons").commitNow()
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val panel = screen.get().supportFragmentManager.findFragmentByTag("icons")!!
        assertEquals(2, FragmentBottomIconBinding.bind(panel.requireView()).bottomIconList.adapter!!.itemCount)
    }
}
