/*
 * Creates the system-level SysAbsViewModel and watches its add-event error LiveData, so every
 * reported error is logged and retried through LiveEventUtils.tryPost.
 */
package com.dorbetia.live.base.sa

import com.dorbetia.live.base.viewmodel.SysAbsViewModel
import com.blankj.utilcode.util.ThreadUtils

/**
 * 这里创建出来的是 system 层的 ViewModel
 */
internal object SysAbsViewModelCreator : () -> SysAbsViewModel {
    override fun invoke(): SysAbsViewModel {
        return SysAbsViewModel().apply {
            // observeForever must be called on the main thread, so registration is posted to the
            // UI thread.
            ThreadUtils.runOnUiThread {
                addEventLiveData.errorLiveData.observeForever {
                    LiveEventUtils.debug {
                        "addEventLiveData.errorLiveData: 上报报错，重试。${it.message}"
                    }
                    LiveEventUtils.tryPost()
                }
            }
        }
    }
}
