package com.dorbetia.live.base.bean.follow

import android.app.Application
import com.dorbetia.live.base.event.FollowChangeEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FollowResultRuleTest {
    private val events = mutableListOf<FollowChangeEvent>()

    @Subscribe
    fun onFollowChange(event: FollowChangeEvent) {
        events.add(event)
    }

    @Before
    fun register() = EventBus.getDefault().register(this)

    @After
    fun unregister() = EventBus.getDefault().unregister(this)

    private fun handle(state: Int, isCancel: Boolean, before: Boolean? = null): FollowAccountResult =
        FollowAccountResult().also {
            it.state = state
            FollowCaseHelper.handleFollowResult(it, "u1", isCancel, "room", before)
        }

    @Test
    fun aFollowOutcomeSetsTheNewStateAndIsAnnounced() {
        assertTrue(handle(0, isCancel = false).isFollowed)
        assertFalse(handle(0, isCancel = true).isFollowed)
        // A failure keeps the state from before, or assumes nothing changed.
        assertFalse(handle(1, isCancel = false).isFollowed)
        assertTrue(handle(1, isCancel = true).isFollowed)
        assertFalse(handle(1, isCancel = true, before = false).isFollowed)
        assertEquals(5, events.size)
        assertEquals("u1", events[0].accountId)
        assertEquals("room", events[0].from)
        assertTrue(events[0].isSuccess() && events[0].isFollowed())
        assertFalse(events[2].isSuccess())
    }
}
