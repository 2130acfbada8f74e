package com.dorbetia.live.utils.definition

/***
 * 恶劣网络
 */
data class LowNetworkEvent(val isStreamer: Boolean) {}
