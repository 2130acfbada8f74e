/*
 * Runs one watchdog timer at a time on the main thread as rendering moves through its stages:
 * start render, reply, start anim. Each stage call cancels whatever was pending and arms the next
 * timeout. stop cancels everything.
 */
package com.dorbetia.anim.remote

import android.os.Handler
import android.os.Looper

/**
 * Remote render checker
 * Notifies the listener when a render stage takes longer than its preset time
 */
class RemoteChecker {
    companion object {
        private const val START_RENDER_TIME = 3000L
        private const val START_ANIM_TIME = 3000L
    }

    interface Listener {
        fun onCheckBomb(state: State)
    }

    enum class State {
        START_RENDER, START_ANIM, FINISH_ANIM
    }

    var listener: Listener? = null

    private val handler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    private val startRenderBomb = Runnable {
        listener?.onCheckBomb(State.START_RENDER)
    }

    private val startAnimBomb = Runnable {
        listener?.onCheckBomb(State.START_ANIM)
    }

    private val finishAnimBomb = Runnable {
        listener?.onCheckBomb(State.FINISH_ANIM)
    }

    fun onStartRender() {
        // Clearing every pending callback first leaves only the newest stage's timer alive.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(startRenderBomb, START_RENDER_TIME)
    }

    fun onStartRenderReply() {
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(startAnimBomb, START_ANIM_TIME)
    }

    fun onStartAnim(duration: Long) {
        handler.removeCallbacksAndMessages(null)
        // The finish timer allows one second past the reported length: a 5000 ms animation fires
        // FINISH_ANIM at 6000 ms unless another stage call or stop comes first.
        handler.postDelayed(finishAnimBomb, duration + 1000)
    }

    fun stop() {
        handler.removeCallbacksAndMessages(null)
    }
}
