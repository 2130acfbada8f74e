package com.dorbetia.smartrefresh.layout.simple

/**
 * This package is the app's name for SmartRefreshLayout v2 (com.scwang.smart.refresh.layout).
 */
typealias SimpleMultiListener = com.scwang.smart.refresh.layout.simple.SimpleMultiListener
