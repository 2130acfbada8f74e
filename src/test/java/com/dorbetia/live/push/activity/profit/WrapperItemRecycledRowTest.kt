package com.dorbetia.live.push.activity.profit

import android.os.Looper
import android.widget.FrameLayout
import com.dorbetia.live.R
import com.dorbetia.live.app.ServerRule
import com.dorbetia.live.app.WithProvidersTestRunner
import com.dorbetia.live.bean.profit.LiveGiftRecordSimpleItem
import com.dorbetia.live.databinding.WrapperItemRegularListBinding
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J15: an income row that is recycled for another record before its gift icon has loaded keeps the other record's title. */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class WrapperItemRecycledRowTest {
    companion object {
        @get:ClassRule @JvmStatic val server = ServerRule(agreed = true)
    }

    @Test
    fun aRecycledRowKeepsItsNewTitle() {
        val activity = Robolectric.buildActivity(ProfitDetailActivity::class.java).setup().get()
        val adapter = WrapperItemAdapter(activity, activity, R.layout.wrapper_item_regular_list)
        val rose = LiveGiftRecordSimpleItem(desc = "Rose", value = 100f, icon = "http://127.0.0.1:1/rose.png", count = 3)
        adapter.addDatas(listOf(rose, LiveGiftRecordSimpleItem(desc = "Salary", value = -300f)), true)
        val parent = FrameLayout(activity)
        val recycled = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0))
        val other = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0))
        adapter.onBindViewHolder(recycled, 0)
        adapter.onBindViewHolder(recycled, 1)
        adapter.onBindViewHolder(other, 0)
        val otherTitle = WrapperItemRegularListBinding.bind(other.itemView).tvTitle
        for (i in 0 until 400) { shadowOf(Looper.getMainLooper()).idle(); if (otherTitle.text.toString() != "Rose") break; Thread.sleep(25) }
        assertEquals("Roseiconx3", otherTitle.text.toString())
        assertEquals("Salary", WrapperItemRegularListBinding.bind(recycled.itemView).tvTitle.text.toString())
    }
}
