/*
 * Debug menu for exercising red-dot and comment UI. Builder prepares a list dialog whose four
 * items each trigger one path: a random official announcement, marking all official messages read,
 * opening the comment dialog, or posting a timeline unread count of 10. show() displays the
 * prepared dialog.
 */
package com.dorbetia.live.home.social

import android.content.Context
import androidx.fragment.app.FragmentActivity

import com.afollestad.materialdialogs.MaterialDialog
import com.dorbetia.live.base.entity.OfficialMessage
import com.dorbetia.live.base.entity.OfficialMessageStatusEntity
import com.dorbetia.live.base.policy.ChatRedDotManager
import com.dorbetia.live.base.policy.ImRedPointPolicy
import com.dorbetia.weibo.dialog.FeedCommentDialogNew

import kotlin.random.Random

/**
 * 系统消息调试弹窗
 */
object SocialMessageDebugDialog {

    class Builder(val context: Context) {
        /**
         * Branches compare the tapped item's text, so renaming an entry in items() needs the same
         * change in its comparison, or that item silently does nothing.
         */
        val builder = MaterialDialog.Builder(context)
            .items("新官方公告", "已读-官方公告", "评论弹窗", "微博动态未读数")
            .itemsCallback { dialog, itemView, position, text ->
                if (text == "新官方公告") {
                    // The id is drawn from 0 until 150 and the title suffix from 0 until 9999, so
                    // repeated taps usually give distinct announcements.
                    val messageId = Random.nextInt(150)
                    val offlineMessage: OfficialMessage = OfficialMessage().apply {
                        title = "我是标题${Random.nextInt(9999)}"
                        // Dividing milliseconds by 1000 gives the timestamp in seconds.
                        datetime = System.currentTimeMillis() / 1000
                    }
                    ImRedPointPolicy.updateMessageStatus(
                        OfficialMessageStatusEntity(messageId, offlineMessage),
                        "SocialMessageDebugDialog"
                    )
                } else if (text == "已读-官方公告") {
                    ImRedPointPolicy.markAllOfficialMessageRead("live")
                } else if (text == "评论弹窗") {
                    // The comment dialog needs a FragmentActivity; from any other Context this
                    // item does nothing.
                    if (context is FragmentActivity) {
                        FeedCommentDialogNew().show(context)
                    }
                } else if (text == "微博动态未读数") {
                    ChatRedDotManager.postTimelineStatus(10)
                }
            }

        fun show(): MaterialDialog {
            return builder.show()
        }
    }
}
