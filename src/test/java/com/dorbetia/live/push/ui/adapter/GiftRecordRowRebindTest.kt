package com.dorbetia.live.push.ui.adapter

import android.app.Application
import android.widget.FrameLayout
import android.widget.TextView
import com.blankj.utilcode.util.Utils
import com.dorbetia.android.AndroidCommInit
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.dev.DevState
import com.dorbetia.live.bean.buy.GiftRecordItem
import com.dorbetia.live.bean.gift.Gift
import com.dorbetia.live.dao.GiftDAO
import com.dorbetia.live.push.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A gift record row reused for a record whose gift this room doesn't know shows no gift name,
 * not the name of the gift it showed before.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GiftRecordRowRebindTest {
    @Test
    fun aReusedRowDropsTheEarlierGiftsName() {
        DevConstants.attachBaseContext(DevState.PUBLISH, "sahna", "", "", "com.dorbetia.live.kz")
        AndroidCommInit.init(RuntimeEnvironment.getApplication(), false)
        Utils.init(RuntimeEnvironment.getApplication())
        GiftDAO().put(Gift(1, "Rose"))
        val adapter = GiftRecordAdapter(listOf(GiftRecordItem().apply { giftId = 1 }), 2001)
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        val holder = adapter.createViewHolder(parent, GiftRecordAdapter.TYPE_NORMAL)
        adapter.bindViewHolder(holder, 0)
        val name = holder.itemView.findViewById<TextView>(R.id.iv_gift_name)
        assertEquals("Rose", name.text.toString())

        // the next page's record is of a gift that is no longer listed
        adapter.list = listOf(GiftRecordItem().apply { giftId = 999 })
        adapter.bindViewHolder(holder, 0)
        assertEquals("", name.text.toString())
    }
}
