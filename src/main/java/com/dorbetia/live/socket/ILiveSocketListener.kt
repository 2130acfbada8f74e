package com.dorbetia.live.socket

import com.dorbetia.live.fragment.LiveDetailFragment
import com.dorbetia.socket.ISocketListener

abstract class ILiveSocketListener : ISocketListener {
    @set:JvmName("assignFragment")
    @get:JvmName("readFragment")
    var fragment: LiveDetailFragment? = null

    /**
     * The room page this listener works for; RoomSocketListener sets it on its child listeners.
     */
    fun setFragment(fragment: LiveDetailFragment?) {
        this.fragment = fragment
    }

    fun getFragment(): LiveDetailFragment? = fragment

    override fun onDestory() {
        // Clearing lets the fragment be collected once the listener is destroyed.
        fragment = null
    }
}
