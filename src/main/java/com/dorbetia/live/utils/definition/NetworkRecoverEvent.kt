package com.dorbetia.live.utils.definition

/***
 * 网络恢复
 */
class NetworkRecoverEvent(val isStreamer: Boolean) {}
