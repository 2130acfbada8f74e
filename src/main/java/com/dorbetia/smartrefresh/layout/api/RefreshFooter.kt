package com.dorbetia.smartrefresh.layout.api

/**
 * This package is the app's name for SmartRefreshLayout v2 (com.scwang.smart.refresh.layout).
 */
typealias RefreshFooter = com.scwang.smart.refresh.layout.api.RefreshFooter
