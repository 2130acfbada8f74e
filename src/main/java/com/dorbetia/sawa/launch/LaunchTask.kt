/*
 * Wraps a named block as an anchor task; the constructor flag decides whether it runs on the main
 * thread.
 */
package com.dorbetia.sawa.launch

import com.xj.anchortask.library.AnchorTask

class LaunchTask(private val name: String, val mainThread: Boolean = false, val block: () -> Unit) : AnchorTask(name) {
    override fun isRunOnMainThread(): Boolean {
        return mainThread
    }

    override fun run() {
        block()
    }

}
