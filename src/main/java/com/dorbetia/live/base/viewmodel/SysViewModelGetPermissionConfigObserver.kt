package com.dorbetia.live.base.viewmodel

import com.dorbetia.live.base.config.utils.PermissionConfigUtil

fun SysViewModelGetPermissionConfigObserver(viewModel: SysViewModel): RxViewModel.RxObserver<String> =
    with(viewModel) {
        // Only stores the permission config; nothing is posted, and errors use the base handling.
        object : RxViewModel.RxObserver<String>() {
            override fun onNext(json: String) {
                // The config was asked for in the current language, so it fills the slot that
                // language reads, whichever of the two it is.
                PermissionConfigUtil.initConfig(json, json)
            }
        }
    }
