package com.dorbetia.live.fragment.adapter

import android.animation.Animator
import android.view.View
import com.dorbetia.live.bean.socket.EntryChannelAction

/**
 * Notifies the noble entry listener when an entry starts scrolling, and removes the entry
 * from the adapter once its scroll animation has ended.
 */
class SocketEntryAdapterStartScrollListener(
    private val channelAction: EntryChannelAction,
    private val adapter: SocketEntryAdapter,
    private val view: View
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        // Removal is posted to the view's queue rather than done inside the animator callback, so
        // the list is not changed during the callback; onLeft fires only after the entry is gone.
        view.post {
            adapter.maps.remove(channelAction)
            adapter.mList.remove(channelAction)
            adapter.notifyDataSetChanged()
            if (channelAction.isNoble && adapter.onNobleEntryListener != null) {
                adapter.onNobleEntryListener!!.onLeft()
            }
        }
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
        if (channelAction.isNoble && adapter.onNobleEntryListener != null) {
            // Assumes every noble entry carries a mount; a noble entry with a null mount throws
            // here.
            adapter.onNobleEntryListener!!.onEnter(channelAction.mount!!)
        }
    }

}
