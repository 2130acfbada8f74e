package com.dorbetia.live.fansclub.adapter

import android.app.Application
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.dev.DevState
import com.dorbetia.live.bean.fans.FansInfoItem
import com.dorbetia.live.databinding.ItemFansclubRankBinding
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Only the club's streamer removes members: the rank rows show the remove button to them alone. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FansClubRemoveButtonTest {
    @Before
    fun setUp() {
        // The same build values App.attachBaseContext sets.
        DevConstants.attachBaseContext(DevState.PUBLISH, "sahna", "", "", "com.dorbetia.live.kz")
    }

    private fun fan(id: String) = FansInfoItem(id, "u$id", "", 1, null, null, null, 0, 0, null)

    /** Whether each row of u2 and u3 shows its remove button to the viewer [myId]. */
    private fun removeShown(myId: String, isAnchor: Boolean): List<Boolean> {
        val adapter = FansClubRankAdapter(listOf(fan("1002"), fan("1003")))
        adapter.mId = myId
        adapter.isAnchor = isAnchor
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        return (0..1).map {
            val holder = adapter.onCreateViewHolder(parent, 0)
            adapter.onBindViewHolder(holder, it)
            ItemFansclubRankBinding.bind(holder.itemView).btnConfirm.isVisible
        }
    }

    @Test
    fun aMemberSeesNoRemoveButtonAndTheStreamerSeesOneOnEachMembersRow() {
        assertEquals(listOf(false, false), removeShown("1002", false))
        assertEquals(listOf(true, true), removeShown("1001", true))
    }
}
