/*
 * Builds an observer whose onNext ignores the returned string; other callbacks come from
 * RxObserver.
 */
package com.dorbetia.live.base.viewmodel

fun SysViewModelPostClipboardContentObserver(
    viewModel: SysViewModel
): RxViewModel.RxObserver<String> = with(viewModel) {
    object : RxViewModel.RxObserver<String>() {
        override fun onNext(msg: String) {
            //没结果就算了
        }
    }
}
