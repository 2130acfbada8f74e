package com.dorbetia.live.base.widget.dialog

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.Utils
import com.dorbetia.android.AndroidCommInit
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.dev.DevState
import com.dorbetia.resource.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J22: the birthday picker opens on the stored date, so Confirm with nothing changed keeps it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BirthdayConfirmKeepsStoredDayTest {
    @Test
    fun confirmWithNothingChangedGivesTheStoredDate() {
        DevConstants.attachBaseContext(DevState.PUBLISH, "sahna", "", "", "com.dorbetia.live.kz")
        AndroidCommInit.init(RuntimeEnvironment.getApplication(), false)
        Utils.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var picked: List<Int>? = null
        val window = BirthdayWindow.create(1995, 7, 21)
        window.setOnDataSelectListener { y, m, d -> picked = listOf(y, m, d) }
        window.show(activity.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()

        window.dialog!!.findViewById<android.view.View>(R.id.tv_confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(1995, 7, 21), picked)
    }
}
