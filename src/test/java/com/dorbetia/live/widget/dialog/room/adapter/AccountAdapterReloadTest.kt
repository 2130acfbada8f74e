package com.dorbetia.live.widget.dialog.room.adapter

import android.app.Application
import com.dorbetia.live.base.bean.room.AccountItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The noble-seat and audience lists load the whole list from the start each time, so a reload shows each account once. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountAdapterReloadTest {
    @Test
    fun reloadedListShowsEachAccountOnce() {
        val adapter = AccountAdapter(AccountAdapter.FOOT_TYPE_VIP_SEAT)
        val first = listOf(AccountItem(), AccountItem())
        adapter.setItems(first)
        adapter.setItems(first + AccountItem())
        assertEquals(3, adapter.itemCount)
    }
}
