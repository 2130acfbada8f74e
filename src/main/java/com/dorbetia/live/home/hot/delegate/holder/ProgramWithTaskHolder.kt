/*
 * Runs a repeating main-thread task for a RecyclerView row. startTask schedules the runnable after
 * getNextInterval, and each run reschedules itself, calling performTask only while the item view
 * is shown. onResume starts the cycle, onPause and removeTask cancel it, and onDestroy clears
 * everything pending on the handler.
 */
package com.dorbetia.live.home.hot.delegate.holder

import android.os.Handler
import android.os.Looper
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dorbetia.live.base.utils.inflate

abstract class ProgramWithTaskHolder(parent: ViewGroup, layoutId: Int) :
    RecyclerView.ViewHolder(parent.inflate(layoutId)) {

    private val handler = Handler(Looper.getMainLooper())

    private val task = Runnable {
        // A hidden view skips the work but keeps polling at the same interval, so the work resumes
        // once the view is shown again.
        if (!isFront()) {
            startTask("onTask")
            return@Runnable
        }
        performTask()
        startTask("onTask1")
    }

    /**
     * 调用[startTask]之后后多久执行任务
     */
    abstract fun getNextInterval(): Long

    /**
     * 执行任务
     */
    abstract fun performTask()

    /**
     * 任务是否在前台
     */
    fun isFront(): Boolean {
        return itemView.isShown
    }

    /**
     * 开始任务
     */
    fun startTask(from: String) {
        // Removing first keeps at most one pending run, even when startTask is called repeatedly.
        handler.removeCallbacks(task)
        handler.postDelayed(task, getNextInterval())
    }

    open fun onResume() {
        startTask("onResume")
    }

    fun onPause() {
        removeTask()
    }

    fun removeTask() {
        handler.removeCallbacks(task)
    }

    fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
    }
}
