package com.dorbetia.smartrefresh.layout.api

/**
 * This package is the app's name for SmartRefreshLayout v2 (com.scwang.smart.refresh.layout).
 */
typealias RefreshKernel = com.scwang.smart.refresh.layout.api.RefreshKernel
