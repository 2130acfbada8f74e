// Stand-in for the AnchorTask library (com.xj.anchortask.library), which no registry serves.
// Tasks are added by name; afterTask makes the last added task wait for the named one. start()
// runs every task once its dependencies have finished: main-thread tasks on the main looper (or,
// while the main thread waits in await, on the waiting thread), the others on a thread pool.
package com.xj.anchortask.library

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class AnchorProject private constructor(
    private val tasks: List<AnchorTask>,
    private val dependencies: Map<String, Set<String>>,
    private val executor: ThreadPoolExecutor
) {
    private val finished = HashSet<String>()
    private val started = HashSet<String>()
    private val latch = CountDownLatch(tasks.size)
    private val mainQueue = LinkedBlockingQueue<Runnable>()
    private val mainHandler = Handler(Looper.getMainLooper())
    @Volatile
    private var mainWaiting = false

    fun start(): AnchorProject {
        dispatchReady()
        return this
    }

    /**
     * Waits until every task has finished or timeout ms have passed. Called on the main thread, it
     * runs the main-thread tasks itself meanwhile.
     */
    fun await(timeout: Long) {
        val deadline = System.currentTimeMillis() + timeout
        if (Looper.myLooper() == Looper.getMainLooper()) {
            mainWaiting = true
            try {
                while (latch.count > 0) {
                    val left = deadline - System.currentTimeMillis()
                    if (left <= 0) break
                    mainQueue.poll(minOf(left, 10L), TimeUnit.MILLISECONDS)?.run()
                }
            } finally {
                mainWaiting = false
                // Whatever is still queued goes back to the looper so it runs after this call.
                while (true) {
                    val runnable = mainQueue.poll() ?: break
                    mainHandler.post(runnable)
                }
            }
        } else {
            latch.await(timeout, TimeUnit.MILLISECONDS)
        }
    }

    @Synchronized
    private fun dispatchReady() {
        for (task in tasks) {
            val name = task.taskName
            if (name in started) continue
            val deps = dependencies[name].orEmpty()
            if (!finished.containsAll(deps.filter { dep -> tasks.any { it.taskName == dep } })) continue
            started.add(name)
            val runnable = Runnable { runTask(task) }
            if (task.isRunOnMainThread()) {
                if (mainWaiting) mainQueue.put(runnable) else mainHandler.post(runnable)
            } else if (executor.isShutdown) {
                // Callers shut the pool down right after start(); tasks released later get a thread
                // of their own.
                Thread(runnable, name).start()
            } else {
                executor.execute(runnable)
            }
        }
    }

    private fun runTask(task: AnchorTask) {
        try {
            task.run()
        } finally {
            synchronized(this) { finished.add(task.taskName) }
            latch.countDown()
            dispatchReady()
        }
    }

    class Builder {
        private var context: Context? = null
        private var creator: IAnchorTaskCreator? = null
        private val names = ArrayList<String>()
        private val dependencies = LinkedHashMap<String, MutableSet<String>>()
        private var executor: ThreadPoolExecutor? = null

        fun setContext(context: Context): Builder {
            this.context = context
            return this
        }

        fun setAnchorTaskCreator(creator: IAnchorTaskCreator): Builder {
            this.creator = creator
            return this
        }

        fun addTask(taskName: String): Builder {
            names.add(taskName)
            return this
        }

        /** The last added task runs only after [taskName] has finished. */
        fun afterTask(taskName: String): Builder {
            val last = names.lastOrNull() ?: return this
            dependencies.getOrPut(last) { LinkedHashSet() }.add(taskName)
            return this
        }

        fun getThreadPoolExecutor(): ThreadPoolExecutor? = executor

        fun build(): AnchorProject {
            val creator = requireNotNull(creator) { "AnchorTaskCreator not set" }
            val tasks = names.distinct().mapNotNull { creator.createTask(it) }
            val cores = Runtime.getRuntime().availableProcessors().coerceAtLeast(2)
            val pool = executor ?: ThreadPoolExecutor(
                cores, cores, 30L, TimeUnit.SECONDS, LinkedBlockingQueue()
            ).also { executor = it }
            return AnchorProject(tasks, dependencies, pool)
        }
    }
}
