/*
 * Base for conversation fragments: it listens on EventBus while its view exists and adds or
 * removes one notification entry in a conversation list, based on the SDK callback's notification
 * state.
 */
package com.lorrelix.social.xjfad.ui.conversation

import android.os.Bundle
import android.view.View
import com.dorbetia.live.base.bean.UserType
import com.lorrelix.social.xjfad.SocialSDK
import com.lorrelix.social.xjfad.base.BaseFragment
import org.greenrobot.eventbus.EventBus

open class CvBaseFragment : BaseFragment() {
    /**
     * 是否显示通知
     */
    fun showNotification(): Boolean {
        // True when no callback is set, or when the callback does not report notifications as
        // open.
        return SocialSDK.sirdaxCallback?.isNotificationOpen() != true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Paired with unregister in onDestroyView, so events arrive only while the view exists.
        EventBus.getDefault().register(this)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    open fun getUserType(): UserType? {
        return null
    }

    /**
     * 添加通知
     */
    fun addNotificationItem(items: MutableList<ConversationBean>) {
        // The existing entry, if any, keeps the list to one notification item and is the one
        // removed.
        val hasItem = items.firstOrNull { it.type == ConversationType.NOTIFICATION }
        if (showNotification()) {
            if (hasItem == null) {
                items.add(CvBeanNotification())
            }
        } else {
            if (hasItem != null) {
                items.remove(hasItem)
            }
        }
    }


}
