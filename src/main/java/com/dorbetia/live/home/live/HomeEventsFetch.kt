/*
 * Runs AlgorithmEventUtils.findEvents with 60 * 60, then prints a blank line.
 */
package com.dorbetia.live.home.live

import com.dorbetia.live.sa.utils.AlgorithmEventUtils

/**
 * 查找算法事件
 */
internal fun fetchHomeEvents(){
    AlgorithmEventUtils.findEvents(60 * 60)
    System.out.println()
}
