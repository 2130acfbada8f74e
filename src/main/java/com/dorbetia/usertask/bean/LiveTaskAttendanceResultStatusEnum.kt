/*
 * Attendance result codes kept as Int constants, not an enum class.
 */
package com.dorbetia.usertask.bean

//1:成功，2:已打卡，3:失败
object LiveTaskAttendanceResultStatusEnum {
    const val OK = 1
    const val DUPLICATION = 2
    const val FAILED = 3
}
