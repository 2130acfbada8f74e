package com.dorbetia.live.app.push

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.live.app.R
import com.dorbetia.live.app.WithProvidersTestRunner
import com.dorbetia.live.push.activity.LivePushPlayActivity
import com.dorbetia.live.push.activity.OfflineNoticeActivity
import com.dorbetia.live.push.widget.room.PushSettingBottomButtonView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J37: on the go-live page, the settings' "Offline notice" opens the offline-notice screen. */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"], qualifiers = "w360dp-h760dp-xxhdpi")
class OfflineNoticeFromGoLiveTest {
    @Test
    fun offlineNoticeOpensItsScreen() {
        val push = Robolectric.buildActivity(LivePushPlayActivity::class.java).setup().get()
        val settings = push.findViewById<PushSettingBottomButtonView>(R.id.pushSettingBottom).getChildAt(0) as RecyclerView
        val offline = push.getString(R.string.offline_preview_entry)
        (0 until settings.childCount).map { settings.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_name).text.toString() == offline }.performClick()
        assertEquals(OfflineNoticeActivity::class.java.name, shadowOf(push).nextStartedActivity.component!!.className)
    }
}
