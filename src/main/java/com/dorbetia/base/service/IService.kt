package com.dorbetia.base.service

/**
 * 依赖注入服务基类
 */
interface IService {
    /**
     * 提供一个onInit()方法，用于初始化
     */
    fun onInit() = Unit
}
