/*
 * When the provider is created, fills the LiveBaseHook function slots with this module's message
 * ring, IM unread data, IM login and account lookups. Code that sees only the hooks can then reach
 * these. The hooks are set before the result of super.onCreate() is returned.
 */
package com.lorrelix.social

import com.dorbetia.live.base.provider.SimpleProvider
import com.dorbetia.live.base.utils.LiveBaseHook.SocialHook
import com.dorbetia.live.base.utils.LiveBaseHook.SocialHook.IMHook
import com.dorbetia.live.base.utils.LiveBaseHook.SocialHook.MessageRingManagerHook
import com.dorbetia.live.base.utils.LiveBaseHook.SocialHook.SessionAccount
import com.lorrelix.social.xjfad.im.IM
import com.lorrelix.social.xjfad.manager.AccountManager
import com.lorrelix.social.xjfad.manager.MessageRingManager

class SocialProvider : SimpleProvider() {
    override fun onCreate(): Boolean {
        MessageRingManagerHook.ringForMessage = { show, checkSound ->
            MessageRingManager.ringForMessage(show,checkSound)
        }
        IMHook.getUnreadLiveData = {
            IM.getUnreadLiveData(it)
        }
        IMHook.loginIM = { uid ,sign->
            IM.loginIM(uid, sign)
        }

        // The lambda reads login state on each call; a null isLogin value counts as not logged in.
        SocialHook.getAccount = {
            SessionAccount(
                AccountManager.isLogin.value ?: false,
                AccountManager.sessionKey
            )
        }
        return super.onCreate()
    }
}
