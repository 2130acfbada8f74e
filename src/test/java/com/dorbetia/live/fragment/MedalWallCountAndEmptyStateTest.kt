package com.dorbetia.live.fragment

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.dorbetia.android.AndroidCommInit
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.dev.DevState
import com.dorbetia.live.base.bean.IconItem
import com.dorbetia.resource.R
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

/**
 * J42: the medal wall counts the medals it is given, lists them with one trailing placeholder, and shows
 * the empty state only when there is no medal.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MedalWallCountAndEmptyStateTest {
    @Before
    fun setUp() {
        DevConstants.attachBaseContext(DevState.PUBLISH, "sahna", "", "", "com.dorbetia.live.kz")
        AndroidCommInit.init(RuntimeEnvironment.getApplication(), false)
        Utils.init(RuntimeEnvironment.getApplication())
    }

    private fun show(medals: Int): MedalWallFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val list = ArrayList((1..medals).map { IconItem().apply { url = "file:///none/m$it.png" } })
        val fragment = MedalWallFragment.create(list, isSelf = true)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    @Test
    fun medalsAreCountedWithoutThePlaceholder() {
        val three = show(3)
        assertEquals(three.getString(R.string.live_medal_count).format(3), three.binding.tvMedalCount.text.toString())
        assertEquals(4, three.binding.rvMedalWall.adapter!!.itemCount)
        assertEquals(View.GONE, three.binding.layoutState.visibility)

        val none = show(0)
        assertEquals(none.getString(R.string.live_medal_count).format(0), none.binding.tvMedalCount.text.toString())
        assertEquals(0, none.binding.rvMedalWall.adapter!!.itemCount)
        assertEquals(View.VISIBLE, none.binding.layoutState.visibility)
    }
}
