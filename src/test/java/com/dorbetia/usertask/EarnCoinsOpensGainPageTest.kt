package com.dorbetia.usertask

import android.content.Intent
import android.os.Looper
import com.dorbetia.live.app.ServerRule
import com.dorbetia.live.app.WithProvidersTestRunner
import com.dorbetia.usertask.activity.UserTasksActivity
import com.dorbetia.usertask.dialog.CoinNotEnoughDialog
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J32: in the coin store, "Not enough coins" -> Earn coins opens the Earn page. */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class EarnCoinsOpensGainPageTest {
    companion object {
        @get:ClassRule @JvmStatic val server = ServerRule(agreed = true)
    }

    @Test
    fun earnCoinsInTheNotEnoughCardOpensTheEarnPage() {
        val intent = Intent(RuntimeEnvironment.getApplication(), UserTasksActivity::class.java).putExtra("tab", "spend")
        val activity = Robolectric.buildActivity(UserTasksActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, activity.bindBinding.viewPager.currentItem)

        val card = CoinNotEnoughDialog()
        card.show(activity, "coinNotEnoughDialog")
        shadowOf(Looper.getMainLooper()).idle()
        card.binding.btGainCoin.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, activity.bindBinding.viewPager.currentItem)
    }
}
