package com.dorbetia.smartrefresh.layout.constant

/**
 * This package is the app's name for SmartRefreshLayout v2 (com.scwang.smart.refresh.layout).
 */
typealias SpinnerStyle = com.scwang.smart.refresh.layout.constant.SpinnerStyle
