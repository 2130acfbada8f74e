package com.dorbetia.live.utils.definition

/***
 * 网络特别的顺利
 */
class NiceNetworkEvent {}
