/*
 * Builds a string observer whose onNext discards every value it receives.
 */
package com.dorbetia.live.base.viewmodel

/**
 * 上传剪切板信息
 */
internal fun SysViewModel.ClipboardContentObserver(): RxViewModel.RxObserver<String> =
    object : RxViewModel.RxObserver<String>() {
        override fun onNext(msg: String) {
            // do nothing.
        }
    }
