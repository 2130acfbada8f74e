package com.dorbetia.live.fragment

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.dorbetia.android.AndroidCommInit
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.dev.DevState
import com.dorbetia.live.bean.userLevel.AccountLevelResult
import com.dorbetia.live.databinding.FragmentUserLevelBinding
import com.dorbetia.network.Network
import com.blankj.utilcode.util.Utils
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.IOException
import java.lang.reflect.Proxy

/**
 * J42: the user level page shows the level from the server's account level, the next level, and the bar
 * filled by exp out of the exp the next level needs; at the top level, the exp gathered in all.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserLevelProgressShownTest {
    private val result = AccountLevelResult().apply {
        accountExpInfo.mine.level = 5
        accountExpInfo.mine.exp = 300
        accountExpInfo.mine.reqExp = 1200
    }

    @Before
    fun setUp() {
        DevConstants.attachBaseContext(DevState.PUBLISH, "sahna", "", "", "com.dorbetia.live.kz")
        AndroidCommInit.init(RuntimeEnvironment.getApplication(), false)
        Utils.init(RuntimeEnvironment.getApplication())
        // the account level call answers with the result above; others fail as when offline
        Network.init(object : Network.ApiCreator {
            @Suppress("UNCHECKED_CAST")
            override fun <T> create(clazz: Class<T>, ktSerializer: Boolean): T =
                Proxy.newProxyInstance(clazz.classLoader, arrayOf(clazz)) { _, method, _ ->
                    if (method.name == "accountLevel") Observable.just(result) else throw IOException("offline")
                } as T
        })
    }

    @Test
    fun levelAndProgressComeFromTheAccountLevel() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = UserLevelFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val binding = FragmentUserLevelBinding.bind(fragment.requireView())
        assertEquals(View.VISIBLE, binding.layoutLevel.visibility)
        assertEquals("LV.5", binding.tvUserLevel.text.toString())
        assertEquals("LV.6", binding.tvLevelNext.text.toString())
        assertEquals(binding.progressBar.max / 4, binding.progressBar.progress, 0.01f)
        assertTrue(binding.tvNextLevelTip.text.toString().contains("900"))
    }

    @Test
    fun topLevelTipTellsTheGrandTotalExp() {
        result.accountExpInfo.mine.reqExp = 1300000000
        result.accountExpInfo.mine.exp = 4567
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = UserLevelFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val binding = FragmentUserLevelBinding.bind(fragment.requireView())
        assertEquals("LV.5+", binding.tvLevelNext.text.toString())
        assertTrue(binding.tvNextLevelTip.text.toString().endsWith(" 4567"))
    }
}
