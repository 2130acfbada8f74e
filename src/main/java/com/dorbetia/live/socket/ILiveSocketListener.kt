package com.dorbetia.live.socket

import com.dorbetia.live.fragment.LiveDetailFragment
import com.dorbetia.socket.ISocketListener

abstract class ILiveSocketListener : ISocketListener {
    var fragment: LiveDetailFragment? = null

    override fun onDestory() {
        // Clearing lets the fragment be collected once the listener is destroyed.
        fragment = null
    }
}
