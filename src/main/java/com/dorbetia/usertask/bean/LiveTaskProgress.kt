/*
 * Pairs a task's current count with the total it must reach.
 */
package com.dorbetia.usertask.bean

data class LiveTaskProgress(
    val current: Int,
    val total: Int,
)
