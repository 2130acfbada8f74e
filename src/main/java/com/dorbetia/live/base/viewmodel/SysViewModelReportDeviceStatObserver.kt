/*
 * Builds an observer that discards each report response string in onNext.
 */
package com.dorbetia.live.base.viewmodel

fun SysViewModelReportDeviceStatObserver(
    viewModel: SysViewModel
): RxViewModel.RxObserver<String> = with(viewModel) {
    object : RxViewModel.RxObserver<String>() {
        override fun onNext(ret: String) {
            //上报结果不做处理
        }
    }
}
