/*
 * Tracks a fans task's level, progress and status, with flags derived from status. The status
 * codes live in the companion object, and isEnd treats both DONE and FAIL as finished.
 */
package com.dorbetia.live.bean.propertymap

import com.google.gson.annotations.SerializedName

/**
 * @属性key fansTask 状态
 */
class FansTaskProperty() : PropertyMap() {
    var level = 0 // 等级
    var status = STATUS_IDLE // 任务状态
    var process = 0 // 任务进度
    var max = 0 // 任务最大值
    var ratio: String? = null //成功率
    @SerializedName("disappear_time")
    var disappearTime = 0L // 任务消失时间 秒
    override fun toString(): String {
        return "FansTaskProperty:level=$level,status=$status,process=$process,max=$max,ratio=$ratio,disappearTime=$disappearTime"
    }
    /**
     * Finished means the task was reached (DONE) or failed; IDLE and PROCESSING both count as not
     * ended.
     */
    val isEnd: Boolean
        get() = status == STATUS_DONE || status == STATUS_FAIL
    val isSuccess: Boolean
        get() = status == STATUS_DONE
    val isFailed: Boolean
        get() = status == STATUS_FAIL

    companion object {
        const val STATUS_IDLE = 0 // 没有暂停or任务停止
        const val STATUS_PROCESSING = 1 // 任务进行中
        const val STATUS_DONE = 2 // 任务达标
        const val STATUS_FAIL = 3 // 任务失败
    }
}
