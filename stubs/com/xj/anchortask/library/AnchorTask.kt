// Stand-in for the AnchorTask start-up task library (com.xj.anchortask.library), which no registry
// serves: a task named for lookup, run once on the main thread or on the project's pool.
package com.xj.anchortask.library

abstract class AnchorTask(val taskName: String) {
    open fun isRunOnMainThread(): Boolean = false

    abstract fun run()
}
