/*
 * Limits how many blocks run at once, using a channel buffered to capacity as a counting
 * semaphore. runBlock sends a token on an unconfined coroutine, suspending while every slot is
 * held, then runs the block on IO and receives one token back in finally.
 */
package com.dorbetia.android.concurrent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel

/**
 * 限流，控制任务并发执行的最大数量
 */
class ConcurrentChannel(private val capacity: Int) {
    init{
        // A zero or negative capacity would give a rendezvous or special-mode channel instead of a
        // bounded buffer.
        if (capacity <= 0) throw RuntimeException("the capacity must be greater than 0.")
    }

    /**
     * 控制任务并发数
     */
    internal val channel by lazy{ Channel<Int>(capacity) }

    /**
     * 用一个无界的协程来控制并发数
     */
    private val unconfinedScope by lazy { CoroutineScope(Dispatchers.Unconfined) }

    /**
     * 所有的任务在IO线程执行
     */
    private val ioScope by lazy{ CoroutineScope(SupervisorJob() + Dispatchers.IO) }

    fun runBlock(block: suspend CoroutineScope.() -> Unit): Job {
        return unconfinedScope.launch{
            //检测是否超出并发量的限制
            if (!channel.isClosedForSend) {
                //放入一个值标记开始执行
                channel.send(0)
            }

            if (!this.isActive) return@launch

            //在IO线程执行任务
            ioScope.launch(start = CoroutineStart.ATOMIC){
                // With the ATOMIC start, this try begins even if ioScope is already cancelled, so
                // finally still frees the slot.
                try {
                    //检查协程是否已经取消
                    if (!this.isActive) return@launch

                    //执行任务
                    block()
                } finally {
                    //任务执行完成，接收一个值，表示占用量减一
                    if (!channel.isClosedForReceive) {
                        // NonCancellable lets the receive finish after the block was cancelled.
                        withContext(NonCancellable) { channel.receive() }
                    }
                }
            }
        }
    }

    fun close(){
        unconfinedScope.cancel()
        ioScope.cancel()
        channel.cancel()
    }
}
