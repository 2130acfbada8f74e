/*
 * Forwards log lines to one replaceable listener; when no listener is set, info and error do
 * nothing.
 */
package com.dorbetia.anim.remote

object RemoteLog {
    private var listener: Listener? = null

    interface Listener {
        fun info(tag: String, msg: String)
        fun error(tag: String, msg: String)
    }

    fun getListener(): Listener? = listener
    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun info(tag: String, msg: String) {
        listener?.info(tag, msg)
    }

    fun error(tag: String, msg: String) {
        listener?.error(tag, msg)
    }

    const val TAG = "RemoteAnim"
}
