/*
 * Registers router actions for the live-room conversation dialog and the chat page when the
 * provider is created, and routes the system unread count query to SocialSDK. Each action reads
 * its arguments from the Bundle and looks for the first alive activity that is not a
 * DeepLinkActivity. If there is none, it does nothing further and still returns true. The chat
 * action also builds an optional message payload from msgType before it enters the chat page.
 */
package com.im

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.dorbetia.android.utils.Toasty
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.library.log.L
import com.dorbetia.live.base.activity.DeepLinkActivity
import com.dorbetia.live.base.provider.SimpleProvider
import com.dorbetia.live.base.utils.LiveBaseHook
import com.dorbetia.live.base.utils.getScreenWidth
import com.dorbetia.live.base.utils.ext.getSupportFragmentManager
import com.dorbetia.live.base.utils.isNotNullOrEmpty
import com.dorbetia.resource.R
import com.dorbetia.router.RouterHolder
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.blankj.utilcode.util.ActivityUtils
import com.lorrelix.social.base.ext.isValid
import com.lorrelix.social.base.ext.urlDecode
import com.lorrelix.social.live.ImgMsgData
import com.lorrelix.social.live.LinkTextMsg
import com.lorrelix.social.live.MsgData
import com.lorrelix.social.xjfad.SocialSDK
import com.lorrelix.social.xjfad.ui.conversation.dialog.LiveRoomCvDialog

class ImProvider : SimpleProvider() {

    override fun onCreate(): Boolean {
        // A positive anchorSirdaxId builds an AnchorInfo with empty-string fallbacks for avatar
        // and nickname, while zero or absent gives a null anchor. The height fraction is 1.0 for
        // full screen and 0.7 otherwise, and the width scales 320 of a 360-unit design, so a
        // 1080-pixel screen width gives 960.
        RouterHolder.actionMap["/im/conversation_dialog"] = { _, bundle ->
            val anchorSirdaxId = bundle.getLong("anchorSirdaxId", 0)
            val anchor = if (anchorSirdaxId > 0) {
                LiveRoomCvDialog.AnchorInfo(
                    anchorSirdaxId,
                    bundle.getString("avatar") ?: "",
                    bundle.getString("nickName") ?: "",
                    getStringGlobal(R.string.socialsdk_conversation_dialog_desc)
                )
            } else null
            val fullScreen = bundle.getBoolean("fullScreen", false)

            firstAliveActivity()?.let { activity ->
                activity.getSupportFragmentManager()?.let { fm ->
                    SocialSDK.showLiveRoomCvDialog(
                        fm,
                        if (fullScreen) 1.0f else 0.7f,
                        getScreenWidth() / 360f * 320,
                        anchor
                    )
                }
            }
            true
        }

        // liveId is read with get and toString, so any stored type is accepted. The action does
        // nothing while weiboId is valid, and it opens chat only with a positive sirdaxId or a
        // valid easeId.
        val chat = { _: Context, bundle: Bundle ->
            val easeId = bundle.getString("easeId", "")
            val liveId = bundle.get("liveId")?.toString() ?: ""
            val sirdaxId = bundle.getInt("sirdaxId", 0)
            val weiboId = bundle.getString("weiboId", "")
            val msgType = bundle.getString("msgType", "")

            firstAliveActivity()?.let { activity ->
                if (weiboId.isValid().not()) {
                    if (sirdaxId > 0 || easeId.isValid()) {
                        // Only msgType text or img yields a message, and any other value passes
                        // null msgData.
                        val msgData: MsgData? = when (msgType) {
                            "text" -> {
                                var link = bundle.getString("link")
                                if (link != null) link = link.urlDecode()
                                // A missing linkStart or linkLength reads as 0.
                                val linkStart = bundle.getInt("linkStart")
                                val linkLength = bundle.getInt("linkLength")
                                var linkColor = bundle.getString("linkColor")
                                // A colour already starting with # is kept as is, any other
                                // non-empty value is url-decoded, and a null colour falls back to
                                // #ffffff.
                                if (linkColor.isNotNullOrEmpty() && !linkColor!!.startsWith("#")) {
                                    linkColor = linkColor.urlDecode()
                                }
                                LinkTextMsg(
                                    text = bundle.getString("text") ?: "",
                                    linkStart = linkStart,
                                    linkLength = linkLength,
                                    linkColor = linkColor ?: "#ffffff",
                                    link = link ?: ""
                                )
                            }
                            "img" -> {
                                val imgUrl = bundle.getString("shareImgPath")
                                // A missing width or height reads as 0, and a missing image path
                                // becomes an empty string.
                                val width = bundle.getInt("width")
                                val height = bundle.getInt("height")
                                ImgMsgData(imgUrl ?: "", width, height)
                            }
                            else -> null
                        }
                        SocialSDK.enterChatPage(activity, sirdaxId, easeId, liveId, msgType, msgData)
                    } else {
                        // Without a usable id, debug builds show the whole bundle as a toast.
                        if (DevConstants.DEBUG) Toasty.showShort(bundle.toString())
                    }
                }
            }
            true
        }
        // Both routes run the same lambda, so they behave identically.
        RouterHolder.actionMap["/im/chat_dialog"] = chat
        RouterHolder.actionMap["/im/chat"] = chat

        // The hook calls SocialSDK on each invocation rather than caching a count.
        LiveBaseHook.getSirdaxSystemUnreadCount = {
            SocialSDK.getSystemUnreadCount()
        }

        return super.onCreate()
    }

    /**
     * 获取第一个活跃并且非DeepLinkActivity的activity
     */
    private fun firstAliveActivity(): Activity? {
        // Activities that are DeepLinkActivity are dropped first, then any that ActivityUtils does
        // not report alive; the first remaining one in the list ActivityUtils returns is used.
        return ActivityUtils.getActivityList()
            .filter { it !is DeepLinkActivity }
            .filter { ActivityUtils.isActivityAlive(it) }
            .also { L.d(TAG) { "firstAliveActivity: $it" } }
            .firstOrNull()
    }
}
