/*
 * Base fragment for live pages. It runs delayed and UI-thread work only while the page is still
 * alive, and it drives a set of room modules through the lifecycle. Delayed blocks are tracked in
 * jobMap, keyed by block instance, and onDestroyView cancels them. Modules implementing
 * IPageObserver receive onResume and onPause. View modules are unregistered and dropped in
 * onDestroyView, and all remaining modules are unregistered in onDestroy.
 */
package com.dorbetia.live.fragment

import androidx.lifecycle.lifecycleScope
import com.dorbetia.library.log.L
import com.dorbetia.live.base.fragment.BaseFragment
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.room.module.AbsRoomViewModule
import com.dorbetia.live.room.module.IPageObserver
import com.dorbetia.live.room.module.IRoomModule
import com.dorbetia.live.utils.track.ErrorSaUtils
import com.blankj.utilcode.util.ActivityUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class LiveBaseFragment : BaseFragment(), IBaseFragment {

    private val _TAG = "$TAG-LiveBaseFragment"

    /**
     * 延迟任务，key 为提交的 block
     */
    internal val jobMap = mutableMapOf<() -> Unit, Job>()
    override fun postDelayed(block: () -> Unit, delay: Long): Job {
        // 页面仍然存活时才执行 block，执行后从 jobMap 中移除
        lateinit var job: Job
        // The liveness check runs on the main thread just before block. A page torn down during
        // the delay is skipped, and exceptions are logged rather than rethrown.
        val runnable = object : Runnable {
            override fun run() {
                try {
                    if (context == null || view == null || isDetached || !ActivityUtils.isActivityAlive(context)) {
                        return
                    }
                    block()
                } catch (e:Exception) {
                    e.printStackTrace()
                    L.e("def", TAG) { e.message ?: "" }
                } finally {
                    // If the same block was posted again, jobMap holds the newer job, and this run
                    // must not remove it.
                    if (jobMap[block] === job) jobMap.remove(block)
                }
            }
        }
        // The wait happens on IO and the run hops to Main. lifecycleScope also cancels pending
        // work when the fragment is destroyed.
        job = lifecycleScope.launch(Dispatchers.IO) {
            delay(delay)
            withContext(Dispatchers.Main) {
                runnable.run()
            }
        }
        // Keyed by block instance: posting the same block again cancels and replaces its entry.
        jobMap.put(block, job)?.cancel()
        return job
    }

    override fun runOnUiThread(runnable: () -> Unit) {
        // Nothing is posted if there is no activity at call time. Liveness is rechecked when the
        // message runs, and failures are reported through ErrorSaUtils.
        this.activity?.runOnUiThread {
            try {
                if (context == null || activity == null || view == null || isDetached || !ActivityUtils.isActivityAlive(context)) {
                    return@runOnUiThread
                }
                runnable()
            } catch (e:Exception) {
                e.printStackTrace()
                ErrorSaUtils.saException(SaPage.LiveDetailException, "", "runOnUiThread", e)
            }
        }
    }

    /**
     * 取消 [block] 对应的 [Job] 并从 [jobMap] 中移除
     */
    fun removeCallback(block: () -> Unit) {
        remove(block)
    }


    @Deprecated(message = "用removeCallback")
    fun remove(block: () -> Unit) {
        // An unknown or already-finished block is a no-op.
        jobMap[block]?.apply {
            cancel()
            jobMap.remove(block)
        }
    }

    protected val roomModuleSet = hashSetOf<IRoomModule>()

    override fun onResume() {
        super.onResume()
        roomModuleSet.filterIsInstance(IPageObserver::class.java).forEach { observer ->
            observer.onResume()
        }

    }

    override fun onPause() {
        super.onPause()
        roomModuleSet.filterIsInstance(IPageObserver::class.java).forEach { observer ->
            observer.onPause()
        }
    }

    override fun onDestroyView() {
        // Jobs are cancelled before super, so no delayed block outlives the view it would touch.
        jobMap.forEach { it.value.cancel() }
        jobMap.clear()
        super.onDestroyView()
        removeRoomViewModule()
    }

    override fun onDestroy() {
        super.onDestroy()
        removeAllRoomModule()
    }

    open fun onBackPressed(): Boolean = false

    private fun getCode(function: () -> Unit): Int {
        return function.hashCode()
    }

    private fun Map<() -> Unit, Job>.toString1(): String {
        return "[" + keys.joinToString(transform = {
            getCode(it).toString()
        }) + "]"
    }

    /**
     * 注销并移除所有 AbsRoomViewModule
     */
    private fun removeRoomViewModule() {
        // Matches are collected first and removed after the loop, because removing during
        // iteration would throw ConcurrentModificationException.
        val toRemove = hashSetOf<IRoomModule>()
        roomModuleSet.iterator().forEach { module ->
            if (module is AbsRoomViewModule) {
                module.unregister()
                toRemove.add(module)
            }
        }
        roomModuleSet.removeAll(toRemove)
    }

    private fun removeAllRoomModule() {
        // The set keeps its entries after this call.
        roomModuleSet.forEach {
            it.unregister()
        }
    }
}
