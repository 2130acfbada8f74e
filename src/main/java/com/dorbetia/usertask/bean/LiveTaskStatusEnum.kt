/*
 * Integer task status codes read from LiveTaskItem's status field.
 */
package com.dorbetia.usertask.bean

/**
 * Codes skip 2 and 4–8, so compare exact values.
 */
object LiveTaskStatusEnum {
    /**
     * 未完成
     */
    const val UN_COMPLETED = 0

    /**
     * 已完成
     */
    const val COMPLETED = 1

    /**
     * 已领取
     */
    const val RECEIVED = 3

    /**
     * 已被其他人领取
     */
    const val OTHER_RECEIVED = 9

}
