package com.dorbetia.live.base.api

/**
 * Backend environments: production, preview and test.
 */
enum class ServerType{
    Product, //正式
    Release, //预览
    Test, //测试
}
