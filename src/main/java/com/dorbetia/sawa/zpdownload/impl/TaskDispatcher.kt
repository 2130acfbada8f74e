/*
 * Schedules download tasks across three priority queues and caps how many run at once. enqueueTask
 * files a task into the queue for its priority, at the front when that priority jumps, and
 * processTask then moves tasks in high, medium, low order into running jobs until maxRunningCount
 * is reached. Each running task is tracked in runningTaskJob by resource id; when its coroutine
 * ends, the entry is removed and processTask runs again to fill the free slot. Queue and map
 * access happens while holding the dispatcher's own monitor.
 */
package com.dorbetia.sawa.zpdownload.impl

import com.dorbetia.sawa.zpdownload.DownloadTaskInterface
import com.dorbetia.sawa.zpdownload.TaskDispatcherInterface
import com.dorbetia.sawa.zpdownload.TaskPriority
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 任务分发器
 */
class TaskDispatcher(
    /**
     * 任务执行的Scope
     */
    val scope: CoroutineScope,
    /**
     * 任务执行的协程分发器
     */
    val ioDispatcher: CoroutineDispatcher,
    /**
     * 最大可执行数量
     */
    val maxRunningCount: Int,
): TaskDispatcherInterface {

    /**
     * 高优先级任务队列
     */
    private val highTaskQueue = ArrayDeque<DownloadTaskInterface>()
    /**
     * 中优先级任务队列
     */
    private val mediumTaskQueue = ArrayDeque<DownloadTaskInterface>()
    /**
     * 低优先级任务队列
     */
    private val lowTaskQueue = ArrayDeque<DownloadTaskInterface>()
    /**
     * 正在执行中的任务
     */
    private val runningTaskJob = HashMap<String, TaskJob>()

    /**
     * Lookup is by resource id, so a pending task is found before a running one with the same id.
     */
    @Synchronized
    override fun queryTask(resourceId: String): DownloadTaskInterface? {
        //先查是否在队列中
        highTaskQueue.firstOrNull { it.request.resourceId == resourceId }?.let { return it }
        mediumTaskQueue.firstOrNull { it.request.resourceId == resourceId }?.let { return it }
        lowTaskQueue.firstOrNull { it.request.resourceId == resourceId }?.let { return it }
        //再查是否在执行中
        runningTaskJob[resourceId]?.let { return it.task }
        return null
    }

    override fun enqueueTask(task: DownloadTaskInterface): Boolean {
        synchronized(this) {
            // A resource id that is already queued or running is rejected, so each id has at most
            // one task here.
            if (queryTask(task.request.resourceId) != null) { return false }
            val priority = task.request.taskPriority
            val queue = getPendingQueue(priority)
            if (priority.jump) {
                queue.addFirst(task)
            } else {
                queue.addLast(task)
            }
        }
        // Called after leaving the lock; processTask takes it again itself, so a task added while
        // slots are free starts at once.
        processTask()
        return true
    }

    @Synchronized
    override fun cancelTask(task: DownloadTaskInterface, e: CancellationException): Boolean {
        var success = false
        // The match is the stored instance for that resource id, which may be a different object
        // from the argument, so removal uses its own priority.
        val queuedTask = queryTask(task.request.resourceId)
        if (queuedTask != null) {
            // remove is false when the match came from runningTaskJob, which sends control to the
            // running-job branch below.
            success = getPendingQueue(queuedTask.request.taskPriority).remove(queuedTask)
            if (success) {
                if (queuedTask is DownloadTask) {
                    // Only a concrete DownloadTask is told about cancellation while pending; a
                    // running task learns of it through its coroutine.
                    queuedTask.onCanceled(e)
                }
            }
        }
        if (!success) {
            val runningTaskJob = runningTaskJob[task.request.resourceId]
            if (runningTaskJob != null) {
                success = true
                // The map entry is not removed here; the job's finally block removes it when the
                // coroutine ends.
                runningTaskJob.job.cancel(e)
            }
        }
        return success
    }

    override fun executeOnIO(runnable: Runnable) {
        scope.launch(ioDispatcher) {
            try {
                runnable.run()
            } catch (e: Throwable) {
                // Errors are printed and swallowed, so a failing runnable does not fail the scope.
                e.printStackTrace()
            }
        }
    }

    private fun getPendingQueue(priority: TaskPriority): ArrayDeque<DownloadTaskInterface> {
        return when(priority) {
            is TaskPriority.High -> highTaskQueue
            is TaskPriority.Medium -> mediumTaskQueue
            is TaskPriority.Low -> lowTaskQueue
        }
    }

    private fun processTask() {
        val ready = ArrayList<DownloadTaskInterface>()
        synchronized(this) {
            // Iterates over a concatenated copy, so removing from the real queues inside the loop
            // is allowed.
            for (task in (highTaskQueue + mediumTaskQueue + lowTaskQueue)) {
                // Example: limit 3 with one running and queues high [A], medium [B, C] takes A and
                // B, then 1 + 2 >= 3 stops before C.
                if (runningTaskJob.size + ready.size >= maxRunningCount) { break }
                if (getPendingQueue(task.request.taskPriority).remove(task)) {
                    ready.add(task)
                }
            }
            //创建Job
            val readyTasks = ready.map { task ->
                executeTask(task).also { taskJob ->
                    runningTaskJob[task.request.resourceId] = taskJob
                }
            }
            //启动
            for (taskJob in readyTasks) {
                val success = taskJob.job.start()
                if (!success) {
                    break
                }
            }
        }
    }

    data class TaskJob(val job: Job, val task: DownloadTaskInterface)

    private fun executeTask(task: DownloadTaskInterface): TaskJob {
        /**
         * LAZY start lets the job be stored in runningTaskJob before it runs, so its finally block
         * cannot remove the entry before it is added. Passing a SupervisorJob under the scope's job
         * as the parent means a failed download does not cancel the scope or other downloads.
         */
        val parent = SupervisorJob(scope.coroutineContext[Job])
        val job = scope.launch(parent, start = CoroutineStart.LAZY) {
            try {
                withContext(ioDispatcher) { task.download() }
            } finally {
                // Locks the dispatcher, not the coroutine's own scope that this would name inside
                // launch.
                synchronized(this@TaskDispatcher) {
                    runningTaskJob.remove(task.request.resourceId)
                }
                processTask()
            }
        }
        /**
         * Completing the supervisor lets it finish once its single child ends instead of staying
         * active.
         */
        parent.complete()
        return TaskJob(job, task)
    }
}
