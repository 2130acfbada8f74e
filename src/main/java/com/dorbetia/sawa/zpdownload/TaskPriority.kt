/*
 * Three priority levels, each carrying a jump flag set at construction.
 */
package com.dorbetia.sawa.zpdownload

sealed class TaskPriority(val jump: Boolean) {
    class Low(jump: Boolean) : TaskPriority(jump)
    class Medium(jump: Boolean) : TaskPriority(jump)
    class High(jump: Boolean) : TaskPriority(jump)
}
