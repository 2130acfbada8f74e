/*
 * Pairs a base heat value with the heat added by the fans task.
 */
package com.dorbetia.live.viewmodel

data class FansTaskHotModel(
    val origin: Int,  // 基础
    val fansTask: Int // 任务奖励
)
