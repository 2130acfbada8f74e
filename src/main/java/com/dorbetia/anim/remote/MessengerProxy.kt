/*
 * Routes replies from the remote renderer back to the matching client view, on the main thread.
 * Views register under their hashCode, and each incoming message names its target view in arg2.
 * Messages for views that were never attached, were detached or were collected are dropped.
 */
package com.dorbetia.anim.remote

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.util.SparseArray
import java.lang.ref.WeakReference

object MessengerProxy {
    /**
     * Weak references let a view be garbage collected even if it was never detached; a second view
     * with the same hashCode replaces the first.
     */
    private val viewArray = SparseArray<WeakReference<ZpRemoteAnimView>>()
    fun attachView(view: ZpRemoteAnimView) {
        viewArray.put(view.hashCode(), WeakReference(view))
    }

    fun detachView(view: ZpRemoteAnimView) {
        viewArray.remove(view.hashCode())
    }

    /**
     * Created on first access; because its handler uses the main looper, all view callbacks run on
     * the main thread.
     */
    val messenger: Messenger by lazy {
        Messenger(object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    // startRender reply
                    18 -> {
                        val view = viewArray[msg.arg2]?.get()
                        val isSuccess = msg.arg1 == 1
                        view?.onStartCommandReply(msg.replyTo, isSuccess)
                    }
                    // anim start callback
                    33 -> {
                        val view = viewArray[msg.arg2]?.get()
                        view?.onRemoteStartAnim(msg.arg1.toLong())
                    }
                    // anim finished callback
                    34 -> {
                        val view = viewArray[msg.arg2]?.get()
                        view?.onRemoteFinishAnim()
                    }
                }
            }
        })
    }
}
