package com.dorbetia.honour.noble.ui.dialog

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.dorbetia.android.AndroidCommInit
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.dev.DevState
import com.dorbetia.honour.R
import com.dorbetia.honour.noble.bean.NobleBenefit
import com.blankj.utilcode.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A noble benefit's detail dialog comes back with its benefit when its screen is recreated. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NobleBenefitDialogRecreateTest {
    @Before
    fun setUp() {
        DevConstants.attachBaseContext(DevState.PUBLISH, "sahna", "", "", "com.dorbetia.live.kz")
        AndroidCommInit.init(RuntimeEnvironment.getApplication(), false)
        Utils.init(RuntimeEnvironment.getApplication())
    }

    @Test
    fun recreatedDialogShowsItsBenefit() {
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        NobleBenefitDialog.show(screen.get(), NobleBenefit().apply { titleExpand = "Entry effect" })
        shadowOf(Looper.getMainLooper()).idle()
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = screen.get().supportFragmentManager.findFragmentByTag("NobleBenefitDialog") as NobleBenefitDialog
        assertEquals("Entry effect", dialog.requireView().findViewById<TextView>(R.id.tv_title).text.toString())
    }
}
