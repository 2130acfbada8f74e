package com.dorbetia.live.widget.room

import android.app.Application
import android.view.ContextThemeWrapper
import com.blankj.utilcode.util.Utils
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.dev.DevState
import com.dorbetia.live.event.AtMessageEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Mentioning someone while a chat message is half typed puts the mention at the cursor and keeps the typed text. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatViewForDialogKtTest {
    @Test
    fun mentionIsInsertedAfterTypedText() {
        DevConstants.attachBaseContext(DevState.PUBLISH, "sahna", "", "", "com.dorbetia.live.kz")
        Utils.init(RuntimeEnvironment.getApplication())
        val chatView = ChatViewForDialogKt(ContextThemeWrapper(
            RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar))
        chatView.edit_chat.setText("hello ")
        chatView.edit_chat.setSelection(6)

        chatView.setAtEditContent(AtMessageEvent("Bob", "7"))

        assertEquals("hello @Bob ", chatView.edit_chat.text.toString())
    }
}
