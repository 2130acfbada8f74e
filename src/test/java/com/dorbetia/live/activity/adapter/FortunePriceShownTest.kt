package com.dorbetia.live.activity.adapter

import android.app.Application
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.Utils
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.dev.DevState
import com.dorbetia.live.base.bean.FortuneItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The level pages show a fortune's price above 9999 in ten-thousands ("w"), keeping its decimals. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FortunePriceShownTest {
    @Test
    fun priceInTenThousandsKeepsItsDecimals() {
        // as App.attachBaseContext does before anything else
        DevConstants.attachBaseContext(DevState.PUBLISH, "sahna", "", "", "com.dorbetia.live.kz")
        Utils.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val adapter = FortunesAdapter()
        adapter.setList(listOf(100500, 20000).map { FortuneItem().apply { requiredDiamonds = it } })
        val parent = FrameLayout(activity)
        val shown = (0..1).map { i ->
            adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, i) }
                .binding.tvFortunePrice.text.toString()
        }
        assertEquals(listOf("10.05w", "2w"), shown)
    }
}
