// Stand-in for the AnchorTask library (com.xj.anchortask.library), which no registry serves:
// turns a task name given to AnchorProject.Builder into the task to run.
package com.xj.anchortask.library

interface IAnchorTaskCreator {
    fun createTask(taskName: String): AnchorTask?
}
