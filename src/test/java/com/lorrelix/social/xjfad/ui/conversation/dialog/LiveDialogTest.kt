package com.lorrelix.social.xjfad.ui.conversation.dialog

import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.dorbetia.live.app.ServerRule
import com.dorbetia.live.app.WithProvidersTestRunner
import com.lorrelix.social.xjfad.R
import com.lorrelix.social.xjfad.ui.conversation.LiveMessageFragment
import java.time.Duration
import org.junit.Assert.assertSame
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J19: the room's message popup shows the message list inside the popup a second after it opens. */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class LiveDialogTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ServerRule(agreed = true)
    }

    @Test
    fun theMessageListShowsInThePopup() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = LiveDialog(activity)
        dialog.showAtLocation(activity.window.decorView, Gravity.BOTTOM, 0, 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val list = activity.supportFragmentManager.fragments.single { it is LiveMessageFragment }
        assertSame(dialog.contentView.findViewById<ViewGroup>(R.id.container), list.requireView().parent)
    }
}
