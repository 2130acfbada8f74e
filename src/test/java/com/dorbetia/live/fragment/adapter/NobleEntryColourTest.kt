package com.dorbetia.live.fragment.adapter

import android.app.Application
import android.widget.FrameLayout
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.dev.DevState
import com.dorbetia.live.bean.entry.EntryChannelTitle
import com.dorbetia.live.bean.socket.EntryChannelAction
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A noble's entry whose name colour is in short form binds without crashing the room's list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NobleEntryColourTest {
    @Test
    fun aShortNameColourDoesNotCrashTheBind() {
        DevConstants.attachBaseContext(DevState.PUBLISH, "sahna", "", "", "com.dorbetia.live.kz")
        val app = RuntimeEnvironment.getApplication()
        val adapter = SocketEntryAdapter(app, 1)
        adapter.add(EntryChannelAction().apply {
            isNoble = true
            entryTitles = listOf(EntryChannelTitle().apply { text = "Ali"; color = "#fc0" },
                EntryChannelTitle().apply { text = "came in"; color = "#ffffff" })
        })
        val holder = adapter.onCreateViewHolder(FrameLayout(app), adapter.getItemViewType(0))

        // "#fc0" is no colour that Color.parseColor reads
        adapter.onBindViewHolder(holder, 0)
    }
}
