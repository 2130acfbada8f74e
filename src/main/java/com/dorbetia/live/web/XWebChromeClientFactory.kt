package com.dorbetia.live.web

/**
 * WebChromeClient工厂方法
 */
private val XWebChromeClientFactory: () -> XWebChromeClient = {
    XWebChromeClient()
}
