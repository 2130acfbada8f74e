/*
 * Builds deep-link strings that open a chat screen for a given user, and stores a link in an
 * Intent extra. createMessageOpenLink picks the live or weibo chat activity by user type and
 * encodes the launch type and uid as a JSON parameter list; a null or other type yields an empty
 * string. saveOpenLink writes a link under the launch_open_link key.
 */
package com.lorrelix.social.xjfad.manager

import android.content.Intent
import com.dorbetia.live.base.bean.UserType
import com.lorrelix.social.live.LiveChatActivity
import com.lorrelix.social.weibo.WeiboChatActivity

object Launcher {

    const val TAG = "__Launcher"

    private const val LAUNCHER_TYPE_PHONE_CALL = 100
    private const val LAUNCHER_TYPE_MESSAGE = 200

    private const val LAUNCH_OPEN_LINK = "launch_open_link"

    private var globalLaunchScheme: String? = null
    private var globalLaunchOpenLink: String? = null

    @JvmStatic
    fun createMessageOpenLink(type: UserType?, uid: String): String {
        // Live is checked before weibo. Example: a weibo type with uid "42" gives a
        // WeiboChatActivity link whose params carry launch_type "200" and extra_user_uid "42",
        // both as string vals.
        return if (type?.isLive() == true) {
            "sawa://open?activity=${LiveChatActivity::class.java.name}&params=[{\"type\":\"int\",\"key\":\"launch_type\",\"val\":\"$LAUNCHER_TYPE_MESSAGE\"},{\"type\":\"String\",\"key\":\"extra_user_uid\",\"val\":\"$uid\"}]"
        } else if (type?.isWeibo() == true) {
            "sawa://open?activity=${WeiboChatActivity::class.java.name}&params=[{\"type\":\"int\",\"key\":\"launch_type\",\"val\":\"$LAUNCHER_TYPE_MESSAGE\"},{\"type\":\"String\",\"key\":\"extra_user_uid\",\"val\":\"$uid\"}]"
        } else {
            ""
        }
    }

    @JvmStatic
    fun saveOpenLink(intent: Intent, link: String) {
        intent.putExtra(LAUNCH_OPEN_LINK, link)
    }
}
