/*
 * Carries the fans task start state (stopped, counting down or running) with its end time and
 * remaining seconds.
 */
package com.dorbetia.live.bean.propertymap

import com.google.gson.annotations.SerializedName

/**
 * @属性key fansTaskStart 是否开始
 */
class FansTasksStart() : PropertyMap() {
    /**
     * @see STOP_COUNT_DOWN
     */
    var status = 0
    /**
     * 仅status = 1/2 时存在
     */
    @SerializedName("end_time")
    var endTime: Long = 0

    /**
     * 仅status = 1/2 时存在
     */
    @SerializedName("rest_seconds")
    var restSeconds: Long = 0

    /**
     * True only for TASK_RUNNING (2); the COUNT_DOWN state (1) returns false.
     */
    val isOning: Boolean
        get() = status == TASK_RUNNING

    override fun toString(): String {
        return "FansTasksStart:status=$status,endTime=$endTime,restSeconds=$restSeconds"
    }

    /**
     * Values taken by status.
     */
    companion object {
        const val STOP_COUNT_DOWN = 0
        const val COUNT_DOWN = 1
        const val TASK_RUNNING = 2
    }
}
