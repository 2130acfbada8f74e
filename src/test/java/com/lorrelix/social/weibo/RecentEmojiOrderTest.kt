package com.lorrelix.social.weibo

import com.dorbetia.live.app.ServerRule
import com.dorbetia.live.app.WithProvidersTestRunner
import com.dorbetia.weibo.widget.chat.emoji.EmojiItem
import com.lorrelix.social.xjfad.manager.emoji.EmojiGifManager
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** J19: the chat emoji panel's recent page lists the emojis used last first, each time the panel opens. */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class RecentEmojiOrderTest {
    companion object {
        @get:ClassRule @JvmStatic val server = ServerRule(agreed = true)
    }

    @Test
    fun theRecentEmojisComeNewestFirstOnEveryOpen() {
        listOf("a", "b", "c").forEach { EmojiGifManager.addRecentUsedEmoji(EmojiItem(it, "https://cdn.example/$it.gif")) }
        val first = EmojiGifManager.getRecentUsedEmoji().map { it.tag }
        assertEquals(listOf("c", "b", "a"), first.take(3))
        assertEquals("the panel's next open", first, EmojiGifManager.getRecentUsedEmoji().map { it.tag })
    }
}
