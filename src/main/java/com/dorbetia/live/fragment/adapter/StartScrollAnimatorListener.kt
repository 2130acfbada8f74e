/*
 * Ties an entry row's scroll animation to the adapter. When the animation starts, a noble entry
 * reports its mount to the adapter's listener. When it ends, the entry is dropped from maps and
 * mList, the list is fully refreshed, and the listener is then told the noble entry left.
 */
package com.dorbetia.live.fragment.adapter

import android.animation.Animator
import android.view.View

import com.dorbetia.live.bean.socket.EntryChannelAction

class StartScrollAnimatorListener(
    private val channelAction: EntryChannelAction,
    private val adapter: SocketEntryAdapter,
    private val view: View
) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
        if (channelAction.isNoble && adapter.onNobleEntryListener != null) {
            // A noble action is expected to carry a mount here, since !! throws on null.
            adapter.onNobleEntryListener!!.onEnter(channelAction.mount!!)
        }
    }

    override fun onAnimationEnd(animator: Animator) {
        // 动画结束后移除该条目并刷新列表
        view.post {
            adapter.maps.remove(channelAction)
            adapter.mList.remove(channelAction)
            adapter.notifyDataSetChanged()
            if (channelAction.isNoble && adapter.onNobleEntryListener != null) {
                adapter.onNobleEntryListener!!.onLeft()
            }
        }
    }

    override fun onAnimationCancel(animator: Animator) {}
    override fun onAnimationRepeat(animator: Animator) {}
}
