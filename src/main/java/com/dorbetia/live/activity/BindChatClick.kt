/*
 * Opens a chat with the shown account, but only once its card is loaded and the login check
 * passes.
 */
package com.dorbetia.live.activity

import android.view.View
import com.dorbetia.live.base.ext.urlEncode
import com.dorbetia.live.base.utils.login.LiveCheckLoginUtils
import com.dorbetia.router.RouterHolder

class BindChatClick(private val activity: LiveAccountInfoActivity) : Function1<View, Unit> {
    override fun invoke(view: View) {
        val accountCard = activity.weMediaInfo
        if (accountCard != null) {
            if (LiveCheckLoginUtils.checkLogin(activity, "直播号详情")) {
                // The ease user name and account id are URL-encoded; the sirdax uid is inserted
                // unencoded.
                RouterHolder.route("zvod://dorbetia/im/chat?sirdaxId=${accountCard.sirdaxUid}&easeId=${accountCard.liveEasemobUserName.urlEncode()}&liveId=${activity.accountId.urlEncode()}")
            }
        }
    }
}
