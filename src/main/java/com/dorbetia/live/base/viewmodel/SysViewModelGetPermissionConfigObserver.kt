package com.dorbetia.live.base.viewmodel

import com.dorbetia.live.base.config.utils.PermissionConfigUtil

fun SysViewModelGetPermissionConfigObserver(viewModel: SysViewModel): RxViewModel.RxObserver<String> =
    with(viewModel) {
        // Only stores the permission config; nothing is posted, and errors use the base handling.
        object : RxViewModel.RxObserver<String>() {
            override fun onNext(json: String) {
                PermissionConfigUtil.initConfig(json)
            }
        }
    }
