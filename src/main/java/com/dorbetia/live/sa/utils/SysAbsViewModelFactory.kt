/*
 * Builds a SysAbsViewModel and, on the UI thread, subscribes forever to postViewStatLiveData, so
 * each emitted endTime triggers deleteBefore on older records.
 */
package com.dorbetia.live.sa.utils

import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.live.base.viewmodel.SysAbsViewModel
import com.blankj.utilcode.util.ThreadUtils

internal object SysAbsViewModelFactory : () -> SysAbsViewModel {
    override fun invoke(): SysAbsViewModel {
        val viewModel = SysAbsViewModel()
        // LiveData.observeForever must run on the main thread.
        ThreadUtils.runOnUiThread {
            viewModel.postViewStatLiveData.observeForever(DefaultObserver<Long> { endTime ->
                // 清理 endTime 往前 DURATION 秒之前的数据
                AlgorithmEventUtils.deleteBefore(endTime - AlgorithmEventUtils.DURATION * 1000L)
            })
        }
        return viewModel
    }
}
