/*
 * Builds a string observer whose onNext ignores the returned report response.
 */
package com.dorbetia.live.base.viewmodel

/**
 * 上报客户端信息
 */
internal fun SysViewModel.ReportDeviceStatObserver(): RxViewModel.RxObserver<String> =
    object : RxViewModel.RxObserver<String>() {
        override fun onNext(ret: String) {
        }
    }
