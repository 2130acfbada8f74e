package com.dorbetia.live.base.network.bean

/**
 * 接口返回没有 data 时使用的类型
 */
class NoneRsp
