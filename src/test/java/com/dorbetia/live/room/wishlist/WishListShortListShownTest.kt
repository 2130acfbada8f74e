package com.dorbetia.live.room.wishlist

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.Utils
import com.dorbetia.android.AndroidCommInit
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.dev.DevState
import com.dorbetia.live.bean.wishlist.WishInfoItem
import com.dorbetia.live.bean.wishlist.WishRewardInfoItem
import com.dorbetia.live.bean.wishlist.WishRsp
import com.dorbetia.network.Network
import java.io.IOException
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A wish of two gifts with a single reward fills the first two gift items and the first reward
 * (it used to crash the room with IndexOutOfBoundsException on the third item).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WishListShortListShownTest {
    @Test
    fun aWishOfTwoGiftsAndOneRewardIsShown() {
        DevConstants.attachBaseContext(DevState.PUBLISH, "sahna", "", "", "com.dorbetia.live.kz")
        AndroidCommInit.init(RuntimeEnvironment.getApplication(), false)
        Utils.init(RuntimeEnvironment.getApplication())
        Network.init(object : Network.ApiCreator {
            @Suppress("UNCHECKED_CAST")
            override fun <T> create(clazz: Class<T>, ktSerializer: Boolean): T =
                Proxy.newProxyInstance(clazz.classLoader, arrayOf(clazz)) { _, _, _ -> throw IOException("offline") } as T
        })
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        WishListDialog.show(activity, false, 2001)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("WishListDialog") as WishListDialog

        // the server's wish: 20 roses and 5 hearts, with one reward
        dialog.viewModel.wishInfoLiveData.postValue(
            WishRsp(
                isOpen = true,
                wishName = "Weekend wishes",
                wishInfoList = listOf(
                    WishInfoItem(giftPrice = 1, giftId = 1, wishNum = 20),
                    WishInfoItem(giftPrice = 10, giftId = 2, wishNum = 5)
                ),
                rewardInfoList = listOf(WishRewardInfoItem(rewordTitle = "A song of your choice"))
            )
        )
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(
            listOf("1", "10", "A song of your choice"),
            listOf(
                dialog.binding.wishItem1.tvDiamond.text.toString(),
                dialog.binding.wishItem2.tvDiamond.text.toString(),
                dialog.binding.layoutReward1.tvReward.text.toString()
            )
        )
    }
}
