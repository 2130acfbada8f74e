/*
 * Two callbacks, one when the network connects and one when it disconnects.
 */
package com.dorbetia.live.fragment

interface INetwork {
    fun onNetworkConnect()
    fun onNetworkDisconnect()
}
