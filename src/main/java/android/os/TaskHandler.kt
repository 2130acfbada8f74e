/*
 * Wraps a Handler so that work posted through it is tracked and can be cancelled in one call. If a
 * lifecycle is given, all tracked work is cancelled when it reaches onDestroy. Runnables are
 * stored in tasks. Lambdas are first wrapped in a Runnable recorded in blockTasksMap, so the same
 * lambda instance can later be removed. Entries stay tracked after they run, until they are
 * removed or cleared.
 */
package android.os

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet

class TaskHandler(val handler: Handler, val lifecycle: Lifecycle?) {

    private val tasks = CopyOnWriteArraySet<Runnable>()
    /**
     * Posting the same lambda twice replaces its mapping, so removeCallback(block) then cancels
     * only the newest wrapper, while the older one stays queued and in tasks.
     */
    private val blockTasksMap = ConcurrentHashMap<()->Unit, Runnable>()

    init {
        lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                super.onCreate(owner)
            }

            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
            }

            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
            }

            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
            }

            override fun onStop(owner: LifecycleOwner) {
                super.onStop(owner)
            }

            // Cancels everything still tracked and detaches, so the destroyed lifecycle no longer
            // holds this observer.
            override fun onDestroy(owner: LifecycleOwner) {
                removeAllCallbacks()
                lifecycle.removeObserver(this)
            }
        })
    }

    fun postDelayed(r: Runnable, delayMillis: Long): Boolean {
        tasks.add(r)
        return handler.postDelayed(r, delayMillis)
    }

    fun postDelayed(block: () -> Unit, delayMillis: Long): Boolean {
        val runnable = Runnable(block)
        blockTasksMap[block] = runnable
        return postDelayed(runnable, delayMillis)
    }

    fun post(r: Runnable) {
        tasks.add(r)
        handler.post(r)
    }

    /**
     * Only runnables recorded in tasks are cancelled, so anything posted straight to handler is
     * left alone.
     */
    fun removeAllCallbacks() {
        for (task in tasks) {
            handler.removeCallbacks(task)
        }
        tasks.clear()
        blockTasksMap.clear()
    }

    fun removeCallback(r: Runnable) {
        handler.removeCallbacks(r)
        tasks.remove(r)
    }

    fun removeCallback(block: () -> Unit) {
        // Returns quietly when the lambda was never posted through postDelayed or has already been
        // removed.
        val r: Runnable = blockTasksMap[block] ?: return
        handler.removeCallbacks(r)
        tasks.remove(r)
        blockTasksMap.remove(block)
    }
}
