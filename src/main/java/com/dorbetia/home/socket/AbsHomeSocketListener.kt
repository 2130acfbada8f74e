package com.dorbetia.home.socket

import okhttp3.WebSocketListener

/**
 * 首页对应的socket监听
 */
abstract class AbsHomeSocketListener : WebSocketListener()
