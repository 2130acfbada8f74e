package com.dorbetia.live.fragment

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.dorbetia.android.AndroidCommInit
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.dev.DevState
import com.dorbetia.live.base.bean.IconItem
import com.dorbetia.live.base.utils.gson.GsonHelper
import com.dorbetia.live.bean.giftwall.GiftWallItem
import com.dorbetia.live.bean.giftwall.GiftWallTabMsg
import com.dorbetia.live.fragment.giftwall.GiftWallClassFragment
import com.dorbetia.live.fragment.giftwall.GiftWallFragment
import com.dorbetia.live.viewmodel.GiftWallViewModel
import com.dorbetia.network.Network
import com.dorbetia.resource.R
import com.blankj.utilcode.util.Utils
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/**
 * J42: the medal wall counts the medals it is given, lists them with one trailing placeholder, and shows
 * the empty state only when there is no medal; the achievement wall, the gift wall and each of its tabs
 * keep their owner and tab when the screen is recreated, and a gift wall tab answered with no gifts shows none.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MedalWallCountAndEmptyStateTest {
    @Before
    fun setUp() {
        DevConstants.attachBaseContext(DevState.PUBLISH, "sahna", "", "", "com.dorbetia.live.kz")
        AndroidCommInit.init(RuntimeEnvironment.getApplication(), false)
        Utils.init(RuntimeEnvironment.getApplication())
        // account u1's gift wall has tab 3, which answers two gifts; other calls stay unanswered
        Network.init(object : Network.ApiCreator {
            @Suppress("UNCHECKED_CAST")
            override fun <T> create(clazz: Class<T>, ktSerializer: Boolean): T =
                Proxy.newProxyInstance(clazz.classLoader, arrayOf(clazz)) { _, method, args ->
                    when {
                        method.name == "getGiftWallTabs" && args[0] == "u1" -> Observable.just(
                            GsonHelper.getGson().fromJson("""{"items":[{"id":3,"name":"Gifts"}]}""", GiftWallTabMsg::class.java)
                        )
                        method.name == "getGiftWallByTab" && args[0] == 3 && args[1] == "u1" ->
                            Observable.just(answer("""{"items":[${gift(7, true)},${gift(8, false)}],"step_items":[]}"""))
                        else -> Observable.never<Any>()
                    }
                } as T
        })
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

    private fun host(fragment: Fragment): ActivityController<FragmentActivity> {
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        screen.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment, "page").commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    private fun recreated(screen: ActivityController<FragmentActivity>): Fragment {
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        return screen.get().supportFragmentManager.findFragmentByTag("page")!!
    }

    private fun answer(json: String) = GsonHelper.getGson().fromJson(json, GiftWallItem::class.java)

    private fun gift(id: Int, lit: Boolean) = """{"id":$id,"name":"g$id","icon":"file:///none/g$id.png","gray_icon":"",""" +
        """"animations":[],"mp4s":[],"send_times":1,"gain_times":0,"is_light":$lit,"join_day":"","desc":""}"""

    @Test
    fun aRecreatedAchievementWallStillLoadsTheOwnersGiftWall() {
        val achievements = recreated(host(AchievementFragment.create(arrayListOf(), true, "u1", true)))
        val shown = achievements.childFragmentManager.fragments.filterIsInstance<GiftWallFragment>().single { it.isVisible }
        assertEquals(1, shown.fragmentList.size)
    }

    @Test
    fun aRecreatedGiftWallStillLoadsTheOwnersTabsAndSecretAward() {
        val wall = recreated(host(GiftWallFragment.create("u1", isSelf = true, showRuleBtn = true))) as GiftWallFragment
        assertEquals(1, wall.fragmentList.size)
        assertEquals(View.VISIBLE, wall.binding.flSecretAward.visibility)
    }

    @Test
    fun aRecreatedGiftWallTabStillShowsItsGifts() {
        val tab = recreated(host(GiftWallClassFragment.create(3, "u1", true))) as GiftWallClassFragment
        assertEquals(2, tab.binding.rvGiftWall.childCount)
        assertEquals("1", tab.binding.tvGiftWallCount.text.toString())
    }

    @Test
    fun aGiftWallTabAnsweredWithNoGiftsShowsNone() {
        val tab = GiftWallClassFragment.create(3, "u1", true).also { host(it) }
        assertEquals(2, tab.binding.rvGiftWall.childCount)
        ViewModelProvider(tab)[GiftWallViewModel::class.java].giftWallItemLiveData.value = answer("""{"step_items":[]}""")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, tab.binding.rvGiftWall.childCount)
    }
}
