package com.dorbetia.sawa.zpdownload.impl

import androidx.lifecycle.LiveData
import com.dorbetia.sawa.zpdownload.DownloadResourceListener
import com.dorbetia.sawa.zpdownload.DownloadState
import com.dorbetia.sawa.zpdownload.DownloadTaskInterface
import com.dorbetia.sawa.zpdownload.ResourceRequest
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The downloaders run at most maxRunningCount tasks; the queued ones start one by one as running ones end.
 */
class TaskDispatcherRunningLimitTest {
    private val running = AtomicInteger()
    private val mostRunning = AtomicInteger()
    private val finished = AtomicInteger()

    @Test
    fun aFinishedTaskLetsOnlyOneQueuedTaskStart() = runBlocking {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        val dispatcher = TaskDispatcher(scope, Dispatchers.IO, 2)
        val tasks = (0 until 6).map { Task("res$it") }
        tasks.forEach { dispatcher.enqueueTask(it) }
        withTimeout(5000) { while (running.get() < 2) delay(10) }

        tasks[0].gate.complete(Unit)
        withTimeout(5000) { while (finished.get() < 1) delay(10) }
        delay(300)
        assertEquals(2, mostRunning.get())

        tasks.forEach { it.gate.complete(Unit) }
        withTimeout(5000) { while (finished.get() < tasks.size) delay(10) }
        assertEquals(2, mostRunning.get())
        scope.cancel()
    }

    private inner class Task(id: String) : DownloadTaskInterface {
        val gate = CompletableDeferred<Unit>()
        override val request = ResourceRequest(ResourceRequest.ZpDownloadConfig("http://127.0.0.1/$id").apply { resourceId = id })
        @Deprecated("使用stateFlow")
        override val stateLiveData: LiveData<DownloadState> get() = error("not used")
        override val stateFlow: SharedFlow<DownloadState> = MutableSharedFlow()
        override val currentState: DownloadState? = null
        override fun addStateListener(listener: DownloadResourceListener) {}
        override fun removeStateListener(listener: DownloadResourceListener) {}
        override fun start() = false
        override fun cancel(cleanRecord: Boolean) = false
        override fun buildUpon() = this

        override suspend fun download() {
            mostRunning.accumulateAndGet(running.incrementAndGet(), ::maxOf)
            gate.await()
            running.decrementAndGet()
            finished.incrementAndGet()
        }
    }
}
