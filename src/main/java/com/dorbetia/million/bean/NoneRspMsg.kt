package com.dorbetia.million.bean

/**
 * 空返回结构
 */
class NoneRspMsg
