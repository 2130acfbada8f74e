/*
 * Registers LaunchTask objects with a lazily created AnchorProject builder and keeps them in a
 * list, so the builder's creator callback can turn each registered name back into its task.
 * Callers chain addTask, mergeTask and afterTask, then call waitLaunch or launch to build the
 * project, start it and shut the pool down.
 */
package com.dorbetia.sawa.launch

import android.content.Context

import com.dorbetia.base.dev.DevConstants
import com.xj.anchortask.library.AnchorProject
import com.xj.anchortask.library.AnchorTask
import com.xj.anchortask.library.IAnchorTaskCreator

class LaunchTaskEngine(private val app: Context) {
    internal val tasks = arrayListOf<LaunchTask>()

    private val anchorTaskCreator by lazy {
        AnchorProject.Builder()
            .setContext(app)
            .setAnchorTaskCreator(object : IAnchorTaskCreator {
                // Linear search by name: a name added twice resolves to the earlier task, and an
                // unknown name yields null.
                override fun createTask(taskName: String): AnchorTask? {
                    for (task in tasks) {
                        if (task.taskName == taskName) {
                            return task
                        }
                    }
                    return null
                }
            })
    }
    fun addTask(task: LaunchTask): LaunchTaskEngine {
        tasks.add(task)
        anchorTaskCreator.addTask(task.taskName)
        return this
    }

    /**
     * 合并tasks => 1 task
     */
    fun mergeTask(vararg mergeTasks: LaunchTask): LaunchTaskEngine {
        // The thread-flag check runs only in debug builds; elsewhere a mismatch silently takes the
        // first task's flag, and an empty vararg throws on index 0.
        if (DevConstants.DEBUG){
            val mainThread = mergeTasks[0].mainThread
            for (task in mergeTasks) {
                if (mainThread != task.mainThread){
                    throw RuntimeException("LaunchTaskEngine addTask mergeTasks must be same thread ${task.taskName}")
                }
            }
        }

        // For example, merging a and b gives one task named a that runs a's block, then b's, on
        // a's thread.
        val task = LaunchTask(mergeTasks[0].taskName, mergeTasks[0].mainThread){
            for (task in mergeTasks) {
                task.block()
            }
        }
        tasks.add(task)
        anchorTaskCreator.addTask(task.taskName)
        return this
    }

    /**
     * 运行只有在after tasks 运行完成后执行
     * task b => task a
     * after(a , b)
     */
    fun afterTask(task: LaunchTask): LaunchTaskEngine {
        anchorTaskCreator.afterTask(task.taskName)
        return this
    }

    /**
     * 等待engine执行完成
     */
    fun waitLaunch() {
        val anchorProject = anchorTaskCreator.build()
        anchorProject.start().await(4000)
        anchorTaskCreator.getThreadPoolExecutor()?.shutdown()
    }

    /**
     * engine 执行
     */
    fun launch() {
        anchorTaskCreator.build().start()
        anchorTaskCreator.getThreadPoolExecutor()?.shutdown()
    }
}
