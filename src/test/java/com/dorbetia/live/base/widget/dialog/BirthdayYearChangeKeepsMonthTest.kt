package com.dorbetia.live.base.widget.dialog

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.Utils
import com.dorbetia.android.AndroidCommInit
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.dev.DevState
import com.dorbetia.live.base.widget.wheel.WheelView
import com.dorbetia.resource.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Calendar

/** J22: turning the year wheel keeps the month the user had picked. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BirthdayYearChangeKeepsMonthTest {
    @Test
    fun changingTheYearKeepsThePickedMonth() {
        DevConstants.attachBaseContext(DevState.PUBLISH, "sahna", "", "", "com.dorbetia.live.kz")
        AndroidCommInit.init(RuntimeEnvironment.getApplication(), false)
        Utils.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // A month half a year away from today, so it is never the current calendar month.
        val month = (Calendar.getInstance().get(Calendar.MONTH) + 6) % 12 + 1
        var picked: List<Int>? = null
        val window = BirthdayWindow.create(1995, month, 21)
        window.setOnDataSelectListener { y, m, d -> picked = listOf(y, m, d) }
        window.show(activity.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()

        @Suppress("UNCHECKED_CAST")
        val yearWheel = window.dialog!!.findViewById<WheelView<BirthdayWindow.Date>>(R.id.year)
        yearWheel.setSelectedItemPosition(yearWheel.data!!.indexOfFirst { it.date == 1996 })
        shadowOf(Looper.getMainLooper()).idle()
        window.dialog!!.findViewById<android.view.View>(R.id.tv_confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(1996, month, 21), picked)
    }
}
